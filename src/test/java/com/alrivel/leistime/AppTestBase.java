package com.alrivel.leistime;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alrivel.leistime.Rest.ApiService;
import com.alrivel.leistime.application.AppApplication;
import com.alrivel.leistime.base.BaseTabActivity;
import com.alrivel.leistime.db.DBHelper;
import com.alrivel.leistime.server.AppServer;
import com.alrivel.leistime.server.ServerState;
import com.alrivel.leistime.ui.ActivityLogin;
import com.alrivel.leistime.utils.MD5;
import com.alrivel.suipian.greendao.dao.DaoSession;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test against the server stand-in in this process, on a free port that the app's
 * server setting points at. The app keeps a few things in static fields (the database session,
 * EventBus, the back-twice flag); they are cleared so every test starts as a fresh process would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected AppServer server;
    protected ServerState state;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start(0);
        state = server.state();
        System.setProperty(ApiService.SERVER_SETTING, server.url());
        setStatic(DBHelper.class, "instanse", null);
        setStatic(DBHelper.class, "appContext", null);
        setStatic(AppApplication.class, "daoSession", null);
        setStatic(EventBus.class, "defaultInstance", null);
        setStatic(BaseTabActivity.class, "isExit", false);
        AppApplication.lat = 0;
        AppApplication.lnt = 0;
        AppApplication.address = "";
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        Field session = AppApplication.class.getDeclaredField("daoSession");
        session.setAccessible(true);
        if (session.get(null) != null) {
            ((DaoSession) session.get(null)).getDatabase().close();
        }
    }

    protected static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    /** Lets the main thread run what the network threads posted until the condition holds. */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met in time");
            }
            Thread.sleep(10);
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Holds the server's reply to the next call with this code until the latch is counted down. */
    protected CountDownLatch hold(String code) {
        CountDownLatch latch = new CountDownLatch(1);
        server.holds.put(code, latch);
        return latch;
    }

    /** Waits until the held call has reached the server. */
    protected void waitHeld(final String code) throws Exception {
        waitUntil(() -> !server.holds.containsKey(code));
    }

    /** Lets a held reply go and gives it time to reach the screen. */
    protected static void release(CountDownLatch latch) throws Exception {
        latch.countDown();
        settle();
    }

    /** Gives replies on their way a second to reach the screen. */
    protected static void settle() throws Exception {
        Thread.sleep(1000);
        idle();
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent());
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), type);
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Clicks a view the way a person taps it, then lets the click's posted work run. */
    public static void click(View v) {
        assertTrue("clickable " + v, v.performClick());
        idle();
    }

    protected static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The text of a view inside a list row. */
    protected static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    protected static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Lays out the list's rows and returns the one at this position. */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 10000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** True while the list layout shows its refresh or load-more spinner. */
    protected static boolean loading(ViewGroup swipeLayout) {
        for (int i = 0; i < swipeLayout.getChildCount(); i++) {
            View child = swipeLayout.getChildAt(i);
            if (child instanceof ProgressBar && child.getVisibility() == View.VISIBLE) {
                return true;
            }
        }
        return false;
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The message of the latest AlertDialog (support library). */
    protected static String dialogMessage() {
        TextView message = latestDialog().findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    protected static String dialogTitle() {
        TextView title = latestDialog().findViewById(android.support.v7.appcompat.R.id.alertTitle);
        return title == null ? null : title.getText().toString();
    }

    protected static void clickDialogButton(int which) {
        click(((android.support.v7.app.AlertDialog) latestDialog()).getButton(which));
    }

    /** Registers a user on the server as the register screen would and returns it. */
    protected ServerState.User registerUser(String mobile, String password) {
        state.sendRegisterCode(mobile);
        state.register(mobile, state.lastCode(mobile), MD5.toMd5(password));
        return state.userByMobile(mobile);
    }

    /** Logs in through the login screen. */
    protected ServerState.User login(String mobile, String password) throws Exception {
        if (state.userByMobile(mobile) == null) {
            registerUser(mobile, password);
        }
        final ActivityLogin login = start(ActivityLogin.class);
        type(login, R.id.username, mobile);
        type(login, R.id.password, password);
        click(login, R.id.login);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing();
            }
        });
        return state.userByMobile(mobile);
    }

    /** Adds a service for a provider on the server, as the add-service form sends it. */
    protected ServerState.Service addService(ServerState.User provider, String type, String lat, String lng) {
        Map<String, String> p = new HashMap<String, String>();
        p.put("userid", "" + provider.id);
        p.put("servtype", type);
        p.put("servfee", "30");
        p.put("descript", "擦窗拖地");
        p.put("servweek", "周一,周三,");
        p.put("begintime", "08:00");
        p.put("endtime", "18:00");
        p.put("limittime", "2");
        p.put("servaddress", "人民路1号");
        p.put("servdistn", "5");
        p.put("overtimefee", "20");
        p.put("lat", lat);
        p.put("lng", lng);
        state.addService(p);
        return state.services().get(state.services().size() - 1);
    }

    /** Books a service on the server as the pay screen does and marks the order paid, as only tests can. */
    protected ServerState.Order paidOrder(ServerState.User buyer, ServerState.Service service) {
        Map<String, String> p = new HashMap<String, String>();
        p.put("userid", "" + buyer.id);
        p.put("servid", "" + service.id);
        p.put("paytype", "1");
        p.put("price", "60");
        p.put("address", "解放路2号");
        p.put("lat", "30.1");
        p.put("lng", "120.1");
        state.book(p);
        ServerState.Order order = state.orders().get(state.orders().size() - 1);
        order.paid = true;
        return order;
    }
}
