/*
 * Screen for filling in a service entry and sending it to the server. When a MyServiceInfo arrives
 * in the intent extra, its values fill both the views and the post* fields. Type and time choices
 * come back from dialog fragments as EventBus events, the address comes back through
 * onActivityResult, and the weekdays are picked in an inline multi-choice dialog. Every one of
 * these choices updates the post* fields. On submit, invalidate copies the text inputs into post*
 * fields and checks them, and postService then sends all post* values while a progress HUD is
 * shown.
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
import com.alrivel.leistime.entity.ent.MyServiceInfo;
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

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Title, back button and layout are supplied to BaseActivity through the overridden hooks below.
 */
public class ActivityEditService  extends BaseActivity {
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
     * Shown only while the chosen service type id equals "1". Both initView and onSelectType apply
     * this rule.
     */
    @Bind(R.id.minmakeLayout)
    View minmakeLayout;


    /**
     * nItems and select are parallel arrays: select[i] tells whether day nItems[i] is checked.
     */
    final String nItems[] = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    /**
     * Kept as a field, so the weekday dialog reopens with the checks from the last time it was
     * shown.
     */
    boolean select[] = {false, false, false, false, false, false, false};
    /**
     * startposition is set by onStartTime and used as the opening position of the end-time dialog.
     */
    private int startposition=0,endPosition=0;


    /**
     * These values are what postService sends. They keep these defaults unless initView, a dialog
     * or invalidate overwrites them. postServid stays empty when no MyServiceInfo was passed in.
     */
    private  String postType="",postMoney="",postDesc="",
            postServiceTime = "每天", postStartTime = "07:00", postEndTime = "23:00",postMinmake = "1",
            postaddress = "", postLng = "", postlat = "", postmakeKm = "",postMoreMoney="",postServid="";

    KProgressHUD hud;
    MyServiceInfo info;

    public static final String EXTRA_OBJ = "servObj";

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
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // When the extra is absent, info is null and the form starts from the field defaults.
        info = getIntent().getParcelableExtra(EXTRA_OBJ);


        // The HUD is built once here and shown or dismissed around each request in postService.
        hud = KProgressHUD.create(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("正在提交信息...").setCancellable(true).setAnimationSpeed(1)
                .setDimAmount(0.5f);
        if(info!=null){
            initView(info);
        }
    }


    /**
     * Copies the record into the post* fields as well as the views, so submitting without changes
     * resends the same type, times, address and days. The text inputs are only written to their
     * views here; invalidate reads them back at submit time.
     */
    private void initView(MyServiceInfo inf){
        startTime.setText(inf.getBegintime());
        postStartTime=inf.getBegintime();

        endTime.setText(inf.getEndtime());
        postEndTime =inf.getEndtime();

        nameType.setText(inf.getServtypename());
        postType=inf.getServtype();

        if (TextUtils.equals("1", postType)) {
            minmakeLayout.setVisibility(View.VISIBLE);
        } else {
            minmakeLayout.setVisibility(View.GONE);
        }
        addressText.setText(inf.getServaddress());
        postaddress=inf.getServaddress();
        postLng=inf.getLng();
        postlat=inf.getLat();


        dateText.setText(inf.getServweek());
        postServiceTime =inf.getServweek();

        // String concatenation turns each value into text for the edit fields.
        money.setText(""+inf.getServfee());
        desc.setText(inf.getDescript());
        minMake.setText(""+inf.getLimittime());
        minMakeKm.setText(""+inf.getServdistn());

        minMakeMoreMoney.setText(""+inf.getOvertimefee());

        //服务id
        postServid =""+inf.getId();

    }


    @OnClick(R.id.selectType)
    public void setSelectTypeClick(View view) {
        SelectServiceTypeDialog.newInstance().show(getSupportFragmentManager(), "showType");

    }

    @OnClick(R.id.startTimeLayout)
    public void setStartTimeLayoutClick(View view) {
        // The start-time dialog always opens at position 0.
        openTimeDialog(0, SelectTimeDialog.TYPE_START);
    }

    @OnClick(R.id.EndTimeLayout)
    public void setEndTimeLayoutClick(View view) {
        // The end-time dialog opens at the position of the chosen start time. For example, after a
        // start pick at position 3 it opens at 3; before any start pick it opens at 0.
        openTimeDialog(startposition, SelectTimeDialog.TYPE_END);
    }

    private void openTimeDialog(int pos,int type){
        SelectTimeDialog.newInstance(pos,type).show(getSupportFragmentManager(), "showTime");
    }

    /**
     * Posted by SelectTimeDialog. MAIN thread mode is used because the handler writes to views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStartTime(SelectStartTimeEvent event){
        startposition=event.getposition();
        startTime.setText(event.getTimestr());
        postStartTime =event.getTimestr();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEndTime(SelectEndTimeEvent event){
        endPosition=event.getposition();
        endTime.setText(event.getTimestr());
        postEndTime =event.getTimestr();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectType(SelectTypeEvent event){
        // The event carries both the display name, shown in nameType, and the dictionary id, which
        // is sent as servtype.
        nameType.setText(event.getType().getGrpdictname());
        postType=event.getType().getGrpdictid();

        if (TextUtils.equals("1", postType)) {
            minmakeLayout.setVisibility(View.VISIBLE);
        } else {
            minmakeLayout.setVisibility(View.GONE);
        }

    }


    @OnClick(R.id.select_Address)
    public void onSelectAddress(View view) {
        startActivityForResult(new Intent(this, LocationActivity.class), requestSelectAddress);
    }

    /**
     * Request code that links the LocationActivity result back to onSelectAddress.
     */
    public static final int requestSelectAddress = 989;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that are not RESULT_OK are ignored, and the address fields keep their earlier
        // values.
        if (resultCode == RESULT_OK) {
            if (requestCode == requestSelectAddress) {
                Bundle bundle = data.getExtras();
                String lng = bundle.getString("Ing");
                String lat = bundle.getString("Iat");
                bundle.getString("Address");
                String detailAddress = bundle.getString("DetailedAddress");
                addressText.setText(detailAddress);
                postaddress=detailAddress;
                postLng=lng;
                postlat=lat;
            }
        }
    }


    //选择日期
    @OnClick(R.id.dateLayout)
    public void onDateLayoutClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ActivityEditService.this);
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setTitle("选择天");

        //    设置多选项
        builder.setMultiChoiceItems(nItems, select,
                new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which,
                                        boolean isChecked) {
                        // The checks change select immediately, before the positive button is
                        // pressed, so pressing cancel does not undo them.
                        select[which] = isChecked;
                    }
                });

        //    添加确定按钮
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Joins the checked days in week order, each followed by a comma. For example,
                // with indices 0 and 2 checked the result is nItems[0] + "," + nItems[2] + ",".
                // With nothing checked the result is the empty string.
                String message = "";
                for (int i = 0; i < select.length; i++) {
                    if (select[i]) {
                        message += nItems[i] + ",";
                    }
                }
                Toast toast = Toast.makeText(getApplicationContext(),
                        "你选择了" + message, Toast.LENGTH_LONG);
                toast.show();
                dateText.setText(message);
                postServiceTime = message;
            }
        });//    添加取消按钮

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });//    使用构建器创建出对话框对象
        AlertDialog dialog = builder.create();
        dialog.show();
    }


    @OnClick(R.id.post)
    public void onPostClick(View view) {
        // Nothing is sent unless every check in invalidate passes.
        if (invalidate()) {
            postService();
        }
    }


    private void postService() {

        // Every post* value is sent as a string, so a field the user never set goes out as its
        // default or as an empty string.
        Map<String, String> params = new HashMap<>();
        params.put("userid", AppApplication.getPrefenUserID());
        params.put("servid",postServid);
        params.put("servtype", postType);
        params.put("servfee", postMoney);
        params.put("descript", postDesc);//服务描述
        params.put("servweek", postServiceTime);
        params.put("begintime", postStartTime);
        params.put("endtime", postEndTime);
        params.put("limittime", postMinmake);//预约的最小时间
        params.put("servaddress", postaddress);
        params.put("servdistn", postmakeKm);
        params.put("overtimefee", postMoreMoney);
        params.put("lng", postLng);
        params.put("lat", postlat);


        // The HUD is dismissed on every outcome. Status 0 opens the success dialog. Any other
        // status shows the server's message, and a null bean shows nothing.
        Subscriber<ParentBean> mSubscriber = new Subscriber<ParentBean>() {
            @Override
            public void onCompleted() {
                hud.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                hud.dismiss();
                Toaster.showOneToast("网络请求异常");

            }

            @Override
            public void onNext(ParentBean bean) {
                hud.dismiss();

                if (bean == null || bean.getStatus() != 0) {
                    if (bean != null) {
                        Toaster.showOneToast(bean.getMsg());
                    }
                } else {
                    // The dialog cannot be cancelled, so its button is the only way to close it,
                    // and pressing it also finishes the activity.
                    new AlertDialog.Builder(ActivityEditService.this).setTitle("服务添加成功!").setCancelable(false).setMessage("").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finish();
                        }
                    }).create().show();
                }
            }
        };

        // The request runs on the io scheduler and its result is delivered on the main thread.
        // bindUntilEvent(DESTROY) unsubscribes it when the activity is destroyed. Because the
        // mainThread subscribeOn sits below doOnSubscribe, the HUD is shown on the main thread.
        new ApiServiceManager().rxEditservice(params)
                .subscribeOn(Schedulers.io())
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
                }).subscribe(mSubscriber);
    }

    /**
     * Trims the five text inputs into their post* fields first, so postService sends exactly what
     * was checked. The checks run in a fixed order and stop at the first failure with a single
     * toast. The minimum-time check applies only when the type id is "1", so type "2" with an
     * empty minMake still passes.
     */
    private boolean invalidate() {
        boolean valid = true;

         postMoney = money.getText().toString().trim();
         postDesc = desc.getText().toString().trim();
         postMinmake = minMake.getText().toString().trim();
        postmakeKm = minMakeKm.getText().toString().trim();
        postMoreMoney = minMakeMoreMoney.getText().toString().trim();


        if (TextUtils.isEmpty(postType)) {
            valid = false;
            Toaster.showOneToast("请选择服务类型");
        } else if (TextUtils.isEmpty(postMoney)) {
            valid = false;
            Toaster.showOneToast("请填写服务费用");
        } else if (TextUtils.isEmpty(postDesc)) {
            valid = false;
            Toaster.showOneToast("请填写服务描述");
        } else if (TextUtils.equals("1", postType) && TextUtils.isEmpty(postMinmake)) {
            valid = false;
            Toaster.showOneToast("请填写预约的最少时间");
        } else if (TextUtils.isEmpty(postaddress)) {
            valid = false;
            Toaster.showOneToast("请选择服务地址");
        } else if (TextUtils.isEmpty(postaddress)) {
            valid = false;
            Toaster.showOneToast("请选择服务地址");
        } else if (TextUtils.isEmpty(postmakeKm)) {
            valid = false;
            Toaster.showOneToast("请填写服务半径");
        } else if (TextUtils.isEmpty(postMoreMoney)) {
            valid = false;
            Toaster.showOneToast("请填写超半径附加费用");
        }

        return valid;
    }


}
