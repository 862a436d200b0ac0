/*
 * Tests the logged-in provider's own service list: row text, edit and delete actions,
 * pull-to-refresh, the add menu item, and paging. The row counts trace pages of ten: a full page
 * leaves load-more on, and a short one turns it off until the next refresh. One test points the
 * API base at a port with nothing listening so the first refresh fails, then checks load-more
 * stays off until a refresh succeeds.
 */
package com.alrivel.leistime.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.alrivel.leistime.AppTestBase;
import com.alrivel.leistime.Rest.ApiService;
import com.alrivel.leistime.R;
import com.alrivel.leistime.SwipeGestures;
import com.alrivel.leistime.entity.ent.MyServiceInfo;
import com.alrivel.leistime.server.ServerState;

import org.junit.Test;

import java.net.ServerSocket;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyServiceListActivityTest extends AppTestBase {

    /**
     * Set by open and read by waitLoaded, so open must run before any wait.
     */
    private MyServiceListActivity list;

    @Test
    public void listsEditsDeletesAndAddsServices() throws Exception {
        ServerState.User me = login("13800000001", "secret1");
        ServerState.Service cleaning = addService(me, "1", "30.1", "120.1");
        addService(me, "2", "30.2", "120.2");
        // Another user's service must not appear, hence two rows below.
        addService(registerUser("13800000002", "secret2"), "1", "30.1", "120.1");

        open();
        waitLoaded(2);
        View first = row(list.recycler, 0);
        assertEquals("保洁", text(first, R.id.typename));
        assertEquals("擦窗拖地", text(first, R.id.desc));
        assertEquals("服务时间:周一,周三, 08:00-18:00", text(first, R.id.serviceTime));
        assertEquals("服务费用:30元/小时", text(first, R.id.serviceMoney));
        assertEquals("未审核", text(first, R.id.status));

        click(first.findViewById(R.id.edit));
        Intent edit = shadowOf(list).getNextStartedActivity();
        assertEquals(ActivityEditService.class.getName(), edit.getComponent().getClassName());
        // The edit intent carries the row's service as a parcelable under "servObj", and its id
        // must be the first seeded service's.
        assertEquals(cleaning.id, ((MyServiceInfo) edit.getParcelableExtra("servObj")).getId());

        // Deleting the second row after the confirm dialog leaves one row on screen and two
        // services on the server, the other user's included.
        click(row(list.recycler, 1).findViewById(R.id.delete));
        assertEquals("确定删除该服务？", dialogTitle());
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        waitLoaded(1);
        assertEquals("保洁", text(row(list.recycler, 0), R.id.typename));
        assertEquals(2, state.services().size());
        assertEquals(cleaning.id, state.services().get(0).id);

        // A service added now appears only after a pull-down refresh.
        addService(me, "1", "30.3", "120.3");
        SwipeGestures.pullDown(list.swipeToLoadLayout);
        waitLoaded(2);

        shadowOf(list).clickMenuItem(R.id.action_add);
        assertEquals(ActivityAddService.class.getName(),
                shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void fullPageKeepsLoadMoreOnAndShortPageTurnsItOff() throws Exception {
        ServerState.User me = login("13800000001", "secret1");
        addServices(me, 3);
        open();
        waitLoaded(3);
        // Three rows is a short page, so load-more is already off and pulling up starts nothing.
        SwipeGestures.pullUp(list.swipeToLoadLayout);
        assertFalse(loading(list.swipeToLoadLayout));

        // 3 + 22 = 25 services, loaded as pages of 10, 10 and 5.
        addServices(me, 22);
        SwipeGestures.pullDown(list.swipeToLoadLayout);
        waitLoaded(10);
        SwipeGestures.pullUp(list.swipeToLoadLayout);
        // After a full first page, pulling up does start loading.
        assertTrue(loading(list.swipeToLoadLayout));
        waitLoaded(20);
        SwipeGestures.pullUp(list.swipeToLoadLayout);
        waitLoaded(25);

        // Ten more exist now, but the short last page turned load-more off, so pulling up loads
        // nothing and the count stays 25.
        addServices(me, 10);
        SwipeGestures.pullUp(list.swipeToLoadLayout);
        assertFalse(loading(list.swipeToLoadLayout));
        idle();
        assertEquals(25, count(list.recycler));

        // A refresh resets paging, so load-more works again and reaches 20 of the 35.
        SwipeGestures.pullDown(list.swipeToLoadLayout);
        waitLoaded(10);
        SwipeGestures.pullUp(list.swipeToLoadLayout);
        waitLoaded(20);
    }

    @Test
    public void loadMoreWaitsForAFirstPageAfterAFailedRefresh() throws Exception {
        addServices(login("13800000001", "secret1"), 3);
        // Binds a free port and closes it again, leaving an address that refuses connections, so
        // the first refresh fails.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty(ApiService.SERVER_SETTING, "http://127.0.0.1:" + closed.getLocalPort() + "/");
        }
        open();
        // Waits only for loading to end; no rows are expected.
        waitUntil(() -> !loading(list.swipeToLoadLayout));
        // The real server is restored before pulling up, so a blocked load-more comes from the
        // failed first page, not from the address.
        System.setProperty(ApiService.SERVER_SETTING, server.url());
        SwipeGestures.pullUp(list.swipeToLoadLayout);
        assertFalse(loading(list.swipeToLoadLayout));
        assertEquals(0, count(list.recycler));

        SwipeGestures.pullDown(list.swipeToLoadLayout);
        waitLoaded(3);
    }

    private void open() {
        list = start(MyServiceListActivity.class);
    }

    private void waitLoaded(final int rows) throws Exception {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !loading(list.swipeToLoadLayout) && count(list.recycler) == rows;
            }
        });
    }

    /**
     * Every extra service has type "2" and the same coordinates, so only the count matters.
     */
    private void addServices(ServerState.User provider, int n) {
        for (int i = 0; i < n; i++) {
            addService(provider, "2", "30.1", "120.1");
        }
    }
}
