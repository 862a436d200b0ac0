package com.alrivel.leistime.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.alrivel.leistime.AppTestBase;
import com.alrivel.leistime.R;
import com.alrivel.leistime.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Steps shared by the screens that pick photos or take a WeChat pay answer. */
final class PickerAndPaySteps {

    private PickerAndPaySteps() {
    }

    /** Writes a small one-colour JPEG file. */
    static File jpeg(File dir, String name, int rgb) throws IOException {
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 16; x++) {
            for (int y = 0; y < 16; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        File file = new File(dir, name);
        assertTrue(ImageIO.write(image, "jpg", file));
        return file;
    }

    static byte[] bytes(File file) throws IOException {
        return Files.readAllBytes(file.toPath());
    }

    /** Taps the view, checks it opened the image picker and answers it with this file. */
    static void pickImage(Activity screen, int viewId, File picked) {
        assertTrue(screen.findViewById(viewId).performClick());
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertNotNull("no picker started", started);
        assertEquals(MultiImageSelectorActivity.class.getName(), started.getComponent().getClassName());
        ArrayList<String> paths = new ArrayList<String>();
        paths.add(picked.getAbsolutePath());
        Intent result = new Intent().putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT, paths);
        shadowOf(screen).receiveResult(started, Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets WeChat answer as the stand-in does, through the intent the screen started. */
    static void answerWeChat(Intent started) {
        assertEquals(WXPayEntryActivity.class.getName(), started.getComponent().getClassName());
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, started).setup().get();
        assertTrue(entry.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Test-only: a WeChat pay answer with this result code. */
    static void answerWeChat(int errCode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class)
                .putExtra(WXAPIFactory.EXTRA_RESP_TYPE, ConstantsAPI.COMMAND_PAY_BY_WX)
                .putExtra(WXAPIFactory.EXTRA_ERR_CODE, errCode);
        answerWeChat(intent);
    }

    /** True while an AlertDialog with this message is the latest dialog on screen. */
    static boolean alertShowing(String message) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (!(dialog instanceof AlertDialog) || !dialog.isShowing()) {
            return false;
        }
        TextView text = dialog.findViewById(android.R.id.message);
        return text != null && message.equals(text.getText().toString());
    }

    /** Drops what earlier screens started, so the next started intent is the screen's own. */
    static void forgetStartedActivities(Activity screen) {
        Intent next = shadowOf(screen).getNextStartedActivity();
        while (next != null) {
            next = shadowOf(screen).getNextStartedActivity();
        }
    }

    /**
     * Pays on a pay screen with Alipay (the default), then with WeChat: both stand-ins answer not
     * paid, and each ends in the screen's own dialog, with the screen left open.
     */
    static void payWithBothChannelsUnpaid(final Activity pay) throws Exception {
        forgetStartedActivities(pay);
        AppTestBase.click(pay.findViewById(R.id.post));
        AppTestBase.waitUntil(() -> alertShowing("支付失败"));
        AppTestBase.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));

        Thread.sleep(600);
        AppTestBase.click(pay.findViewById(R.id.select_wechatpay));
        AppTestBase.click(pay.findViewById(R.id.post));
        final Intent[] started = new Intent[1];
        AppTestBase.waitUntil(() -> (started[0] = shadowOf(pay).getNextStartedActivity()) != null);
        answerWeChat(started[0]);
        assertTrue(alertShowing("用户取消了付款！"));
        assertFalse(pay.isFinishing());
    }
}
