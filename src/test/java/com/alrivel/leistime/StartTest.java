/*
 * Checks the launcher screen and the back-twice exit rule against the in-process server set up by
 * AppTestBase. pressBack installs a temporary SecurityManager that records the status passed to
 * System.exit and blocks the exit, so the JVM keeps running and the test can read what the app
 * tried to do. Each press restores the previous manager afterwards.
 */
package com.alrivel.leistime;

import android.view.KeyEvent;
import android.view.ViewGroup;

import com.alrivel.leistime.fragment.FragmentHome;
import com.alrivel.leistime.fragment.FragmentOrder;
import com.alrivel.leistime.fragment.FragmentUser;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTestBase {

    @Test
    public void launcherShowsThreeTabsAndBackTwiceExits() throws Exception {
        final MainActivity main = start(MainActivity.class);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("首页") instanceof FragmentHome);
        // Tab 1 holds the orders fragment, which starts a server load as soon as it is shown.
        main.getmTabHost().setCurrentTab(1);
        idle();
        final FragmentOrder orders = (FragmentOrder) main.getSupportFragmentManager().findFragmentByTag("订单");
        // The orders tab loads at once; it is left when that load has ended.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !loading((ViewGroup) orders.getView().findViewById(R.id.swipeToLoadLayout));
            }
        });
        main.getmTabHost().setCurrentTab(2);
        idle();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("我的") instanceof FragmentUser);
        assertEquals("我的", main.getSupportActionBar().getTitle());

        // The first press must only warn: -1 means no exit was attempted.
        assertEquals(-1, pressBack(main));
        assertEquals("再按一次退出APP", ShadowToast.getTextOfLatestToast());
        // A quick second press exits with status 0, after broadcasting the action checked below.
        assertEquals(0, pressBack(main));
        assertEquals("exitSuipianActivity:app",
                shadowOf(main.getApplication()).getBroadcastIntents().get(0).getAction());
    }

    @Test
    public void backPressedAgainLongAfterTheFirstOnlyWarnsAgain() throws Exception {
        MainActivity main = start(MainActivity.class);
        for (int i = 0; i < 3; i++) {
            // With presses 2.5 seconds apart, each one is still treated as a first press and only
            // warns.
            Thread.sleep(i == 0 ? 0 : 2500);
            // Clearing the toast record makes the next assertion see this press's toast, not an
            // earlier one.
            ShadowToast.reset();
            assertEquals(-1, pressBack(main));
            assertEquals("再按一次退出APP", ShadowToast.getTextOfLatestToast());
        }
    }

    /** Presses back; returns the status the app tried to exit with, or -1 if it did not. */
    private static int pressBack(MainActivity main) {
        // A one-element array lets the anonymous class write the status back.
        final int[] exitStatus = {-1};
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            // Allowing every other check, including the one for setSecurityManager, lets the old
            // manager be restored at the end.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exitStatus[0] = status;
                // Throwing here blocks System.exit so the test process survives.
                throw new SecurityException("exit stopped by the test");
            }
        });
        try {
            main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        } finally {
            // Restores the manager even if onKeyDown throws.
            System.setSecurityManager(before);
        }
        return exitStatus[0];
    }
}
