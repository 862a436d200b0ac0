/*
 * Shows one order's details. onCreate reads the order id from the intent, builds a progress HUD
 * and calls getInfo, which requests the order on an IO thread and delivers the reply on the main
 * thread. InfoResultCallBack checks the server status and hands the first record to initView,
 * which fills the bound views and keeps the record in serviceInfo. The two click handlers read
 * serviceInfo, so they do nothing until a successful load has run initView.
 */
package com.alrivel.leistime.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.roundview.RoundTextView;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.alrivel.leistime.R;
import com.alrivel.leistime.Rest.ApiServiceManager;
import com.alrivel.leistime.application.AppApplication;
import com.alrivel.leistime.base.BaseActivity;
import com.alrivel.leistime.entity.ServiceInfoBean;
import com.alrivel.leistime.entity.ent.ServiceInfo;
import com.alrivel.leistime.utils.Toaster;
import com.alrivel.leistime.view.ColoredRatingBar;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class OrderInfoActivity extends BaseActivity {
    /**
     * Intent key for the order id string, which becomes the ordid request parameter.
     */
    public static final String EXTRA_OBJ = "hotobj";
    @Bind(R.id.userPhoto)
    SimpleDraweeView userPhoto;
    @Bind(R.id.userAuth)
    RoundTextView userAuth;
    @Bind(R.id.age)
    TextView age;
    @Bind(R.id.km)
    TextView km;
    @Bind(R.id.serviceUserAddressOrNumber)
    TextView serviceUserAddressOrNumber;
    @Bind(R.id.serviceComp)
    TextView serviceComp;
    @Bind(R.id.serviceAddress)
    TextView serviceAddress;
    @Bind(R.id.serviceDetail)
    TextView serviceDetail;
    @Bind(R.id.serviceDate)
    TextView serviceDate;
    @Bind(R.id.pingjia)
    TextView pingjia;
    @Bind(R.id.post)
    RoundTextView post;
    @Bind(R.id.baojieTextView)
    RoundTextView baojieTextView;
    @Bind(R.id.paotuiTextView)
    RoundTextView paotuiTextView;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.rating)
    ColoredRatingBar rating;
    KProgressHUD hud;
    /**
     * Null until initView runs; both click handlers return early while it is null.
     */
    ServiceInfo serviceInfo;
    String orid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding follows super.onCreate because the bound views must already be in the content
        // view, or the lookups throw.
        ButterKnife.bind(this);
        orid = getIntent().getStringExtra(EXTRA_OBJ);
        // Built once here and reused: doOnSubscribe shows it and the subscriber callbacks dismiss
        // it. It is cancellable, so the user can hide it while the request still runs.
        hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("正在获取数据...")
                .setCancellable(true)
                .setAnimationSpeed(1)
                .setDimAmount(0.5f);
        getInfo();
    }


    @Override
    protected String getTitleStr() {
        return "订单详情";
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
        return R.layout.activity_order_info;
    }


    /**
     * Fetches the order as the current user. A failed request toasts and hides the HUD, so the
     * screen keeps its layout defaults.
     */
    private void getInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("userid", AppApplication.getPrefenUserID());
        params.put("ordid",orid);
        // The first subscribeOn puts the request on an IO thread; the later
        // subscribeOn(mainThread) only moves the doOnSubscribe step, so hud.show() runs on the
        // main thread. observeOn(mainThread) lets the subscriber touch views.
        new ApiServiceManager()
                .rxOrderInfo(params).subscribeOn(Schedulers.io())
                .doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .compose(this.<ServiceInfoBean>bindUntilEvent(ActivityEvent.DESTROY))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (hud != null)
                            hud.show();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<ServiceInfoBean>() {
                    @Override
                    public void call(ServiceInfoBean s) {
                    }
                })
                .subscribe(new Subscriber<ServiceInfoBean>() {
                    @Override
                    public void onCompleted() {
                        // Dismiss is repeated here and in onNext so the HUD goes away on whichever
                        // callback arrives first.
                        hud.dismiss();
                    }
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        hud.dismiss();
                        Toaster.showOneToast("网络请求异常");
                    }
                    @Override
                    public void onNext(ServiceInfoBean bean) {
                        hud.dismiss();
                        InfoResultCallBack(bean);
                    }
                });

    }

    /**
     * Status 0 means success; any other status shows the server's message and leaves the views
     * untouched. On success only the first entry of the data list is shown, and an empty list
     * leaves the layout as it was.
     */
    private void InfoResultCallBack(ServiceInfoBean bean) {
        if (bean == null)
            return;
        if (bean.getStatus() != 0)
            Toaster.showOneToast(bean.getMsg());
        else {
            if (bean.getData().size() > 0) {
                initView(bean.getData().get(0));
            }

        }
    }

    private void initView(ServiceInfo inf) {
        this.serviceInfo = inf;
        userPhoto.setImageURI(Uri.parse(inf.getHeadimg()));
        name.setText("姓名: " + inf.getName());
        // Status 4 shows the userAuth badge and puts getShowmobile into km; any other status hides
        // the badge and shows getMobile instead.
        if (inf.getStatus() == 4) {
            userAuth.setVisibility(View.VISIBLE);
            km.setText("" + inf.getShowmobile());
        } else {
            userAuth.setVisibility(View.GONE);
            km.setText("" + inf.getMobile());
        }
        // TextUtils.isEmpty is true for null as well as "", so a missing age hides the view
        // instead of showing the label alone.
        if (!TextUtils.isEmpty(inf.getAge())) {
            age.setText("年龄:" + inf.getAge());
            age.setVisibility(View.VISIBLE);
        } else
            age.setVisibility(View.GONE);
        serviceUserAddressOrNumber.setText("服务" + inf.getServtimes() + "次");
        if (!TextUtils.isEmpty(inf.getCompany())) {
            serviceComp.setText(inf.getCompany());
            serviceComp.setVisibility(View.VISIBLE);
        } else
            serviceComp.setVisibility(View.GONE);

        serviceAddress.setText(inf.getServaddress());
        // TextUtils.equals tolerates null, so a missing type falls to the last branch. Type "1"
        // with servfee 30, limittime 2 and overtimefee 40 builds "保洁价格:30元/小时(2小时起)\n超时每小时另加40元",
        // a two-line text.
        if (TextUtils.equals("1", inf.getServtype())) {
            baojieTextView.setVisibility(View.VISIBLE);
            paotuiTextView.setVisibility(View.GONE);
            serviceDetail.setText("保洁价格:" + inf.getServfee() + "元/小时(" + inf.getLimittime() + "小时起)\n超时每小时另加" + inf.getOvertimefee() + "元");
        } else if (TextUtils.equals("2", inf.getServtype())) {
            baojieTextView.setVisibility(View.GONE);
            paotuiTextView.setVisibility(View.VISIBLE);
            serviceDetail.setText(inf.getServfee() + "元/趟");
        } else {
            baojieTextView.setVisibility(View.GONE);
            paotuiTextView.setVisibility(View.GONE);
        }
        serviceDate.setText(inf.getServweek() + " " + inf.getBegintime() + "-" + inf.getEndtime());
        pingjia.setText("("+inf.getServcommcnt()+"条评价)");
        rating.setRating(inf.getServgrade());
    }

    /**
     * Opens the review list and passes the whole record; PingLunListActivity reads it back with
     * getParcelableExtra under its own EXTRA_OBJ key.
     */
    @OnClick(R.id.pingjialayout)
    public void onPingJiaLayoutClick(View v) {
        if (serviceInfo == null)
            return;
        Intent it = new Intent(this, PingLunListActivity.class);
        it.putExtra(PingLunListActivity.EXTRA_OBJ, serviceInfo);
        startActivity(it);
    }

    @OnClick(R.id.post)
    public void onPostClick(View v) {
        if (serviceInfo != null) {
            Intent it = new Intent(this, PingjiaActivity.class);
            // Prefixing with "" turns the id into a String, which PingjiaActivity reads with
            // getStringExtra; an extra of another type would read back as null there.
            it.putExtra(PingjiaActivity.EXTRA_OBJ, "" + serviceInfo.getServid());
            startActivity(it);
        }
    }
}
