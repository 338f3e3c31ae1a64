/*
 * Screen for searching courses and choosing one. A view pager's adapter also serves as the
 * ICourseSearcherViewChanger. onResultsFound stores the results and the go date in
 * CFoundCoursesComponent, then switches to the result view. onCourseChoice starts
 * CGettingCourseDetailsTask with the chosen course and that same go date. The results and date are
 * written to the instance state bundle and read back in onCreate, so they survive recreation. The
 * action bar menu sets the application-wide vehicle through a dialog, and task errors are shown in
 * an exception dialog.
 */
package com.sylelix.epodroznik.onboard.activities;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuItem;

import com.sylelix.epodroznik.onboard.R;
import com.sylelix.epodroznik.onboard.activities.common.CBaseActionBarActivity;
import com.sylelix.epodroznik.onboard.adapters.CCourseChoiceActivityPagerAdapter;
import com.sylelix.epodroznik.onboard.adapters.CFoundCoursesComponent;
import com.sylelix.epodroznik.onboard.application.CApplicationProperties;
import com.sylelix.epodroznik.onboard.application.COnboardApplication;
import com.sylelix.epodroznik.onboard.data.route.CCourseData;
import com.sylelix.epodroznik.onboard.data.route.CVehicle;
import com.sylelix.epodroznik.onboard.layouts.ICourseSearcherViewChanger;
import com.sylelix.epodroznik.onboard.layouts.ISearcherViewChangerProvider;
import com.sylelix.epodroznik.onboard.layouts.fragments.CCourseSearchResultFragment;
import com.sylelix.epodroznik.onboard.layouts.fragments.dialogs.CExceptionDialogFragment;
import com.sylelix.epodroznik.onboard.layouts.fragments.dialogs.CVehicleNumberDialogFragment;
import com.sylelix.epodroznik.onboard.layouts.listeners.COnPageChangeListener;
import com.sylelix.epodroznik.onboard.layouts.listeners.CPagerTabListener;
import com.sylelix.epodroznik.onboard.layouts.listeners.IOnCourseResultsFoundListener;
import com.sylelix.epodroznik.onboard.storage.CHolderMatrixCache;
import com.sylelix.epodroznik.onboard.tasks.CGettingCourseDetailsTask;
import com.sylelix.epodroznik.onboard.tasks.IOnTaskExceptionListener;
import com.sylelix.epodroznik.onboard.tasks.IProgressVisualizer;

import java.util.Calendar;
import java.util.List;

public class CCourseChoiceActivity extends CBaseActionBarActivity implements CVehicleNumberDialogFragment.IVehicleNumberChangeListener,
        CCourseSearchResultFragment.IOnCourseChoiceListener, IOnCourseResultsFoundListener,
        ISearcherViewChangerProvider, CCourseSearchResultFragment.IFoundCoursesComponentProvider,
        IOnTaskExceptionListener {

    /**
     * Holds the pager adapter and is assigned in onCreate, before any callback can reach it
     * through getViewChanger.
     */
    private ICourseSearcherViewChanger viewChanger;
    private ViewPager mainActivityPager;

    /**
     * Shared holder of the latest results; result fragments reach it through
     * getFoundCoursesComponent.
     */
    private CFoundCoursesComponent foundCoursesComponent;

    private static final String FOUND_COURSES_LIST = "foundCourses";
    private static final String GO_DATE_FOR_CHOSEN_COURSE = "goDateForChosenCourse";

    /**
     * Date the current results were searched for, passed to the details task; it is null until
     * results arrive or state is restored.
     */
    private Calendar goDateForChosenCourse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_choice);

        foundCoursesComponent = new CFoundCoursesComponent(this);

        // Restore saved state
        if (savedInstanceState != null) {
            List<CCourseData> foundCourses = savedInstanceState.getParcelableArrayList(FOUND_COURSES_LIST);
            // A restored date defaults to now. The date is saved only when it is set, and getLong
            // yields 0 for a missing key. For example, if no date had been set before saving, the
            // value read here is 0, so it stays at the current time.
            goDateForChosenCourse = Calendar.getInstance();
            long date = savedInstanceState.getLong(GO_DATE_FOR_CHOSEN_COURSE);
            if (date > 0) {
                goDateForChosenCourse.setTimeInMillis(date);
            }
            foundCoursesComponent.setFoundCourses(foundCourses, goDateForChosenCourse);
        }

        // Create view pager
        mainActivityPager = (ViewPager) findViewById(R.id.mainActivityPager);
        mainActivityPager.setOnPageChangeListener(new COnPageChangeListener(this));
        CCourseChoiceActivityPagerAdapter adapter = new CCourseChoiceActivityPagerAdapter(this, getSupportFragmentManager());
        this.mainActivityPager.setAdapter(adapter);
        viewChanger = adapter;
        // Called on every creation, including after a restore; the restored results stay in
        // foundCoursesComponent.
        adapter.changeResultViewToSearchView();

        setupActionBar();
    }

    @Override
    protected void cleanupBeforeDestroying() {
        // NOOP
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The list is always saved, but the date only when it is set; see the fallback in
        // onCreate.
        outState.putParcelableArrayList(FOUND_COURSES_LIST, foundCoursesComponent.getFoundCourses());
        if (goDateForChosenCourse != null) {
            outState.putLong(GO_DATE_FOR_CHOSEN_COURSE, goDateForChosenCourse.getTimeInMillis());
        }
    }


    @Override
    public void onCourseChoice(CCourseData course, IProgressVisualizer progressBar) {
        // Passes the go date of the last search together with the course, so the details are
        // requested for the same day the results were found for.
        new CGettingCourseDetailsTask(this, progressBar, this).execute(course, goDateForChosenCourse);
    }

    @Override
    public ICourseSearcherViewChanger getViewChanger() {
        return viewChanger;
    }

    @Override
    public void onResultsFound(List<CCourseData> courses, Calendar goDate) {
        // The date is stored before the component is updated, so later saves and detail requests
        // both use the date of this search.
        goDateForChosenCourse = goDate;
        foundCoursesComponent.setFoundCourses(courses, goDateForChosenCourse);
        getViewChanger().changeSearchViewToResultView();
    }

    @Override
    public CFoundCoursesComponent getFoundCoursesComponent() {
        return foundCoursesComponent;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.course_choice, menu);
        // getInstance assumes the properties already exist; CBootActivity creates them before it
        // starts this screen.
        menu.findItem(R.id.action_verification_form).setVisible(CApplicationProperties.getInstance()
                .getSupportManualVerification());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the vehicle number item is handled here; every other item, including the
        // verification form, goes to the base class.
        if (item.getItemId() == R.id.action_vehicle_number) {
            showVehicleNumberDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onTaskException(String errorTitle, String errorMessage) {
        CExceptionDialogFragment.newInstance(errorTitle, errorMessage).show(getSupportFragmentManager(), null);
    }

    @Override
    public void onVehicleNumberChange(String vehicleNumber) {
        // Stored through a static setter on COnboardApplication, so the vehicle outlives this
        // activity; showVehicleNumberDialog pre-fills the dialog from the same value.
        COnboardApplication.setVehicle(new CVehicle(vehicleNumber));
    }

    private void showVehicleNumberDialog() {
        CVehicleNumberDialogFragment vehicleNumberDialog = CVehicleNumberDialogFragment.newInstance(COnboardApplication.getVehicle());
        vehicleNumberDialog.show(getSupportFragmentManager(), CVehicleNumberDialogFragment.TAG);
    }

    private void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        // Tab navigation with a single course tab, which CPagerTabListener connects to the pager.
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

        // Add tabs
        CPagerTabListener tabListener = new CPagerTabListener(mainActivityPager);
        ActionBar.Tab courseTab = actionBar.newTab();
        courseTab.setText(R.string.tab_title_course).setTabListener(tabListener);
        actionBar.addTab(courseTab);
    }

    @Override
    public void startQRCodeScanner() {
        // This screen always passes the FOR_COURSE holder matrix source, both for QR scanning and
        // for verification below.
        startQRCodeScanner(CHolderMatrixCache.EHolderMatrixSource.FOR_COURSE);
    }

    @Override
    public void startVerification() {
        startVerification(CHolderMatrixCache.EHolderMatrixSource.FOR_COURSE);
    }
}
