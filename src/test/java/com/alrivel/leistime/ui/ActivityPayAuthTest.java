/*
 * Covers the screen that charges the authentication fee. Unpaid attempts on both channels must
 * leave two unpaid auth-fee orders, one per pay type, and keep the user status; a successful
 * WeChat answer must set the local status to "2", open the auth form and finish. The last test
 * checks that a destroyed instance does not react to a WeChat result meant for a later booking
 * payment screen.
 */
package com.alrivel.leistime.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.alrivel.leistime.AppTestBase;
import com.alrivel.leistime.R;
import com.alrivel.leistime.application.AppApplication;
import com.alrivel.leistime.db.DBHelper;
import com.alrivel.leistime.entity.ent.ServiceInfo;
import com.alrivel.leistime.server.ServerState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static com.alrivel.leistime.ui.PickerAndPaySteps.answerWeChat;
import static com.alrivel.leistime.ui.PickerAndPaySteps.payWithBothChannelsUnpaid;
import static com.alrivel.leistime.ui.PickerAndPaySteps.forgetStartedActivities;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ActivityPayAuthTest extends AppTestBase {

    @Test
    public void unpaidAlipayAndWeChatOrdersEndInNotPaidDialogs() throws Exception {
        ServerState.User user = login("13800000091", "secret91");
        final ActivityPayAuth pay = start(ActivityPayAuth.class);
        payWithBothChannelsUnpaid(pay);

        List<ServerState.Order> orders = state.orders();
        assertEquals(2, orders.size());
        // Orders are listed in creation order, so order i has pay type i + 1: Alipay first, then
        // WeChat, as payWithBothChannelsUnpaid pays.
        for (int i = 0; i < 2; i++) {
            ServerState.Order order = orders.get(i);
            assertTrue(order.authFee);
            assertEquals(user.id, order.userid);
            assertEquals(String.valueOf(i + 1), order.paytype);
            assertFalse(order.paid);
        }
        // The server status stays "1" because neither order was paid.
        assertEquals("1", user.status);
    }

    @Test
    public void paidFeeMarksTheUserPaidAndOpensTheAuthForm() throws Exception {
        login("13800000092", "secret92");
        ActivityPayAuth pay = start(ActivityPayAuth.class);
        // Clears intents started while setting up, so the next started activity checked below is
        // the one opened after payment.
        forgetStartedActivities(pay);

        // Result code 0 is WeChat's success answer, which the screen turns into its success
        // dialog.
        answerWeChat(0);
        assertEquals("支付成功", dialogTitle());
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);

        assertEquals("2", DBHelper.getInstanse().loadUser(AppApplication.getPrefenUserDBID()).getStatus());
        assertEquals(ActivityAuthPost.class.getName(),
                shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        assertTrue(pay.isFinishing());
    }

    @Test
    public void closedScreenIgnoresALaterBookingsWeChatResult() throws Exception {
        ServerState.Service service = addService(registerUser("13800000160", "secret160"), "1", "30.0", "120.0");
        login("13800000161", "secret161");
        // Creates and destroys a pay screen first; had it stayed subscribed, the WeChat answer
        // below would also show its auth-fee dialog.
        Robolectric.buildActivity(ActivityPayAuth.class).setup().pause().stop().destroy();
        ServiceInfo info = new ServiceInfo();
        info.setServid(service.id);
        // A booking payment screen for another user's service is now the only live screen to take
        // the answer.
        start(SelectMakePayType.class, new Intent().putExtra(SelectMakePayType.EXTRA_OBJ, info));

        answerWeChat(0);
        assertEquals("手续费支付成功，请在我的订单查看该用户手机号码", dialogMessage());
        // Every dialog shown during the test is scanned, not only the latest, so an auth-fee
        // message anywhere fails the test.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            TextView message = shown.findViewById(android.R.id.message);
            assertFalse(message != null && message.getText().toString().startsWith("认证费用支付成功"));
        }
    }
}
