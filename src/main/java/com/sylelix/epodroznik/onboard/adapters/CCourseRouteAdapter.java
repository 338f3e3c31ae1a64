/*
 * Draws a course's route as a list of stops, each row a CRouteInfoView with the stop name and its
 * arrival and departure times, left blank when a time is missing. Row position sets the
 * indicator's drawable state (first, last, both for a one-stop route) and whether it is checked.
 * lastReachedPosition splits the stops into reached and not-reached text styles, and
 * correctLastReachedPosition moves that mark and redraws the list.
 */
package com.sylelix.epodroznik.onboard.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.sylelix.epodroznik.onboard.R;
import com.sylelix.epodroznik.onboard.data.route.CStopInTime;
import com.sylelix.epodroznik.onboard.layouts.CRouteInfoView;
import com.sylelix.epodroznik.onboard.utils.CDateUtils;
import com.sylelix.epodroznik.onboard.utils.CViewUtils;

import java.util.List;

public class CCourseRouteAdapter extends ArrayAdapter<CStopInTime> {

	/**
	 * States used to change indicator image, depending on its position in the
	 * list.
	 */
	private static final int[] STATE_ONLY_ONE = { android.R.attr.state_first, android.R.attr.state_last };
	private static final int[] STATE_FIRST = { android.R.attr.state_first };
	private static final int[] STATE_LAST = { android.R.attr.state_last };
	private static final int[] STATE_CHECKED = { android.R.attr.state_checked };
	/**
	 * Starts at 0, so the first stop is drawn as reached and checked until
	 * correctLastReachedPosition is called.
	 */
	private int lastReachedPosition = 0; // Stops up to this position are reached

	public CCourseRouteAdapter(Context context, List<CStopInTime> route) {
		// No layout resource is used, since getView creates its rows itself.
		super(context, -1, route);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CRouteInfoView routeView;
		boolean first, last, checked, reached;
		if (convertView != null) {
			routeView = (CRouteInfoView) convertView;
		} else {
			routeView = new CRouteInfoView(getContext());
		}
		CStopInTime stopInTime = getItem(position);
		routeView.getStopNameView().setText(stopInTime.getStop().getName());

		if (stopInTime.getArrivalTime() != null) {
			routeView.getArrivalTimeView().setText(
					CDateUtils.asStringDaytimeOnly(stopInTime.getArrivalTime()));
		} else {
			routeView.getArrivalTimeView().setText(R.string.empty_string);
		}
		if (stopInTime.getDepartureTime() != null) {
			routeView.getDepartureTimeView().setText(
					CDateUtils.asStringDaytimeOnly(stopInTime
							.getDepartureTime()));
		} else {
			routeView.getDepartureTimeView().setText(R.string.empty_string);
		}

		// Example: with 5 stops and lastReachedPosition 2, rows 0 to 2 get the visited style, row
		// 2 is also checked, row 0 is first and row 4 is last.
		first = position == 0;
		last = position == getCount() - 1;
		reached = position <= lastReachedPosition;
		checked = position == lastReachedPosition;
		stylizeWithSelector(routeView, first, last, reached, checked);
		return routeView;
	}

	public void stylizeWithSelector(CRouteInfoView view, boolean first,
			boolean last, boolean reached, boolean checked) {
		// Three slots, one for each state that can be set together: first, last and checked.
		int[] state = new int[3];

		if (first && last) {
			CViewUtils.mergeDrawableStates(state, STATE_ONLY_ONE);
		} else if (first) {
			CViewUtils.mergeDrawableStates(state, STATE_FIRST);
		} else if (last) {
			CViewUtils.mergeDrawableStates(state, STATE_LAST);
		}
		if (checked) {
			CViewUtils.mergeDrawableStates(state, STATE_CHECKED);
		}
		// The image state and all three text appearances are set on every call, so a recycled row
		// never keeps the previous stop's look.
		view.getIndicator().setImageState(state, false);

		int style;
		if (reached) {
			style = R.style.TextViewRouteVisited;
		} else {
			style = R.style.TextViewRoute;
		}
		view.getStopNameView().setTextAppearance(getContext(), style);
		view.getArrivalTimeView().setTextAppearance(getContext(), style);
		view.getDepartureTimeView().setTextAppearance(getContext(), style);

	}

	/**
	 * Method should be used to show visually the stops on the route, which has
	 * been reached
	 * 
	 * @param position
	 *            last reached stop position in route
	 */
	public void correctLastReachedPosition(int position) {
		// No range check is made; a position past the last stop marks every row reached and none
		// checked.
		lastReachedPosition = position;
		notifyDataSetChanged();
	}
}
