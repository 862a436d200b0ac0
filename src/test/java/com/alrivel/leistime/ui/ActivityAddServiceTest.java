/*
 * Fills in the add-service form step by step and checks both the service stored on the test server
 * and the order in which the form refuses missing fields. The form's steps are its type, weekday
 * and time dialogs, the address picker and the text fields. Address search goes through the
 * NamedPlaceGeocoder shadow, whose static list is set before the picker runs. A further test
 * checks that a destroyed screen is no longer registered on the default EventBus.
 */
package com.alrivel.leistime.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.alrivel.leistime.AppTestBase;
import com.alrivel.leistime.LocationActivity;
import com.alrivel.leistime.R;
import com.alrivel.leistime.server.ServerState;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Installs the geocoder shadow for every test in this class.
 */
@Config(shadows = ActivityAddServiceTest.NamedPlaceGeocoder.class)
public class ActivityAddServiceTest extends AppTestBase {

    /**
     * The geocoding service for the address picker: Robolectric's ShadowGeocoder answers only
     * the listener form of getFromLocationName, while the app calls the blocking one.
     */
    @Implements(Geocoder.class)
    public static class NamedPlaceGeocoder {
        /**
         * Static, so the test can set it before the app creates its Geocoder; it keeps the last
         * value set.
         */
        static List<Address> found = Collections.emptyList();

        /**
         * Returns the preset list whatever the name or limit.
         */
        @Implementation
        protected List<Address> getFromLocationName(String locationName, int maxResults) {
            return found;
        }
    }

    /**
     * The screen under test, set by each form test so the helpers below can reach it.
     */
    private ActivityAddService add;

    @Test
    public void closedScreenLeavesTheEventBus() {
        // Runs the whole lifecycle up to destroy before checking the registration.
        ActivityAddService screen = Robolectric.buildActivity(ActivityAddService.class).setup().pause().stop().destroy().get();
        assertFalse(EventBus.getDefault().isRegistered(screen));
    }

    @Test
    public void addsServiceWithEveryValueFromTheForm() throws Exception {
        ServerState.User me = login("13800000001", "secret1");
        add = start(ActivityAddService.class);

        pickType(0);
        assertEquals("保洁", text(add, R.id.nameType));

        // The weekday dialog is a multi-choice list: positions 0 and 2 pick 周一 and 周三, and the
        // text keeps a trailing comma after each day.
        click(add, R.id.dateLayout);
        ListView days = ((AlertDialog) latestDialog()).getListView();
        days.performItemClick(null, 0, 0);
        days.performItemClick(null, 2, 2);
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("周一,周三,", text(add, R.id.dateText));

        // Each time layout opens a list dialog tagged showTime, and tapping a row sets the
        // matching field.
        click(add, R.id.startTimeLayout);
        pickTime(1);
        assertEquals("08:00", text(add, R.id.startTime));
        click(add, R.id.EndTimeLayout);
        pickTime(10);
        assertEquals("18:00", text(add, R.id.endTime));

        // The geocoder shadow returns this one place for any search, so confirming in
        // LocationActivity hands back its address line and coordinates.
        Address place = new Address(Locale.CHINA);
        place.setLatitude(30.27);
        place.setLongitude(120.15);
        place.setAddressLine(0, "浙江省杭州市西湖区文三路1号");
        NamedPlaceGeocoder.found = Collections.singletonList(place);
        click(add, R.id.select_Address);
        // The picker is started for a result, so the test runs LocationActivity from the recorded
        // intent and delivers its result to the form by hand.
        Intent picker = shadowOf(add).getNextStartedActivityForResult().intent;
        final LocationActivity location = start(LocationActivity.class, picker);
        type(location, R.id.addressEdit, "文三路1号");
        click(location, R.id.confirm);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return location.isFinishing();
            }
        });
        assertEquals(Activity.RESULT_OK, shadowOf(location).getResultCode());
        shadowOf(add).receiveResult(picker, Activity.RESULT_OK, shadowOf(location).getResultIntent());
        assertEquals("浙江省杭州市西湖区文三路1号", text(add, R.id.addressText));

        type(add, R.id.money, "35");
        type(add, R.id.desc, "擦窗");
        type(add, R.id.minMake, "3");
        type(add, R.id.minMakeKm, "6");
        type(add, R.id.minMakeMoreMoney, "15");
        click(add, R.id.post);
        // The server answers later, so the test polls for the success dialog.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return latestDialog().isShowing() && "服务添加成功!".equals(dialogTitle());
            }
        });
        // Every form value reaches the stored service: type position 0 becomes servtype "1", the
        // numbers are stored as ints, and the coordinates come from the geocoded place as strings.
        ServerState.Service s = state.services().get(0);
        assertEquals(me.id, s.userid);
        assertEquals("1", s.servtype);
        assertEquals(35, s.servfee);
        assertEquals("擦窗", s.descript);
        assertEquals("周一,周三,", s.servweek);
        assertEquals("08:00", s.begintime);
        assertEquals("18:00", s.endtime);
        assertEquals(3, s.limittime);
        assertEquals("浙江省杭州市西湖区文三路1号", s.servaddress);
        assertEquals(6, s.servdistn);
        assertEquals(15, s.overtimefee);
        assertEquals("30.27", s.lat);
        assertEquals("120.15", s.lng);
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        // Confirming the success dialog closes the form.
        assertTrue(add.isFinishing());
    }

    @Test
    public void checksFieldsInOrderAndAsksMinimumTimeOnlyForCleaning() throws Exception {
        login("13800000001", "secret1");
        add = start(ActivityAddService.class);
        // The minimum-time row starts hidden and appears only for cleaning, the type at position
        // 0.
        assertEquals(View.GONE, add.minmakeLayout.getVisibility());
        // Each post stops at the first missing field and shows its toast, so filling one field at
        // a time walks through the order of the checks.
        assertEquals("请选择服务类型", toastAfterPost());

        pickType(0);
        assertEquals(View.VISIBLE, add.minmakeLayout.getVisibility());
        assertEquals("请填写服务费用", toastAfterPost());
        type(add, R.id.money, "40");
        assertEquals("请填写服务描述", toastAfterPost());
        type(add, R.id.desc, "代买代送");
        assertEquals("请填写预约的最少时间", toastAfterPost());

        // Switching to 跑腿 hides the minimum-time row and drops its check, so the next refusal is
        // for the missing address.
        pickType(1);
        assertEquals("跑腿", text(add, R.id.nameType));
        assertEquals(View.GONE, add.minmakeLayout.getVisibility());
        assertEquals("请选择服务地址", toastAfterPost());

        click(add, R.id.select_Address);
        Intent picker = shadowOf(add).getNextStartedActivityForResult().intent;
        // The picker's result is delivered directly, with the extras the form reads, without
        // running LocationActivity.
        Intent picked = new Intent().putExtra("Ing", "120.15").putExtra("Iat", "30.27")
                .putExtra("Address", "文三路1号").putExtra("DetailedAddress", "文三路1号");
        shadowOf(add).receiveResult(picker, Activity.RESULT_OK, picked);
        assertEquals("请填写服务半径", toastAfterPost());
        type(add, R.id.minMakeKm, "3");
        assertEquals("请填写超半径附加费用", toastAfterPost());
        type(add, R.id.minMakeMoreMoney, "10");
        click(add, R.id.post);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return state.services().size() == 1 && latestDialog().isShowing()
                        && "服务添加成功!".equals(dialogTitle());
            }
        });
        assertEquals("2", state.services().get(0).servtype);
        // Without the minimum-time row the service is stored with limittime 0.
        assertEquals(0, state.services().get(0).limittime);
    }

    private String toastAfterPost() {
        // Resets first so that a toast from an earlier post is not read back as this post's toast.
        ShadowToast.reset();
        click(add, R.id.post);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Opens the type dialog, waits for the server's types and taps the one at position. */
    private void pickType(int position) throws Exception {
        click(add, R.id.selectType);
        final RecyclerView types = dialogList("showType");
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The type list is filled from the server, which offers two types here.
                return count(types) == 2;
            }
        });
        click(row(types, position));
    }

    private void pickTime(int position) {
        // Taps the rootview inside the row at this position of the time dialog currently shown.
        click(row(dialogList("showTime"), position).findViewById(R.id.rootview));
    }

    private RecyclerView dialogList(String tag) {
        // The dialog must already be showing under this tag; otherwise the lookup returns null.
        DialogFragment dialog = (DialogFragment) add.getSupportFragmentManager().findFragmentByTag(tag);
        return (RecyclerView) dialog.getView().findViewById(R.id.recycler);
    }
}
