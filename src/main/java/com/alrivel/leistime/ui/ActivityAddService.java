/*
 * Collects a new service offer and posts it to the server. The type and time pickers are dialogs
 * that report back through EventBus events received by the @Subscribe methods, and the address
 * comes back from LocationActivity through onActivityResult; each handler copies its value into a
 * post* field. onPostClick runs invalidate, which reads the text inputs into post* fields and
 * checks them, then postService sends every field in one request and finishes the activity after a
 * success dialog.
 */
package com.alrivel.leistime.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.alrivel.leistime.LocationActivity;
import com.alrivel.leistime.R;
import com.alrivel.leistime.Rest.ApiServiceManager;
import com.alrivel.leistime.application.AppApplication;
import com.alrivel.leistime.base.BaseActivity;
import com.alrivel.leistime.entity.ParentBean;
import com.alrivel.leistime.event.SelectEndTimeEvent;
import com.alrivel.leistime.event.SelectStartTimeEvent;
import com.alrivel.leistime.event.SelectTypeEvent;
import com.alrivel.leistime.fragment.dialog.SelectServiceTypeDialog;
import com.alrivel.leistime.fragment.dialog.SelectTimeDialog;
import com.alrivel.leistime.utils.Toaster;
import com.alrivel.leistime.view.ClearEditText;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ActivityAddService extends BaseActivity {
    @Bind(R.id.dateLayout)
    LinearLayout dateLayout;
    @Bind(R.id.dateText)
    TextView dateText;
    @Bind(R.id.addressText)
    TextView addressText;
    @Bind(R.id.nameType)
    TextView nameType;
    @Bind(R.id.selectType)
    RoundTextView selectType;
    @Bind(R.id.money)
    ClearEditText money;
    @Bind(R.id.desc)
    ClearEditText desc;
    @Bind(R.id.startTime)
    TextView startTime;
    @Bind(R.id.startTimeLayout)
    LinearLayout startTimeLayout;
    @Bind(R.id.endTime)
    TextView endTime;
    @Bind(R.id.EndTimeLayout)
    LinearLayout EndTimeLayout;
    @Bind(R.id.minMake)
    ClearEditText minMake;
    @Bind(R.id.select_Address)
    LinearLayout selectAddress;
    @Bind(R.id.minMakeKm)
    ClearEditText minMakeKm;
    @Bind(R.id.minMakeMoreMoney)
    ClearEditText minMakeMoreMoney;
    @Bind(R.id.post)
    RoundTextView post;
    /**
     * Its visibility is switched by onSelectType.
     */
    @Bind(R.id.minmakeLayout)
    View minmakeLayout;

    @Override
    protected String getTitleStr() {
        return "添加服务";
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
        return R.layout.activity_addservice;
    }


    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy pairs with the register in onCreate, so the bus
        // stops delivering events to a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound before the bus registration, so any event handler runs with its view
        // fields already set.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // The progress HUD is built once here and shown only while postService's request is in
        // flight.
        hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("正在提交信息...")
                .setCancellable(true)
                .setAnimationSpeed(1)
                .setDimAmount(0.5f);
    }

    @OnClick(R.id.selectType)
    public void setSelectTypeClick(View v) {
        SelectServiceTypeDialog.newInstance().show(getSupportFragmentManager(), "showType");
    }

    @OnClick(R.id.startTimeLayout)
    public void setStartTimeLayoutClick(View v) {
        openTimeDialog(0, SelectTimeDialog.TYPE_START);
    }

    @OnClick(R.id.EndTimeLayout)
    public void setEndTimeLayoutClick(View v) {
        // The start picker opens at position 0 each time, while the end picker opens at
        // startposition, the last start chosen, which stays 0 until a start is picked.
        openTimeDialog(startposition, SelectTimeDialog.TYPE_END);
    }

    private void openTimeDialog(int pos,int type) {
        SelectTimeDialog.newInstance(pos,type).show(getSupportFragmentManager(), "showTime");
    }

    private int startposition = 0;
    private int endPosition = 0;

    /**
     * ThreadMode.MAIN delivers on the main thread, as these handlers write to TextViews.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStartTime(SelectStartTimeEvent event) {
        // Stores the chosen position and copies the time string into both the label and the value
        // to post.
        startposition = event.getposition();
        startTime.setText(event.getTimestr());
        postStartTime = event.getTimestr();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEndTime(SelectEndTimeEvent event) {
        endPosition = event.getposition();
        endTime.setText(event.getTimestr());
        postEndTime = event.getTimestr();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectType(SelectTypeEvent event) {
        nameType.setText(event.getType().getGrpdictname());
        // postType holds the type's id, not its name; invalidate and postService work with this
        // id.
        postType = event.getType().getGrpdictid();
        // service type "1" needs the minimum booking time input
        if (TextUtils.equals("1",postType)){
            minmakeLayout.setVisibility(View.VISIBLE);
        }else{
            minmakeLayout.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.select_Address)
    public void onSelectAddress(View v){
        Intent intent=new Intent(this,LocationActivity.class);
        startActivityForResult(intent, requestSelectAddress);
    }

    /**
     * 0x3dd is 989; it only has to differ from any other request code this activity uses.
     */
    public static final int requestSelectAddress=0x3dd;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both checks are needed: a cancelled pick or another request's result leaves the previous
        // address untouched.
        if (resultCode == RESULT_OK && requestCode == requestSelectAddress){
            Bundle bundle = data.getExtras();
            // Longitude, latitude and the detailed address are read from the extras by their
            // string keys, and the detailed address is both displayed and posted.
            String lng = bundle.getString("Ing");
            String lat=bundle.getString("Iat");
            bundle.getString("Address");
            String DetailedAddress=bundle.getString("DetailedAddress");
            addressText.setText(DetailedAddress);
            this.postaddress=DetailedAddress;
            this.postLng=lng;
            this.postlat=lat;
        }

    }
    /**
     * nItems and select are parallel arrays from Monday to Sunday; select is a field, so ticks
     * persist between openings of the day dialog.
     */
    final String[] nItems = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    boolean[] select = {false, false, false, false, false, false, false};

    @OnClick(R.id.dateLayout)
    public void onDateLayoutClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setTitle("选择天");
        builder.setMultiChoiceItems(nItems, select, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                // Each tick is written straight into select, so ticks made before pressing cancel
                // also stay and reappear next time, though dateText and postServiceTime change
                // only on confirm.
                select[which] = isChecked;
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String str = "";
                // Builds the list in week order with a trailing comma: ticking Monday and
                // Wednesday gives "周一,周三,", and ticking nothing gives an empty string, which
                // replaces the "每天" default.
                for (int i = 0; i < select.length; i++) {
                    if (select[i]) {
                        str += nItems[i] + ",";
                    }
                }
                Toast t = Toast.makeText(getApplicationContext(), "你选择了" + str,

                        Toast.LENGTH_LONG);
                t.show();
                dateText.setText(str);
                postServiceTime=str;
            }

        });
        builder.setNegativeButton("取消",

                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

        builder.create().show();
    }

    /**
     * Values to post, filled by the event handlers, onActivityResult and invalidate.
     */
    private String postType="";
    private String postMoney="";
    private String postDesc="";
    /**
     * Defaults sent if the user never picks: every day, 07:00 to 23:00; invalidate refills the
     * text-field values before each post, so postMinmake's "1" is replaced by minMake's text.
     */
    private String postServiceTime="每天";
    private String postStartTime="07:00";
    private String postEndTime="23:00";
    private String postMinmake="1";
    private String postaddress="";
    private String postLng="";
    private String postlat="";
    private String postmakeKm="";
    private String postMoreMoney="";
    @OnClick(R.id.post)
    public void onPostClick(View v) {
        // Nothing is sent unless every check in invalidate passes.
        if (invalidate()){
            postService();
        }
    }
    KProgressHUD hud;


    private void postService() {
        Map<String, String> params = new HashMap<>();
        // Keys are the server's parameter names: limittime takes the minimum booking input,
        // servdistn the radius from minMakeKm and overtimefee the extra fee from minMakeMoreMoney.
        params.put("userid", AppApplication.getPrefenUserID());
        params.put("servtype", postType);
        params.put("servfee", postMoney);
        params.put("descript", postDesc);
        params.put("servweek", postServiceTime);
        params.put("begintime", postStartTime);
        params.put("endtime", postEndTime);
        params.put("limittime", postMinmake);
        params.put("servaddress", postaddress);
        params.put("servdistn", postmakeKm);
        params.put("overtimefee", postMoreMoney);
        params.put("lng", postLng);
        params.put("lat", postlat);
        ApiServiceManager manager = new ApiServiceManager();
        Observable <ParentBean> observable = manager.rxAddservice(params);

        // The first subscribeOn runs the request on an IO thread; the later
        // subscribeOn(mainThread) makes the doOnSubscribe above it show the HUD on the main thread
        // before the request starts, and bindUntilEvent(DESTROY) stops delivery once the activity
        // is destroyed.
        observable.subscribeOn(Schedulers.io())
                .doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .compose(this.<ParentBean>bindUntilEvent(ActivityEvent.DESTROY))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (hud != null) {
                            hud.show();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<ParentBean>() {
                    @Override
                    public void call(ParentBean s) {
                    }
                })
                .subscribe(new Subscriber <ParentBean>() {
                    @Override
                    public void onCompleted() {
                        hud.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Errors are logged, the HUD is dismissed and a generic toast is shown;
                        // the form keeps what was entered.
                        hud.dismiss();
                        Toaster.showOneToast("网络请求异常");
                    }

                    @Override
                    public void onNext(ParentBean bean) {
                        // The HUD is dismissed first on this path as well; a null response then
                        // does nothing more.
                        hud.dismiss();
                        if (bean != null){
                            // Status 0 is success: a non-cancelable dialog makes the user press
                            // OK, which closes this activity; any other status shows the server's
                            // message and keeps the form for editing.
                            if (bean.getStatus() == 0){
                                new AlertDialog.Builder(ActivityAddService.this).setTitle("服务添加成功!")
                                        .setCancelable(false)
                                        .setMessage("")
                                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                finish();
                                            }
                                        }).create().show();

                            }else{
                                Toaster.showOneToast(bean.getMsg());
                            }
                        }

                    }
                });
    }

    /**
     * Copies the five text inputs into post* fields and returns true only when no required value
     * is empty; checks run in order and only the first failure is toasted, so with a type chosen
     * and an empty fee the fee message shows and checking stops.
     */
    private boolean invalidate() {
        postMoney=money.getText().toString().trim();
        postDesc=desc.getText().toString().trim();
        postMinmake=minMake.getText().toString().trim();
        postmakeKm=minMakeKm.getText().toString().trim();
        postMoreMoney=minMakeMoreMoney.getText().toString().trim();
        boolean result=false;
        if (TextUtils.isEmpty(postType)){
            Toaster.showOneToast("请选择服务类型");
        }else if (TextUtils.isEmpty(postMoney)){
            Toaster.showOneToast("请填写服务费用");
        }else if (TextUtils.isEmpty(postDesc)){
            Toaster.showOneToast("请填写服务描述");
        }else if (TextUtils.equals("1",postType)&&TextUtils.isEmpty(postMinmake)){
            Toaster.showOneToast("请填写预约的最少时间");
        }else if (TextUtils.isEmpty(postaddress)){
            Toaster.showOneToast("请选择服务地址");
        }else if (TextUtils.isEmpty(postaddress)){
            Toaster.showOneToast("请选择服务地址");
        }else if (TextUtils.isEmpty(postmakeKm)){
            Toaster.showOneToast("请填写服务半径");
        }else if (TextUtils.isEmpty(postMoreMoney)){
            Toaster.showOneToast("请填写超半径附加费用");
        }else{
            result=true;
        }
        return result;
    }
}
