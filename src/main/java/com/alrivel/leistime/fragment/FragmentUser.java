/*
 * Shows the account tab: it reads the stored account ids from AppApplication preferences, loads
 * the matching AppUser row through DBHelper, and fills the photo, name, mobile and auth-status
 * views, or shows a signed-out state. When a saved user name exists, onViewCreated also logs in
 * again with the saved credentials. A successful reply is written to the database and preferences
 * before checkAccount redraws the views. checkAccount also reruns on LoginSuccessEvent and after
 * logout. The bound views and the EventBus subscription exist only between onCreateView and
 * onDestroyView, and the login stream ends at DESTROY_VIEW.
 */
package com.alrivel.leistime.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.roundview.RoundTextView;
import com.alrivel.leistime.R;
import com.alrivel.leistime.Rest.ApiServiceManager;
import com.alrivel.leistime.application.AppApplication;
import com.alrivel.leistime.base.BaseFragment;
import com.alrivel.leistime.db.DBHelper;
import com.alrivel.leistime.entity.UserInfoBean;
import com.alrivel.leistime.event.LoginSuccessEvent;
import com.alrivel.leistime.log4j.Logger;
import com.alrivel.leistime.ui.ActivityAuthPost;
import com.alrivel.leistime.ui.ActivityEditInfo;
import com.alrivel.leistime.ui.ActivityLogin;
import com.alrivel.leistime.ui.ActivityPayAuth;
import com.alrivel.leistime.ui.MyServiceListActivity;
import com.alrivel.leistime.utils.Lib;
import com.alrivel.leistime.utils.Toaster;
import com.alrivel.suipian.greendao.AppUser;
import com.trello.rxlifecycle.FragmentEvent;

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

public class FragmentUser extends BaseFragment {


    @Bind(R.id.head)
    RelativeLayout head;
    @Bind(R.id.userPhoto)
    SimpleDraweeView userPhoto;
    @Bind(R.id.username)
    TextView username;
    @Bind(R.id.usermobile)
    TextView usermobile;
    @Bind(R.id.authText)
    TextView authText;
    @Bind(R.id.logoutBtn)
    RoundTextView logoutBtn;
    @Bind(R.id.serviceListLayout)
    View serviceListLayout;

    /**
     * Row last loaded by checkAccount; null before the first load or when no row was found, and
     * onAuthLatyouClick reads its status.
     */
    AppUser user;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_user, container, false);
        ButterKnife.bind(this, v);
        // Paired with the unregister in onDestroyView, which runs each time the tab is left.
        EventBus.getDefault().register(this); // 将此Fragment设置为订阅者

        return v;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onViewCreated runs before this, so the network login starts first, but the stored data
        // is drawn here at once; a successful login redraws again later.
        checkAccount();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only the saved name is checked, and the saved password is sent as it is, even if it is
        // empty.
        if (!TextUtils.isEmpty(AppApplication.getPrefenUserName())) {
            httpLogin(AppApplication.getPrefenUserName(), AppApplication.getPrefenUserPassword()); // 尝试静默登录
        }
    }


    @OnClick(R.id.head)
    public void onHeadClick(View v) {
        // An empty user id means signed out, so the header opens the login screen instead of the
        // profile editor.
        if (TextUtils.isEmpty(AppApplication.getPrefenUserID())) {
            startActivity(new Intent(getActivity(), ActivityLogin.class));
            return;
        }

        startActivity(new Intent(getActivity(), ActivityEditInfo.class));


    }

    @OnClick(R.id.serviceListLayout)
    public void onServiceListLayoutClick(View v) {

        // When signed out, the tap does nothing.
        if (TextUtils.isEmpty(AppApplication.getPrefenUserID())) {
            return;
        }
        startActivity(new Intent(getActivity(), MyServiceListActivity.class));
    }





    // 登录成功的响应
    // threadMode参数指定了事件处理方法所在的线程, ThreadMode.MAIN表示在主线程执行
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserLoginEvent(LoginSuccessEvent event) {
        // Delivery happens on the main thread, so checkAccount can touch the views directly.
        checkAccount();
    }


    @OnClick(R.id.authLayout)
    public void onAuthLatyouClick(View v) {

        // user is only set by checkAccount, so both checks are needed before reading its status.
        if (TextUtils.isEmpty(AppApplication.getPrefenUserID()) || user == null) {

            return;
        }

        // Status "1" opens the payment step; "2" or "5" opens the application form; "3", "4" or
        // any other value does nothing.
        if (TextUtils.equals("1", user.getStatus())) {

            startActivity(new Intent(getActivity(), ActivityPayAuth.class));
            return;
        }


        if (TextUtils.equals("2", user.getStatus()) || TextUtils.equals("5", user.getStatus())) {

            startActivity(new Intent(getActivity(), ActivityAuthPost.class));

        }

    }

    private void checkAccount() {

        // -1 is the signed-out marker, written by logout and by the recovery branch below.
        if (AppApplication.getPrefenUserDBID() != -1) {


            user = DBHelper.getInstanse().loadUser(AppApplication.getPrefenUserDBID());

            if (user != null) {

                // A null image path becomes an empty string, so Uri.parse never receives null and
                // no photo is shown.
                userPhoto.setImageURI(Uri.parse(user.getHeadimg() == null ? "" : user.getHeadimg()));

                username.setText(user.getNickname());


                usermobile.setText(Lib.replacePhone(user.getMobile()));



                changeAuth(user.getStatus());


                logoutBtn.setVisibility(View.VISIBLE);
            } else {

                // The stored id points at no row, so all four preferences are cleared and the
                // method runs again. With DBID now -1, the second call takes the signed-out
                // branch, so the recursion stops after one level.
                AppApplication.setPrefenUserID("");
                AppApplication.setPrefenUserDBID(-1l);
                AppApplication.setPrefenUserName("");
                AppApplication.setPrefenUserPassword("");
                checkAccount();
            }


        } else {
            userPhoto.setImageURI(Uri.parse(""));
            username.setText("尚未登录");
            usermobile.setText("");

            logoutBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Maps the status code to its label text. Any code outside "1" to "5", for example "7", keeps
     * the default text, which is the same as for "1".
     */
    private void changeAuth(String autocode) {
        String autoTextContext = "未认证";// 获取 认证信息
        switch (autocode) {
            case "1":
                autoTextContext = "未认证"; // 未认证
                break;
            case "2":
                autoTextContext = "已付款未提交认证申请"; // 已付款未提交认证申请
                break;
            case "3":
                autoTextContext = "已提交申请等待认证"; // 已提交申请等待认证
                break;
            case "4":
                autoTextContext = "认证审核通过"; // 认证审核通过
                break;
            case "5":
                autoTextContext = "认证审核不通过"; // 认证审核不通过
                break;
        }
        authText.setText(autoTextContext);
    }
    @OnClick(R.id.logoutBtn)
    public void onLogOutBtnClick(View v) {

        // Because the dialog is not cancelable, the back key and taps outside it are ignored, and
        // only the two buttons close it.
        new AlertDialog.Builder(getActivity())
                .setTitle("确定注销当前用户吗？")
                // 当对话框出现时 不可取消 只能选择确定与取消按钮
                .setCancelable(false)
                .setMessage("")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Buttons built this way close the dialog on their own, so the empty
                        // negative listener still closes it.
                        logout();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .create().show();

    }

    /**
     * Only the preferences are cleared and the database row is kept, but with DBID at -1
     * checkAccount treats the user as signed out.
     */
    private void logout() {

        AppApplication.setPrefenUserDBID(-1l);

        AppApplication.setPrefenUserID("");

        AppApplication.setPrefenUserName("");

        AppApplication.setPrefenUserPassword("");

        checkAccount();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the view fields are null, which is why the login stream below is bound to
        // DESTROY_VIEW.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this); // 将此Fragment设置为非订阅者
    }




    /**
     * http 请求用户 静默登录接口
     *
     * @param username
     * @param pass
     */
    private void httpLogin(String username, String pass) {

        // The saved user name is sent as the mobile value.
        Map<String, String> loginParams = new HashMap<>();
        loginParams.put("mobile", username); // 已保存的用户名
        loginParams.put("password", pass); // 已保存的密码
        new ApiServiceManager().rxLogin(loginParams).



                subscribeOn(Schedulers.io()). // 设置 Subscribe 事件发生时的线程
                doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        // 解除注册时回调
                    }
                }).





                compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW)). // 绑定当前Fragment的视图生命周期到该结果集
                doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // 开始注册时回调
                    }
                }).
                subscribeOn(AndroidSchedulers.mainThread()). // 设置 Subscribe 事件发生时的线程
                observeOn(AndroidSchedulers.mainThread()). // 设置 Subscriber 所运行的线程
                doOnNext(new Action1<UserInfoBean>() {// 存储数据
                    @Override
                    public void call(UserInfoBean userInfo) {
                        if (userInfo != null && userInfo.getStatus() == 0)
                            saveUserInfo(username, pass, userInfo);
                    }
                }).
                subscribe(new Subscriber<UserInfoBean>() { // 设置 Subscriber
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(Throwable e) {
                        // Failures are only printed, and the views keep whatever checkAccount last
                        // drew.
                        e.printStackTrace();
                    }
                    @Override
                    public void onNext(UserInfoBean User) {
                        LoginResultCallBack(User); // 回调
                    }
                });
    }


    /**
     * 登录结果的回调
     *
     * @param User
     */
    private void LoginResultCallBack(UserInfoBean User) {

        // A non-zero status shows the server's message, and a null reply is ignored without any
        // message.
        if (User != null && User.getStatus() == 0) {

            checkAccount();

        } else if (User != null) {
            Toaster.showOneToast(User.getMsg());
        }

    }

    /**
     * 保存用户信息
     */
    private void saveUserInfo(String username, String pass, UserInfoBean userInfo) {
        // saveUserOrUpdate signals failure with -1. In that case DBID keeps its previous value,
        // while the user id, name and password below are still written.
        Long id = DBHelper.getInstanse().saveUserOrUpdate(userInfo.getData());
        if (id != -1) {
            AppApplication.setPrefenUserDBID(id);
        } else {
            Logger.d("登录时的数据库操作", "登录后保存数据失败，请检查详细代码");
        }
        AppApplication.setPrefenUserID(userInfo.getData().getUserid());
        AppApplication.setPrefenUserName(username);
        Log.d("rxLoginRequest", username);
        AppApplication.setPrefenUserPassword(pass);
    }



}
