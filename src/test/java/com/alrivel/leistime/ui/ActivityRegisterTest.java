/*
 * Tests the registration screen: the code button's 60 second countdown, a full registration that
 * hands its result back to the login screen, and the toast each bad field gives. Countdown time is
 * moved with the main looper's idleFor, so it is checked second by second without real waiting,
 * while tapAgain sleeps past the buttons' 500 ms repeat-tap window. Codes come from the test
 * server's state, so the tests never need to read a message.
 */
package com.alrivel.leistime.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.alrivel.leistime.AppTestBase;
import com.alrivel.leistime.R;
import com.alrivel.leistime.application.AppApplication;
import com.alrivel.leistime.server.ServerState;
import com.alrivel.leistime.utils.MD5;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ActivityRegisterTest extends AppTestBase {

    /**
     * A valid eleven-digit mobile; the ten-digit one used below fails the format check.
     */
    private static final String MOBILE = "13800000001";

    /**
     * Sets the four fields directly on the screen's views, so each case controls every field at
     * once.
     */
    private static void fill(ActivityRegister reg, String phone, String code, String password, String confirm) {
        reg.phone.setText(phone);
        reg.code.setText(code);
        reg.password.setText(password);
        reg.confirmPassword.setText(confirm);
    }

    /** The send and register buttons drop a second tap within 500 ms. */
    private static void tapAgain(android.view.View throttled) throws InterruptedException {
        // 600 ms gives a margin over the 500 ms window, so the tap is not dropped as a repeat.
        Thread.sleep(600);
        click(throttled);
    }

    @Test
    public void codeCountdownRegisterThenLoginFromTheLoginScreen() throws Exception {
        final ActivityLogin login = start(ActivityLogin.class);
        click(login, R.id.register);
        ShadowActivity.IntentForResult request = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(ActivityRegister.class.getName(), request.intent.getComponent().getClassName());
        // Login must start registration for a result with its own request code, or the result
        // below could not be routed back to it.
        assertEquals(ActivityLogin.request_register, request.requestCode);

        final ActivityRegister reg = start(ActivityRegister.class, request.intent);
        reg.phone.setText(MOBILE);
        click(reg.sendcode);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits for both the server to have issued a code and the button to show its sent
                // state.
                return state.lastCode(MOBILE) != null && reg.sendcode.getText().toString().startsWith("已发送");
            }
        });
        // The countdown starts at 60 seconds and disables the button.
        assertEquals("已发送(60s)", reg.sendcode.getText().toString());
        assertFalse(reg.sendcode.isEnabled());
        // 1 s gives 59; 58 more reach the last second, still disabled; the final second ends the
        // count, 1 + 58 + 1 = 60, restoring the resend label and enabling the button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("已发送(59s)", reg.sendcode.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(58));
        assertFalse(reg.sendcode.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("重新发送", reg.sendcode.getText().toString());
        assertTrue(reg.sendcode.isEnabled());

        // Uses the code the server actually issued for this mobile.
        fill(reg, MOBILE, state.lastCode(MOBILE), "abc123", "abc123");
        click(reg.post);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return reg.isFinishing();
            }
        });
        ServerState.User user = state.userByMobile(MOBILE);
        // The server stores the MD5 of the password.
        assertEquals(MD5.toMd5("abc123"), user.password);
        assertEquals(Activity.RESULT_OK, shadowOf(reg).getResultCode());
        Intent result = shadowOf(reg).getResultIntent();

        // Feeds the register result into login as the answer to the original request; login then
        // signs in with it and finishes, storing the new user's id.
        shadowOf(login).receiveResult(request.intent, Activity.RESULT_OK, result);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing();
            }
        });
        assertEquals("" + user.id, AppApplication.getPrefenUserID());
    }

    @Test
    public void invalidInputShowsItsToastAndSendsNothing() throws Exception {
        // Codes are issued directly on the server state, so valid codes exist without tapping
        // send.
        state.sendRegisterCode("1380000000");
        String shortPhoneCode = state.lastCode("1380000000");
        state.sendRegisterCode(MOBILE);
        String code = state.lastCode(MOBILE);
        ActivityRegister reg = start(ActivityRegister.class);

        // First tap with an empty phone; later taps on the same button go through tapAgain.
        click(reg.sendcode);
        assertEquals("请输入手机号获取验证码！", ShadowToast.getTextOfLatestToast());
        // Eleven digits that the screen still rejects, so the button keeps its unsent label and no
        // code is issued.
        reg.phone.setText("12800000001");
        tapAgain(reg.sendcode);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertEquals("发送验证码", reg.sendcode.getText().toString());

        fill(reg, "", code, "abc123", "abc123");
        // The first tap on post needs no wait, as post has not been tapped before.
        click(reg.post);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // A real code for the ten-digit number, so only the phone format can fail.
        fill(reg, "1380000000", shortPhoneCode, "abc123", "abc123");
        tapAgain(reg.post);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        fill(reg, MOBILE, "", "abc123", "abc123");
        tapAgain(reg.post);
        assertEquals("请填写手机验证码", ShadowToast.getTextOfLatestToast());
        // Five characters, one short of the six required.
        fill(reg, MOBILE, code, "abc12", "abc12");
        tapAgain(reg.post);
        assertEquals("密码太短了，请设置6位以上的密码", ShadowToast.getTextOfLatestToast());
        fill(reg, MOBILE, code, "abc123", "abc124");
        tapAgain(reg.post);
        assertEquals("两次输入密码不一致,请检查", ShadowToast.getTextOfLatestToast());

        // Nothing reached the server: no progress dialog, no code for the rejected number, and no
        // user created.
        assertNull("no request was started", latestDialog());
        assertNull(state.lastCode("12800000001"));
        assertTrue(state.users().isEmpty());
        assertFalse(reg.isFinishing());
    }
}
