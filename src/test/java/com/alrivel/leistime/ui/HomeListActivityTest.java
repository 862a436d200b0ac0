/*
 * Tests the list of providers for one service type, reached from the home screen's type list. Two
 * providers are seeded, one per type, at known coordinates, so each tab shows a single row whose
 * distance can be worked out. The tests check the extras the home screen passes, the tabs built
 * from them, loading a tab other than the one opened, and that a held reply for a tab already left
 * never replaces the current rows.
 */
package com.alrivel.leistime.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alrivel.leistime.AppTestBase;
import com.alrivel.leistime.MainActivity;
import com.alrivel.leistime.R;
import com.alrivel.leistime.entity.ent.ServiceTypeEntity;
import com.alrivel.leistime.server.ServerState;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class HomeListActivityTest extends AppTestBase {

    private static String rowText(RecyclerView list, int position, int id) {
        return text(row(list, position), id);
    }

    private static View tabView(TabLayout tabs, int position) {
        // The tab strip is the TabLayout's first child and its children are the tab views, clicked
        // as a user would.
        return ((ViewGroup) tabs.getChildAt(0)).getChildAt(position);
    }

    /**
     * The type "2" provider sits at latitude 30.0 and the type "1" provider at 30.03, both at
     * longitude 120.0.
     */
    private void seedProviders() {
        ServerState.User runner = registerUser("13800000001", "abc123");
        runner.nickname = "王阿姨";
        addService(runner, "2", "30.0", "120.0");
        ServerState.User cleaner = registerUser("13800000002", "abc123");
        cleaner.nickname = "李师傅";
        addService(cleaner, "1", "30.03", "120.0");
    }

    private HomeListActivity openTypeFromHome(int position) throws Exception {
        final MainActivity main = start(MainActivity.class);
        final RecyclerView types = main.findViewById(R.id.recycler);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Two rows means both types have loaded from the server.
                return count(types) == 2;
            }
        });
        click(row(types, position).findViewById(R.id.text));
        // Starts the list with the exact intent the home screen fired.
        return start(HomeListActivity.class, shadowOf(main).getNextStartedActivity());
    }

    private static void waitForProvider(final RecyclerView list, final String name) throws Exception {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // startsWith is used since the name view may hold more than the nickname.
                return count(list) == 1 && rowText(list, 0, R.id.name).startsWith(name);
            }
        });
    }

    @Test
    public void homeTypeOpensItsProvidersMeasuredFromTheDeviceLocation() throws Exception {
        // Grants location, enables GPS and sets a last known fix at 30.01, 120.0, so distances
        // below are measured from there.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.01);
        here.setLongitude(120.0);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        seedProviders();

        final MainActivity main = start(MainActivity.class);
        final RecyclerView types = main.findViewById(R.id.recycler);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return count(types) == 2;
            }
        });
        assertEquals("保洁", rowText(types, 0, R.id.text));
        assertEquals("跑腿", rowText(types, 1, R.id.text));
        click(row(types, 0).findViewById(R.id.text));

        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(HomeListActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("保洁", started.getStringExtra(HomeListActivity.EXTtitle));
        // The -1 default makes a missing extra fail instead of reading as the first position.
        assertEquals(0, started.getIntExtra(HomeListActivity.EXTposition, -1));
        @SuppressWarnings("unchecked")
        List<ServiceTypeEntity> passed = (List<ServiceTypeEntity>) started.getSerializableExtra(HomeListActivity.EXTservices);
        // Both types travel in the intent, so the list screen builds its tabs without another
        // request.
        assertEquals(2, passed.size());

        HomeListActivity list = start(HomeListActivity.class, started);
        assertEquals("保洁", list.getSupportActionBar().getTitle());
        assertEquals(2, list.tablayout.getTabCount());
        assertEquals("跑腿", list.tablayout.getTabAt(1).getText());
        waitForProvider(list.recycler, "李师傅");
        // 0.02 degrees of latitude from the device: 6371000 m * 0.02 * PI / 180.
        assertEquals("2224m", rowText(list.recycler, 0, R.id.km));

        click(tabView(list.tablayout, 1));
        waitForProvider(list.recycler, "王阿姨");
        // The type "2" provider at 30.0 is 0.01 degrees away: 6371000 * 0.01 * PI / 180 is about
        // 1111.95, shown as 1112m.
        assertEquals("1112m", rowText(list.recycler, 0, R.id.km));
        assertEquals("跑腿", rowText(list.recycler, 0, R.id.type));
    }

    @Test
    public void tabOfTheFirstTypeLoadsWhenOpenedOnAnother() throws Exception {
        seedProviders();
        // Opening the second type means tab 0 has never loaded, which the click below must
        // trigger.
        HomeListActivity list = openTypeFromHome(1);
        assertEquals("跑腿", list.getSupportActionBar().getTitle());
        waitForProvider(list.recycler, "王阿姨");

        click(tabView(list.tablayout, 0));
        waitForProvider(list.recycler, "李师傅");
    }

    @Test
    public void aLateReplyForTheTabThatWasLeftIsDropped() throws Exception {
        seedProviders();
        HomeListActivity list = openTypeFromHome(0);
        waitForProvider(list.recycler, "李师傅");
        // Holds the reply to the second tab's request so it can come back after the user has moved
        // on.
        CountDownLatch errands = hold("200006");
        click(tabView(list.tablayout, 1));
        waitHeld("200006");
        // Back on the first tab before the held reply arrives.
        click(tabView(list.tablayout, 0));
        waitForProvider(list.recycler, "李师傅");
        // After release the late reply must be ignored, so the first row still starts with the
        // type "1" provider's three-character nickname.
        release(errands);
        assertEquals("李师傅", rowText(list.recycler, 0, R.id.name).substring(0, 3));
    }
}
