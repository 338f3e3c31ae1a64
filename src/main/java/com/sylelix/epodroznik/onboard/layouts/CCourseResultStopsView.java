/*
 * Compound view holding a course's departure and arrival stop names. Each constructor inflates the
 * stops layout into this view and caches its two text views, which callers fill through the
 * getters; CCourseDataView embeds one as its stops view.
 */
package com.sylelix.epodroznik.onboard.layouts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylelix.epodroznik.onboard.R;

public class CCourseResultStopsView extends LinearLayout {
	private TextView departureStopView;
	private TextView arrivalStopView;
	
	public CCourseResultStopsView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initialize();
	}

	public CCourseResultStopsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize();
	}

	public CCourseResultStopsView(Context context) {
		super(context);
		initialize();
	}

	private void initialize() {
		inflate(getContext(), R.layout.component_course_search_results_stops, this);
		retrieveComponents();
	}
	
	/**
	 * Both lookups run once at construction, so the getters return the same views for the view's
	 * whole life.
	 */
	private void retrieveComponents() {
		departureStopView = (TextView)findViewById(R.id.textCourseResultsFromStop);
		arrivalStopView = (TextView)findViewById(R.id.textCourseResultsToStop);
	}

	public TextView getDepartureStopView() {
		return departureStopView;
	}

	public TextView getArrivalStopView() {
		return arrivalStopView;
	}
}
