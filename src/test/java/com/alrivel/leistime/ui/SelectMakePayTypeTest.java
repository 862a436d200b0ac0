/*
 * Tests the payment screen opened from a ServiceInfo. A destroyed screen must no longer be
 * registered on the default EventBus. Paying through both channels must record two orders, with
 * paytype "1" and "2", that are neither paid nor authFee. Alipay and WeChat results must each lead
 * to their own toast or dialog. Alipay answers are injected by posting to the screen's private
 * mHandler; WeChat answers go through PickerAndPaySteps.answerWeChat. A screen closes only after
 * the positive button of a success dialog.
 */
package com.alrivel.leistime.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.alrivel.leistime.AppTestBase;
import com.alrivel.leistime.R;
import com.alrivel.leistime.entity.ent.ServiceInfo;
import com.alrivel.leistime.server.ServerState;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static com.alrivel.leistime.ui.PickerAndPaySteps.alertShowing;
import static com.alrivel.leistime.ui.PickerAndPaySteps.answerWeChat;
import static com.alrivel.leistime.ui.PickerAndPaySteps.payWithBothChannelsUnpaid;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SelectMakePayTypeTest extends AppTestBase {

    @Test
    public void closedScreenLeavesTheEventBus() {
        // The activity is driven through its whole lifecycle up to destroy. The test fails if it
        // is still registered afterwards.
        SelectMakePayType screen = Robolectric.buildActivity(SelectMakePayType.class).setup().pause().stop().destroy().get();
        assertFalse(EventBus.getDefault().isRegistered(screen));
    }

    @Test
    public void orderIsRecordedAndBothChannelsEndUnpaid() throws Exception {
        ServerState.User provider = registerUser("13800000110", "secret110");
        ServerState.Service service = addService(provider, "1", "30.0", "120.0");
        ServerState.User buyer = login("13800000111", "secret111");
        final SelectMakePayType pay = open(provider, service);
        // The header shows the name and type text from the ServiceInfo that open() builds, so
        // service type "1" reads 保洁.
        assertEquals(provider.nickname, text(pay, R.id.name));
        assertEquals("保洁", text(pay, R.id.type));
        payWithBothChannelsUnpaid(pay);

        // Exactly two orders must exist, one for each channel.
        assertEquals(2, state.orders().size());
        for (int i = 0; i < 2; i++) {
            ServerState.Order order = state.orders().get(i);
            assertFalse(order.authFee);
            assertEquals(buyer.id, order.userid);
            assertEquals(service.id, order.servid);
            assertEquals(provider.id, order.suserid);
            // Worked case: the first order (i = 0) has paytype "1" and the second has "2".
            assertEquals(String.valueOf(i + 1), order.paytype);
            assertFalse(order.paid);
        }
    }

    @Test
    public void alipayResultStatusDecidesWhatIsShown() throws Exception {
        ServerState.User provider = registerUser("13800000112", "secret112");
        login("13800000113", "secret113");
        SelectMakePayType pay = open(provider, addService(provider, "2", "30.0", "120.0"));

        // resultStatus 4000 brings up a "支付失败" alert. It is dismissed so that the next case starts
        // with no dialog showing.
        alipayAnswers(pay, "resultStatus={4000};memo={系统异常};result={}");
        assertTrue(alertShowing("支付失败"));
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);

        // Status 8000 only shows a "支付结果确认中" toast. The latest dialog is still the dismissed
        // failure alert, so no new dialog was shown.
        alipayAnswers(pay, "resultStatus={8000};memo={处理中};result={out_trade_no=\"A1\"}");
        assertEquals("支付结果确认中", ShadowToast.getTextOfLatestToast());
        assertFalse(latestDialog().isShowing());

        // Status 9000 brings up a "支付成功" dialog. The screen stays open until the positive button
        // is clicked.
        alipayAnswers(pay, "resultStatus={9000};memo={};result={out_trade_no=\"A1\"&success=\"true\"}");
        assertEquals("支付成功", dialogTitle());
        assertFalse(pay.isFinishing());
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(pay.isFinishing());
    }

    @Test
    public void weChatResultCodesShowTheirDialogs() throws Exception {
        ServerState.User provider = registerUser("13800000114", "secret114");
        login("13800000115", "secret115");
        SelectMakePayType pay = open(provider, addService(provider, "1", "30.0", "120.0"));

        // Code -1 gives the error alert and -2 the cancel alert. Each is dismissed, and neither
        // closes the screen.
        answerWeChat(-1);
        assertTrue(alertShowing("出现了一个错误"));
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        answerWeChat(-2);
        assertTrue(alertShowing("用户取消了付款！"));
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertFalse(pay.isFinishing());

        // Code 0 gives the success dialog with the fee message. Confirming it closes the screen
        // without starting another activity.
        answerWeChat(0);
        assertEquals("支付成功", dialogTitle());
        assertEquals("手续费支付成功，请在我的订单查看该用户手机号码", dialogMessage());
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(pay.isFinishing());
        assertNull(shadowOf(pay).getNextStartedActivity());
    }

    /**
     * Builds the extra from the seeded data: servtype "1" becomes 保洁 and any other value 跑腿. The
     * provider's nickname is used as the name.
     */
    private static SelectMakePayType open(ServerState.User provider, ServerState.Service service) {
        ServiceInfo info = new ServiceInfo();
        info.setServid(service.id);
        info.setSuserid(service.userid);
        info.setName(provider.nickname);
        info.setServtypename("1".equals(service.servtype) ? "保洁" : "跑腿");
        return start(SelectMakePayType.class, new Intent().putExtra(SelectMakePayType.EXTRA_OBJ, info));
    }

    /** Test-only: hands the screen's Alipay handler what the SDK would answer. */
    private static void alipayAnswers(SelectMakePayType pay, String result) throws Exception {
        // mHandler is private, so it is read by reflection on this exact class.
        Field field = SelectMakePayType.class.getDeclaredField("mHandler");
        field.setAccessible(true);
        Handler handler = (Handler) field.get(pay);
        // The message carries SDK_PAY_FLAG as what and the raw result string as obj.
        handler.sendMessage(Message.obtain(handler, SelectMakePayType.SDK_PAY_FLAG, result));
        // Runs the queued message so the dialog or toast exists before the caller asserts.
        idle();
    }
}
