/*
 * Lets the user type a service address, geocodes it on a background thread and returns the first
 * match as the activity result. A click on confirm does the whole job: empty input shows a toast,
 * a failed or empty lookup shows a toast and keeps the screen open, and a match sets RESULT_OK and
 * finishes.
 */
package com.alrivel.leistime;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.alrivel.leistime.base.BaseActivity;
import com.alrivel.leistime.utils.Toaster;
import com.alrivel.leistime.view.ClearEditText;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Address picker opened for a result by the service forms. The typed address is looked up with
 * Geocoder, and RESULT_OK returns its longitude ("Ing"), latitude ("Iat"), the typed text
 * ("Address") and the full address line ("DetailedAddress").
 */
public class LocationActivity extends BaseActivity{
    @Bind(R.id.addressEdit)
    ClearEditText addressEdit;
    @Bind(R.id.confirm)
    RoundTextView confirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding comes after super.onCreate, which sets the layout from getLayoutResource; before
        // that no views exist to bind.
        ButterKnife.bind(this);
    }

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
        return R.layout.activity_select_address;
    }

    @OnClick(R.id.confirm)
    public void onConfirmClick(View v) {
        // Trimming makes input of only spaces count as empty.
        final String typed = addressEdit.getText().toString().trim();
        if (TextUtils.isEmpty(typed)) {
            Toaster.showOneToast("请输入服务地址");
            return;
        }
        // Geocoder lookups block, so the call runs on the io scheduler. Results come back on the
        // main thread, and bindUntilEvent(DESTROY) stops delivery once the activity is destroyed,
        // so setResult and finish never run on a dead screen.
        Observable.fromCallable(new Callable<List<Address>>() {
            @Override
            public List<Address> call() throws Exception {
                // Asks for at most one match.
                return new Geocoder(getApplicationContext(), Locale.getDefault()).getFromLocationName(typed, 1);
            }
        }).subscribeOn(Schedulers.io())
                .compose(this.<List<Address>>bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<Address>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any exception thrown by the lookup ends up here.
                        Toaster.showOneToast("地址查询失败");
                    }

                    @Override
                    public void onNext(List<Address> found) {
                        // A null or empty list means the address matched nothing.
                        if (found == null || found.isEmpty()) {
                            Toaster.showOneToast("找不到该地址");
                            return;
                        }
                        Address a = found.get(0);
                        Intent data = new Intent();
                        // Coordinates go out as decimal strings; a longitude of 116.4 becomes
                        // "116.4".
                        data.putExtra("Ing", "" + a.getLongitude());
                        data.putExtra("Iat", "" + a.getLatitude());
                        data.putExtra("Address", typed);
                        // Falls back to the typed text when the match has no first address line.
                        data.putExtra("DetailedAddress", a.getAddressLine(0) == null ? typed : a.getAddressLine(0));
                        setResult(RESULT_OK, data);
                        finish();
                    }
                });
    }
}
