/*
 * Reads a course number and a date when the search button is pressed and starts a lookup of
 * courses by that number. The host activity must implement the results, exception and progress
 * interfaces. The fragment casts getActivity to each of them, and the task reports only there.
 */
package com.sylelix.epodroznik.onboard.layouts.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;

import com.sylelix.epodroznik.onboard.R;
import com.sylelix.epodroznik.onboard.data.CCourseParams;
import com.sylelix.epodroznik.onboard.layouts.listeners.IOnCourseResultsFoundListener;
import com.sylelix.epodroznik.onboard.tasks.CGettingCoursesByCourseNoTask;
import com.sylelix.epodroznik.onboard.tasks.IOnTaskExceptionListener;
import com.sylelix.epodroznik.onboard.tasks.IProgressVisualizer;

import java.util.Calendar;

/**
 * Takes a course number and the departure day and searches for the course. The activity receives
 * the results, the errors and the progress.
 */
public class CCourseSearchFragment extends CFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_course_search, container, false);
		final EditText courseNoView = (EditText) view.findViewById(R.id.editCourseNumber);
		final DatePicker goDateView = (DatePicker) view.findViewById(R.id.datePickerGoDate);
		view.findViewById(R.id.buttonSearch).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String courseNo = courseNoView.getText().toString();
				// An empty number shows the field error and starts no search.
				if (TextUtils.isEmpty(courseNo)) {
					courseNoView.setError(getString(R.string.error_field_required));
					return;
				}
				// The picked day keeps the current time of day.
				Calendar goDate = Calendar.getInstance();
				// DatePicker counts months from zero, as Calendar does, so the picked month goes
				// in unchanged.
				goDate.set(goDateView.getYear(), goDateView.getMonth(), goDateView.getDayOfMonth());
				// The activity is passed four times: as results listener, exception listener,
				// progress visualizer and context.
				new CGettingCoursesByCourseNoTask((IOnCourseResultsFoundListener) getActivity(), (IOnTaskExceptionListener) getActivity(),
						(IProgressVisualizer) getActivity(), getActivity()).execute(new CCourseParams(Long.valueOf(courseNo), goDate));
			}
		});
		return view;
	}
}
