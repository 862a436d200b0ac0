/*
 * Checks two adapter rules: review status codes 1 to 3 map to their labels and any other code to
 * an empty string, and TimeAdapter lists hourly times from the slot it is given.
 */
package com.alrivel.leistime.adapter;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class AdapterRulesTest {

    @Test
    public void reviewStatusNames() {
        assertEquals("未审核", MyserviceListAdapter.getStatusName(1));
        assertEquals("审核通过", MyserviceListAdapter.getStatusName(2));
        assertEquals("审核不通过", MyserviceListAdapter.getStatusName(3));
        assertEquals("", MyserviceListAdapter.getStatusName(-1));
    }

    @Test
    public void timesStartAtTheGivenSlot() {
        // Slot 3 opens at 10:00 and gives 14 rows up to 23:00; slot 0 gives all 17 rows and slot
        // 17 gives none.
        TimeAdapter fromTen = new TimeAdapter(3);
        assertEquals(14, fromTen.getItemCount());
        assertEquals("10:00", fromTen.times[0]);
        assertEquals("23:00", fromTen.times[13]);
        assertEquals(17, new TimeAdapter(0).getItemCount());
        assertEquals(0, new TimeAdapter(17).getItemCount());
    }
}
