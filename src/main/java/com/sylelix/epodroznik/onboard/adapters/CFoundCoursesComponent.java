package com.sylelix.epodroznik.onboard.adapters;

import android.content.Context;

import com.sylelix.epodroznik.onboard.data.route.CCourseData;
import com.sylelix.epodroznik.onboard.data.route.CStop;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * Class which provide data manipulation with data retrieved by server for course
 * search
 *
 */
public class CFoundCoursesComponent {

	/**
	 * Interface for notifications for change of data retrieved by searching
	 * course from server
	 */
	public interface IOnCourseResultsChangeListener {
		/**
		 * Indicate that result for course search has been changed
		 */
		public void onCourseResultsChange();
	}

	/**
	 * Kept only for the deprecated Context constructor; it is null when the no-argument
	 * constructor is used.
	 */
	@Deprecated
	private CCourseDataAdapter foundCoursesAdapter;
	private List<IOnCourseResultsChangeListener> changeListeners;
	private CStop departureStop, arrivalStop;
	private Calendar goDateForCourses;
	private ArrayList<CCourseData> courses;

	@Deprecated
	public CFoundCoursesComponent(Context context) {
		foundCoursesAdapter = new CCourseDataAdapter(context,
				new ArrayList<CCourseData>(), false);
		changeListeners = new ArrayList<CFoundCoursesComponent.IOnCourseResultsChangeListener>();
		courses = new ArrayList<CCourseData>();
	}

	public CFoundCoursesComponent() {
		foundCoursesAdapter = null;
		changeListeners = new ArrayList<CFoundCoursesComponent.IOnCourseResultsChangeListener>();
		courses = new ArrayList<CCourseData>();
	}

	/**
	 * Method to provide search course results from server
	 *
	 * @param courses
	 *            found by server
	 * @param goDateForCourses
	 *            date, on which we asked for courses
	 */
	public void setFoundCourses(List<CCourseData> courses,
			Calendar goDateForCourses) {
		// A null date or null list leaves the previous value in place instead of clearing it.
		if (goDateForCourses != null)
			this.goDateForCourses = goDateForCourses;
		if (courses != null) {
			// Sorts the caller's list in place before copying it.
			Collections.sort(courses);
			this.courses = new ArrayList<CCourseData>(courses);
			if (foundCoursesAdapter != null) {
				foundCoursesAdapter.setFoundCourses(courses);
			}
			// Stops come from the first sorted course, and listeners are told only when there is
			// at least one course; an empty result keeps the old stops and notifies no one.
			if (!courses.isEmpty()) {
				departureStop = courses.get(0).getSourceStopInTime().getStop();
				arrivalStop = courses.get(0).getTargetStopInTime().getStop();
				notifyStopsDataChanged();
			}
		}
	}

	/**
	 * Returns the internal list itself, so changes made by the caller affect this component.
	 */
	public ArrayList<CCourseData> getFoundCourses() {
		return courses;
	}

	public CCourseDataAdapter getFoundCoursesAdapter() {
		return foundCoursesAdapter;
	}

	public CStop getDepartureStop() {
		return departureStop;
	}

	public CStop getArrivalStop() {
		return arrivalStop;
	}

	/**
	 * Return Calendar representing date, on which courses were asked for
	 *
	 * @return {@code goDateForCourses} field
	 */
	public Calendar getGoDateForCourses() {
		return goDateForCourses;
	}

	/**
	 * A new listener is called once straight away if courses were found, so it can read the
	 * current data; before that the stops are null.
	 */
	public void registerCourseResultsChangeListener(
			IOnCourseResultsChangeListener listener) {
		if (listener != null) {
			changeListeners.add(listener);
			if (departureStop != null)
				listener.onCourseResultsChange();
		}
	}

	private void notifyStopsDataChanged() {
		for (IOnCourseResultsChangeListener listener : changeListeners) {
			listener.onCourseResultsChange();
		}
	}
}
