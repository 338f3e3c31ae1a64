/*
 * Checks three things about the holders matrix row checksum: it does not depend on the order the
 * places came in, it changes when one letter of the holder's name changes, and it rejects a ticket
 * with no go date. Every case builds its row through the checksum helper, which sorts the places
 * with PPlaceChecksumBaseComparator before the calculator sees them.
 */
package com.sylelix.epodroznik.tiBusinessLogic.tickets.common.checksum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.sylelix.epodroznik.tiBusinessLogic.tickets.common.checksum.comparison.PPlaceChecksumBaseComparator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;

/** Holders matrix row checksums, with places sorted as the ticket sync sorts them. */
public class PHoldersMatrixChecksumCalculatorTest {

    /**
     * No single field sets these three apart. The first values are 1, 2, 2, the second values are
     * 10, 10, 11, and the dates are null, set, null. Ordering them therefore takes more than one
     * field.
     */
    private static final PPlaceChecksumBase A = new PPlaceChecksumBase(1L, 10L, null);
    private static final PPlaceChecksumBase B = new PPlaceChecksumBase(2L, 10L, new Date(5000L));
    private static final PPlaceChecksumBase C = new PPlaceChecksumBase(2L, 11L, null);

    private final PHoldersMatrixChecksumCalculator calculator = new PHoldersMatrixChecksumCalculator();

    /**
     * The places are copied into a new list so that sorting leaves the varargs array as passed.
     * Every other ticket field is fixed, so two calls differ only in name, go date and place
     * order.
     */
    private long checksum(String name, Date goDate, PPlaceChecksumBase... places) {
        List<PPlaceChecksumBase> sorted = new ArrayList<>(Arrays.asList(places));
        sorted.sort(new PPlaceChecksumBaseComparator());
        return calculator.calculateHoldersMatrixRowChecksum(new PHoldersMatrixRowChecksumBase(false,
                new PTicketChecksumBase(7L, name, "Kowalski", 'D', "ABC123456", null,
                        new Date(1000L), goDate, "123", sorted)));
    }

    @Test
    public void placeOrderDoesNotChangeChecksum() {
        // The same three places are passed in two orders, C A B and B C A, and must give one
        // checksum.
        assertEquals(checksum("Jan", new Date(2000L), C, A, B), checksum("Jan", new Date(2000L), B, C, A));
    }

    @Test
    public void changedHolderNameChangesChecksum() {
        // Jan and Jen differ in a single letter, and the checksums must differ.
        assertNotEquals(checksum("Jan", new Date(2000L), A, B), checksum("Jen", new Date(2000L), A, B));
    }

    @Test(expected = IllegalArgumentException.class)
    public void ticketWithoutGoDateIsRejected() {
        // A null go date must end in IllegalArgumentException, either while building the row or
        // while computing its checksum.
        checksum("Jan", null, A);
    }
}
