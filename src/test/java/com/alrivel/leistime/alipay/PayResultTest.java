/*
 * Parses payment result strings made of key={value} parts joined by semicolons and checks which
 * parts PayResult keeps.
 */
package com.alrivel.leistime.alipay;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class PayResultTest {

    @Test
    public void partsAreReadInAnyOrderAndMissingOnesStayNull() {
        // The result value holds quotes and braces of its own inside sign, yet comes back whole
        // from between the outer braces.
        PayResult paid = new PayResult("memo={处理完成;请查收};result={partner=\"2088\"&out_trade_no=\"A7\""
                + "&success=\"true\"&sign=\"ab{c}d==\"};resultStatus={9000}");
        assertEquals("9000", paid.getResultStatus());
        assertEquals("partner=\"2088\"&out_trade_no=\"A7\"&success=\"true\"&sign=\"ab{c}d==\"",
                paid.getResult());

        PayResult noStatus = new PayResult("memo={};result={out_trade_no=\"A7\"}");
        assertNull(noStatus.getResultStatus());
        assertEquals("out_trade_no=\"A7\"", noStatus.getResult());

        // Null or empty input leaves the parts null instead of throwing.
        assertNull(new PayResult(null).getResultStatus());
        assertNull(new PayResult("").getResult());
    }
}
