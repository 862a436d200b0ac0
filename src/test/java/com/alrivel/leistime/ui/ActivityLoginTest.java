/*
 * Exercises the login screen against the test server. A good login must finish the screen with
 * RESULT_OK, post one LoginSuccessEvent, store id, mobile and hashed password in preferences and
 * save a user row; bad input must show the matching toast and leave preferences and the user table
 * empty. LoginEvents is a plain subscriber registered on the default EventBus only to count posts.
 */
package com.alrivel.leistime.ui;

import android.app.Activity;

import com.alrivel.leistime.AppTestBase;
import com.alrivel.leistime.R;
import com.alrivel.leistime.application.AppApplication;
import com.alrivel.leistime.db.DBHelper;
import com.alrivel.leistime.event.LoginSuccessEvent;
import com.alrivel.leistime.server.ServerState;
import com.alrivel.leistime.utils.MD5;
import com.alrivel.suipian.greendao.AppUser;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class ActivityLoginTest extends AppTestBase {

    public static class LoginEvents {
        int count;

        @Subscribe
        public void onLogin(LoginSuccessEvent event) {
            count++;
        }
    }

    /**
     * Counts rows in the AppUser table through the app's DAO session, used to prove a failed login
     * stores nothing.
     */
    private static long savedUsers() {
        return AppApplication.getDaoSession(RuntimeEnvironment.getApplication()).getAppUserDao().count();
    }

    @Test
    public void loginSavesTheUserAndPostsTheEvent() throws Exception {
        ServerState.User user = registerUser("13800000001", "abc123");
        // Setting the server-side nickname before login shows that the saved local user copies it
        // from the login reply.
        user.nickname = "小王";
        LoginEvents events = new LoginEvents();
        EventBus.getDefault().register(events);

        final ActivityLogin login = start(ActivityLogin.class);
        type(login, R.id.username, "13800000001");
        type(login, R.id.password, "abc123");
        click(login, R.id.login);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing();
            }
        });
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // Exactly one event; a second post would mean the screen announces the login twice.
        assertEquals(1, events.count);
        assertEquals("" + user.id, AppApplication.getPrefenUserID());
        assertEquals("13800000001", AppApplication.getPrefenUserName());
        // Preferences hold the MD5 of the password, not the password itself.
        assertEquals(MD5.toMd5("abc123"), AppApplication.getPrefenUserPassword());
        long dbId = AppApplication.getPrefenUserDBID();
        AppUser saved = DBHelper.getInstanse().loadUser(dbId);
        assertEquals("" + user.id, saved.getUserid());
        assertEquals("13800000001", saved.getMobile());
        assertEquals("小王", saved.getNickname());
        // The status is copied from the server user as registered.
        assertEquals("1", saved.getStatus());
    }

    @Test
    public void invalidInputShowsItsToastAndSendsNothing() throws Exception {
        // A ten-digit account is registered too, so the format toast below comes from the screen's
        // own check and not from an unknown user.
        registerUser("1380000000", "abc123");
        registerUser("13800000001", "abc123");
        final ActivityLogin login = start(ActivityLogin.class);

        type(login, R.id.password, "abc123");
        click(login, R.id.login);
        assertEquals("请输入手机", ShadowToast.getTextOfLatestToast());
        type(login, R.id.username, "1380000000");
        click(login, R.id.login);
        assertEquals("手机号码格式输入不正确!", ShadowToast.getTextOfLatestToast());
        type(login, R.id.username, "13800000001");
        // A password of only spaces is rejected as empty, so it is trimmed before the check.
        type(login, R.id.password, "  ");
        click(login, R.id.login);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // None of the three checks above started a request, so no progress dialog was ever shown.
        assertNull("no request was started", latestDialog());

        // Only a wrong password reaches the server; its failure reply arrives later as a toast,
        // hence the wait.
        type(login, R.id.password, "abc124");
        click(login, R.id.login);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertFalse(login.isFinishing());
        assertEquals("", AppApplication.getPrefenUserID());
        // -1 is the stored database id while no user has been saved.
        assertEquals(-1, AppApplication.getPrefenUserDBID());
        assertEquals(0, savedUsers());
    }
}
