/*
 * Robolectric tests of the ticket screen. show() starts CTicketActivity through CPhone with a
 * ticket parcelled into the chosen-ticket extra and returns its CTicketView. The tests read the
 * holder name, the valid and cancelled place rows and the child order from that view. ticket() and
 * group() build tickets whose first place group is valid and the rest cancelled. The third test
 * opens the screen from a QR code with no ticket, saves a new course holders matrix through
 * CHolderMatrixCache, and checks that the ticket view stays hidden and the incomplete-data message
 * is shown.
 */
package com.sylelix.epodroznik.onboard.layouts;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.LinearLayout;

import com.sylelix.epodroznik.onboard.R;
import com.sylelix.epodroznik.onboard.activities.CPhone;
import com.sylelix.epodroznik.onboard.activities.CTicketActivity;
import com.sylelix.epodroznik.onboard.application.CApplicationConstants;
import com.sylelix.epodroznik.onboard.data.tickets.*;
import com.sylelix.epodroznik.onboard.storage.CHolderMatrixCache;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The ticket screen as the course screen opens it for a chosen ticket. */
@RunWith(RobolectricTestRunner.class)
public class CTicketViewTest {

    @Before
    public void signIn() throws Exception {
        // Before each test CPhone installs the app and reaches its main screen, and only then is
        // the ticket activity started.
        CPhone.install();
        CPhone.mainScreen();
    }

    @Test
    public void showsHolderPlacesAndCancelledPlaces() {
        CTicketView view = show(ticket("Jan", "Kowalski", group("Student", 2), group("Normalny", 1)));

        // The name row shows the surname before the first name.
        assertEquals("Kowalski Jan", view.getHolderNamesView().getText().toString());
        assertEquals(View.VISIBLE, view.getHolderNamesView().getVisibility());
        // Each place list has one row per group with the group name and its place count: two valid
        // places here and one cancelled.
        assertPlace(view.getPlacesView(), "Student", "2");
        assertPlace(view.getCancelledPlacesView(), "Normalny", "1");
        assertEquals(View.VISIBLE, view.findViewById(R.id.textTicketCancelledPlacesTitle).getVisibility());
    }

    @Test
    public void ticketWithoutNamesHidesTheNameRowAndPutsTheNumberFirst() {
        CTicketView view = show(ticket(null, null, group("Student", 1)));

        assertEquals(View.GONE, view.findViewById(R.id.textTicketHolderNamesTitle).getVisibility());
        assertEquals(View.GONE, view.getHolderNamesView().getVisibility());
        // With both name rows gone, the ticket number title becomes the view's first child.
        assertEquals(R.id.textTicketNumberTitle, view.getChildAt(0).getId());
        // The child after the title shows the login code set by ticket().
        assertEquals("L7", ((CCancellableTextView) view.getChildAt(1)).getText().toString());
        // With no cancelled groups, the cancelled places title is hidden.
        assertEquals(View.GONE, view.findViewById(R.id.textTicketCancelledPlacesTitle).getVisibility());
    }

    @Test
    public void aScreenWithoutATicketStaysSoWhenTheCourseTicketsChange() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CTicketActivity.class);
        // Only the QR-code flag is passed, with no chosen ticket extra.
        intent.putExtra(CApplicationConstants.EXTRA_TICKET_FROM_QR_CODE, true);
        CTicketActivity screen = CPhone.start(CTicketActivity.class, intent);
        CHolderMatrix matrix = new CHolderMatrix();
        matrix.setTickets(Arrays.asList(ticket("Jan", "Kowalski", group("Student", 1))));
        // The open screen is given to the save call, and CPhone.idle runs pending main-thread work
        // so any resulting update happens before the checks.
        CHolderMatrixCache.getInstanceForCourse().saveHoldersMatrix(matrix, 1, 1, screen);
        CPhone.idle();

        // The course now has a ticket, yet the ticket view stays hidden and the verification text
        // shows the incomplete-data message.
        assertEquals(View.GONE, screen.findViewById(R.id.viewTicket).getVisibility());
        assertEquals("Niekompletne dane biletu", CPhone.text(screen, R.id.textVerified));
    }

    private static void assertPlace(LinearLayout places, String group, String count) {
        // Expects exactly one group row and checks its group name and place count text.
        assertEquals(1, places.getChildCount());
        CPlaceView place = (CPlaceView) places.getChildAt(0);
        assertEquals(group, place.getTravelGroupNameForDiscount().getText().toString());
        assertEquals(count, place.getPlacesCount().getText().toString());
    }

    private static CTicketView show(CTicket ticket) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CTicketActivity.class);
        // The cast selects putExtra's Parcelable overload, so the activity receives the ticket in
        // parcelled form.
        intent.putExtra(CApplicationConstants.EXTRA_CHOSEN_TICKET, (Parcelable) ticket);
        return (CTicketView) CPhone.start(CTicketActivity.class, intent).findViewById(R.id.viewTicket);
    }

    private static CPlaceGroup group(String name, int places) {
        List<CPlace> list = new ArrayList<CPlace>();
        // Adds one empty CPlace per place, because only their number is shown.
        for (int i = 0; i < places; i++) {
            list.add(new CPlace());
        }
        // Every group uses travel group id 1, and only the name differs.
        return new CPlaceGroup(new CTravelGroup(1L, name), list);
    }

    /** The first group is valid, the others cancelled. */
    private static CTicket ticket(String name, String surname, CPlaceGroup... groups) {
        CHolderForTicket holder = new CHolderForTicket();
        holder.setName(name);
        holder.setSurname(surname);
        // The holder gets an empty document type and the ticket an empty stick, so neither part is
        // null when the view reads it.
        holder.setDocumentType(new CDocumentType());
        CTicket ticket = new CTicket();
        ticket.setHolderData(holder);
        ticket.setStickForTicket(new CStickForTicket());
        ticket.setTicketLoginCode("L7");
        ticket.setValidPlaceGroups(Arrays.asList(groups[0]));
        // subList(1, length) is empty when one group is given, which yields no cancelled places.
        // With no groups at all, groups[0] throws.
        ticket.setCancelledPlaceGroups(Arrays.asList(groups).subList(1, groups.length));
        return ticket;
    }
}
