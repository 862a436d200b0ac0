/*
 * Drives the profile tab of MainActivity. With a stored login the tab fills in the user's name,
 * masked mobile and auth state from the server, its entries start their screens, and logout clears
 * it. The other tests hold the silent-login reply or switch tabs first: a late reply must raise no
 * error, and a login made afterwards must still reach the reopened tab.
 */
package com.alrivel.leistime.fragment;

import android.content.DialogInterface;
import android.view.View;

import com.alrivel.leistime.AppTestBase;
import com.alrivel.leistime.MainActivity;
import com.alrivel.leistime.R;
import com.alrivel.leistime.application.AppApplication;
import com.alrivel.leistime.server.ServerState;
import com.alrivel.leistime.ui.ActivityEditInfo;
import com.alrivel.leistime.ui.ActivityLogin;
import com.alrivel.leistime.ui.ActivityPayAuth;
import com.alrivel.leistime.ui.MyServiceListActivity;

import org.junit.Test;

import rx.plugins.RxJavaErrorHandler;
import rx.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class FragmentUserTest extends AppTestBase {

    /**
     * The profile fragment sits at tab index 2 under the tag 我的; idle lets the tab switch finish
     * before the lookup.
     */
    private static FragmentUser openMeTab(MainActivity main) {
        main.getmTabHost().setCurrentTab(2);
        idle();
        return (FragmentUser) main.getSupportFragmentManager().findFragmentByTag("我的");
    }

    /**
     * getNextStartedActivity takes the intent off Robolectric's queue, so each call reports the
     * next screen started.
     */
    private static String started(MainActivity main) {
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Polls because the name is filled in when the server reply arrives, not at once.
     */
    private static void waitForName(final FragmentUser me, final String name) throws Exception {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return name.equals(me.username.getText().toString());
            }
        });
    }

    @Test
    public void showsTheSilentlyLoggedInUserItsEntriesAndLogsOut() throws Exception {
        ServerState.User user = login("13800000001", "abc123");
        // The nickname is changed on the server after login, so the name shown must come from the
        // reply the tab fetches.
        user.nickname = "小王";

        MainActivity main = start(MainActivity.class);
        FragmentUser me = openMeTab(main);
        waitForName(me, "小王");
        // The mobile is shown with its middle four digits masked.
        assertEquals("138****0001", me.usermobile.getText().toString());
        assertEquals("未认证", me.authText.getText().toString());
        assertEquals(View.VISIBLE, me.logoutBtn.getVisibility());

        click(me.head);
        assertEquals(ActivityEditInfo.class.getName(), started(main));
        click(me.getView().findViewById(R.id.authLayout));
        assertEquals(ActivityPayAuth.class.getName(), started(main));
        click(me.serviceListLayout);
        assertEquals(MyServiceListActivity.class.getName(), started(main));

        click(me.logoutBtn);
        assertEquals("确定注销当前用户吗？", dialogTitle());
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        // Confirming logout resets the header, hides the button and clears the stored user id;
        // after that, tapping the head opens the login screen.
        assertEquals("尚未登录", me.username.getText().toString());
        assertEquals("", me.usermobile.getText().toString());
        assertEquals(View.GONE, me.logoutBtn.getVisibility());
        assertEquals("", AppApplication.getPrefenUserID());
        click(me.head);
        assertEquals(ActivityLogin.class.getName(), started(main));
    }

    @Test
    public void silentLoginReplyAfterTheTabWasLeftTouchesNoViews() throws Exception {
        login("13800000001", "abc123");
        MainActivity main = start(MainActivity.class);
        // The reply under this key is held while the tab opens, and the user goes back to tab 0
        // before it is released.
        CountDownLatch reply = hold("200002");
        openMeTab(main);
        waitHeld("200002");
        main.getmTabHost().setCurrentTab(0);
        idle();

        final List<Throwable> errors = new ArrayList<Throwable>();
        // RxJava 1 accepts only one registered error handler, so the plugins are reset before
        // registering and again in finally, so that later tests can register their own.
        RxJavaPlugins.getInstance().reset();
        RxJavaPlugins.getInstance().registerErrorHandler(new RxJavaErrorHandler() {
            @Override
            public void handleError(Throwable e) {
                errors.add(e);
            }
        });
        try {
            release(reply);
        } finally {
            RxJavaPlugins.getInstance().reset();
        }
        // The late reply must reach the handler without a single error.
        assertEquals(Collections.<Throwable>emptyList(), errors);
    }

    @Test
    public void meTabFollowsALoginAfterTheTabsWereSwitched() throws Exception {
        // The user is only registered, not logged in, so the tab first shows no user; the tab is
        // opened, left and opened again before the login.
        registerUser("13800000001", "abc123");
        MainActivity main = start(MainActivity.class);
        openMeTab(main);
        main.getmTabHost().setCurrentTab(0);
        idle();
        FragmentUser me = openMeTab(main);

        // Tapping the head while logged out starts the login screen; logging in behind it must
        // update the reopened tab, which then shows the mobile as the name.
        click(me.head);
        login("13800000001", "abc123");
        waitForName(me, "13800000001");
    }
}
