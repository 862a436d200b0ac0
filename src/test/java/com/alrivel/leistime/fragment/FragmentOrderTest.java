/*
 * Drives the orders tab of MainActivity against the test server: it seeds users, services and paid
 * orders, opens the tab and reads the rows of its two lists, bought orders on tab 0 and orders for
 * the user's own services on tab 1. Pull gestures from SwipeGestures exercise refresh and
 * load-more. Held server replies check that a reply for a tab already left does not replace the
 * list shown.
 */
package com.alrivel.leistime.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.alrivel.leistime.AppTestBase;
import com.alrivel.leistime.MainActivity;
import com.alrivel.leistime.R;
import com.alrivel.leistime.SwipeGestures;
import com.alrivel.leistime.server.ServerState;
import com.alrivel.leistime.ui.OrderInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FragmentOrderTest extends AppTestBase {

    /**
     * Set by openOrders, then used to reach the activity's started intents and to drive its
     * lifecycle.
     */
    private ActivityController<MainActivity> controller;
    /**
     * The fragment found by its tag once the orders tab is shown; the tests read its recycler, tab
     * layout and swipe layout directly.
     */
    private FragmentOrder orders;

    @Test
    public void listsBoughtAndProvidedOrdersOpensOneAndDials() throws Exception {
        // The logged-in user buys a cleaning service from provider, and buyer buys a service of
        // the logged-in user, so each tab holds exactly one order.
        ServerState.User me = login("13800000001", "secret1");
        ServerState.User provider = registerUser("13800000002", "secret2");
        ServerState.User buyer = registerUser("13800000003", "secret3");
        ServerState.Service cleaning = addService(provider, "1", "30.1", "120.1");
        book(me, cleaning, 1);
        book(buyer, addService(me, "2", "30.2", "120.2"), 1);

        openOrders();
        waitLoaded(1);
        View bought = row(orders.recycler, 0);
        // The name line shows the provider's mobile followed by an age of 0.
        assertEquals("13800000002  0岁", text(bought, R.id.name));
        assertEquals("保洁", text(bought, R.id.type));

        click(bought.findViewById(R.id.rootview));
        // Robolectric only records the started intent, so the test starts OrderInfoActivity from
        // it and waits for the details to load.
        Intent opened = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(OrderInfoActivity.class.getName(), opened.getComponent().getClassName());
        final OrderInfoActivity info = start(OrderInfoActivity.class, opened);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "人民路1号".equals(text(info, R.id.serviceAddress));
            }
        });
        assertEquals("姓名: 13800000002", text(info, R.id.name));
        assertEquals("保洁价格:30元/小时(2小时起)\n超时每小时另加20元", text(info, R.id.serviceDetail));

        click(bought.findViewById(R.id.dadianhua));
        assertEquals("拨打电话", dialogTitle());
        assertEquals("拨打电话：13800000002", dialogMessage());
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        Intent dial = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel://13800000002", dial.getDataString());

        // Tab 1 lists orders placed on the user's own service, so the other party shown is now the
        // buyer.
        orders.tablayout.getTabAt(1).select();
        waitLoaded(1);
        assertEquals("13800000003  0岁", text(row(orders.recycler, 0), R.id.name));
        assertEquals("联系电话:13800000003", text(row(orders.recycler, 0), R.id.mobile));
        // A tab change asks for its list twice; leaving the screen drops a reply still on its way.
        controller.pause().stop();
        idle();
    }

    @Test
    public void fullPageKeepsLoadMoreOnAndShortPageTurnsItOff() throws Exception {
        ServerState.User me = login("13800000001", "secret1");
        ServerState.Service cleaning = addService(registerUser("13800000002", "secret2"), "1", "30.1", "120.1");
        // Three orders are fewer than a page of 10, so that first page turns load-more off and
        // pulling up starts nothing.
        book(me, cleaning, 3);
        openOrders();
        waitLoaded(3);
        SwipeGestures.pullUp(orders.swipeToLoadLayout);
        assertFalse(loading(orders.swipeToLoadLayout));

        // With 25 orders on the server, a refresh brings back 10 rows and turns load-more on
        // again; two more pulls add 10 rows and then the last 5.
        book(me, cleaning, 22);
        SwipeGestures.pullDown(orders.swipeToLoadLayout);
        assertTrue(loading(orders.swipeToLoadLayout));
        waitLoaded(10);
        SwipeGestures.pullUp(orders.swipeToLoadLayout);
        assertTrue(loading(orders.swipeToLoadLayout));
        waitLoaded(20);
        SwipeGestures.pullUp(orders.swipeToLoadLayout);
        waitLoaded(25);
        assertEquals("13800000002  0岁", text(row(orders.recycler, 24), R.id.name));

        // The short last page of 5 turned load-more off again, so the 10 new orders are not
        // fetched and the list keeps 25 rows.
        book(me, cleaning, 10);
        SwipeGestures.pullUp(orders.swipeToLoadLayout);
        assertFalse(loading(orders.swipeToLoadLayout));
        idle();
        assertEquals(25, count(orders.recycler));

        // A refresh starts paging over from the first 10 rows and lets load-more reach 20 again.
        SwipeGestures.pullDown(orders.swipeToLoadLayout);
        waitLoaded(10);
        SwipeGestures.pullUp(orders.swipeToLoadLayout);
        waitLoaded(20);
    }

    @Test
    public void aLateReplyForTheTabThatWasLeftIsDropped() throws Exception {
        ServerState.User me = login("13800000001", "secret1");
        book(me, addService(registerUser("13800000002", "secret2"), "1", "30.1", "120.1"), 1);
        book(registerUser("13800000003", "secret3"), addService(me, "2", "30.2", "120.2"), 1);
        openOrders();
        waitLoaded(1);

        // The server reply under this key is held until the latch is released, so the tab 1
        // request is still pending when the user goes back to tab 0.
        CountDownLatch provided = hold("200011");
        orders.tablayout.getTabAt(1).select();
        waitHeld("200011");
        orders.tablayout.getTabAt(0).select();
        waitLoaded(1);
        // The tab asks twice; its second reply comes in before the held one is let go.
        settle();
        release(provided);
        // When it is released late, the tab 1 reply must not replace tab 0's list, which still
        // shows the provider of the bought order.
        assertEquals("13800000002  0岁", text(row(orders.recycler, 0), R.id.name));
    }

    /**
     * Sets the activity up, switches its tab host to index 1 and looks the fragment up by its tag;
     * each idle lets the queued work of the step before it run first.
     */
    private void openOrders() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        controller.get().getmTabHost().setCurrentTab(1);
        idle();
        orders = (FragmentOrder) controller.get().getSupportFragmentManager().findFragmentByTag("订单");
    }

    /**
     * Both conditions are needed, because the row count alone can already match while a refresh or
     * load-more is still running.
     */
    private void waitLoaded(final int rows) throws Exception {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !loading(orders.swipeToLoadLayout) && count(orders.recycler) == rows;
            }
        });
    }

    /**
     * Adds the given number of paid orders on the same service for buyer, one per call to
     * paidOrder.
     */
    private void book(ServerState.User buyer, ServerState.Service service, int times) {
        for (int i = 0; i < times; i++) {
            paidOrder(buyer, service);
        }
    }
}
