/*
 * Drives the profile edit screen against the test server from AppTestBase: log in, start the
 * screen, change the name or pick a photo, tap done, then check both the server's user record and
 * the locally stored user. Server fields are checked while the success alert is still up, and the
 * local user only after its positive button, so the tests pin the order in which the screen saves.
 * The third test closes the screen while an upload is held, to show no profile change reaches the
 * server afterwards.
 */
package com.alrivel.leistime.ui;

import android.content.DialogInterface;

import com.alrivel.leistime.AppTestBase;
import com.alrivel.leistime.R;
import com.alrivel.leistime.application.AppApplication;
import com.alrivel.leistime.db.DBHelper;
import com.alrivel.leistime.server.ServerState;
import com.alrivel.suipian.greendao.AppUser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.CountDownLatch;

import static com.alrivel.leistime.ui.PickerAndPaySteps.alertShowing;
import static com.alrivel.leistime.ui.PickerAndPaySteps.bytes;
import static com.alrivel.leistime.ui.PickerAndPaySteps.jpeg;
import static com.alrivel.leistime.ui.PickerAndPaySteps.pickImage;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ActivityEditInfoTest extends AppTestBase {

    /**
     * TemporaryFolder gives each test a fresh directory for the generated JPEG and deletes it
     * afterwards, so photo files never carry over between tests.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void nicknameIsSavedOnServerAndLocallyAfterTheDialog() throws Exception {
        ServerState.User user = login("13800000081", "secret81");
        ActivityEditInfo edit = start(ActivityEditInfo.class);
        // Before any edit the name field is prefilled with the mobile number used to log in, since
        // the server user has no nickname yet.
        assertEquals("13800000081", text(edit, R.id.name));

        // Surrounding spaces are typed on purpose; the server nickname below is expected without
        // them, so the screen trims before sending.
        type(edit, R.id.name, "  小王  ");
        click(edit, R.id.done);
        waitUntil(() -> alertShowing("成功"));
        assertEquals("小王", user.nickname);
        // With no photo picked, the head image stays empty and no image is stored on the server.
        assertEquals("", user.headimg);
        assertTrue(state.imageNames().isEmpty());

        // The local nickname is only checked after the positive button, which also finishes the
        // screen.
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(edit.isFinishing());
        assertEquals("小王", localUser().getNickname());
    }

    @Test
    public void pickedImageIsUploadedAndBecomesTheHeadImage() throws Exception {
        ServerState.User user = login("13800000082", "secret82");
        ActivityEditInfo edit = start(ActivityEditInfo.class);
        File photo = jpeg(tmp.newFolder(), "head.jpg", 0x3366cc);
        pickImage(edit, R.id.selectImage, photo);

        click(edit, R.id.done);
        waitUntil(() -> alertShowing("成功"));
        assertEquals(1, state.imageNames().size());
        // The head image address is the server base URL, the images path and the one stored name,
        // so exactly one upload must have happened.
        assertEquals(server.url() + "images/" + state.imageNames().get(0), user.headimg);
        // Downloading the stored address and comparing bytes proves the file went up unchanged,
        // not just that some name was recorded.
        assertArrayEquals(bytes(photo), download(user.headimg));
        // Picking a photo alone keeps the nickname at its prefilled mobile number.
        assertEquals("13800000082", user.nickname);

        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(user.headimg, localUser().getHeadimg());
        assertEquals("13800000082", localUser().getNickname());
    }

    @Test
    public void leavingWhileTheImageUploadsSendsNoChange() throws Exception {
        ServerState.User user = login("13800000083", "secret83");
        // Built by hand rather than with start so the controller is kept and the lifecycle can
        // later be driven to destroy.
        ActivityController<ActivityEditInfo> screen = Robolectric.buildActivity(ActivityEditInfo.class).setup();
        idle();
        pickImage(screen.get(), R.id.selectImage, jpeg(tmp.newFolder(), "head.jpg", 0x3366cc));
        type(screen.get(), R.id.name, "小王");
        // hold returns a latch and waitHeld waits until the upload call is parked on it; the
        // screen is destroyed while it is parked, then release lets the call finish, so its reply
        // lands on a destroyed screen.
        CountDownLatch upload = hold("100001");
        click(screen.get(), R.id.done);
        waitHeld("100001");
        screen.pause().stop().destroy();
        release(upload);
        // Neither the typed name nor the picked image may reach the server once the screen is
        // gone.
        assertEquals("13800000083", user.nickname);
        assertEquals("", user.headimg);
    }

    private static AppUser localUser() {
        // Loads the user row whose database id the app keeps in its preferences after login.
        return DBHelper.getInstanse().loadUser(AppApplication.getPrefenUserDBID());
    }

    private static byte[] download(String address) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = new URL(address).openStream()) {
            byte[] buf = new byte[4096];
            // Copies 4096-byte chunks until read reports end of stream, giving the whole response
            // body as bytes.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        }
        return out.toByteArray();
    }
}
