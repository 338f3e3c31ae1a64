/*
 * Robolectric tests of CTicketsAdapter's filtering and ordering. A shared adapter holds four
 * tickets built by ticket() and is sorted by holder name. filter() runs the adapter's Filter,
 * which publishes results asynchronously, and pumps the main looper until the completion callback
 * fires. codes() then reads the shown login codes in display order. The tests cover matching every
 * word of the text regardless of case and accents, keeping only tickets whose stick starts at the
 * nearest stop once that option is on, and sorting tickets that lack a stick or a holder.
 */
package com.sylelix.epodroznik.onboard.adapters;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.sylelix.epodroznik.onboard.data.tickets.CHolderForTicket;
import com.sylelix.epodroznik.onboard.data.tickets.CStickForTicket;
import com.sylelix.epodroznik.onboard.data.tickets.CTicket;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CTicketsAdapterTest {
    /**
     * Ticket D has a holder with null names, A starts at stop-in-time 5 and the other three at 6.
     * The nearest-stop test relies on this split.
     */
    private final CTicketsAdapter adapter = new CTicketsAdapter(RuntimeEnvironment.getApplication(),
            new ArrayList<>(Arrays.asList(ticket("A", "Jan", "Kowalski", 5), ticket("B", "Anna", "Żak", 6),
                    ticket("C", "Janina", "Nowak", 6), ticket("D", null, null, 6))),
            true, CTicket.BY_HOLDER_NAME_COMPARATOR);

    @Test
    public void filtersByEveryWordOfTheHolderNameIgnoringAccents() throws Exception {
        assertEquals(Arrays.asList("A", "C"), filter("jan"));
        // Both words must match, in any order and case, with a comma in between. "zak" matches B's
        // accented surname and "ANNA" its first name.
        assertEquals(Arrays.asList("B"), filter("zak, ANNA"));
    }

    @Test
    public void keepsOnlyTicketsFromTheNearestStopOnceSet() throws Exception {
        adapter.setFromNextStopChecked(true);
        // With the option on but no nearest stop set yet, no ticket passes.
        assertEquals(Arrays.asList(), filter(""));

        adapter.setNearestStopInTimeId(6);
        // Stop 6 keeps B, C and D and drops A, which starts at 5. D, whose names are null, sorts
        // ahead, then C before B by holder name.
        assertEquals(Arrays.asList("D", "C", "B"), filter(""));
        // The text and stop filters combine: A matches "Jan" but starts at stop 5, so only C
        // remains.
        assertEquals(Arrays.asList("C"), filter("Jan"));
    }

    @Test
    public void ticketsLackingStickOrHolderSortLastAndTieAmongThemselves() {
        // E keeps its holder but loses its stick, while F below loses both.
        CTicket noStick = ticket("E", "Ewa", "Nowak", 0);
        noStick.setStickForTicket(null);
        CTicket noStickNorHolder = ticket("F", null, null, 0);
        noStickNorHolder.setStickForTicket(null);
        noStickNorHolder.setHolderData(null);
        CTicketsAdapter byStop = new CTicketsAdapter(RuntimeEnvironment.getApplication(),
                new ArrayList<>(Arrays.asList(noStickNorHolder, noStick, ticket("A", "Jan", "Kowalski", 5))),
                true, CTicket.BY_FROM_STOP_COMPARATOR);
        // Sorted by from stop, A with a stick comes first, then E and then F, although F was given
        // first.
        assertEquals(Arrays.asList("A", "E", "F"), codes(byStop));
        // A ticket without a stick compared with itself gives 0, and so does one without a stick
        // or holder under the holder-name comparator.
        assertEquals(0, CTicket.BY_FROM_STOP_COMPARATOR.compare(noStick, noStick));
        assertEquals(0, CTicket.BY_HOLDER_NAME_COMPARATOR.compare(noStickNorHolder, noStickNorHolder));
    }

    private List<String> filter(String text) throws InterruptedException {
        // The latch opens from the filter's completion listener, which runs once results are
        // published.
        CountDownLatch published = new CountDownLatch(1);
        adapter.getFilter().filter(text, count -> published.countDown());
        // Robolectric runs the posted publish step only when the main looper is idled. The loop
        // therefore idles it every 10 ms until the latch opens.
        while (!published.await(10, TimeUnit.MILLISECONDS)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        return codes(adapter);
    }

    /**
     * Reads the adapter's visible items through getCount and getItem and returns their login codes
     * in display order.
     */
    private static List<String> codes(CTicketsAdapter shown) {
        List<String> codes = new ArrayList<>();
        for (int i = 0; i < shown.getCount(); i++) {
            codes.add(shown.getItem(i).getTicketLoginCode());
        }
        return codes;
    }

    /**
     * Builds a ticket with a login code, a holder with the given names (null allowed) and a stick
     * starting at the given stop-in-time id.
     */
    private static CTicket ticket(String code, String name, String surname, long fromStopInTimeId) {
        CHolderForTicket holder = new CHolderForTicket();
        holder.setName(name);
        holder.setSurname(surname);
        CStickForTicket stick = new CStickForTicket();
        stick.setFromStopInTimeId(fromStopInTimeId);
        CTicket ticket = new CTicket();
        ticket.setTicketLoginCode(code);
        ticket.setHolderData(holder);
        ticket.setStickForTicket(stick);
        return ticket;
    }
}
