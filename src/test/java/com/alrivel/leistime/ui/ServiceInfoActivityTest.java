/*
 * Tests the provider detail screen, opened with a HotEntity under the extra "hotobj". It waits
 * until the provider's name has loaded, then checks the texts drawn from the seeded service. It
 * then checks that booking while logged out only shows a toast. Once logged in, booking starts
 * SelectMakePayType with a ServiceInfo for this service and provider. Finally the action bar's
 * home item closes the screen.
 */
package com.alrivel.leistime.ui;

import android.content.Intent;
import android.view.View;

import com.alrivel.leistime.AppTestBase;
import com.alrivel.leistime.application.AppApplication;
import com.alrivel.leistime.entity.ent.HotEntity;
import com.alrivel.leistime.entity.ent.ServiceInfo;
import com.alrivel.leistime.server.ServerState;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ServiceInfoActivityTest extends AppTestBase {

    @Test
    public void showsTheProviderAndBooksOnlyWhenLoggedIn() throws Exception {
        ServerState.User provider = registerUser("13800000001", "abc123");
        provider.nickname = "王阿姨";
        provider.status = "4";
        ServerState.Service service = addService(provider, "1", "30.0", "120.0");
        // The device location is fixed so that the distance text asserted below, 1112m, stays the
        // same on every run.
        AppApplication.lat = 30.01;
        AppApplication.lnt = 120.0;
        HotEntity hot = new HotEntity();
        hot.setServid(service.id);
        hot.setUserid(provider.id);

        final ServiceInfoActivity info = start(ServiceInfoActivity.class, new Intent().putExtra("hotobj", hot));
        // Details load asynchronously, and the name is the value the test polls for before it
        // checks the other fields.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "姓名: 王阿姨".equals(info.name.getText().toString());
            }
        });
        assertEquals(View.VISIBLE, info.userAuth.getVisibility());
        assertEquals(View.VISIBLE, info.baojieTextView.getVisibility());
        // The service was added with type "1", so the 保洁 label shows and the 跑腿 label is gone.
        assertEquals(View.GONE, info.paotuiTextView.getVisibility());
        assertEquals("保洁价格:30元/小时(2小时起)\n超时每小时另加20元", info.serviceDetail.getText().toString());
        assertEquals("周一,周三, 08:00-18:00", info.serviceDate.getText().toString());
        assertEquals("人民路1号", info.serviceAddress.getText().toString());
        assertEquals("1112m", info.km.getText().toString());
        assertEquals("服务0次", info.serviceUserAddressOrNumber.getText().toString());
        assertEquals("(0条评价)", info.pingjia.getText().toString());

        // No user is logged in yet, so the click must show a toast and start nothing.
        click(info.post);
        assertEquals("您需要登录才能操作", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(info).getNextStartedActivity());

        // Logging in after the screen is already open still lets the next click book, so the login
        // is checked at click time.
        login("13900000009", "abc123");
        click(info.post);
        Intent book = shadowOf(info).getNextStartedActivity();
        assertEquals(SelectMakePayType.class.getName(), book.getComponent().getClassName());
        ServiceInfo booked = book.getParcelableExtra(SelectMakePayType.EXTRA_OBJ);
        assertEquals(service.id, booked.getServid());
        assertEquals(provider.id, booked.getSuserid());
        // The booked fee arrives as the integer 30.
        assertEquals(30, booked.getServfee());

        assertEquals("详情", info.getSupportActionBar().getTitle());
        // Clicking the home item must be handled (it returns true) and must finish the screen.
        assertTrue(shadowOf(info).clickMenuItem(android.R.id.home));
        assertTrue(info.isFinishing());
    }
}
