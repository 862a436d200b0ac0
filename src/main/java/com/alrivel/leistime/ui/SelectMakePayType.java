/*
 * Shows an order confirmation screen where the user picks Alipay or WeChat Pay for a service
 * passed in the intent, then starts that payment. Tapping a row calls setCheck, which records the
 * choice in type and keeps the two radio buttons exclusive. Pressing post asks the server for
 * signed payment data through a main-thread/io-thread Rx chain that shows a progress HUD. Alipay
 * data goes to PayTask on a worker thread, and its result comes back through mHandler. WeChat data
 * goes out through msgApi, and the outcome is handled in onEventWeChatPayResult, which needs the
 * EventBus registration made in onCreate.
 */
package com.alrivel.leistime.ui;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.roundview.RoundTextView;
import com.jakewharton.rxbinding.view.RxView;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.alrivel.leistime.R;
import com.alrivel.leistime.Rest.ApiServiceManager;
import com.alrivel.leistime.alipay.Config;
import com.alrivel.leistime.alipay.PayResult;
import com.alrivel.leistime.application.AppApplication;
import com.alrivel.leistime.base.BaseActivity;
import com.alrivel.leistime.entity.AliPayParseBean;
import com.alrivel.leistime.entity.WeChatPayParseBean;
import com.alrivel.leistime.entity.ent.ServiceInfo;
import com.alrivel.leistime.entity.ent.WechatPayEnttity;
import com.alrivel.leistime.event.OnWeChatPayResult;
import com.alrivel.leistime.utils.Toaster;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SelectMakePayType extends BaseActivity {

    /**
     * Intent extra key under which the caller puts the Parcelable ServiceInfo read in onCreate.
     */
    public static final String EXTRA_OBJ = "extobj";
    ServiceInfo info;

    @Bind(R.id.userPhoto)
    SimpleDraweeView userPhoto;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.type)
    TextView typeText;
    @Bind(R.id.select_wechatpay)
    RadioButton selectWechatpay;
    @Bind(R.id.wechatpay_layout)
    RelativeLayout wechatpayLayout;
    @Bind(R.id.select_alipay)
    RadioButton selectAlipay;
    @Bind(R.id.pay_layout)
    RelativeLayout payLayout;
    @Bind(R.id.done_price)
    TextView donePrice;
    @Bind(R.id.post)
    RoundTextView post;

    @Override
    protected String getTitleStr() {
        return "确认订单";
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
        return R.layout.activity_select_make_pay_type;
    }

    /**
     * Selected method: 0 means Alipay, 1 means WeChat; because it starts at 0, pressing post
     * without tapping a row takes the Alipay path.
     */
    int type = 0;
    /**
     * Set to true only when the user confirms a success dialog, just before finish().
     */
    boolean isPayDone = false;

    @OnClick({R.id.select_alipay, R.id.pay_layout})
    public void OnAliPay(View v) {
        setCheck(0);
    }

    @OnClick({R.id.select_wechatpay, R.id.wechatpay_layout})
    public void onWechatPay(View v) {
        setCheck(1);
    }

    /**
     * Any value other than 0 or 1 is still stored in type but leaves both radio buttons unchanged,
     * and post then matches neither branch.
     */
    private void setCheck(int i) {
        type = i;
        if (i == 0) {
            selectAlipay.setChecked(true);
            selectWechatpay.setChecked(false);
        } else if (i == 1) {
            selectAlipay.setChecked(false);
            selectWechatpay.setChecked(true);
        }
    }

    KProgressHUD hud;
    /**
     * Used twice: registerApp runs in onCreate and again before each sendReq in pullWechatPay.
     */
    final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must happen before initView, which writes into the bound views.
        ButterKnife.bind(this);
        // Registration lets onEventWeChatPayResult receive results; it is undone in onDestroy so a
        // destroyed screen gets no events.
        EventBus.getDefault().register(this);
        msgApi.registerApp(Config.APP_ID);
        hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("正在处理请求,请等待...")
                .setCancellable(true)
                .setAnimationSpeed(1)
                .setDimAmount(0.5f);
        // When the extra is absent, info stays null and the header views are not filled.
        info = getIntent().getParcelableExtra(EXTRA_OBJ);
        if (info != null) {
            initView(info);
        }
        // throttleFirst passes only the first tap in each 500 ms window; for taps at 0, 200 and
        // 600 ms, only those at 0 and 600 ms start a request.
        RxView.clicks(post)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // An empty or missing user id only shows a login toast and sends no
                        // request.
                        if (TextUtils.isEmpty(AppApplication.getPrefenUserID())) {
                            Toaster.showOneToast("您需要登录才能操作");
                        } else if (type == 0) {
                            getPayUrlAli(AppApplication.getPrefenUserID());
                        } else if (type == 1) {
                            getPayUrlWechat(AppApplication.getPrefenUserID());
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void getPayUrlWechat(String userid) {
        Map<String, String> params = new HashMap<>();
        params.put("userid", userid);
        // paytype "2" marks WeChat here, and getPayUrlAli sends "1"; price is always the fixed
        // string "1.0".
        params.put("paytype", "2");
        params.put("price", "1.0");
        params.put("servid", "" + info.getServid());
        // Concatenating with "" turns a null location or address into the text "null" rather than
        // omitting the parameter.
        params.put("lat", "" + AppApplication.lat);
        params.put("lng", "" + AppApplication.lnt);
        params.put("address", "" + AppApplication.address);
        // The first subscribeOn puts the network call on an io thread; the later subscribeOn(main)
        // makes doOnSubscribe, and so hud.show, run on the UI thread; observeOn(main) delivers
        // results to the UI thread, and bindUntilEvent(DESTROY) unsubscribes when the screen is
        // destroyed.
        new ApiServiceManager().rxMakePayWechat(params)
                .subscribeOn(Schedulers.io())
                .doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {

                    }
                })
                .compose(this.<WeChatPayParseBean>bindUntilEvent(ActivityEvent.DESTROY))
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
                .doOnNext(new Action1<WeChatPayParseBean>() {
                    @Override
                    public void call(WeChatPayParseBean s) {
                    }
                })
                .subscribe(new Subscriber<WeChatPayParseBean>() {
                    @Override
                    public void onCompleted() {
                        // Also dismissed in onNext; calling dismiss again after that has no
                        // visible effect on the HUD.
                        hud.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hud.dismiss();
                        e.printStackTrace();
                        Toaster.showOneToast("网络请求异常");
                    }

                    @Override
                    public void onNext(WeChatPayParseBean bean) {
                        hud.dismiss();
                        // A null bean only closes the HUD; status 0 means success, and any other
                        // status shows the server's msg in a dialog.
                        if (bean != null) {
                            if (bean.getStatus() == 0) {
                                if (bean.getData() != null) {
                                    pullWechatPay(bean.getData());
                                } else {
                                    Toaster.showOneToast("返回的支付为空");
                                }
                            } else {
                                new android.support.v7.app.AlertDialog.Builder(SelectMakePayType.this)
                                        .setTitle("提示信息")
                                        .setMessage(bean.getMsg())
                                        .setPositiveButton("确定", null)
                                        .create().show();
                            }

                        }
                    }
                });
    }

    private void getPayUrlAli(String userid) {
        Map<String, String> params = new HashMap<>();
        params.put("userid", userid);
        // Same request as getPayUrlWechat except paytype "1" and the endpoint, which returns an
        // order string instead of an entity.
        params.put("paytype", "1");
        params.put("price", "1.0");
        params.put("servid", "" + info.getServid());
        params.put("lat", "" + AppApplication.lat);
        params.put("lng", "" + AppApplication.lnt);
        params.put("address", "" + AppApplication.address);
        new ApiServiceManager().rxMakePayAli(params)
                .subscribeOn(Schedulers.io())
                .doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {

                    }
                })
                .compose(this.<AliPayParseBean>bindUntilEvent(ActivityEvent.DESTROY))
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
                .doOnNext(new Action1<AliPayParseBean>() {
                    @Override
                    public void call(AliPayParseBean s) {
                    }
                })
                .subscribe(new Subscriber<AliPayParseBean>() {
                    @Override
                    public void onCompleted() {
                        hud.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hud.dismiss();
                        e.printStackTrace();
                        Toaster.showOneToast("网络请求异常");
                    }

                    @Override
                    public void onNext(AliPayParseBean bean) {
                        hud.dismiss();
                        if (bean != null) {
                            if (bean.getStatus() == 0) {
                                // Single quotes in the returned order string are swapped for
                                // double quotes before it reaches PayTask; for example 'a' becomes
                                // "a".
                                if (!TextUtils.isEmpty(bean.getData())) {
                                    postAliPay(bean.getData().replace("'", "\""));
                                } else {
                                    Toaster.showOneToast("返回的支付为空");
                                }
                            } else {
                                new android.support.v7.app.AlertDialog.Builder(SelectMakePayType.this)
                                        .setTitle("提示信息")
                                        .setMessage(bean.getMsg())
                                        .setPositiveButton("确定", null)
                                        .create().show();
                            }

                        }
                    }
                });
    }

    /**
     * ThreadMode.MAIN lets the handler build dialogs directly, whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventWeChatPayResult(final OnWeChatPayResult event) {
        // 0, -1 and -2 each show a dialog that cannot be dismissed by back or outside taps; any
        // other code does nothing.
        switch (event.getpayResult()) {
            case 0: // success
                new android.support.v7.app.AlertDialog.Builder(SelectMakePayType.this)
                        .setTitle("支付成功")
                        .setCancelable(false)
                        .setMessage("手续费支付成功，请在我的订单查看该用户手机号码")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                isPayDone = true;
                                // Finishes this screen, so back does not return to a paid order.
                                finish();
                            }
                        }).create().show();
                break;
            case -1: // error
                new android.support.v7.app.AlertDialog.Builder(SelectMakePayType.this)
                        .setTitle("提示信息")
                        .setCancelable(false)
                        .setMessage("出现了一个错误")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).create().show();
                break;

            case -2: // cancelled by user
                new android.support.v7.app.AlertDialog.Builder(SelectMakePayType.this)
                        .setTitle("提示信息")
                        .setCancelable(false)
                        .setMessage("用户取消了付款！")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).create().show();
                break;
        }
    }

    /**
     * Values for Message.what; mHandler handles SDK_PAY_FLAG and SDK_CHECK_FLAG, and every other
     * value falls to its empty default case.
     */
    public static final int SDK_PAY_FLAG = 1;
    public static final int SDK_CHECK_FLAG = 2;
    public static final int SDK_FAILURE = 3;

    /**
     * A Handler built without a Looper uses the creating thread's Looper, here the main thread, so
     * it can show dialogs for results posted from the pay thread.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj holds the raw string returned by PayTask.pay in postAliPay.
                    PayResult payResult = new PayResult((String) msg.obj);

                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // Status "9000" shows the success dialog, "8000" only a toast saying the
                    // result is being confirmed, and any other status a failure dialog.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toaster.showOneToast("支付成功");
                        new android.support.v7.app.AlertDialog.Builder(SelectMakePayType.this)
                                .setTitle("支付成功")
                                .setCancelable(false)
                                .setMessage("手续费支付成功，请在我的订单查看该用户手机号码")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        isPayDone = true;
                                        // Finishing here closes the order screen once the user
                                        // confirms, matching the WeChat success path.
                                        finish();
                                    }
                                }).create().show();
                    } else {
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toaster.showOneToast("支付结果确认中");
                        } else {
                            new android.support.v7.app.AlertDialog.Builder(SelectMakePayType.this)
                                    .setTitle("提示信息")
                                    .setMessage("支付失败")
                                    .setPositiveButton("确定", null)
                                    .create().show();
                        }

                    }
                    break;
                }
                // Shows whatever msg.obj holds, converted to text by the string concatenation.
                case SDK_CHECK_FLAG: {
                    Toaster.showOneToast("检查结果为：" + msg.obj);
                    break;
                }
                default:
                    break;
            }
        }
    };

    private void postAliPay(final String payuri) {
        // PayTask.pay blocks until the user leaves the Alipay flow, so it runs on its own thread
        // and sends the result back through mHandler.
        final Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(SelectMakePayType.this);
                String result = alipay.pay(payuri, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // Sending the result through mHandler moves its handling from the pay thread to
                // the main thread.
                mHandler.sendMessage(msg);
            }
        };
        //必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    PayReq req;

    private void pullWechatPay(WechatPayEnttity entity) {
        // Each call replaces req with a new request filled from the server's entity; the signed
        // fields are copied unchanged.
        req = new PayReq();
        req.appId = entity.appid;
        req.partnerId = entity.getPartnerId();
        req.prepayId = entity.getPrepayId();
        req.packageValue = entity.packageValue;
        req.nonceStr = entity.getNonceStr();
        req.sign = entity.getSign();
        req.timeStamp = entity.getTimeStamp();
        msgApi.registerApp(Config.APP_ID);
        // sendReq only starts the WeChat payment; the screen reacts to its outcome in
        // onEventWeChatPayResult.
        msgApi.sendReq(req);
    }

    private void initView(ServiceInfo in) {
        // Uri.parse receives getHeadimg() directly, so the image shown is whatever address the
        // service info carries.
        userPhoto.setImageURI(Uri.parse(in.getHeadimg()));
        name.setText(in.getName());
        typeText.setText(in.getServtypename());
    }
}
