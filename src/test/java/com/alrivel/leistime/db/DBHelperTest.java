/*
 * Saves the same user twice through the DBHelper singleton and checks that the second save updates
 * the first row instead of adding one.
 */
package com.alrivel.leistime.db;

import com.alrivel.leistime.AppTestBase;
import com.alrivel.suipian.greendao.AppUser;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class DBHelperTest extends AppTestBase {

    @Test
    public void savingAKnownUserUpdatesItsRow() {
        DBHelper db = DBHelper.getInstanse();
        // Both users carry id "7", so the second save reuses the row: both calls return the same
        // row id, and the later nickname and status are kept.
        long first = db.saveUserOrUpdate(new AppUser(null, "7", "13800000007", "老王", "", "1"));
        long second = db.saveUserOrUpdate(new AppUser(null, "7", "13800000007", "王师傅", "", "2"));

        assertEquals(first, second);
        assertEquals(1, db.loadUser("7").size());
        assertEquals("王师傅", db.loadUser(second).getNickname());
        assertEquals("2", db.loadUser(second).getStatus());
    }
}
