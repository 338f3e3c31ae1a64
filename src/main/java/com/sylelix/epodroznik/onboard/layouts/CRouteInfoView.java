/*
 * Row for one stop on a route. The sole constructor inflates the route-info layout into this view
 * and caches the stop name, arrival and departure times and an indicator image, which callers fill
 * through the getters.
 */
package com.sylelix.epodroznik.onboard.layouts;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylelix.epodroznik.onboard.R;

public class CRouteInfoView extends RelativeLayout {
	private TextView stopNameView;
	private TextView arrivalTimeView;
	private TextView departureTimeView;
	private ImageView indicator;

	/**
	 * With no (Context, AttributeSet) constructor, Android layout inflation cannot build this view
	 * from XML, so it is created in code.
	 */
	public CRouteInfoView(Context context) {
		super(context);
		inflate(getContext(), R.layout.item_route_info, this);
		retrieveComponents();
	}

	private void retrieveComponents() {
		stopNameView = (TextView)findViewById(R.id.textStopName);
		arrivalTimeView = (TextView)findViewById(R.id.textArrivalTimeAtStop);
		departureTimeView = (TextView)findViewById(R.id.textDepartureTimeAtStop);
		indicator = (ImageView)findViewById(R.id.route_indicator);
	}

	public TextView getStopNameView() {
		return stopNameView;
	}

	public TextView getArrivalTimeView() {
		return arrivalTimeView;
	}

	public TextView getDepartureTimeView() {
		return departureTimeView;
	}

	public ImageView getIndicator() {
		return indicator;
	}
}
