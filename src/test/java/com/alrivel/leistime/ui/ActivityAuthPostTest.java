/*
 * Drives the identity check form: three photos picked from temporary JPEG files, a birthday set on
 * the popup's number wheels, then name, ID number, phone and an SMS code fetched from the test
 * server. One test submits the form and compares what the server stored, uploaded photo bytes
 * included. One posts after each field in turn, checks the refusal toast, and checks that nothing
 * was uploaded, submitted or texted. One leaves the screen while the upload is held and checks
 * that no form follows.
 */
package com.alrivel.leistime.ui;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import com.alrivel.leistime.AppTestBase;
import com.alrivel.leistime.R;
import com.alrivel.leistime.server.ServerState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import static com.alrivel.leistime.ui.PickerAndPaySteps.alertShowing;
import static com.alrivel.leistime.ui.PickerAndPaySteps.bytes;
import static com.alrivel.leistime.ui.PickerAndPaySteps.jpeg;
import static com.alrivel.leistime.ui.PickerAndPaySteps.pickImage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ActivityAuthPostTest extends AppTestBase {

    /**
     * Gives each test a fresh folder for its photo files, which JUnit deletes afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void formWithPhotosBirthdayAndSmsCodeIsSubmitted() throws Exception {
        final ServerState.User user = login("13800000101", "secret101");
        final ActivityAuthPost form = start(ActivityAuthPost.class);
        List<File> photos = fill(form);

        click(form, R.id.post);
        waitUntil(() -> alertShowing("成功"));
        // A successful submit leaves the user with status "3".
        assertEquals("3", user.status);
        ServerState.AuthForm sent = state.authForms().get(0);
        assertEquals(user.id, sent.userid);
        assertEquals("王小明", sent.username);
        assertEquals("1", sent.gender);
        assertEquals("1990-02-14", sent.birthday);
        assertEquals("110101199002140011", sent.cardno);
        assertEquals("13900000101", sent.mobile);
        // cardimg joins the three uploaded photo addresses with commas, each under the server's
        // images/ path.
        assertEquals(3, sent.cardimg.split(",").length);
        Set<String> stored = new HashSet<String>();
        for (String address : sent.cardimg.split(",")) {
            assertTrue(address, address.startsWith(server.url() + "images/"));
            // Byte arrays compare by identity, so both sides are turned into strings; the sets
            // make the check ignore the order of the addresses.
            stored.add(Arrays.toString(state.image(address.substring((server.url() + "images/").length()))));
        }
        Set<String> picked = new HashSet<String>();
        for (File photo : photos) {
            picked.add(Arrays.toString(bytes(photo)));
        }
        assertEquals(picked, stored);

        // Confirming the alert closes the form.
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(form.isFinishing());
    }

    @Test
    public void eachMissingFieldIsRefusedInTurnAndNothingIsSent() throws Exception {
        login("13800000102", "secret102");
        ActivityAuthPost form = start(ActivityAuthPost.class);
        File dir = tmp.newFolder();

        // The code button checks the phone first, refusing an empty number and then a malformed
        // one.
        click(form, R.id.getcode);
        assertEquals("请输入手机号获取验证码！", ShadowToast.getTextOfLatestToast());
        type(form, R.id.phone, "12345");
        click(form, R.id.getcode);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // Clearing the phone again leaves it to be refused later, after the photos.
        type(form, R.id.phone, "");

        assertRefused(form, "认证需要填写名字哦！");
        // A name made only of spaces is refused just like an empty one.
        type(form, R.id.name, "  ");
        assertRefused(form, "认证需要填写名字哦！");
        type(form, R.id.name, "王小明");
        assertRefused(form, "请选择您的出生年月！");
        pickBirthday(form, 1990, 2, 14);
        assertRefused(form, "请输入您的身份证号！");
        type(form, R.id.code, "110101199002140011");
        assertRefused(form, "请上传您的身份证正面图！");
        pickImage(form, R.id.zhengmian, jpeg(dir, "front.jpg", 0xcc0000));
        assertRefused(form, "请上传您的身份证反面面图！");
        pickImage(form, R.id.fanmian, jpeg(dir, "back.jpg", 0x00cc00));
        assertRefused(form, "请上传您的身份证手持相片！");
        pickImage(form, R.id.shouchi, jpeg(dir, "hand.jpg", 0x0000cc));
        assertRefused(form, "请填写您的手机号！");
        type(form, R.id.phone, "13900000102");
        assertRefused(form, "请填写短信验证码！");

        // None of the refused posts uploaded a photo, submitted a form or sent a code to the
        // phone.
        assertTrue(state.imageNames().isEmpty());
        assertTrue(state.authForms().isEmpty());
        assertNull(state.lastCode("13900000102"));
    }

    @Test
    public void leavingWhileThePhotosUploadSendsNoForm() throws Exception {
        login("13800000103", "secret103");
        ActivityController<ActivityAuthPost> screen = Robolectric.buildActivity(ActivityAuthPost.class).setup();
        idle();
        fill(screen.get());
        // Holds the reply under this key while the photos upload, so the screen is destroyed
        // before the form could be sent.
        CountDownLatch upload = hold("100001");
        click(screen.get(), R.id.post);
        waitHeld("100001");
        screen.pause().stop().destroy();
        // Released after destroy, the upload must not lead to a form being submitted.
        release(upload);
        assertTrue(state.authForms().isEmpty());
    }

    /** Fills in every field, the SMS code included; returns the three photos picked. */
    private List<File> fill(final ActivityAuthPost form) throws Exception {
        File dir = tmp.newFolder();
        List<File> photos = Arrays.asList(jpeg(dir, "front.jpg", 0xcc0000),
                jpeg(dir, "back.jpg", 0x00cc00), jpeg(dir, "hand.jpg", 0x0000cc));
        pickImage(form, R.id.zhengmian, photos.get(0));
        pickImage(form, R.id.fanmian, photos.get(1));
        pickImage(form, R.id.shouchi, photos.get(2));
        pickBirthday(form, 1990, 2, 14);
        assertEquals("1990-02-14", text(form, R.id.birthdayText));
        type(form, R.id.name, "王小明");
        type(form, R.id.code, "110101199002140011");
        type(form, R.id.phone, "13900000101");
        // Waits until the server has recorded a code and the button has switched to a countdown
        // text starting with 已发送(.
        click(form, R.id.getcode);
        waitUntil(() -> state.lastCode("13900000101") != null
                && text(form, R.id.getcode).startsWith("已发送("));
        // The button stays disabled during the countdown.
        assertFalse(form.findViewById(R.id.getcode).isEnabled());
        // Types the code the server recorded for that number.
        type(form, R.id.phonecode, state.lastCode("13900000101"));
        return photos;
    }

    /**
     * Only the latest toast is read, so the expected text must be the toast this post shows.
     */
    private static void assertRefused(ActivityAuthPost form, String toast) {
        click(form, R.id.post);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** Opens the birthday picker, turns its wheels to this date and confirms. */
    static void pickBirthday(ActivityAuthPost form, int year, int month, int day) {
        click(form, R.id.birtydayLayout);
        // The picker is a PopupWindow, reached through the shadow application rather than through
        // the activity.
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(picker.isShowing());
        List<View> views = new ArrayList<View>();
        collect(picker.getContentView(), views);
        List<NumberPicker> wheels = new ArrayList<NumberPicker>();
        Button confirm = null;
        // Collects the wheels in tree order, taken as year, month and day, together with the
        // button labelled 确定.
        for (View v : views) {
            if (v instanceof NumberPicker) {
                wheels.add((NumberPicker) v);
            } else if (v instanceof Button && "确定".equals(((Button) v).getText().toString())) {
                confirm = (Button) v;
            }
        }
        wheels.get(0).setValue(year);
        wheels.get(1).setValue(month);
        wheels.get(2).setValue(day);
        click(confirm);
        assertFalse(picker.isShowing());
    }

    /**
     * Depth-first walk that adds each view before its children; it does not enter a NumberPicker,
     * so the wheels' own inner views stay out of the list.
     */
    private static void collect(View view, List<View> into) {
        into.add(view);
        if (view instanceof ViewGroup && !(view instanceof NumberPicker)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), into);
            }
        }
    }
}
