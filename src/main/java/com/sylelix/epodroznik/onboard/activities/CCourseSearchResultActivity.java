/*
 * Shows the courses found by a search and lets the user open the details of one of them. The
 * course list and travel date come from the launching intent or, after recreation, from the saved
 * state, and are handed both to the list adapter and to a CFoundCoursesComponent. Tapping a row
 * runs CGettingCourseDetailsTask with that course and the current goDate. When the component
 * reports new results, onCourseResultsChange refreshes goDate, the stop header and the adapter.
 * onSaveInstanceState writes back the component's courses and date under the same keys that
 * onCreate reads.
 */
package com.sylelix.epodroznik.onboard.activities;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.NavUtils;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.sylelix.epodroznik.onboard.R;
import com.sylelix.epodroznik.onboard.activities.common.CBaseActionBarActivity;
import com.sylelix.epodroznik.onboard.adapters.CCourseDataAdapter;
import com.sylelix.epodroznik.onboard.adapters.CFoundCoursesComponent;
import com.sylelix.epodroznik.onboard.application.CApplicationProperties;
import com.sylelix.epodroznik.onboard.data.route.CCourseData;
import com.sylelix.epodroznik.onboard.layouts.CCourseResultStopsView;
import com.sylelix.epodroznik.onboard.layouts.CProgressView;
import com.sylelix.epodroznik.onboard.layouts.fragments.dialogs.CExceptionDialogFragment;
import com.sylelix.epodroznik.onboard.storage.CHolderMatrixCache;
import com.sylelix.epodroznik.onboard.tasks.CGettingCourseDetailsTask;
import com.sylelix.epodroznik.onboard.tasks.IOnTaskExceptionListener;

import java.util.ArrayList;
import java.util.Calendar;

public class CCourseSearchResultActivity extends CBaseActionBarActivity
		implements IOnTaskExceptionListener, CFoundCoursesComponent.IOnCourseResultsChangeListener {
	/**
	 * Key shared by the launching intent extra and the saved-state bundle, so onCreate reads
	 * either source the same way.
	 */
	public static final String FOUND_COURSES_LIST = "foundCourses";
	/**
	 * Key for the travel date, stored in both sources as epoch milliseconds.
	 */
	public static final String GO_DATE = "goDateForFoundCourses";
	private TextView titleView;
	private View searchAgainButton;
	private CCourseResultStopsView resultsStopsView;
	private ListView foundCoursesView;
	private CCourseDataAdapter courseDataAdapter;
	private CProgressView progressView;
	private CFoundCoursesComponent foundCoursesComponent;
	/**
	 * Travel date passed to every details task. It starts as the current time unless a positive
	 * millisecond value was supplied, and is replaced on each results change.
	 */
	private Calendar goDate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_course_search_result);

		retrieveComponents();
		progressView.setVisibility(View.GONE);

		searchAgainButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Navigates to the parent activity declared for this screen, leaving this result
				// list.
				NavUtils.navigateUpFromSameTask(CCourseSearchResultActivity.this);
			}
		});

		foundCoursesView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The adapter's items are CCourseData, so the cast takes the tapped course
				// directly.
				CCourseData courseData = (CCourseData) parent.getAdapter().getItem(position);
				// This activity fills all three constructor arguments, so it receives the task's
				// callbacks, including onTaskException.
				CGettingCourseDetailsTask gettingCourseDetailsTask = new CGettingCourseDetailsTask(
						CCourseSearchResultActivity.this, CCourseSearchResultActivity.this,
						CCourseSearchResultActivity.this);
				gettingCourseDetailsTask.execute(courseData, goDate);
			}
		});

		ArrayList<CCourseData> courses;
		// Saved state is preferred over the intent, so a recreated screen shows the component's
		// latest results rather than the ones it was first launched with.
		if (savedInstanceState != null) {
			courses = savedInstanceState.getParcelableArrayList(FOUND_COURSES_LIST);
			goDate = Calendar.getInstance();
			long goDateMillis = savedInstanceState.getLong(GO_DATE);
			// Zero means no date was stored, which is what getLong returns for a missing key, and
			// goDate then keeps the current time.
			if (goDateMillis > 0)
				goDate.setTimeInMillis(goDateMillis);
		} else {
			goDate = Calendar.getInstance();
			long dateMillis = getIntent().getLongExtra(GO_DATE, 0);
			if (dateMillis > 0)
				goDate.setTimeInMillis(dateMillis);

			courses = getIntent().getParcelableArrayListExtra(FOUND_COURSES_LIST);
		}

		// The adapter gets its own copy of the list, while the component keeps the original. The
		// last argument makes each row show its relation when configured.
		courseDataAdapter = new CCourseDataAdapter(this, new ArrayList<CCourseData>(courses), CApplicationProperties.getInstance().getShowRelationForEveryCourseSearchResult());
		foundCoursesView.setAdapter(courseDataAdapter);

		foundCoursesComponent = new CFoundCoursesComponent();
		foundCoursesComponent.setFoundCourses(courses, goDate);
		// Registered after the initial list is set; later changes reach onCourseResultsChange.
		foundCoursesComponent.registerCourseResultsChangeListener(this);
		setupActionBar();
	}

	/**
	 * Shows the up button in the action bar.
	 */
	private void setupActionBar() {
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves the component's list, not the adapter's copy, since the component holds the latest
		// results.
		outState.putParcelableArrayList(FOUND_COURSES_LIST, foundCoursesComponent.getFoundCourses());
		if (goDate != null) {
			outState.putLong(GO_DATE, goDate.getTimeInMillis());
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.ccourse_search_result, menu);
		// The manual verification item is visible only when the configuration allows manual
		// verification.
		menu.findItem(R.id.action_verification_form).setVisible(CApplicationProperties.getInstance().getSupportManualVerification());
		return true;
	}

	private void retrieveComponents() {
		titleView = (TextView) findViewById(R.id.textChooseRightCourse);
		searchAgainButton = findViewById(R.id.buttonSearchAgain);
		resultsStopsView = (CCourseResultStopsView) findViewById(R.id.viewCourseResultsStops);
		// The shared departure/arrival header is shown only when the rows do not show their own
		// relation, so the stops never appear twice.
		resultsStopsView.setVisibility(CApplicationProperties.getInstance().getShowRelationForEveryCourseSearchResult() ? View.GONE : View.VISIBLE);
		foundCoursesView = (ListView) findViewById(R.id.listFoundCourses);
		progressView = (CProgressView) findViewById(R.id.gettingCourseDetailshProgressView);
	}

	@Override
	public void onTaskException(String message, String cause) {
		DialogFragment exceptionDialogFragment = CExceptionDialogFragment.newInstance(message, cause);
		exceptionDialogFragment.show(getSupportFragmentManager(), null);
	}

	@Override
	public void showProgress() {
		// Hides all content while the details are loaded; onResume restores it.
		titleView.setVisibility(View.GONE);
		resultsStopsView.setVisibility(View.GONE);
		foundCoursesView.setVisibility(View.GONE);
		searchAgainButton.setVisibility(View.GONE);
		progressView.setVisibility(View.VISIBLE);
	}

	@Override
	public void hideProgress() {
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Undoes what showProgress hid, so returning from the details screen shows the list again.
		// The stop header follows the same rule as in retrieveComponents.
		progressView.setVisibility(View.GONE);
		titleView.setVisibility(View.VISIBLE);
		resultsStopsView.setVisibility(CApplicationProperties.getInstance().getShowRelationForEveryCourseSearchResult() ? View.GONE : View.VISIBLE);
		foundCoursesView.setVisibility(View.VISIBLE);
		searchAgainButton.setVisibility(View.VISIBLE);
	}

	@Override
	protected void cleanupBeforeDestroying() {

	}

	@Override
	public void onCourseResultsChange() {
		// Takes the date, courses and stop names from the component. A null course list leaves the
		// adapter's current rows in place.
		goDate = foundCoursesComponent.getGoDateForCourses();
		ArrayList<CCourseData> courses = foundCoursesComponent.getFoundCourses();
		resultsStopsView.getDepartureStopView().setText(foundCoursesComponent.getDepartureStop().getName());
		resultsStopsView.getArrivalStopView().setText(foundCoursesComponent.getArrivalStop().getName());
		if (courses != null)
			courseDataAdapter.setFoundCourses(courses);
	}

	@Override
	public void startQRCodeScanner() {
		// Both entry points tag the scan or verification with the FOR_COURSE source.
		startQRCodeScanner(CHolderMatrixCache.EHolderMatrixSource.FOR_COURSE);
	}

	@Override
	public void startVerification() {
		startVerification(CHolderMatrixCache.EHolderMatrixSource.FOR_COURSE);
	}
}
