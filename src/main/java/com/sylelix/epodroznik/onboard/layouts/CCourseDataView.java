/*
 * Compound view that pairs a course's stops view with its more-info view. Each constructor
 * inflates the course-data layout into this view and caches both children, which callers fill
 * through the getters.
 */
package com.sylelix.epodroznik.onboard.layouts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.sylelix.epodroznik.onboard.R;

public class CCourseDataView extends LinearLayout {
	private CCourseResultStopsView stopsInfoView;
	private CCourseResultMoreView moreInfoView;

	public CCourseDataView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initialize();
	}

	public CCourseDataView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize();
	}

	public CCourseDataView(Context context) {
		super(context);
		initialize();
	}

	private void initialize() {
		inflate(getContext(), R.layout.component_course_data, this);
		retrieveComponents();
	}

	private void retrieveComponents() {
		stopsInfoView = (CCourseResultStopsView)findViewById(R.id.viewCourseEdgeStops);
		moreInfoView = (CCourseResultMoreView)findViewById(R.id.viewCourseResultsMore);
		// Hides the more-info view's own stops container and divider at creation, leaving stop
		// names to stopsInfoView.
		moreInfoView.setStopsVisibility(LinearLayout.GONE);
	}

	public CCourseResultStopsView getStopsInfoView() {
		return stopsInfoView;
	}

	public CCourseResultMoreView getMoreInfoView() {
		return moreInfoView;
	}
}
