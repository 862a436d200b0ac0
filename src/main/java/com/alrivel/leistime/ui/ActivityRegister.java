/*
 * Registration screen where the user enters a phone number, requests an SMS code, sets and
 * confirms a password, and submits. getCode checks the phone number and sends the code request.
 * While that request runs it disables the send button, and after a successful reply it starts the
 * shared timer, a 60-second countdown on the button. register checks every field, hashes the
 * password and shows the hud while the request runs. On status 0 it hands the mobile and plain
 * password back through the activity result and finishes. Both requests end when the activity is
 * destroyed, and onDestroy cancels any running countdown.
 */
package com.alrivel.leistime.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.alrivel.leistime.R;
import com.alrivel.leistime.Rest.ApiServiceManager;
import com.alrivel.leistime.base.BaseActivity;
import com.alrivel.leistime.entity.ParentBean;
import com.alrivel.leistime.log4j.Logger;
import com.alrivel.leistime.utils.Lib;
import com.alrivel.leistime.utils.MD5;
import com.alrivel.leistime.utils.Toaster;
import com.alrivel.leistime.view.ClearEditText;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 注册
 */
public class ActivityRegister extends BaseActivity {
    @Bind(R.id.phone)
    ClearEditText phone;
    @Bind(R.id.code)
    ClearEditText code;
    @Bind(R.id.sendcode)
    TextView sendcode;
    @Bind(R.id.password)
    ClearEditText password;
    @Bind(R.id.confirmPassword)
    ClearEditText confirmPassword;
    @Bind(R.id.post)
    AppCompatButton post;
    /**
     * register fills these three fields, and registerCallBack later reads postMobile and
     * postpassword to build the result intent, so they must be set before the reply arrives.
     */
    private String postMobile="";
    private String postVerificode="";
    private String postpassword="";
    /**
     * 显示
     */
    KProgressHUD hud;
    /**
     * 验证码时间
     */
    public static final long millCount = 60000;
    /**
     * The countdown ticks every 1000 ms, so the button label counts down in whole seconds from
     * about 60.
     */
    public static final long millInvoke = 1000;
    /**
     * The running code countdown; onDestroy cancels it.
     */
    CountDownTimer timer;

    @Override
    protected void onDestroy() {
        // timer stays null until a code has been sent successfully, and cancelling it stops ticks
        // from writing to sendcode after the activity is gone.
        if (timer != null) timer.cancel();
        super.onDestroy();
    }

    @Override
    protected String getTitleStr() {
        return "注册";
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
        return R.layout.activity_register;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initView, which subscribes to clicks on sendcode and post.
        ButterKnife.bind(this);
        initView();
    }


    private void initView() {
        // The hud is built once here and shown only by register's request, so register checks it
        // for null before showing it.
        hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("正在发送注册请求，请稍后...")
                .setCancellable(true)
                .setAnimationSpeed(1)
                .setDimAmount(0.5f);

        // throttleFirst passes the first click and drops any others within the next 500 ms, so a
        // double tap sends one code request.
        RxView.clicks(sendcode).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                getCode();
            }
        });
        RxView.clicks(post).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                register();
            }
        });
    }

    /**
     * 提交
     */
    private void register() {
        // The trimmed values are kept in fields because registerCallBack needs the mobile and the
        // plain password after the reply.
        postMobile = phone.getText().toString().trim();
        postpassword = password.getText().toString().trim();
        postVerificode = code.getText().toString().trim();
        String cfmpassword = confirmPassword.getText().toString().trim();
        // The checks run in order, and the first one that fails shows a toast, focuses its field
        // and returns without a request. For example, a valid phone with an empty code shows the
        // code prompt and focuses code.
        if(TextUtils.isEmpty(postMobile)) {
            Toaster.showOneToast("请输入手机号");
            phone.requestFocus();
            return;
        }
        if(!Lib.isMobileNO(postMobile)){
            Toaster.showOneToast("请输入正确的手机号");
            phone.requestFocus();
            return;
        }
        if(TextUtils.isEmpty(postVerificode)) {
            Toaster.showOneToast("请填写手机验证码");
            code.requestFocus();
            return;
        }
        if(TextUtils.isEmpty(postpassword)) {
            Toaster.showOneToast("请设置密码");
            password.requestFocus();
            return;
        }
        // Length is checked after trimming, so "12345" (5 characters) is rejected and "123456"
        // passes.
        if(postpassword.length()<6) {
            Toaster.showOneToast("密码太短了，请设置6位以上的密码");
            password.requestFocus();
            return;
        }
        if(TextUtils.isEmpty(cfmpassword)) {
            Toaster.showOneToast("请输入再次确认登录密码");
            confirmPassword.requestFocus();
            return;
        }
        if(!postpassword.equals(cfmpassword)) {
            Toaster.showOneToast("两次输入密码不一致,请检查");
            confirmPassword.requestFocus();
            return;
        }
        Map<String,String> params=new HashMap<>();
        params.put("mobile",postMobile);
        params.put("verificode",postVerificode);
        // Only the MD5 of the password is sent, while postpassword keeps the plain text for the
        // result intent.
        params.put("password", MD5.toMd5(postpassword));
        // The first subscribeOn puts the request on the io scheduler. The later
        // subscribeOn(mainThread) makes the doOnSubscribe above it, which shows the hud, run on
        // the main thread. bindUntilEvent ends the stream when the activity is destroyed.
        new ApiServiceManager().rxRegister(params)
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
                        if(hud!=null)  hud.show();
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<ParentBean>() {
                    @Override
                    public void call(ParentBean s) {

                    }
                })
                .subscribe(new Subscriber<ParentBean>() {
                    @Override
                    public void onCompleted() {
                        // Each terminal callback dismisses the hud, so it never stays up after
                        // success or failure.
                        hud.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hud.dismiss();
                        e.printStackTrace();
                        Toaster.showOneToast("注册异常");
                    }

                    @Override
                    public void onNext(ParentBean bean) {
                        hud.dismiss();
                        registerCallBack(bean);

                    }
                });


    }

    /**
     * 注册接口请求回调
     * @param bean
     */
    private void registerCallBack(ParentBean bean) {
        // Status 0 sets RESULT_OK with mobile, plain password and type 1, then finishes. Any other
        // status shows the server's message, and a null reply shows a generic toast.
        if(bean!=null) {
            if(bean.getStatus()==0) {
               Intent it=new Intent();
                it.putExtra("mobile",postMobile);
                it.putExtra("password",postpassword);
                it.putExtra("type", 1);
                setResult(RESULT_OK, it);
                finish();
            }else {
                Toaster.showOneToast(bean.getMsg());
            }
        }else {
            Toaster.showOneToast("未知异常");
        }
    }

    /**
     * 获取验证码
     */
    private void getCode() {
        // This reads the phone field on its own and does not touch postMobile, so register checks
        // the number again at submit time.
        String edphone = phone.getText().toString().trim();
        if(TextUtils.isEmpty(edphone)) {
            Toaster.showOneToast("请输入手机号获取验证码！");
            return;
        }
        if(!Lib.isMobileNO(edphone)){
            Toaster.showOneToast("请输入正确的手机号");
            return;
        }
        Map<String,String> params=new HashMap<>();
        params.put("mobile",edphone);
        new ApiServiceManager().rxRegisterCode(params)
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
                        // This runs on the main thread through the later subscribeOn and disables
                        // the button while the code request is in flight.
                        sendcode.setEnabled(false);
                        sendcode.setText("正在发送...");
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<ParentBean>() {
                    @Override
                    public void call(ParentBean s) {

                    }
                })
                .subscribe(new Subscriber<ParentBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        Toaster.showOneToast("发送异常");
                        // On failure the button is re-enabled with a resend label.
                        sendcode.setText("重新发送");
                        sendcode.setEnabled(true);
                    }

                    @Override
                    public void onNext(ParentBean bean) {
                        if(bean!=null) {
                            // On success the button stays disabled until the countdown's onFinish
                            // re-enables it.
                            if(bean.getStatus()==0) {//发送成功
                                sendcode.setEnabled(false);
                                code.requestFocus();
                                timer=new CountDownTimer(millCount,millInvoke) {
                                    @Override
                                    public void onTick(long millisUntilFinished) {
                                        // millisUntilFinished is cut down to whole seconds, so
                                        // 45300 ms left shows "已发送(45s)".
                                        sendcode.setText("已发送(" +(millisUntilFinished / 1000)+"s)");
                                    }
                                    @Override
                                    public void onFinish() {
                                        sendcode.setText("重新发送");
                                        sendcode.setEnabled(true);
                                    }
                                };
                                timer.start();
                            }else {
                                // A rejected request restores the original label and shows the
                                // server's message.
                                sendcode.setText("发送验证码");
                                sendcode.setEnabled(true);
                                Toaster.showOneToast(bean.getMsg());
                            }

                        }else {
                            // A null reply is only logged, and the button is re-enabled for
                            // another try.
                            Logger.d("发送验证码","发送错误了,请检查");
                            sendcode.setEnabled(true);
                            sendcode.setText("重新发送");
                        }
                    }
                });
    }



}
