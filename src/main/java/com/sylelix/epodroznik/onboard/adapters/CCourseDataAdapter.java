/*
 * Fills list rows with course search results. Each CCourseData becomes a CCourseResultMoreView
 * showing departure and arrival times, course number, variant and validity date, plus stop names
 * when the adapter was built with showStopNames. setFoundCourses replaces the contents, and
 * getFoundCourses copies the current items out.
 */
package com.sylelix.epodroznik.onboard.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.sylelix.epodroznik.onboard.data.route.CCourseData;
import com.sylelix.epodroznik.onboard.layouts.CCourseResultMoreView;
import com.sylelix.epodroznik.onboard.utils.CDateUtils;

import java.util.ArrayList;
import java.util.List;

public class CCourseDataAdapter extends ArrayAdapter<CCourseData> {

	private boolean showStopNames;

	public CCourseDataAdapter(Context context, List<CCourseData> courses,
			boolean showStopNames) {
		// Resource id 0 is passed because getView builds its own row view and never asks the base
		// adapter to inflate a layout.
		super(context, 0, courses);
		this.showStopNames = showStopNames;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CCourseResultMoreView resultView;
		int stopsVisibility;
		if (convertView != null) {
			// A recycled row is cast straight to CCourseResultMoreView, so this list must only
			// ever receive rows that this adapter created.
			resultView = (CCourseResultMoreView) convertView;
		} else {
			resultView = new CCourseResultMoreView(getContext());
		}
		CCourseData courseData = getItem(position);
		resultView.getDepartureTimeView().setText(
				CDateUtils.asStringDaytimeOnly(courseData
						.getSourceStopInTime().getDepartureTime()));
		resultView.getArrivalTimeView().setText(
				CDateUtils.asStringDaytimeOnly(courseData.getTargetStopInTime()
						.getArrivalTime()));
		resultView.getNrKursuView().setText(courseData.getNrKursu());
		if (showStopNames) {
			stopsVisibility = View.VISIBLE;
			resultView.getDepartureStopView().setText(
					courseData.getSourceStopInTime().getStop().getName());
			resultView.getArrivalStopView().setText(
					courseData.getTargetStopInTime().getStop().getName());
		} else {
			// Hidden stop names are collapsed with GONE but their text is not reset, because it
			// stays invisible until showStopNames rows rewrite it.
			stopsVisibility = View.GONE;
		}
		resultView.setStopsVisibility(stopsVisibility);
		// Without a variant or validity date the field is emptied, so a recycled row does not keep
		// the text of the course it showed before.
		if (courseData.getWariant() != null) {
			resultView.getWariantView().setText(courseData.getWariant().toString());
		} else {
			resultView.getWariantView().setText("");
		}
		if (courseData.getWaznyOd() != null) {
			resultView.getWaznyOdView().setText(CDateUtils.asStringDateOnly(courseData.getWaznyOd()));
		} else {
			resultView.getWaznyOdView().setText("");
		}
		return resultView;
	}

	public void setFoundCourses(List<CCourseData> courses) {
		// The adapter is cleared and then refilled in the given order, so an empty list leaves no
		// rows.
		this.clear();
		for (CCourseData cCourseData : courses) {
			this.add(cCourseData);
		}
		notifyDataSetChanged();
	}

	public ArrayList<CCourseData> getFoundCourses() {
		// A new list is built on each call, so changing the returned list does not change the
		// adapter's items.
		ArrayList<CCourseData> courses = new ArrayList<CCourseData>();
		for (int i = 0; i < getCount(); i++) {
			courses.add(getItem(i));
		}
		return courses;
	}
}
