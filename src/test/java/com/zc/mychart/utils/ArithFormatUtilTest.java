/*
 * Every assertion uses a tolerance of zero, so each helper must give exactly the double nearest
 * the decimal answer.
 */
package com.zc.mychart.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Rules that prices, profits and countdowns rest on: decimal (not binary) arithmetic, half-up
 * rounding, and the display formats.
 */
public class ArithFormatUtilTest {

    @Test
    public void arithmeticIsDecimal() {
        assertEquals(0.3, ArithUtil.add(0.1, 0.2), 0);
        assertEquals(0.2, ArithUtil.sub(0.3, 0.1), 0);
        assertEquals(3.3, ArithUtil.mul(1.1, 3), 0);
        // In plain float arithmetic 2.55f - 2.5f comes out slightly below 0.05f, so equality
        // requires decimal subtraction.
        assertEquals(0.05f, ArithUtil.subFloat(2.55f, 2.5f), 0);
    }

    @Test
    public void divisionAndRoundingAreHalfUp() {
        assertEquals(0.13, ArithUtil.div(1, 8, 2), 0);      // half-even would give 0.12
        assertEquals(0.67, ArithUtil.div(2, 3, 2), 0);
        assertEquals(2.35, ArithUtil.round(2.345, 2), 0);   // binary 2.345 is 2.34499...
        assertEquals("1.00", DecimalUtil.div(101 - 100, 1, 2));
        // The double 2.675 lies just below 2.675, so getting 2.68 requires rounding from the
        // decimal form, not the binary value.
        assertEquals("2.68", ArithUtil.format(2.675));
        assertEquals("0.0500", ArithUtil.formatFourDigit(ArithUtil.subFloat(2.55f, 2.5f)));
    }

    @Test
    public void displayFormats() {
        assertEquals("1,234.50", FormatUtil.formatDouble2(1234.5));
        // 0.125 is exact in binary, so this tie proves half-up; DecimalFormat's default half-even
        // would print 0.12.
        assertEquals("0.13", FormatUtil.formatDouble2(0.125));
        // the chart axis strips "," and parses the label back
        assertEquals(1234567.89, Double.parseDouble(FormatUtil.formatDouble2(1234567.891).replace(",", "")), 0);
        assertEquals("0", FormatUtil.formatMoney(0));
        assertEquals("-12.35", FormatUtil.formatMoney(-12.345));
        assertEquals("1,234.5", FormatUtil.formatMoney(1234.5));
    }

    @Test
    public void countdownTakesMilliseconds() {
        // Milliseconds are truncated to whole seconds: 3725999 gives 3725 s, that is 1 h 2 min 5
        // s, and 3599999 stays at 59:59.
        assertArrayEquals(new String[]{"01", "02", "05"}, FormatUtil.secondToTimeByHHS(3725999L));
        assertArrayEquals(new String[]{"00", "59", "59"}, FormatUtil.secondToTimeByHHS(3599999L));
    }
}
