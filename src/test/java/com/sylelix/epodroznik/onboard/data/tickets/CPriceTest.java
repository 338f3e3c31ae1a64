/*
 * Checks that a CPrice with only a gross price set survives writeToParcel and
 * CREATOR.createFromParcel. The unset VAT rate and VAT value come back as null.
 */
package com.sylelix.epodroznik.onboard.data.tickets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CPriceTest {

    @Test
    public void aPriceWithoutVatIsParcelledAndReadBack() {
        CPrice price = new CPrice();
        price.setGrossPrice(12.5f);
        Parcel parcel = Parcel.obtain();
        price.writeToParcel(parcel, 0);
        // Writing leaves the parcel's position at its end, so reading starts only after rewinding
        // to 0.
        parcel.setDataPosition(0);
        CPrice read = CPrice.CREATOR.createFromParcel(parcel);
        assertEquals(Float.valueOf(12.5f), read.getGrossPrice());
        assertNull(read.getVatRate());
        assertNull(read.getVatValue());
    }
}
