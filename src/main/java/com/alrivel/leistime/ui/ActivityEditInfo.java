/*
 * Lets the stored user edit nickname and avatar. onCreate loads the local user record and fills
 * the views and postName/postPhoto; picking an image stores its local path in postLocalPhoto.
 * Tapping done either posts the info directly or first uploads the image and then posts the info
 * with the returned URL. Both paths share one progress HUD and end in resultCallBack, which on
 * status 0 saves the new values locally and closes the screen.
 */
package com.alrivel.leistime.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.roundview.RoundTextView;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;
import com.alrivel.leistime.R;
import com.alrivel.leistime.Rest.ApiServiceManager;
import com.alrivel.leistime.application.AppApplication;
import com.alrivel.leistime.base.BaseActivity;
import com.alrivel.leistime.db.DBHelper;
import com.alrivel.leistime.entity.ImagesParseBean;
import com.alrivel.leistime.entity.ParentBean;
import com.alrivel.leistime.log4j.Logger;
import com.alrivel.leistime.utils.Toaster;
import com.alrivel.leistime.view.ClearEditText;
import com.alrivel.suipian.greendao.AppUser;
import com.trello.rxlifecycle.ActivityEvent;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ActivityEditInfo extends BaseActivity {

    @Bind(R.id.name)
    ClearEditText name;
    @Bind(R.id.userPhoto)
    SimpleDraweeView userPhoto;
    @Bind(R.id.done)
    RoundTextView done;

    /**
     * Values sent as nickname and headimg; they stay empty unless a stored user is loaded or a new
     * upload sets postPhoto.
     */
    private String postName = "";
    private String postPhoto = "";
    /**
     * Empty means no new image was picked; postClick uses this to choose the plain post over the
     * upload chain.
     */
    private String postLocalPhoto = ""; //要上传的本地图片地址

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Built before any request can start; both post methods show and dismiss this single
        // instance.
        hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("正在处理请求,请等待...")
                .setCancellable(true)
                .setAnimationSpeed(1)
                .setDimAmount(0.5f);

        // -1 means no stored user id; user then stays null and a successful post skips the local
        // save.
        if (AppApplication.getPrefenUserDBID() != -1) {
            user = DBHelper.getInstanse().loadUser(AppApplication.getPrefenUserDBID());
            if (user != null) {
                // A missing head image becomes an empty URI rather than parsing null.
                userPhoto.setImageURI(Uri.parse(user.getHeadimg() == null ? "" : user.getHeadimg()));
                name.setText(user.getNickname());
                postName = user.getNickname();
                postPhoto = user.getHeadimg();

            }
        }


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
        return R.layout.activity_editinfo;
    }

    @Override
    protected String getTitleStr() {
        return "修改信息";
    }

    @OnClick(R.id.selectImage)
    public void onimglayoutClick(View v) {
        // 启动图片选择器
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, true);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 9);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, MultiImageSelectorActivity.MODE_SINGLE);
        // The picked paths come back to onActivityResult under REQUEST_IMAGE.
        startActivityForResult(intent, REQUEST_IMAGE);
    }


    public static final int REQUEST_IMAGE = 0x113;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks or other request codes leave the preview and postLocalPhoto unchanged;
        // only the first returned path is used.
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            // 获取返回的图片列表
            List<String> path = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
            if (path != null) {
                if (path.size() >= 1) {
                    Logger.d("images", path.get(0));

                    userPhoto.setImageURI(Uri.parse("file://" + path.get(0)));
                    postLocalPhoto = path.get(0);
                }
            }
        }
    }

    @OnClick(R.id.done)
    public void postClick(View v) {
        //发布信息
        postName = name.getText().toString().trim();
        // The name was trimmed above, so a name of only spaces counts as empty and blocks the
        // post.
        if (TextUtils.isEmpty(postName)) {
            Toaster.showOneToast("一点要填写姓名哦！");
        } else {
            // Without a new image, the previous headimg URL is sent unchanged.
            if (TextUtils.isEmpty(postLocalPhoto)) {
                postinfo();
            } else {
                postimgandinfo();
            }
        }
    }

    KProgressHUD hud;

    /**
     * 不发送图片，单纯发送信息
     */
    private void postinfo() {

        // Form fields for the info update; headimg carries the existing avatar URL.
        Map<String, String> params = new HashMap<>();
        params.put("userid", AppApplication.getPrefenUserID());
        params.put("nickname", postName);
        params.put("headimg", postPhoto);
        // The first subscribeOn puts the request on the io scheduler, while the later
        // subscribeOn(mainThread) makes the doOnSubscribe action that shows hud run on the main
        // thread; bindUntilEvent drops the subscription when the activity is destroyed, and
        // results are observed on the main thread.
        new ApiServiceManager()
                .rxPostinfo(params)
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
                        if (hud != null) hud.show();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<ParentBean>() {
                    @Override
                    public void call(ParentBean s) {
                    }
                })
                .subscribe(new Subscriber<ParentBean>() {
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

                        // resultCallBack handles both success and failure statuses from the
                        // server.
                        resultCallBack(bean);

                    }
                });

    }

    /**
     * 弹出提示对话框
     */
    private void resultCallBack(ParentBean bean) {
        // A null bean shows nothing. Status 0 counts as success: its OK button writes postName and
        // postPhoto into the stored user and closes the activity, while any other status only
        // shows the message and the screen stays open for another try.
        if (bean != null) {

            if (bean.getStatus() == 0) {
                new AlertDialog.Builder(this).setTitle("提示信息").setMessage(bean.getMsg()).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // user is null when no stored id was found, so nothing is saved locally,
                        // but the activity still finishes.
                        if (user != null) {
                            user.setHeadimg(postPhoto);
                            user.setNickname(postName);
                            DBHelper.getInstanse().saveUserOrUpdate(user);
                        }
                        finish();
                    }
                }).create().show();
            } else {
                new AlertDialog.Builder(this).setTitle("提示信息").setMessage(bean.getMsg()).setPositiveButton("确定", null).create().show();
            }
        }
    }


    /**
     * Local user record loaded in onCreate; null when no id is stored or the lookup finds nothing.
     */
    AppUser user;

    /**
     * 先根据地址上传图片，然后发送信息
     */
    private void postimgandinfo() {

        // Multipart parts: userid and the extension jpg as plain text, plus the image file when it
        // exists.
        Map<String, RequestBody> map = new HashMap<>();
        RequestBody userid = RequestBody.create(MediaType.parse("text/plain"), AppApplication.getPrefenUserID());
        RequestBody extname = RequestBody.create(MediaType.parse("text/plain"), "jpg");
        map.put("userid", userid);
        map.put("extname", extname);

        File file = new File(postLocalPhoto);
        // If the file no longer exists, the image part is left out and only userid and extname are
        // sent.
        if (file != null && file.exists()) {
            RequestBody imageBody = RequestBody.create(MediaType.parse("image/jpg"), file);
            // The key closes the part name and adds a filename attribute, so where it is written
            // inside a quoted name in the part header, the image part also carries a filename.
            map.put("uploadhead\";filename=\"lt1", imageBody);
        }

        // flatMap turns the upload result into the info post, so the info is sent only after the
        // upload emits, and an error in either step reaches onError; as in postinfo, the later
        // subscribeOn(mainThread) runs the hud.show action on the main thread.
        new ApiServiceManager()
                .rxPostImage(map)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        Logger.d("上传图片", "开始上传");
                        if (hud != null) hud.show();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<ImagesParseBean, Observable<ParentBean>>() {
                    @Override
                    public Observable<ParentBean> call(ImagesParseBean imagesParseBean) {
                        Map<String, String> params = new HashMap<>();
                        params.put("userid", AppApplication.getPrefenUserID());
                        params.put("nickname", postName);
                        // postPhoto is overwritten here, so resultCallBack later saves the new URL
                        // into the local user.
                        postPhoto = imagesParseBean.getData();
                        // A trailing comma marks a list: "a.jpg,b.jpg," keeps only "a.jpg", while
                        // data without a trailing comma is used whole.
                        if (postPhoto.endsWith(",")) {
                            postPhoto = postPhoto.split(",")[0];
                        }
                        params.put("headimg", postPhoto);
                        return new ApiServiceManager().rxPostinfo(params);
                    }
                })
                .compose(this.<ParentBean>bindUntilEvent(ActivityEvent.DESTROY))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        Logger.d("修改信息", "开始发射");
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ParentBean>() {
                    @Override
                    public void onCompleted() {
                        hud.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // This covers failures of both the upload and the info post.
                        hud.dismiss();
                        e.printStackTrace();
                        Toaster.showOneToast("出错了");
                    }

                    @Override
                    public void onNext(ParentBean bean) {
                        // The server message is toasted here and also shown in the dialog that
                        // resultCallBack opens.
                        if (bean != null) Toaster.showOneToast(bean.getMsg());
                        resultCallBack(bean);
                    }
                });
    }
}
