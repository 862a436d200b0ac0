/*
 * Lists the reviews for one service user. onCreate reads the ServiceInfo passed in the intent,
 * sets up a vertical RecyclerView with dividers and a progress HUD, then requests reviews by the
 * record's suserid. The reply arrives on the main thread, and ResultCallBack puts its data list
 * into a new PingLunListAdapter. Request failures are only logged, leaving the list empty.
 */
package com.alrivel.leistime.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.alrivel.leistime.R;
import com.alrivel.leistime.Rest.ApiServiceManager;
import com.alrivel.leistime.adapter.PingLunListAdapter;
import com.alrivel.leistime.base.BaseActivity;
import com.alrivel.leistime.entity.PingLunListBean;
import com.alrivel.leistime.entity.ent.PingLunEntity;
import com.alrivel.leistime.entity.ent.ServiceInfo;
import com.alrivel.leistime.recyclerUtils.HorizontalDividerItemDecoration;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PingLunListActivity extends BaseActivity {
    /**
     * Key under which callers put a Parcelable ServiceInfo; OrderInfoActivity.onPingJiaLayoutClick
     * is one such caller.
     */
    public static final String EXTRA_OBJ = "extobj";
    @Bind(R.id.recycler)
    RecyclerView recycler;
    KProgressHUD hud;
    PingLunListAdapter adapter;
    List<PingLunEntity> beans;
    ServiceInfo info;
    LinearLayoutManager layoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        info = getIntent().getParcelableExtra(EXTRA_OBJ);

        // Draws a divider of size 2 in the bg colour between rows; it is added once, here in
        // onCreate.
        recycler.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .color(getResources().getColor(R.color.bg))
                .size(2)

                .build());
        // The RecyclerView's own size does not depend on how many reviews the adapter holds, so
        // setHasFixedSize lets item changes skip a relayout of the list itself.
        recycler.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(layoutManager);

        hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("正在获取信息")
                .setCancellable(true)
                .setAnimationSpeed(1)
                .setDimAmount(0.5f);
        // The service user's id is sent under suserid; the "" prefix turns getSuserid's value into
        // a String for the params map.
        getPingLunList("" + info.getSuserid());
    }

    @Override
    protected String getTitleStr() {
        return "评论列表";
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
        return R.layout.activity_ping_lun_list;
    }


    private void getPingLunList(String userid) {
        Map<String, String> params = new HashMap<>();
        params.put("suserid", userid);
        // The request runs on an IO thread. doOnSubscribe, and so hud.show(), runs on the main
        // thread, as does the subscriber. bindUntilEvent drops the subscription when the activity
        // is destroyed.
        new ApiServiceManager()
                .rxpinglunList(params).subscribeOn(Schedulers.io())
                .doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .compose(this.<PingLunListBean>bindUntilEvent(ActivityEvent.DESTROY))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (hud != null)
                            hud.show();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<PingLunListBean>() {
                    @Override
                    public void call(PingLunListBean s) {
                    }
                })
                .subscribe(new Subscriber<PingLunListBean>() {
                    @Override
                    public void onCompleted() {
                        hud.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure only logs and hides the HUD, so the user sees an empty list
                        // with no message.
                        e.printStackTrace();
                        hud.dismiss();
                    }

                    @Override
                    public void onNext(PingLunListBean bean) {
                        hud.dismiss();
                        ResultCallBack(bean);
                    }
                });

    }

    /**
     * There is no status check: whatever list the server returns is shown, and each call replaces
     * the adapter rather than adding to it. A null bean or null list keeps the previous contents.
     */
    private void ResultCallBack(PingLunListBean bean) {
        if (bean == null || bean.getData() == null)
            return;
        beans = bean.getData();
        adapter = new PingLunListAdapter(beans);
        recycler.setAdapter(adapter);

    }
}
