package com.sylelix.epodroznik.onboard.layouts;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.sylelix.epodroznik.onboard.R;
import com.sylelix.epodroznik.onboard.data.tickets.*;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CTicketViewTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void showsHolderPlacesAndCancelledPlaces() {
        CTicketView view = fill(ticket("Jan", "Kowalski", group("Student", 2), group("Normalny", 1)));

        assertEquals("Kowalski Jan", view.getHolderNamesView().getText().toString());
        assertEquals(View.VISIBLE, view.getHolderNamesView().getVisibility());
        assertPlace(view.getPlacesView(), "Student", "2");
        assertPlace(view.getCancelledPlacesView(), "Normalny", "1");
        assertEquals(View.VISIBLE, view.findViewById(R.id.textTicketCancelledPlacesTitle).getVisibility());
    }

    @Test
    public void ticketWithoutNamesHidesTheNameRowAndPutsTheNumberFirst() {
        CTicketView view = fill(ticket(null, null, group("Student", 1)));

        assertEquals(View.GONE, view.findViewById(R.id.textTicketHolderNamesTitle).getVisibility());
        assertEquals(View.GONE, view.getHolderNamesView().getVisibility());
        assertEquals(R.id.textTicketNumberTitle, view.getChildAt(0).getId());
        assertEquals("L7", ((CCancellableTextView) view.getChildAt(1)).getText().toString());
        assertEquals(View.GONE, view.findViewById(R.id.textTicketCancelledPlacesTitle).getVisibility());
    }

    private static void assertPlace(LinearLayout places, String group, String count) {
        assertEquals(1, places.getChildCount());
        CPlaceView place = (CPlaceView) places.getChildAt(0);
        assertEquals(group, place.getTravelGroupNameForDiscount().getText().toString());
        assertEquals(count, place.getPlacesCount().getText().toString());
    }

    /** CTicketActivity.prepareTicketView's lines for names, places and the number. */
    private CTicketView fill(CTicket ticket) {
        CTicketView view = new CTicketView(context);
        CHolderForTicket holder = ticket.getHolderData();
        if (holder.getSurname() != null || holder.getName() != null) {
            view.getHolderNamesView().setText(holder.getSurname() + " " + holder.getName());
            view.showNameAndSurname();
        } else {
            view.hideNameAndSurname();
        }
        addPlaces(view.getPlacesView(), ticket.getValidPlaceGroups());
        addPlaces(view.getCancelledPlacesView(), ticket.getCancelledPlaceGroups());
        view.getTicketNumberView().setText(ticket.getTicketLoginCode());
        view.setValidPlacesVisibility(ticket.getValidPlacesCount());
        view.setCancelledPlacesVisibility(ticket.getCancelledPlacesCout());
        return view;
    }

    private void addPlaces(LinearLayout places, List<CPlaceGroup> groups) {
        for (CPlaceGroup group : groups) {
            CPlaceView place = new CPlaceView(context, true);
            place.getTravelGroupNameForDiscount().setText(group.getTravelGroup().getTravelGroupName());
            place.getPlacesCount().setText(String.valueOf(group.getPlaces().size()));
            places.addView(place);
        }
    }

    private static CPlaceGroup group(String name, int places) {
        return new CPlaceGroup(new CTravelGroup(1L, name), Arrays.asList(new CPlace[places]));
    }

    /** The first group is valid, the others cancelled. */
    private static CTicket ticket(String name, String surname, CPlaceGroup... groups) {
        CHolderForTicket holder = new CHolderForTicket();
        holder.setName(name);
        holder.setSurname(surname);
        CTicket ticket = new CTicket();
        ticket.setHolderData(holder);
        ticket.setTicketLoginCode("L7");
        ticket.setValidPlaceGroups(Arrays.asList(groups[0]));
        ticket.setCancelledPlaceGroups(Arrays.asList(groups).subList(1, groups.length));
        return ticket;
    }
}
