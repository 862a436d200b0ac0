/*
 * Collects a star rating and a text review for one service and posts them. onCreate prepares a
 * progress HUD and reads the service id from the intent. PostClick rejects empty text and
 * otherwise sends the user id, service id, star and text on an IO thread. ResultCallBack runs on
 * the main thread and closes the screen on status 0, or shows the server's message.
 */
package com.alrivel.leistime.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.alrivel.leistime.R;
import com.alrivel.leistime.Rest.ApiServiceManager;
import com.alrivel.leistime.application.AppApplication;
import com.alrivel.leistime.base.BaseActivity;
import com.alrivel.leistime.entity.ParentBean;
import com.alrivel.leistime.utils.Toaster;
import com.alrivel.leistime.view.ClearEditText;
import com.alrivel.leistime.view.ColoredRatingBar;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PingjiaActivity extends BaseActivity {
    /**
     * Key for the service id, which must be put as a String because onCreate reads it with
     * getStringExtra.
     */
    public static final String EXTRA_OBJ = "obj";
    @Bind(R.id.rating)
    ColoredRatingBar rating;
    @Bind(R.id.desc)
    ClearEditText desc;
    @Bind(R.id.post)
    RoundTextView post;

    private String servid;

    /**
     * 弹出提醒
     */
    KProgressHUD hud;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("正在提交...")
                .setCancellable(true)
                .setAnimationSpeed(1)
                .setDimAmount(0.5f);
        // servid is first used in PostClick, so reading it after the HUD setup changes nothing.
        servid = getIntent().getStringExtra(EXTRA_OBJ);
    }

    @Override
    protected String getTitleStr() {
        return "评论";
    }

    @Override
    protected boolean isShowBackButton() {
        return true;
    }

    @Override
    protected boolean isCustomTitle() {
        return false;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_pingjia;
    }

    @OnClick(R.id.post)
    public void PostClick(View v) {
        // The text is trimmed first, so text of only spaces or newlines counts as empty and is
        // rejected with a toast before any request.
        String content = desc.getText().toString().trim();
        if (TextUtils.isEmpty(content))
            Toaster.showOneToast("说点什么把，不然没办法提交哦");
        else {
            Map<String, String> params = new HashMap<>();
            params.put("userid", AppApplication.getPrefenUserID());
            params.put("servid", servid);
            // The rating's float becomes text through concatenation, so 4 stars is sent as "4.0"
            // and 3.5 stars as "3.5".
            params.put("star", "" + rating.getRating());
            params.put("desc", content);
            // The request runs on an IO thread. subscribeOn(mainThread) makes doOnSubscribe show
            // the HUD on the main thread, observeOn(mainThread) delivers results there, and
            // bindUntilEvent stops delivery once the activity is destroyed.
            new ApiServiceManager()
                    .rxpostpinglun(params).subscribeOn(Schedulers.io())
                    .doOnUnsubscribe(new Action0() {
                        @Override
                        public void call() {
                        }
                    })
                    .compose(this.<ParentBean>bindUntilEvent(ActivityEvent.DESTROY))
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            if (hud != null)
                                hud.show();
                        }
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(new Action1<ParentBean>() {
                        @Override
                        public void call(ParentBean s) {
                        }
                    })
                    .subscribe(new Subscriber<ParentBean>() {
                        @Override
                        public void onCompleted() {
                            hud.dismiss();
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            hud.dismiss();
                            // A network failure keeps the screen open with the typed text, so the
                            // user can tap post again.
                            Toaster.showOneToast("网络请求异常");
                        }

                        @Override
                        public void onNext(ParentBean bean) {
                            hud.dismiss();
                            ResultCallBack(bean);
                        }
                    });

        }
    }

    /**
     * Status 0 shows a success toast and finishes the activity. A non-zero status shows the
     * server's msg and keeps the screen open. A null bean does nothing and leaves the user on the
     * form.
     */
    public void ResultCallBack(ParentBean bean) {
        if (bean != null && bean.getStatus() == 0) {
            Toaster.showOneToast("提交评论成功");
            this.finish();
        }
        else if(bean!=null)
            Toaster.showOneToast(bean.getMsg());
    }
}
