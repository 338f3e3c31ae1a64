/*
 * Checks that NO_ROUNDING returns prices of ten million and above unchanged, with zero tolerance,
 * when given a second argument of 1.
 */
package com.sylelix.epodroznik.onboard.data.tickets;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class EPriceRoundingTest {

    @Test
    public void pricesOfTenMillionOrMoreKeepTheirValue() {
        assertEquals(10000000f, EPriceRounding.NO_ROUNDING.eval(10000000f, 1f), 0f);
        // 12345678 is below 2^24 and so exactly representable as a float, which makes a zero delta
        // meaningful.
        assertEquals(12345678f, EPriceRounding.NO_ROUNDING.eval(12345678f, 1f), 0f);
    }
}
