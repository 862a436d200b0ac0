/*
 * Tests the review form for one paid order. Text made only of spaces is refused at once, with a
 * toast, and the form stays open. A star rating and text are then posted and saved as a Review
 * that links the order, the buyer and the provider. A second review of an already reviewed order
 * is refused by the server: its message is shown, the form stays open and nothing new is stored.
 */
package com.alrivel.leistime.ui;

import android.content.Intent;
import android.widget.RatingBar;

import com.alrivel.leistime.AppTestBase;
import com.alrivel.leistime.R;
import com.alrivel.leistime.server.ServerState;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class PingjiaActivityTest extends AppTestBase {

    @Test
    public void starAndTextAreSavedAsTheOrdersReviewAndEmptyTextIsRefused() throws Exception {
        ServerState.User provider = registerUser("13800000130", "secret130");
        ServerState.User buyer = login("13800000131", "secret131");
        ServerState.Order order = paidOrder(buyer, addService(provider, "1", "30.0", "120.0"));
        final PingjiaActivity form = open(order);

        // Three spaces count as empty text. The refusal toast is asserted straight away, without
        // waiting, so the check happens before any request.
        type(form, R.id.desc, "   ");
        click(form, R.id.post);
        assertEquals("说点什么把，不然没办法提交哦", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());

        ((RatingBar) form.findViewById(R.id.rating)).setRating(3);
        type(form, R.id.desc, "准时，打扫得很干净");
        click(form, R.id.post);
        // Posting is asynchronous, and success closes the form, so the test waits for finishing
        // before reading the toast.
        waitUntil(() -> form.isFinishing());
        assertEquals("提交评论成功", ShadowToast.getTextOfLatestToast());
        // It is the only review stored, so it sits at index 0.
        ServerState.Review review = state.reviews().get(0);
        assertEquals(order.id, review.ordid);
        assertEquals(buyer.id, review.userid);
        assertEquals(provider.id, review.suserid);
        // The bar's rating of 3 is stored as the integer star 3.
        assertEquals(3, review.star);
        assertEquals("准时，打扫得很干净", review.descript);
    }

    @Test
    public void reviewTheServerRefusesShowsItsMessageAndKeepsTheForm() throws Exception {
        ServerState.User provider = registerUser("13800000132", "secret132");
        ServerState.User buyer = login("13800000133", "secret133");
        ServerState.Order order = paidOrder(buyer, addService(provider, "2", "30.0", "120.0"));
        // Seeding a review for this order first turns the form's post into a duplicate.
        state.review("" + buyer.id, "" + order.id, "5", "第一次评价");
        final PingjiaActivity form = open(order);

        type(form, R.id.desc, "再评一次");
        click(form, R.id.post);
        // The toast comes from the server's reply, so the test waits for it rather than asserting
        // at once.
        waitUntil(() -> "该订单已评价".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());
        // The count is still 1, so the refused post stored nothing.
        assertEquals(1, state.reviews().size());
    }

    /**
     * The order id is passed as a String extra, not as a number.
     */
    private static PingjiaActivity open(ServerState.Order order) {
        return start(PingjiaActivity.class, new Intent().putExtra(PingjiaActivity.EXTRA_OBJ, "" + order.id));
    }
}
