/*
 * Lists tickets as CHolderInfoView rows and filters them. allTickets holds every ticket, sorted by
 * the given comparator, while getCount and getItem read filteredTickets, which starts out as the
 * same list. TicketsFilter copies allTickets on the filter thread, keeps only tickets starting at
 * nearestStopInTimeId when fromNextStopChecked is set, then keeps holders whose name or surname
 * contains every typed word. publishResults then swaps in the sorted result. The flag and stop id
 * must be set before a filter runs for the stop filter to apply.
 */
package com.sylelix.epodroznik.onboard.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.LinearLayout;

import com.sylelix.epodroznik.onboard.R;
import com.sylelix.epodroznik.onboard.data.tickets.CPlaceGroup;
import com.sylelix.epodroznik.onboard.data.tickets.CTicket;
import com.sylelix.epodroznik.onboard.layouts.CHolderInfoView;
import com.sylelix.epodroznik.onboard.layouts.CPlaceView;
import com.sylelix.epodroznik.onboard.utils.CStringUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Pattern;

public class CTicketsAdapter extends ArrayAdapter<CTicket> {

	/**
	 * Held by nearestStopInTimeId until setNearestStopInTimeId is called.
	 */
	public static final long NULL_STOP_IN_TIME_ID = -1;
	private boolean showStopNames, fromNextStopChecked = false;

	private TicketsFilter ticketsFilter = null;
	private Comparator<CTicket> ticketComparator;
	private List<CTicket> allTickets; // should be double list, because of
										// filters
	private List<CTicket> filteredTickets;
	private long nearestStopInTimeId;

	public CTicketsAdapter(Context context, List<CTicket> tickets,
			boolean showStopNames, Comparator<CTicket> comparator) {
		// The base adapter gets the given list, while allTickets is a separate copy; rows are read
		// only through the overridden getCount and getItem.
		super(context, 0, tickets);
		this.showStopNames = showStopNames;
		ticketComparator = comparator;
		allTickets = new ArrayList<CTicket>(tickets);
		// Until a filter result is published, filteredTickets and allTickets are one list, so
		// sorting here, clear and addAll change both.
		filteredTickets = allTickets;
		Collections.sort(allTickets, ticketComparator);
		nearestStopInTimeId = NULL_STOP_IN_TIME_ID;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CHolderInfoView ticketView;
		LinearLayout placesViews, cancelledPlacesViews;
		if (convertView != null) {
			ticketView = (CHolderInfoView) convertView;
			// Remove old views from place LinearLayout
			ticketView.getPlacesForHolderView().removeAllViews();
			ticketView.getCancelledPlacesForHolderView().removeAllViews();
			// Place rows are added afresh on every call, so the recycled view's old place rows and
			// its cancelled state are reset first.
			ticketView.setCancelled(false);
		} else {
			ticketView = new CHolderInfoView(getContext());
		}

		CTicket ticket = getItem(position);
		if (showStopNames) {
			ticketView.getFromStopNameView().setText(
					ticket.getStickForTicket().getFromStopName() + " - "
							+ ticket.getStickForTicket().getToStopName());
			ticketView.getFromStopNameView().setVisibility(View.VISIBLE);
		} else {
			ticketView.getFromStopNameView().setVisibility(View.GONE);
		}
		// If either name or surname is present, the row shows surname then name, for example
		// "Kowalski Jan"; otherwise it shows the ticket login code.
		String identificationData = ticket.getHolderData().getName() != null
				|| ticket.getHolderData().getSurname() != null ? ticket
				.getHolderData().getSurname()
				+ " " + ticket.getHolderData().getName() : ticket
				.getTicketLoginCode();
		ticketView.getTicketIdentificationData().setText(identificationData);
		placesViews = ticketView.getPlacesForHolderView();
		addPlacesViews(placesViews, ticket.getValidPlaceGroups(), false);
		cancelledPlacesViews = ticketView.getCancelledPlacesForHolderView();
		addPlacesViews(cancelledPlacesViews, ticket.getCancelledPlaceGroups(),
				true);
		// The whole row is marked cancelled only when every place on the ticket is cancelled.
		if (ticket.areAllPlacesCancelled()) {
			ticketView.setCancelled(true);
		}

		return ticketView;
	}

	private void addPlacesViews(LinearLayout layout,
			List<CPlaceGroup> placeGroups, boolean isCancelled) {
		CPlaceView placesView;
		// A null group list adds no place rows.
		if (placeGroups == null) {
			return;
		}
		for (CPlaceGroup placeGroup : placeGroups) {
			// One CPlaceView is added per place group, showing the number of places and the travel
			// group name, greyed or cancelled-styled by isCancelled.
			placesView = new CPlaceView(getContext(), false);
			placesView.setCancelled(isCancelled);
			if (placeGroup.getPlaces() != null) { // safety check - place
													// groups normally have
													// places
				int placeCount = placeGroup.getPlaces().size();
				placesView.getPlacesCount().setText(String.valueOf(placeCount));
				placesView.getPlacesCount().setTextAppearance(
						getContext(),
						isCancelled ? R.style.TextViewPlaceCancelled
								: R.style.TextViewPlaceGrey);
			}
			String srcTravelGroupName = placeGroup.getTravelGroup()
					.getTravelGroupName();
			// This one travel group name is matched literally and shown through the no_discount
			// string resource; every other name is shown as received.
			if ("Bez ulgi".equals(srcTravelGroupName)) {
				placesView.getTravelGroupNameForDiscount().setText(
						R.string.no_discount);
			} else {
				placesView.getTravelGroupNameForDiscount().setText(
						srcTravelGroupName);
			}
			placesView.getTravelGroupNameForDiscount().setTextAppearance(
					getContext(),
					isCancelled ? R.style.TextViewPlaceCancelled
							: R.style.TextViewPlaceGrey);
			layout.addView(placesView);
		}
	}

	@Override
	public Filter getFilter() {
		// Created once on first use and reused, so the filter keeps one regex pattern for every
		// call.
		if (ticketsFilter == null) {
			ticketsFilter = new TicketsFilter();
		}
		return ticketsFilter;
	}

	@Override
	public int getCount() {
		return filteredTickets.size();
	}

	@Override
	public CTicket getItem(int position) {
		return filteredTickets.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the row position, so ids change whenever filtering changes the rows.
		return position;
	}

	public void setFromNextStopChecked(boolean isChecked) {
		fromNextStopChecked = isChecked;
	}

	public void setNearestStopInTimeId(long nearestStopInTimeId) {
		this.nearestStopInTimeId = nearestStopInTimeId;
	}

	@Override
	public void clear() {
		// Locked on allTickets, because performFiltering copies it on the filter thread.
		synchronized (allTickets) {
			allTickets.clear();
			// When no filter has been published this clears the same list twice; otherwise it also
			// empties the published filter result.
			filteredTickets.clear();
		}
		notifyDataSetChanged();
	}

	/**
	 * Items go both to allTickets, which is sorted again, and, through add, to the base adapter's
	 * list; filteredTickets changes only when it is the same list as allTickets.
	 */
	@Override
	public void addAll(Collection<? extends CTicket> items) {
		synchronized (allTickets) {
			allTickets.addAll(items);
			Collections.sort(allTickets, ticketComparator);
		}
		for (CTicket ticket : items) {
			// add puts each ticket into the base adapter's own list, which is separate from
			// allTickets.
			add(ticket);
		}
		notifyDataSetChanged();
	}

	private class TicketsFilter extends Filter {
		/**
		 * Space, dot, comma and hyphen split words, and a run of them counts as one break, so
		 * "Kowalski, Jan" gives "Kowalski" and "Jan".
		 */
		private final Pattern separator_pattern = Pattern.compile("[ .,-]+");

		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			FilterResults results;
			List<CTicket> newValues;

			results = new FilterResults();
			synchronized (allTickets) {
				// The copy is taken under the lock so that clear or addAll cannot change the list
				// while it is being filtered.
				newValues = new ArrayList<CTicket>(allTickets);
			}
			// Check filter from next stop
			if (fromNextStopChecked) {
				// The stop filter runs first, and the name filter then works only on the tickets
				// that passed it.
				newValues = filterNotFromNextStop(newValues);
			}
			// Check filter from searching pattern
			if (constraint != null && constraint.length() > 0) {
				newValues = filterNotMatchingPatterns(newValues, constraint);
			}

			results.values = newValues;
			results.count = newValues.size();
			return results;
		}

		private List<CTicket> filterNotFromNextStop(List<CTicket> values) {
			List<CTicket> result = new ArrayList<CTicket>();
			for (CTicket ticket : values) {
				// Keeps only tickets whose starting stop-in-time id equals the id last given to
				// setNearestStopInTimeId.
				if (ticket.getStickForTicket().getFromStopInTimeId() == nearestStopInTimeId) {
					result.add(ticket);
				}
			}
			return result;
		}

		private List<CTicket> filterNotMatchingPatterns(List<CTicket> tickets,
				CharSequence constraint) {
			// A leading separator gives an empty first word, for example " jan" splits into "" and
			// "jan", and the empty word matches every ticket.
			String[] patterns = separator_pattern.split(constraint);
			for (int i = 0; i < patterns.length; i++) {
				// Each word goes through CStringUtils.toAscii and is lowercased, to be compared
				// with the holder's searching forms of name and surname.
				patterns[i] = CStringUtils.toAscii(patterns[i]).toLowerCase();
			}
			List<CTicket> result = new ArrayList<CTicket>();
			for (CTicket ticket : tickets) {
				if (containsPatterns(ticket, patterns)) {
					result.add(ticket);
				}
			}

			return result;
		}

		/**
		 * Every pattern must be found in either the name or the surname; for example, "jan kow"
		 * matches Jan Kowalski. Empty patterns match anything; a missing name or surname matches
		 * nothing.
		 */
		private boolean containsPatterns(CTicket ticket, String[] patterns) {
			String name = ticket.getHolderData().getNameForSearching();
			String surname = ticket.getHolderData().getSurnameForSearching();
			for (String pattern : patterns) {
				if (!((name != null && name.contains(pattern)) || (surname != null && surname.contains(pattern)))) {
					return false;
				}
			}
			return true;
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void publishResults(CharSequence constraint,
				FilterResults results) {
			if (results != null) {
				// performFiltering always returns a new list, so after the first published result
				// filteredTickets is no longer the same list as allTickets.
				filteredTickets = (List<CTicket>) results.values;
			} else {
				// With no results, the full ticket list is shown again.
				filteredTickets = allTickets;
			}
			// The published list is sorted on the main thread before the redraw, so rows always
			// follow the comparator's order.
			Collections.sort(filteredTickets, ticketComparator);
			notifyDataSetChanged();
		}
	}
}
