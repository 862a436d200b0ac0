/*
 * Runs an identity verification form: the user picks three images (zhengmian, fanmian, shouchi)
 * through MultiImageSelectorActivity, enters name, sex, birthday, card number, phone and a
 * verification code, then submits. onActivityResult stores each picked file path in its post*Url
 * field, and the radio group listener and date picker fill postsex and postBirtyday. invalidate
 * copies the text fields into the remaining post* strings, so these fields are the state shared by
 * input and submission. postInfo first uploads the image files that exist, then, in a flatMap,
 * sends the form with the upload result as cardimg. getCode requests a code for the entered phone
 * on its own and runs a sixty second countdown on the getcode button.
 */
package com.alrivel.leistime.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bruce.pickerview.popwindow.DatePickerPopWin;
import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.roundview.RoundTextView;
import com.jakewharton.rxbinding.widget.RxRadioGroup;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;
import com.alrivel.leistime.R;
import com.alrivel.leistime.Rest.ApiServiceManager;
import com.alrivel.leistime.application.AppApplication;
import com.alrivel.leistime.base.BaseActivity;
import com.alrivel.leistime.entity.ImagesParseBean;
import com.alrivel.leistime.entity.ParentBean;
import com.alrivel.leistime.log4j.Logger;
import com.alrivel.leistime.utils.Lib;
import com.alrivel.leistime.utils.Toaster;
import com.alrivel.leistime.view.ClearEditText;
import com.trello.rxlifecycle.ActivityEvent;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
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

/**
 * 身份验证
 */
public class ActivityAuthPost extends BaseActivity
{
    @Bind(R.id.zhengmian)
    SimpleDraweeView zhengmian;
    @Bind(R.id.fanmian)
    SimpleDraweeView fanmian;
    @Bind(R.id.shouchi)
    SimpleDraweeView shouchi;
    @Bind(R.id.name)
    ClearEditText    name;
    @Bind(R.id.radioMan)
    RadioButton      radioMan;
    @Bind(R.id.radioWoman)
    RadioButton      radioWoman;
    @Bind(R.id.radioGroup)
    RadioGroup       radioGroup;
    @Bind(R.id.birthdayText)
    TextView         birthdayText;
    @Bind(R.id.birtydayLayout)
    LinearLayout     birtydayLayout;
    @Bind(R.id.code)
    ClearEditText    code;
    @Bind(R.id.phone)
    ClearEditText    phone;
    @Bind(R.id.phonecode)
    ClearEditText    phonecode;
    @Bind(R.id.getcode)
    RoundTextView    getcode;
    @Bind(R.id.post)
    RoundTextView    post;
    /**
     * Distinct request codes let onActivityResult tell which of the three image views a
     * MultiImageSelectorActivity result belongs to.
     */
    public static final int REQUEST_IMAGE_ZHENGMIAN = 0x111;
    public static final int REQUEST_IMAGE_FANMIAN   = 0x112;
    public static final int REQUEST_IMAGE_SHOUCHI   = 0x113;
    /**
     * Form values sent by postInfo, where an empty string means not yet chosen. postName,
     * postmancode, postPhone and postPhoneCode are overwritten from the edit texts on every
     * invalidate; the others change only through the sex listener, the date picker and image
     * results.
     */
    private String postName       = "";
    /**
     * Starts as "1", the same value the radioMan choice writes, so postsex is non-empty even
     * before any change event.
     */
    private String postsex        = "1";
    private String postBirtyday   = "";
    private String postmancode    = "";
    private String postPhone      = "";
    private String postPhoneCode  = "";
    private String postZhenmianUrl = "";
    private String postFanmianUrl  = "";
    private String postShouchiUrl  = "";
    /**
     * Built once in onCreate, shown while the submit chain runs, and dismissed on completion or
     * error.
     */
    KProgressHUD hud;
    /**
     * Countdown length and tick interval in milliseconds for the getcode button: 60000 with 1000
     * gives one text update per second for sixty seconds.
     */
    public static final long millCount  = 60000;
    public static final long millInvoke = 1000;

    /**
     * The running code countdown; onDestroy cancels it.
     */
    CountDownTimer timer;

    @Override
    protected void onDestroy()
    {
        // Cancelling stops onTick and onFinish from writing to getcode once the activity is gone;
        // timer is null until the first successful code request.
        if (timer != null)
        {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Assigns the @Bind fields and click handlers; the radio subscription below and every
        // handler rely on these fields being set.
        ButterKnife.bind(this);
        hud = KProgressHUD.create(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setLabel("正在处理请求,请等待...").setCancellable(true)
                .setAnimationSpeed(1).setDimAmount(0.5f);
        // RxRadioGroup emits the currently checked id on subscription and then each change, so
        // postsex matches the group from the start. An id of -1, meaning nothing is checked,
        // matches neither branch and leaves postsex unchanged.
        RxRadioGroup.checkedChanges(radioGroup).subscribe(new Action1<Integer>()
        {
            @Override
            public void call(Integer integer)
            {
                // Example: checking radioWoman emits R.id.radioWoman and sets postsex to "0";
                // checking radioMan afterwards sets it back to "1".
                if (R.id.radioMan == integer)
                {
                    postsex = "1";
                } else if (R.id.radioWoman == integer)
                {
                    postsex = "0";
                }
            }
        });
    }

    /**
     * The title text, back button choice, custom title flag and layout resource are supplied to
     * BaseActivity through these overrides.
     */
    @Override
    protected String getTitleStr()
    {
        return "身份认证";
    }

    @Override
    protected boolean isShowBackButton()
    {
        return true;
    }

    @Override
    protected boolean isCustomTitle()
    {
        return false;
    }

    @Override
    protected int getLayoutResource()
    {
        return R.layout.activity_auth_post;
    }

    @OnClick(R.id.zhengmian)
    public void onimglayoutClick(View v)
    {
        Intent it = new Intent(this, MultiImageSelectorActivity.class);
        // 是否显示调用相机拍照
        it.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, true);
        // 最大图片选择数量
        it.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 9);
        // 设置模式 (支持 单选/MultiImageSelectorActivity.MODE_SINGLE 或者 多选/MultiImageSelectorActivity.MODE_MULTI)
        it.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, MultiImageSelectorActivity.MODE_SINGLE);
        // The chosen image returns to onActivityResult under REQUEST_IMAGE_ZHENGMIAN; the other
        // two handlers differ only in request code.
        startActivityForResult(it, REQUEST_IMAGE_ZHENGMIAN);
    }

    @OnClick(R.id.fanmian)
    public void onfanmianlayoutClick(View v)
    {
        Intent it = new Intent(this, MultiImageSelectorActivity.class);
        // 是否显示调用相机拍照
        it.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, true);
        // 最大图片选择数量
        it.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 9);
        // 设置模式 (支持 单选/MultiImageSelectorActivity.MODE_SINGLE 或者 多选/MultiImageSelectorActivity.MODE_MULTI)
        it.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, MultiImageSelectorActivity.MODE_SINGLE);
        startActivityForResult(it, REQUEST_IMAGE_FANMIAN);
    }

    @OnClick(R.id.shouchi)
    public void onshouchilayoutClick(View v)
    {
        Intent it = new Intent(this, MultiImageSelectorActivity.class);
        // 是否显示调用相机拍照
        it.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, true);
        // 最大图片选择数量
        it.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 9);
        // 设置模式 (支持 单选/MultiImageSelectorActivity.MODE_SINGLE 或者 多选/MultiImageSelectorActivity.MODE_MULTI)
        it.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, MultiImageSelectorActivity.MODE_SINGLE);
        startActivityForResult(it, REQUEST_IMAGE_SHOUCHI);
    }

    @OnClick(R.id.birtydayLayout)
    public void onBirtydayClick(View v)
    {
        Calendar      now           = Calendar.getInstance();
        Date          d             = new Date();
        SimpleDateFormat sdf           = new SimpleDateFormat("yyyy-MM-dd");
        // Opens a date picker that starts at today's date formatted yyyy-MM-dd and offers years
        // from 1950 to one past the current year; if the current year is Y, the last selectable
        // year is Y + 1.
        DatePickerPopWin pickerPopWin = new DatePickerPopWin.Builder(ActivityAuthPost.this, new DatePickerPopWin.OnDatePickedListener()
        {
            @Override
            public void onDatePickCompleted(int year, int month, int day, String dateDesc)
            {
                // Only dateDesc is kept, and year, month and day are ignored. The same string is
                // shown and later sent as the birthday, so its format is whatever the picker
                // produces.
                postBirtyday = dateDesc;
                birthdayText.setText(dateDesc);
            }
        }).textConfirm("确定")//text of confirm button
                .textCancel("取消")//text of cancel button
                .btnTextSize(16)// button text size
                .viewTextSize(25)// pick view text size
                .colorCancel(Color.parseColor("#999999"))//color of cancel button
                .colorConfirm(Color.parseColor("#009900"))//color of confirm button
                .minYear(1950) //min year in loop
                .maxYear(now.get(Calendar.YEAR) + 1)// max year in loop
                .dateChose(sdf.format(d)).build();

        pickerPopWin.showPopWin(ActivityAuthPost.this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch acts only on RESULT_OK. A cancelled pick leaves the previous image and path
        // in place, and an empty or missing result list returns without any change.
        if (requestCode == REQUEST_IMAGE_ZHENGMIAN)
        {
            if (resultCode == RESULT_OK)
            {
                // 获取返回的图片列表
                List<String> path = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
                if (path == null || path.size() < 1)
                {
                    return;
                }
                Logger.d("images", path.get(0));
                zhengmian.setImageURI(Uri.parse("file://" + path.get(0)));
                postZhenmianUrl = path.get(0);
            }
        } else if (requestCode == REQUEST_IMAGE_FANMIAN)
        {
            if (resultCode == RESULT_OK)
            {
                // 获取返回的图片列表
                List<String> path = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
                if (path == null || path.size() < 1)
                {
                    return;
                }
                Logger.d("images", path.get(0));
                fanmian.setImageURI(Uri.parse("file://" + path.get(0)));
                postFanmianUrl = path.get(0);
            }
        } else if (requestCode == REQUEST_IMAGE_SHOUCHI)
        {
            if (resultCode == RESULT_OK)
            {
                // 获取返回的图片列表
                List<String> path = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
                if (path == null || path.size() < 1)
                {
                    return;
                }
                Logger.d("images", path.get(0));
                shouchi.setImageURI(Uri.parse("file://" + path.get(0)));
                postShouchiUrl = path.get(0);
            }
        }
    }

    @OnClick(R.id.getcode)
    public void onGetCodeClick(View v)
    {
        getCode();
    }

    @OnClick(R.id.post)
    public void onPostInfo(View v)
    {
          // Nothing is sent unless invalidate passes, and invalidate also refreshes the text-based
          // post fields that postInfo reads.
          if (invalidate())
          {
              postInfo();
          }
    }

    /**
     * Checks fields in a fixed order and stops at the first empty one, showing one toast and
     * returning false. For example, a filled name with no birthday picked yields the birthday
     * message, and the images and phone are never checked. Only the name failure also moves focus.
     */
    private boolean invalidate()
    {
        boolean flag = true;
        // Values are trimmed, so input of only spaces counts as empty below.
        postName = name.getText().toString().trim();
        postmancode = code.getText().toString().trim();
        postPhone =phone.getText().toString().trim();
        postPhoneCode = phonecode.getText().toString().trim();
        if (TextUtils.isEmpty(postName))
        {
            Toaster.showOneToast("认证需要填写名字哦！");
            name.requestFocus();
            flag = false;
        } else if (TextUtils.isEmpty(postsex))
        {
            Toaster.showOneToast("你需要选择您的性别！");
            flag = false;
        } else if (TextUtils.isEmpty(postBirtyday))
        {
            Toaster.showOneToast("请选择您的出生年月！");
            flag = false;
        } else if (TextUtils.isEmpty(postmancode))
        {
            Toaster.showOneToast("请输入您的身份证号！");
            flag = false;
        } else if (TextUtils.isEmpty(postZhenmianUrl))
        {
            Toaster.showOneToast("请上传您的身份证正面图！");
            flag = false;
        } else if (TextUtils.isEmpty(postFanmianUrl))
        {
            Toaster.showOneToast("请上传您的身份证反面面图！");
            flag = false;
        } else if (TextUtils.isEmpty(postShouchiUrl))
        {
            Toaster.showOneToast("请上传您的身份证手持相片！");
            flag = false;
        } else if (TextUtils.isEmpty(postPhone))
        {
            Toaster.showOneToast("请填写您的手机号！");
            flag = false;
        } else if (TextUtils.isEmpty(postPhoneCode))
        {
            Toaster.showOneToast("请填写短信验证码！");
            flag = false;
        }
        return flag;
    }

    private void postInfo()
    {
        // Plain-text parts shared by the upload: the stored user id, a fixed extension and a fixed
        // content value.
        Map<String, RequestBody> map = new HashMap<>();
        RequestBody userid = RequestBody.create(MediaType.parse("text/plain"), AppApplication.getPrefenUserID());
        RequestBody extname = RequestBody.create(MediaType.parse("text/plain"), "jpg");
        RequestBody desc = RequestBody.create(MediaType.parse("text/plain"), "desc");
        map.put("userid", userid);
        map.put("extname", extname);
        map.put("content", desc);
        // Each image part is added only if its file exists at the stored path. A missing file is
        // skipped silently, so the upload may carry fewer than three images.
        File z = new File(postZhenmianUrl);
        if (z != null && z.exists())
        {
            RequestBody fileBody = RequestBody.create(MediaType.parse("image/jpg"), z);
            // The key appends a quote and a filename fragment to the part name. The three keys
            // differ in lt1, lt2 and lt3, so the images do not overwrite each other in the map.
            map.put("uploadhead\";filename=\""+"lt1", fileBody);
        }
        File f = new File(postFanmianUrl);
        if (f != null && f.exists())
        {
            RequestBody fileBody = RequestBody.create(MediaType.parse("image/jpg"), f);
            map.put("uploadhead\";filename=\""+"lt2",fileBody);
        }
        File sc =new File(postShouchiUrl);
        if (sc != null && sc.exists())
        {
            RequestBody fileBody = RequestBody.create(MediaType.parse("image/jpg"), sc);
            map.put("uploadhead\";filename=\""+"lt3", fileBody);
        }
        // The upload is subscribed on Schedulers.io, while the subscribeOn(mainThread) calls
        // further down make both doOnSubscribe actions, including hud.show, run on the main
        // thread. When the upload emits, flatMap chains the form post. bindUntilEvent(DESTROY)
        // ends the chain if the activity is destroyed first, and observeOn delivers results on the
        // main thread.
        new ApiServiceManager().rxPostImage(map).subscribeOn(Schedulers.io()).doOnSubscribe(new Action0()
        {
            @Override
            public void call()
            {
                Logger.d("上传图片","开始上传");
                if (hud != null)
                {
                    hud.show();
                }
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).flatMap(new Func1<ImagesParseBean, Observable<ParentBean>>()
        {
            @Override
            public Observable<ParentBean> call(ImagesParseBean imagesParseBean)
            {
                // These fields are read when the upload result arrives, not when postInfo is
                // called, so the values sent are the ones held at that moment.
                Map<String, String> params = new HashMap<String, String>();
                params.put("userid", AppApplication.getPrefenUserID());
                params.put("username", postName);
                params.put("gender", postsex);
                params.put("birthday", postBirtyday);
                params.put("cardno", postmancode);
                params.put("mobile", postPhone);
                params.put("verificode", postPhoneCode);
                // The upload response's getData value becomes cardimg, so the form post runs only
                // after a successful upload; an upload error skips this step and goes straight to
                // onError.
                params.put("cardimg",imagesParseBean.getData());
                return new ApiServiceManager().rxPostAuthInfo(params);
            }
        }).compose(this.<ParentBean>bindUntilEvent(ActivityEvent.DESTROY)).doOnSubscribe(new Action0()
        {
            @Override
            public void call()
            {
                Logger.d("发射身份认证","开始发射");
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ParentBean>()
        {
            // The hud is hidden on both completion and error, so it closes whichever way the chain
            // ends.
            @Override
            public void onCompleted()
            {
                hud.dismiss();
            }

            @Override
            public void onError(Throwable e)
            {
                hud.dismiss();
                e.printStackTrace();
                Toaster.showOneToast("出错了");
            }

            @Override
            public void onNext(ParentBean bean)
            {
                // A non-null response always shows its message as a toast. Status 0 also opens a
                // dialog whose button closes this activity; any other status opens a dialog that
                // only dismisses, leaving the form for another try.
                if (bean != null)
                {
                    Toaster.showOneToast(bean.getMsg());
                    if (bean.getStatus() == 0)
                    {
                        new AlertDialog.Builder(ActivityAuthPost.this).setTitle("提示信息").setMessage(bean.getMsg()).setPositiveButton("确定", new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                ActivityAuthPost.this.finish();
                            }
                        }).create().show();
                    } else
                    {
                        new AlertDialog.Builder(ActivityAuthPost.this).setTitle("提示信息").setMessage(bean.getMsg()).setPositiveButton("确定", null).create().show();
                    }
                }
            }
        });
    }

    private void getCode()
    {
        // The phone is checked here independently of invalidate: empty input, and input rejected
        // by Lib.isMobileNO, each show a toast and send nothing.
        String edphone = phone.getText().toString().trim();
        if (TextUtils.isEmpty(edphone))
        {
            Toaster.showOneToast("请输入手机号获取验证码！");
        } else if (!Lib.isMobileNO(edphone))
        {
            Toaster.showOneToast("请输入正确的手机号");
        } else
        {
            Map<String, String> params = new HashMap<String, String>();
            params.put("mobile", edphone);
            // Uses the same threading as postInfo: the request runs on Schedulers.io, and
            // doOnSubscribe disables getcode on the main thread so it cannot be tapped again while
            // sending. bindUntilEvent(DESTROY) drops the result if the activity is destroyed.
            new ApiServiceManager().rxAuthCodeRequest(params).subscribeOn(Schedulers.io()).doOnUnsubscribe(new Action0()
            {
                @Override
                public void call()
                {

                }
            }).compose(this.<ParentBean>bindUntilEvent(ActivityEvent.DESTROY)).doOnSubscribe(new Action0()
            {
                @Override
                public void call()
                {
                    getcode.setEnabled(false);
                    getcode.setText("正在发送...");
                }
            }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<ParentBean>()
            {
                @Override
                public void call(ParentBean s)
                {
                }
            }).subscribe(new Subscriber<ParentBean>()
            {
                @Override
                public void onCompleted()
                {
                }

                @Override
                public void onError(Throwable e)
                {
                    // On failure the button is re-enabled with retry text so the user can request
                    // again.
                    e.printStackTrace();
                    Toaster.showOneToast("发送异常");
                    getcode.setText("重新发送");
                    getcode.setEnabled(true);
                }

                @Override
                public void onNext(ParentBean bean)
                {
                    if (bean != null)
                    {
                        // Status 0 keeps the button disabled and starts the countdown; the timer
                        // field holds it so onDestroy can cancel it.
                        if (bean.getStatus() == 0)
                        {
                            getcode.setEnabled(false);
                            phonecode.requestFocus();
                            timer = new CountDownTimer(millCount, millInvoke)
                            {
                                @Override
                                public void onTick(long millisUntilFinished)
                                {
                                    // Shows whole seconds left through integer division; for
                                    // example, 59400 ms left displays 59. onFinish then restores
                                    // the retry text and enables the button.
                                    getcode.setText("已发送(" + millisUntilFinished / 1000 + "s)");
                                }

                                @Override
                                public void onFinish()
                                {
                                    getcode.setText("重新发送");
                                    getcode.setEnabled(true);
                                }
                            };
                            timer.start();
                        } else
                        {
                            // A non-zero status re-enables the button at once and shows the
                            // response message; a null response also re-enables it.
                            getcode.setText("发送验证码");
                            getcode.setEnabled(true);
                            Toaster.showOneToast(bean.getMsg());
                        }
                    } else
                    {
                        Logger.d("发送验证码","发送错误了,请检查");
                        getcode.setEnabled(true);
                        getcode.setText("重新发送");
                    }
                }
            });
        }
    }
}
