/*
 * Tests two review screens against the in-process ServerState. The first test checks that the
 * order screen's review row starts nothing while its order has failed to load. The second test
 * seeds two providers and three reviews, then opens the review list for one provider. It checks
 * that the list shows only that provider's two reviews, with the later one first.
 */
package com.alrivel.leistime.ui;

import android.content.Intent;
import android.view.View;
import android.widget.RatingBar;

import com.alrivel.leistime.AppTestBase;
import com.alrivel.leistime.R;
import com.alrivel.leistime.entity.ent.ServiceInfo;
import com.alrivel.leistime.server.ServerState;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class PingLunListActivityTest extends AppTestBase {

    /**
     * Each call creates a fresh paid order, so one buyer can review several services.
     * ServerState.review takes its ids as strings, hence the "" + id concatenations.
     */
    private void bookAndReview(ServerState.User buyer, ServerState.Service service, String star, String text) {
        state.review("" + buyer.id, "" + paidOrder(buyer, service).id, star, text);
    }

    @Test
    public void orderScreenOpensTheReviewsOnlyOnceItsOrderHasLoaded() throws Exception {
        login("13800000001", "abc123");
        // No order with id "99" exists, so loading fails and shows the "订单不存在" toast.
        OrderInfoActivity info = start(OrderInfoActivity.class, new Intent().putExtra(OrderInfoActivity.EXTRA_OBJ, "99"));
        // Waiting for that toast makes sure the failed load has finished before the click.
        waitUntil(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
        click(info, R.id.pingjialayout);
        // A click on the review row must start no activity while no order is loaded.
        assertNull(shadowOf(info).getNextStartedActivity());
    }

    @Test
    public void listsTheProvidersReviewsNewestFirst() throws Exception {
        ServerState.User provider = registerUser("13800000001", "abc123");
        ServerState.User other = registerUser("13800000002", "abc123");
        ServerState.User first = registerUser("13900000001", "abc123");
        first.nickname = "张三";
        ServerState.User second = registerUser("13900000002", "abc123");
        second.nickname = "李四";
        ServerState.Service cleaning = addService(provider, "1", "30.0", "120.0");
        bookAndReview(first, cleaning, "5", "很干净");
        bookAndReview(second, cleaning, "3", "来晚了");
        // This review is on another provider's service, so it must not appear in the list below;
        // that is why two rows are expected, not three.
        bookAndReview(first, addService(other, "2", "30.0", "120.0"), "4", "跑得快");

        // The list screen is given only the provider id through this ServiceInfo.
        ServiceInfo info = new ServiceInfo();
        info.setSuserid(provider.id);
        final PingLunListActivity list = start(PingLunListActivity.class,
                new Intent().putExtra(PingLunListActivity.EXTRA_OBJ, info));
        // Rows arrive asynchronously, so the test polls until the adapter has any. The exact count
        // is checked only afterwards.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return count(list.recycler) > 0;
            }
        });
        assertEquals(2, count(list.recycler));
        // Row 0 is 李四's review, the second one posted, so the list is ordered newest first.
        View newest = row(list.recycler, 0);
        assertEquals("李四", text(newest, R.id.name));
        assertEquals("来晚了", text(newest, R.id.desc));
        assertEquals(3f, ((RatingBar) newest.findViewById(R.id.rating)).getRating(), 0f);
        // The time text must equal the created value of the second recorded review, unchanged.
        assertEquals(state.reviews().get(1).created, text(newest, R.id.time));
        assertEquals("张三", text(row(list.recycler, 1), R.id.name));
        assertEquals("很干净", text(row(list.recycler, 1), R.id.desc));
    }
}
