/*
 * Lets the user pay an identity verification fee with either Alipay or WeChat Pay, then moves on
 * to ActivityAuthPost. The radio buttons set type (0 for Alipay, 1 for WeChat), and a throttled
 * press of post asks the server for payment parameters through ApiServiceManager while hud is
 * shown. For Alipay, the returned order string goes to PayTask on a worker thread, and the result
 * comes back to the main thread through mHandler. For WeChat, a PayReq is sent through msgApi, and
 * the result arrives later as an OnWeChatPayResult event on EventBus, so the activity registers in
 * onCreate and unregisters in onDestroy. Both success paths mark the cached user with status "2",
 * save it, open ActivityAuthPost and finish.
 */
package com.alrivel.leistime.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.flyco.roundview.RoundTextView;
import com.jakewharton.rxbinding.view.RxView;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.alrivel.leistime.R;
import com.alrivel.leistime.Rest.ApiServiceManager;
import com.alrivel.leistime.alipay.Config;
import com.alrivel.leistime.alipay.PayResult;
import com.alrivel.leistime.application.AppApplication;
import com.alrivel.leistime.base.BaseActivity;
import com.alrivel.leistime.db.DBHelper;
import com.alrivel.leistime.entity.AliPayParseBean;
import com.alrivel.leistime.entity.WeChatPayParseBean;
import com.alrivel.leistime.entity.ent.WechatPayEnttity;
import com.alrivel.leistime.event.OnWeChatPayResult;
import com.alrivel.leistime.utils.Toaster;
import com.alrivel.suipian.greendao.AppUser;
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

public class ActivityPayAuth extends BaseActivity {

    @Bind(R.id.post)
    RoundTextView post;
    @Bind(R.id.select_wechatpay)
    RadioButton selectWechatpay;
    @Bind(R.id.select_alipay)
    RadioButton selectAlipay;
    @Bind(R.id.wechatpay_layout)
    RelativeLayout wechatpayLayout;
    KProgressHUD hud;
    /**
     * Starts at 0, so pressing post before any choice takes the Alipay path; setCheck only ever
     * stores 0 or 1.
     */
    int type = 0;
    /**
     * Set to true when the success dialog is confirmed on either payment path.
     */
    boolean isPayDone = false;
    /**
     * Stays null when no user id is stored, which is why both success handlers check it before
     * updating the status.
     */
    AppUser user;

    @Override
    protected String getTitleStr() {
        return "身份认证";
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
        return R.layout.activity_pay_auth;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // Registers the app id with the WeChat API once on creation; pullWechatPay registers it
        // again right before each send.
        msgApi.registerApp(Config.APP_ID);

        // Built once and shared by both request chains: doOnSubscribe shows it and each subscriber
        // callback dismisses it. It is cancellable, so the user can close it while a request is
        // running.
        hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("正在处理请求,请等待...")
                .setCancellable(true)
                .setAnimationSpeed(1)
                .setDimAmount(0.5f);

        // -1 marks that no local user record id is stored, so no user is loaded.
        if (AppApplication.getPrefenUserDBID() != -1) {
            user = DBHelper.getInstanse().loadUser(AppApplication.getPrefenUserDBID());
        }

        // throttleFirst lets only the first click in each 500 ms window through. For example, taps
        // at 0 ms and 300 ms start one request, and another tap at 600 ms starts a second.
        RxView.clicks(post).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (type == 0) {
                            getPayUrlAli(AppApplication.getPrefenUserID());
                        } else if (type == 1) {
                            getPayUrlWechat(AppApplication.getPrefenUserID());
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Unregisters so EventBus no longer delivers WeChat results to a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick({R.id.select_alipay, R.id.pay_layout})
    public void OnAliPay(View v) {
        setCheck(0);
    }

    @OnClick({R.id.select_wechatpay, R.id.wechatpay_layout})
    public void onWechatPay(View v) {
        setCheck(1);
    }

    /**
     * Both buttons are set explicitly, so after either row or button is clicked exactly one shows
     * checked and matches type.
     */
    private void setCheck(int payType) {
        type = payType;
        if (payType == 0) {
            selectAlipay.setChecked(true);
            selectWechatpay.setChecked(false);
        } else if (payType == 1) {
            selectAlipay.setChecked(false);
            selectWechatpay.setChecked(true);
        }
    }

    /**
     * ThreadMode.MAIN makes the dialogs below run on the UI thread whatever thread posts the
     * event. Codes 0, -1 and -2 each show a dialog; any other code shows nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventWeChatPayResult(OnWeChatPayResult event) {
        switch (event.getpayResult()) {
            case 0://支付完成
                new AlertDialog.Builder(this).setTitle("支付成功")
                        .setCancelable(false)
                        .setMessage("认证费用支付成功，下一步填写认证信息")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The status is saved before ActivityAuthPost starts, and finish
                                // removes the payment screen so Back does not return to it.
                                isPayDone = true;
                                if (user != null) {
                                    user.setStatus("2");
                                    DBHelper.getInstanse().saveUserOrUpdate(user);
                                }
                                startActivity(new Intent(ActivityPayAuth.this, ActivityAuthPost.class));
                                finish();
                            }
                        }).create().show();
                break;
            case -1://错误
                new AlertDialog.Builder(this).setTitle("提示信息")
                        .setCancelable(false)
                        .setMessage("出现了一个错误")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).create().show();
                break;
            case -2://用户取消
                new AlertDialog.Builder(this).setTitle("提示信息")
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
     * WeChat orders use paytype "2" and a fixed price of "1.0"; the Alipay request differs only in
     * paytype "1".
     */
    private void getPayUrlWechat(String userid) {
        Map<String, String> params = new HashMap<>();
        params.put("userid", userid);
        params.put("paytype", "2");
        params.put("price", "1.0");
        rxGetWechatPayParse(params);
    }

    /**
     * In this chain, the first subscribeOn(io) decides where the network call runs. The later
     * subscribeOn(mainThread) makes doOnSubscribe, and so hud.show, run on the UI thread.
     * observeOn(mainThread) delivers the results there. bindUntilEvent(DESTROY) unsubscribes once
     * the activity is destroyed.
     */
    private void rxGetWechatPayParse(Map<String, String> params) {
        ApiServiceManager manager = new ApiServiceManager();
        manager.rxAuthPayWechat(params)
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
                        if (hud != null)
                            hud.show();

                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<WeChatPayParseBean>() {
                    @Override
                    public void call(WeChatPayParseBean parseBean) {
                    }
                })
                .subscribe(new Subscriber<WeChatPayParseBean>() {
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
                    public void onNext(WeChatPayParseBean bean) {
                        // Only a bean with status 0 and non-null data starts WeChat Pay. Any other
                        // status shows the server's msg, and a null bean does nothing beyond
                        // closing hud.
                        hud.dismiss();
                        if (bean != null) {
                            if (bean.getStatus() == 0) {
                                if (bean.getData() != null) {
                                    pullWechatPay(bean.getData());
                                } else {
                                    Toaster.showOneToast("返回的支付为空");
                                }
                            } else {
                                new AlertDialog.Builder(ActivityPayAuth.this).setTitle("提示信息")
                                        .setMessage(bean.getMsg())
                                        .setPositiveButton("确定", null).create().show();
                            }
                        }
                    }
                });
    }

    /**
     * Holds the most recent WeChat request built by pullWechatPay.
     */
    PayReq req;
    /**
     * Created while the activity instance is constructed, with the activity as its context.
     */
    final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);

    private void getPayUrlAli(String userid) {
        Map<String, String> params = new HashMap<>();
        params.put("userid", userid);
        params.put("paytype", "1");
        params.put("price", "1.0");
        rxGetAliPayParse(params);
    }

    /**
     * Same thread and lifecycle arrangement as rxGetWechatPayParse, for the Alipay order string.
     */
    private void rxGetAliPayParse(Map<String, String> params) {
        ApiServiceManager manager = new ApiServiceManager();
        manager.rxAuthPayAli(params)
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
                        if (hud != null)
                            hud.show();

                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<AliPayParseBean>() {
                    @Override
                    public void call(AliPayParseBean parseBean) {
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
                                if (!TextUtils.isEmpty(bean.getData())) {
                                    // Single quotes in the server string become double quotes
                                    // before it reaches PayTask; for example key='v' becomes
                                    // key="v". An empty or null string only shows a toast.
                                    postAliPay(bean.getData().replace("'", "\""));
                                } else {
                                    Toaster.showOneToast("返回的支付为空");
                                }
                            } else {
                                new AlertDialog.Builder(ActivityPayAuth.this).setTitle("提示信息")
                                        .setMessage(bean.getMsg())
                                        .setPositiveButton("确定", null).create().show();
                            }
                        }
                    }
                });
    }

    /**
     * These are the what codes for mHandler. SDK_PAY_FLAG and SDK_CHECK_FLAG have cases, and any
     * other value, SDK_FAILURE included, falls into the empty default.
     */
    public static final int SDK_PAY_FLAG = 1;
    public static final int SDK_CHECK_FLAG = 2;
    public static final int SDK_FAILURE = 3;

    /**
     * PayTask.pay blocks until Alipay returns a result, so it runs on a new thread. The result
     * string is posted to mHandler so that the dialogs are built on the UI thread.
     */
    private void postAliPay(String payuri) {
        final String payInfo = payuri;
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {

                PayTask alipay = new PayTask(ActivityPayAuth.this);
                //调用 支付接口
                String result = alipay.pay(payInfo, true);
                // The raw result string travels in obj under SDK_PAY_FLAG, and handleMessage
                // unpacks it from there.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须 异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();


    }

    /**
     * Copies the server's prepay fields into a PayReq and hands it to the WeChat app. Nothing is
     * returned here; the outcome comes back later through onEventWeChatPayResult.
     */
    private void pullWechatPay(WechatPayEnttity entity) {
        req = new PayReq();
        req.appId = entity.appid;
        req.partnerId = entity.getPartnerId();
        req.prepayId = entity.getPrepayId();
        req.packageValue = entity.packageValue;
        req.nonceStr = entity.getNonceStr();
        req.sign = entity.getSign();
        req.timeStamp = entity.getTimeStamp();
        msgApi.registerApp(Config.APP_ID);
        msgApi.sendReq(req);
    }


    // 处理支付线程发回的支付宝支付结果
    private Handler mHandler = new Handler() {
        // Runs on the thread whose looper the Handler was bound to when the activity was
        // constructed, so UI calls here are on the main thread.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // PayResult parses the raw string. Then resultStatus "9000" leads to the
                    // success flow, "8000" only shows a pending toast, and any other value shows a
                    // failure dialog.
                    PayResult payResult = new PayResult((String) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toaster.showOneToast("支付成功");
                        new AlertDialog.Builder(ActivityPayAuth.this).setTitle("支付成功")
                                .setCancelable(false)
                                .setMessage("认证费用支付成功，下一步填写认证信息")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Mirrors the WeChat success path: set the flag, save
                                        // status "2" if a user is loaded, open ActivityAuthPost,
                                        // and finish.
                                        isPayDone = true;
                                        if (user != null) {
                                            user.setStatus("2");
                                            DBHelper.getInstanse().saveUserOrUpdate(user);
                                        }
                                        startActivity(new Intent(ActivityPayAuth.this, ActivityAuthPost.class));
                                        finish();
                                    }
                                }).create().show();
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            // A pending result saves nothing and keeps the user on this screen.
                            Toaster.showOneToast("支付结果确认中");

                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            new AlertDialog.Builder(ActivityPayAuth.this).setTitle("提示信息")
                                    .setMessage("支付失败")
                                    .setPositiveButton("确定", null).create().show();
                        }
                    }
                    break;
                }
                // Shows obj as text inside the check result toast.
                case SDK_CHECK_FLAG: {
                    Toaster.showOneToast("检查结果为：" + msg.obj);
                    break;
                }
                default:

            }
        }
    };

}
