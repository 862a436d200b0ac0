/*
 * Runs the login screen. A click on the login view validates the phone and password fields,
 * MD5-hashes the password and sends both through ApiServiceManager.rxLogin. The progress HUD is
 * built in onCreate, shown while the request runs, and dismissed directly by the subscriber
 * callbacks. A response with status 0 stores the user in the database and app preferences, posts
 * LoginSuccessEvent and finishes with RESULT_OK. Returning from registration either prefills the
 * phone or logs in straight away.
 */
package com.alrivel.leistime.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jakewharton.rxbinding.view.RxView;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.alrivel.leistime.R;
import com.alrivel.leistime.Rest.ApiServiceManager;
import com.alrivel.leistime.application.AppApplication;
import com.alrivel.leistime.base.BaseActivity;
import com.alrivel.leistime.db.DBHelper;
import com.alrivel.leistime.entity.UserInfoBean;
import com.alrivel.leistime.event.LoginSuccessEvent;
import com.alrivel.leistime.log4j.Logger;
import com.alrivel.leistime.utils.Lib;
import com.alrivel.leistime.utils.MD5;
import com.alrivel.leistime.utils.Toaster;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ActivityLogin extends BaseActivity {
    @Bind(R.id.username)
    EditText username;
    @Bind(R.id.password)
    EditText password;
    @Bind(R.id.register)
    TextView register;
    @Bind(R.id.login)
    TextView login;

    KProgressHUD hud;


    @Override
    protected String getTitleStr() {
        return null;
    }

    @Override
    protected boolean isShowBackButton() {
        return false;
    }

    @Override
    protected boolean isCustomTitle() {
        return false;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binding must come before the click subscription, because RxView.clicks(login) reads the
        // login field that is set here.
        ButterKnife.bind(this);

        hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("正在登录...")
                .setCancellable(true)
                .setAnimationSpeed(1)
                .setDimAmount(0.5f);

        // Each click reruns validation, and each click that passes all checks starts its own
        // request.
        RxView.clicks(login).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                invalidateLogin();
            }
        });

    }

    public final static int request_register = 0x1;

    @OnClick(R.id.register)
    public void onClickRegister(View v) {
        Intent it = new Intent(ActivityLogin.this, ActivityRegister.class);
        startActivityForResult(it, request_register);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that are not RESULT_OK are ignored before any extras are read.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case request_register:
                int type = data.getIntExtra("type", -1);
                String mobile = data.getStringExtra("mobile");
                String passwordStr = data.getStringExtra("password");
                // A type of -1 (the extra is missing or is -1) only prefills the number and moves
                // focus to the password field. Any other type logs in at once, hashing the
                // returned password here the same way invalidateLogin hashes typed input.
                if (type == -1) {
                    username.setText(mobile);
                    password.requestFocus();
                } else {
                    httpLogin(mobile, MD5.toMd5(passwordStr));
                }
                break;
        }
    }


    /**
     * The checks run in order and stop at the first failure, focusing that field: empty phone,
     * then a phone rejected by Lib.isMobileNO, then empty password. Both values are trimmed, so
     * input made only of spaces counts as empty.
     */
    private void invalidateLogin() {
        String posttel = username.getText().toString().trim();

        if (TextUtils.isEmpty(posttel)) {
            Toaster.showOneToast("请输入手机");
            username.requestFocus();
            return;
        }

        if (!Lib.isMobileNO(posttel)) {
            Toaster.showOneToast("手机号码格式输入不正确!");
            username.requestFocus();
            return;
        }

        String postpassword = password.getText().toString().trim();
        if (TextUtils.isEmpty(postpassword)) {
            Toaster.showOneToast("请输入密码");
            password.requestFocus();
            return;
        } else {
            httpLogin(posttel, MD5.toMd5(postpassword));
        }

    }

    /**
     * pass arrives already hashed. Both values go into the request map and are also reused by
     * saveUserInfo on success.
     */
    private void httpLogin(final String username, final String pass) {

        Map<String, String> loginParams = new HashMap<String, String>();
        loginParams.put("mobile", username);
        loginParams.put("password", pass);


        // The first subscribeOn puts the network call on the io scheduler, and later subscribeOn
        // calls do not change that. The second one does make the doOnSubscribe above it run on the
        // main thread, so the HUD is shown there.
        new ApiServiceManager().rxLogin(loginParams)
                .subscribeOn(Schedulers.io())
                .doOnUnsubscribe(
                        new Action0() {
                            @Override
                            public void call() { }
                        }
                )
                .compose(this.<UserInfoBean>bindUntilEvent(ActivityEvent.DESTROY))
                .doOnSubscribe(
                        new Action0() {
                            @Override
                            public void call() {
                                if (hud != null) {
                                    hud.show();
                                }
                            }
                        }
                )
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<UserInfoBean>() {
                    @Override
                    public void call(UserInfoBean s) {
                        if (s != null && s.getStatus() == 0)
                            saveUserInfo(username, pass, s);
                    }
                })
                .subscribe(new Subscriber<UserInfoBean>() {
                    @Override
                    public void onCompleted() {
                        hud.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every failure, whether network or parsing, ends here with the same
                        // generic toast.
                        e.printStackTrace();
                        hud.dismiss();
                        Toaster.showOneToast("网络请求异常");
                    }

                    @Override
                    public void onNext(UserInfoBean User) {
                        hud.dismiss();
                        LoginResultCallBack(User);
                    }
                });
    }

    /**
     * Status 0 means success, as in doOnNext. A null response leaves the screen unchanged and
     * shows no toast.
     */
    private void LoginResultCallBack(UserInfoBean User) {
        if (User != null && User.getStatus() == 0) {
            EventBus.getDefault().post(new LoginSuccessEvent());
            setResult(RESULT_OK);
            finish();
        } else if (User != null) {
            Toaster.showOneToast(User.getMsg());
        }
    }

    /**
     * The database row ID is stored only when saveUserOrUpdate does not return -1. The user ID,
     * phone and hashed password go into preferences whatever the database result.
     */
    private void saveUserInfo(String username, String pass, UserInfoBean s) {
        Long id = DBHelper.getInstanse().saveUserOrUpdate(s.getData());
        if (id != -1) {
            AppApplication.setPrefenUserDBID(id);
        } else {
            Logger.d("登录时的数据库操作", "登录后保存数据失败，请检查详细代码");
        }
        AppApplication.setPrefenUserID(s.getData().getUserid());
        AppApplication.setPrefenUserName(username);
        Log.d("rxLoginRequest", username);
        AppApplication.setPrefenUserPassword(pass);
    }
}
