/*
 * Compound row for one course result. Each constructor inflates the result layout into this view
 * and caches the departure and arrival times and stops, course number, variant, valid-from text,
 * an indicator image and a stops section. The class sets no text itself; callers fill the children
 * through the getters, and setStopsVisibility shows or hides the stops section.
 */
package com.sylelix.epodroznik.onboard.layouts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylelix.epodroznik.onboard.R;

public class CCourseResultMoreView extends LinearLayout {
	private TextView departureTimeView;
	private TextView arrivalTimeView;
	private TextView departureStopView;
	private TextView arrivalStopView;
	private TextView nrKursuView;
	private TextView wariantView;
	private TextView waznyOdView;
	private ImageView indicator;
	
	/**
	 * Plain Views, since only their visibility is ever changed, through setStopsVisibility.
	 */
	private View stopsDivider;
	private View stopsContainer;
	
	public CCourseResultMoreView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		initialize();
	}
	
	public CCourseResultMoreView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		initialize();
	}
	
	public CCourseResultMoreView(Context context) {
		super(context);
		
		initialize();
	}
	
	private void initialize() {
		inflate(getContext(), R.layout.item_course_result_more, this);
		retrieveComponenets();
	}
	
	/**
	 * findViewById returns null for an id missing from the inflated layout, which would leave that
	 * field, and its getter's result, null.
	 */
	private void retrieveComponenets() {
		departureTimeView = (TextView) findViewById(R.id.textCourseResultDepartureTime);
		arrivalTimeView = (TextView) findViewById(R.id.textCourseResultArrivalTime);
		departureStopView = (TextView) findViewById(R.id.textCourseResultDepartureStopName);
		arrivalStopView = (TextView) findViewById(R.id.textCourseResultArrivalStopName);
		nrKursuView = (TextView) findViewById(R.id.textCourseResultNrKursu);
		wariantView = (TextView) findViewById(R.id.textCourseResultWariant);
		waznyOdView = (TextView) findViewById(R.id.textCourseResultWaznyOd);
		indicator = (ImageView) findViewById(R.id.indicator);
		
		stopsDivider = findViewById(R.id.stopsDivider);
		stopsContainer = findViewById(R.id.stopsContainer);
	}

	public TextView getDepartureTimeView() {
		return departureTimeView;
	}

	public TextView getArrivalTimeView() {
		return arrivalTimeView;
	}

	public TextView getDepartureStopView() {
		return departureStopView;
	}

	public TextView getArrivalStopView() {
		return arrivalStopView;
	}

	public TextView getNrKursuView() {
		return nrKursuView;
	}
	
	/**
	 * Takes a View visibility constant. Container and divider always change together, so the
	 * divider never stays without its section; CCourseDataView passes GONE.
	 */
	public void setStopsVisibility(int visibility) {
		stopsContainer.setVisibility(visibility);
		stopsDivider.setVisibility(visibility);
	}

	public TextView getWariantView() {
		return wariantView;
	}

	public TextView getWaznyOdView() {
		return waznyOdView;
	}
	
	public ImageView getIndicator() {
		return indicator;
	}
}
