/*
 * Pins Tool's phone-number checks to sample accepted and rejected strings.
 */
package com.example.dc.zupubao.util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ToolTest {

    @Test
    public void landlineNeedsAreaCodeFromZeroAndSevenOrEightDigits() {
        // Accepted forms: a 3-digit area code, a dash and 8 digits; a 4-digit code, a space and 7
        // digits; and a 4-digit code run together with 7 digits.
        assertTrue(Tool.isTel("033-88888888"));
        assertTrue(Tool.isTel("0444 7777777"));
        assertTrue(Tool.isTel("04447777777"));
        // Rejected forms: an area code that does not start with 0, only 6 local digits, and 9
        // local digits.
        assertFalse(Tool.isTel("133-88888888"));
        assertFalse(Tool.isTel("033-666666"));
        assertFalse(Tool.isTel("0444-999999999"));
    }

    @Test
    public void mobileNeedsKnownPrefixAndElevenDigits() {
        assertTrue(Tool.isMobileExact("13912345678"));
        assertTrue(Tool.isPhoneNum("18888888888"));
        // Eleven digits are not enough for isMobileExact without an accepted prefix, and ten
        // digits fail isPhoneNum.
        assertFalse(Tool.isMobileExact("11111111111"));
        assertFalse(Tool.isPhoneNum("1391234567"));
    }
}
