/*
 * Runs a course search as a background task on the base web-service task and hands the found
 * courses to a results listener on the UI thread. The base class shows progress before the work
 * and hides it afterwards; this class then either reports a stored exception or passes on the
 * results.
 */
package com.sylelix.epodroznik.onboard.tasks;

import android.app.Activity;

import com.sylelix.epodroznik.onboard.data.CSearchCourseParams;
import com.sylelix.epodroznik.onboard.data.route.CCourseData;
import com.sylelix.epodroznik.onboard.layouts.listeners.IOnCourseResultsFoundListener;
import com.sylelix.epodroznik.onboard.utils.tester.CTestHelper;

import java.util.List;

public class CSearchingForCoursesTask extends CWebServiceAsyncTask<CSearchCourseParams, Void, List<CCourseData>>
{
    private IOnCourseResultsFoundListener onResultsFoundListener;
    private Exception exception = null;

	public CSearchingForCoursesTask(IOnCourseResultsFoundListener onResultsFoundListener, IOnTaskExceptionListener onTaskExceptionListener, IProgressVisualizer progressBarVisualizer, Activity sourceActivity)
	{
        super(onTaskExceptionListener, progressBarVisualizer, sourceActivity);
        this.onResultsFoundListener = onResultsFoundListener;
	}

    @Override
    protected List<CCourseData> doInBackground(CSearchCourseParams... params)
    {
        // Mock data; the search parameters are not used
        return CTestHelper.getMockCourses();
    }

    @Override
    protected void onPostExecute(List<CCourseData> results)
    {
    	// Calling super first hides the progress indicator before either callback runs. A stored
    	// exception wins over results, and a null result list reaches neither listener.
    	super.onPostExecute(results);
        if(exception != null)
            onException(exception);
        else if(results != null)
            onResultsFoundListener.onResultsFound(results, null);
    }
}
