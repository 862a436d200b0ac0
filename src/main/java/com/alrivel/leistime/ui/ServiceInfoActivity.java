/*
 * Shows the details of one service offer picked on an earlier screen and lets the user open its
 * reviews or go on to booking. onCreate reads the passed HotEntity and, if one is present, getInfo
 * requests full details with the device location and the offer's ids. The first returned record
 * goes to initView, which fills the views and stores it in serviceInfo. Both click handlers do
 * nothing until serviceInfo is set, so taps before the reply arrives are ignored.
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
import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.alrivel.leistime.R;
import com.alrivel.leistime.Rest.ApiServiceManager;
import com.alrivel.leistime.application.AppApplication;
import com.alrivel.leistime.base.BaseActivity;
import com.alrivel.leistime.entity.ServiceInfoBean;
import com.alrivel.leistime.entity.ent.HotEntity;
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

public class ServiceInfoActivity extends BaseActivity {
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
    RoundLinearLayout post;
    @Bind(R.id.baojieTextView)
    RoundTextView baojieTextView;
    @Bind(R.id.paotuiTextView)
    RoundTextView paotuiTextView;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.rating)
    ColoredRatingBar rating;
    /**
     * Entry passed in under EXTRA_OBJ; when it is null no request is made and the screen keeps its
     * layout defaults.
     */
    HotEntity he;

    /**
     * Progress overlay shown when the request subscribes and dismissed on any reply or error; the
     * user may cancel it.
     */
    KProgressHUD hud;
    /**
     * Intent key the caller must use for the serialized HotEntity.
     */
    public static final String EXTRA_OBJ="hotobj";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        he= (HotEntity) getIntent().getSerializableExtra(EXTRA_OBJ);

        // The hud is built before getInfo runs, because the request's doOnSubscribe shows it
        // straight away.
        hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("正在获取数据...")
                .setCancellable(true)
                .setAnimationSpeed(1)
                .setDimAmount(0.5f);
        if(he!=null){
            getInfo();
        }
    }

    @Override
    protected String getTitleStr() {
        return "详情";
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
        return R.layout.activity_service_info;
    }




    /**
     * Sends location and ids as strings: a lat of 30.5 becomes "30.5". The request runs on the io
     * scheduler. bindUntilEvent(DESTROY) unsubscribes when the activity is destroyed, so no
     * callback touches dead views. The later subscribeOn(mainThread) decides where doOnSubscribe
     * runs, so the hud is shown on the UI thread, while the earlier subscribeOn(io) still moves
     * the network call off it. observeOn(mainThread) delivers every result on the UI thread.
     */
    private void getInfo(){
        Map<String,String> params=new HashMap<>();
        params.put("lat",""+ AppApplication.lat);
        params.put("lng",""+AppApplication.lnt);
        params.put("suserid",""+he.getUserid());
        params.put("servid",""+he.getServid());
        new ApiServiceManager().rxServiceInfo(params)
                .subscribeOn(Schedulers.io())
                .doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {

                    }
                }).compose(this.<ServiceInfoBean>bindUntilEvent(ActivityEvent.DESTROY))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if(hud!=null)hud.show();
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<ServiceInfoBean>() {
                    @Override
                    public void call(ServiceInfoBean s) {

                    }
                }).subscribe(new Subscriber<ServiceInfoBean>() {
                    // Dismissing here too covers a stream that completes without emitting
                    // anything.
                    @Override
                    public void onCompleted() {
                        hud.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure only a generic network-error toast is shown; the views keep
                        // their defaults and serviceInfo stays null.
                        e.printStackTrace();
                        hud.dismiss();
                        Toaster.showOneToast("网络请求异常");
                    }

                    @Override
                    public void onNext(ServiceInfoBean  bean) {
                        hud.dismiss();
                        InfoResultCallBack(bean);
                    }
                })
        ;
    }

    /**
     * A status of 0 means success, and only the first record is shown; an empty list shows
     * nothing. Any other status toasts the server's message. A null bean is ignored silently.
     */
    private void InfoResultCallBack(ServiceInfoBean bean) {
        if(bean!=null&&bean.getStatus()==0){
            if(bean.getData().size()>0){
               initView(bean.getData().get(0));
            }
        }else if(bean!=null){
            Toaster.showOneToast(bean.getMsg());
        }
    }
    /**
     * Set only by initView; the two click handlers use it both as a guard and as the object passed
     * on.
     */
    ServiceInfo serviceInfo;
    private void initView(ServiceInfo inf){
        serviceInfo=inf;
        userPhoto.setImageURI(Uri.parse(inf.getHeadimg()));
        name.setText("姓名: "+inf.getName());
        // Only status 4 shows the verification badge.
        if(inf.getStatus()==4){
            userAuth.setVisibility(View.VISIBLE);
        }else{
            userAuth.setVisibility(View.GONE);
        }

        // Age and company rows are hidden when empty rather than showing a bare label.
        if(!TextUtils.isEmpty(inf.getAge())){
            age.setText("年龄:"+inf.getAge());
            age.setVisibility(View.VISIBLE);
        }else{
            age.setVisibility(View.GONE);
        }

        // The distance is shown as received with an "m" suffix: 350 becomes "350m".
        km.setText(inf.getJuli()+"m");
        serviceUserAddressOrNumber.setText("服务"+inf.getServtimes()+"次");
        if(!TextUtils.isEmpty(inf.getCompany())){
            serviceComp.setText(inf.getCompany());
            serviceComp.setVisibility(View.VISIBLE);
        }else{
            serviceComp.setVisibility(View.GONE);
        }

        serviceAddress.setText(inf.getServaddress());
        // Type "1" is hourly cleaning: fee 30, limittime 2 and overtimefee 35 give a 30-per-hour
        // price with a 2-hour minimum and 35 per extra hour. Type "2" is a per-trip price. For any
        // other type both tags are hidden and serviceDetail keeps its previous text.
        if(TextUtils.equals("1",inf.getServtype())){
            baojieTextView.setVisibility(View.VISIBLE);
            paotuiTextView.setVisibility(View.GONE);
            serviceDetail.setText("保洁价格:"+inf.getServfee()+"元/小时("+inf.getLimittime()+"小时起)" +
                    "\n超时每小时另加"+inf.getOvertimefee()+"元");
        }else if(TextUtils.equals("2",inf.getServtype())){
            baojieTextView.setVisibility(View.GONE);
            paotuiTextView.setVisibility(View.VISIBLE);
            serviceDetail.setText(inf.getServfee()+"元/趟");
        }else{
            baojieTextView.setVisibility(View.GONE);
            paotuiTextView.setVisibility(View.GONE);
        }
        serviceDate.setText(inf.getServweek()+" "+inf.getBegintime()+"-"+inf.getEndtime());
        pingjia.setText("("+inf.getServcommcnt()+"条评价)");

        // The rating bar takes the server's grade directly; no scaling is applied here.
        rating.setRating(inf.getServgrade());

    }

    /**
     * Passes the whole ServiceInfo to the review list; a tap before the data has loaded is
     * ignored.
     */
    @OnClick(R.id.pingjialayout)
    public void onPingJiaLayoutClick(View v){
        if(serviceInfo==null)return;
        Intent it=new Intent(this,PingLunListActivity.class);
        it.putExtra(PingLunListActivity.EXTRA_OBJ,serviceInfo);
        startActivity(it);
    }

    @OnClick(R.id.post)
    public void onPostClick(View v){
        if(serviceInfo!=null){
            // An empty stored user id is treated as logged out, so booking is refused with a login
            // prompt.
            if(TextUtils.isEmpty(AppApplication.getPrefenUserID())){
                Toaster.showOneToast("您需要登录才能操作");
            }else{
                Intent it=new Intent(this,SelectMakePayType.class);
                // The target screen has to read this exact literal key, because no shared constant
                // is used here.
                it.putExtra("extobj",serviceInfo);
                startActivity(it);
            }
        }
    }

}
