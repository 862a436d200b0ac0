/*
 * Checks the service edit screen: that destroying it unregisters it from the default EventBus, and
 * that opening it from the provider's service list prefills every field from the row and saves an
 * edited copy. The edit intent is sent through a parcel first, so the screen reads its extras as
 * they would arrive on a device rather than as the original objects.
 */
package com.alrivel.leistime.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;

import com.alrivel.leistime.AppTestBase;
import com.alrivel.leistime.R;
import com.alrivel.leistime.server.ServerState;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ActivityEditServiceTest extends AppTestBase {

    @Test
    public void closedScreenLeavesTheEventBus() {
        // Runs the whole lifecycle from create to destroy in one chain, so any registration made
        // while starting must have been undone by destroy.
        ActivityEditService screen = Robolectric.buildActivity(ActivityEditService.class).setup().pause().stop().destroy().get();
        assertFalse(EventBus.getDefault().isRegistered(screen));
    }

    @Test
    public void prefillsTheFormFromTheListAndSavesAChange() throws Exception {
        ServerState.User me = login("13800000001", "secret1");
        addService(me, "1", "30.1", "120.1");
        final MyServiceListActivity list = start(MyServiceListActivity.class);
        // Waits until loading has stopped and the one seeded service is shown, before tapping its
        // edit button.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !loading(list.swipeToLoadLayout) && count(list.recycler) == 1;
            }
        });
        click(row(list.recycler, 0).findViewById(R.id.edit));

        final ActivityEditService edit = start(ActivityEditService.class,
                acrossProcesses(shadowOf(list).getNextStartedActivity()));
        assertEquals("保洁", text(edit, R.id.nameType));
        assertEquals("30", text(edit, R.id.money));
        assertEquals("擦窗拖地", text(edit, R.id.desc));
        assertEquals(View.VISIBLE, edit.minmakeLayout.getVisibility());
        assertEquals("2", text(edit, R.id.minMake));
        assertEquals("周一,周三,", text(edit, R.id.dateText));
        assertEquals("08:00", text(edit, R.id.startTime));
        assertEquals("18:00", text(edit, R.id.endTime));
        assertEquals("人民路1号", text(edit, R.id.addressText));
        assertEquals("5", text(edit, R.id.minMakeKm));
        assertEquals("20", text(edit, R.id.minMakeMoreMoney));

        // Only money and description change; every other field checked below must come back
        // exactly as seeded, down to the coordinates.
        type(edit, R.id.money, "45");
        type(edit, R.id.desc, "擦窗拖地洗衣");
        click(edit, R.id.post);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return latestDialog().isShowing() && "服务添加成功!".equals(dialogTitle());
            }
        });
        // Still one service on the server: saving an edit replaces the seeded record instead of
        // adding a second one.
        assertEquals(1, state.services().size());
        ServerState.Service s = state.services().get(0);
        assertEquals(45, s.servfee);
        assertEquals("擦窗拖地洗衣", s.descript);
        assertEquals("1", s.servtype);
        assertEquals("周一,周三,", s.servweek);
        assertEquals("08:00", s.begintime);
        assertEquals("18:00", s.endtime);
        assertEquals(2, s.limittime);
        assertEquals("人民路1号", s.servaddress);
        assertEquals(5, s.servdistn);
        assertEquals(20, s.overtimefee);
        assertEquals("30.1", s.lat);
        assertEquals("120.1", s.lng);
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        // The positive button of the success dialog closes the edit screen.
        assertTrue(edit.isFinishing());
    }

    /** The intent as another activity receives it on a device: written to a parcel and read back. */
    private static Intent acrossProcesses(Intent sent) {
        Parcel parcel = Parcel.obtain();
        try {
            sent.writeToParcel(parcel, 0);
            // Rewinds after writing so createFromParcel reads from the start; without it the read
            // would begin past the written data.
            parcel.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(parcel);
        } finally {
            // The parcel is recycled in finally even if reading it back throws.
            parcel.recycle();
        }
    }
}
