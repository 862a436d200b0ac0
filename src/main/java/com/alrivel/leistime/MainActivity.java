/*
 * Launcher screen with three fragment tabs that also tracks the device position. onCreate checks
 * the fine location permission and either starts tracking or asks for it; the permission reply
 * starts tracking if granted. startLocation gives each enabled provider's last known fix to
 * onLocationChanged, then subscribes for updates. Each fix writes lat and lnt into AppApplication
 * at once and reverse-geocodes the address on a background thread into AppApplication.address.
 * onDestroy removes the updates. prepare fills parallel arrays that the tab callbacks read by
 * position.
 */
package com.alrivel.leistime;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrivel.leistime.application.AppApplication;
import com.alrivel.leistime.base.BaseTabActivity;
import com.alrivel.leistime.fragment.FragmentHome;
import com.alrivel.leistime.fragment.FragmentOrder;
import com.alrivel.leistime.fragment.FragmentUser;
import com.alrivel.leistime.log4j.Logger;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The launcher: three bottom tabs (home, orders, me). It also follows the device's location into
 * AppApplication.lat, lnt and address, which the screens send to the server.
 */
public class MainActivity extends BaseTabActivity implements LocationListener {

    /**
     * Request code that marks this screen's permission request in onRequestPermissionsResult.
     */
    private static final int REQUEST_LOCATION = 0x21;

    private String[] titles;
    private int[] icons;
    private Class<?>[] fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the fine permission is checked; both fine and coarse are requested when it is
        // missing.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            startLocation();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is read, which is fine location because it is listed first in the
        // request; coarse alone does not start tracking.
        if (requestCode == REQUEST_LOCATION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startLocation();
        }
    }

    private void startLocation() {
        LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
        try {
            // getProviders(true) lists only enabled providers, and this one listener is registered
            // with each of them.
            for (String provider : manager.getProviders(true)) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null) {
                    // The last known fix goes through the same path as a fresh one, so lat and lnt
                    // are set before any new update arrives.
                    onLocationChanged(last);
                }
                // Updates at most every 60000 ms, and only after a move of at least 100 m.
                manager.requestLocationUpdates(provider, 60000, 100, this);
            }
        } catch (SecurityException e) {
            // Thrown when the permission is missing at call time; tracking is not retried.
            Logger.d("location", "no location permission");
        }
    }

    /**
     * Keeps the position at once and looks up its address off the main thread.
     */
    @Override
    public void onLocationChanged(final Location location) {
        // Coordinates are stored before the lookup, so they stay current even when geocoding
        // fails.
        AppApplication.lat = location.getLatitude();
        AppApplication.lnt = location.getLongitude();
        Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                List<Address> found = new Geocoder(getApplicationContext(), Locale.getDefault())
                        .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                // No match, or a match without a first address line, gives "", which replaces the
                // previous address.
                return found == null || found.isEmpty() || found.get(0).getAddressLine(0) == null
                        ? "" : found.get(0).getAddressLine(0);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String line) {
                        // Runs on the main thread, where AppApplication.address is written.
                        AppApplication.address = line;
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        // On failure the previous address is kept.
                        Logger.d("location", "no address: " + e);
                    }
                });
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    protected void onDestroy() {
        ((LocationManager) getSystemService(LOCATION_SERVICE)).removeUpdates(this);
        super.onDestroy();
    }

    @Override
    protected void prepare() {
        // Position 0 is home, 1 orders and 2 me in all three arrays; each title also serves as its
        // tab id.
        titles = new String[]{"首页", "订单", "我的"};
        icons = new int[]{R.drawable.tab_home, R.drawable.tab_order, R.drawable.tab_user};
        fragments = new Class<?>[]{FragmentHome.class, FragmentOrder.class, FragmentUser.class};
    }

    @Override
    protected int getTabItemCount() {
        // The tab count comes from titles, so icons and fragments must be at least as long. All
        // these tab callbacks read arrays that prepare fills, so prepare must run first.
        return titles.length;
    }

    @Override
    protected String getTabItemId(int position) {
        return titles[position];
    }

    @Override
    protected void setTabbg(View v, int position) {
        v.setBackgroundResource(R.drawable.tab_item_bg);
    }

    @Override
    protected void setTabItemicon(ImageView iv, int position) {
        iv.setImageResource(icons[position]);
    }

    @Override
    protected void setTabItemTextView(TextView tv, int position) {
        tv.setText(titles[position]);
    }

    @Override
    protected boolean getTabIsGone(int position) {
        return false;
    }

    @Override
    protected Class<?> getTabItemFragment(int position) {
        return fragments[position];
    }

    @Override
    protected Bundle getTabItemBundle(int position) {
        return null;
    }

    /**
     * Every tab holds a fragment, so no tab starts an activity.
     */
    @Override
    protected Intent getTabItemIntent(int position) {
        return null;
    }

    @Override
    protected int getTabsBg() {
        return R.color.white;
    }

    /**
     * The bar has no raised centre tab.
     */
    @Override
    protected int getCenterPosition() {
        return -1;
    }

    /**
     * The tab id is its title, which the action bar then shows.
     */
    @Override
    public void onTabChanged(String tabId) {
        setTitle(tabId);
    }
}
