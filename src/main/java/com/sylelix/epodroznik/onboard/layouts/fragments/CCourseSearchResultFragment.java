/*
 * Shows the found courses from the activity's shared component, with the departure and arrival
 * stop names above the list. A tap hands the chosen course to the activity together with this
 * fragment, so the follow-up work shows its progress in place of the list. The activity must
 * implement IFoundCoursesComponentProvider, IOnCourseChoiceListener and
 * ISearcherViewChangerProvider, because each is reached by casting getActivity.
 */
package com.sylelix.epodroznik.onboard.layouts.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.sylelix.epodroznik.onboard.R;
import com.sylelix.epodroznik.onboard.adapters.CFoundCoursesComponent;
import com.sylelix.epodroznik.onboard.data.route.CCourseData;
import com.sylelix.epodroznik.onboard.layouts.CCourseResultStopsView;
import com.sylelix.epodroznik.onboard.layouts.ISearcherViewChangerProvider;
import com.sylelix.epodroznik.onboard.tasks.IProgressVisualizer;

/**
 * Lists the courses found by the search fragment; a tapped course goes to the activity, and
 * "search again" swaps back to the search fragment.
 */
public class CCourseSearchResultFragment extends CFragment implements IProgressVisualizer {

	/**
	 * Implemented by the host activity. The visualizer it receives is this fragment.
	 */
	public interface IOnCourseChoiceListener {
		void onCourseChoice(CCourseData course, IProgressVisualizer progressVisualizer);
	}

	public interface IFoundCoursesComponentProvider {
		CFoundCoursesComponent getFoundCoursesComponent();
	}

	private ListView foundCoursesView;
	private View progressView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_course_search_result, container, false);
		// The list adapter and the stops are taken from the activity rather than built here.
		CFoundCoursesComponent foundCourses = ((IFoundCoursesComponentProvider) getActivity()).getFoundCoursesComponent();
		CCourseResultStopsView stopsView = (CCourseResultStopsView) view.findViewById(R.id.viewCourseResultsStops);
		// The stop names are filled in only when the component has a departure stop. Otherwise the
		// stops view keeps its layout text.
		if (foundCourses.getDepartureStop() != null) {
			stopsView.getDepartureStopView().setText(foundCourses.getDepartureStop().getName());
			stopsView.getArrivalStopView().setText(foundCourses.getArrivalStop().getName());
		}
		progressView = view.findViewById(R.id.gettingCourseDetailshProgressView);
		foundCoursesView = (ListView) view.findViewById(R.id.listFoundCourses);
		foundCoursesView.setAdapter(foundCourses.getFoundCoursesAdapter());
		foundCoursesView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				((IOnCourseChoiceListener) getActivity()).onCourseChoice((CCourseData) parent.getItemAtPosition(position),
						CCourseSearchResultFragment.this);
			}
		});
		view.findViewById(R.id.buttonSearchAgain).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((ISearcherViewChangerProvider) getActivity()).getViewChanger().changeResultViewToSearchView();
			}
		});
		return view;
	}

	@Override
	public void showProgress() {
		// Hides the list while course details load so the spinner takes its place. hideProgress
		// reverses both steps.
		foundCoursesView.setVisibility(View.GONE);
		progressView.setVisibility(View.VISIBLE);
	}

	@Override
	public void hideProgress() {
		progressView.setVisibility(View.GONE);
		foundCoursesView.setVisibility(View.VISIBLE);
	}
}
