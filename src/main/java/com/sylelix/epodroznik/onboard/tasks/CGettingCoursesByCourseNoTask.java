package com.sylelix.epodroznik.onboard.tasks;

import android.app.Activity;

import com.sylelix.epodroznik.businessLogic.webService.data.PListImpl;
import com.sylelix.epodroznik.businessLogic.webService.data.PWSInformicaConnection;
import com.sylelix.epodroznik.businessLogic.webService.data.exception.PWSNoConnException;
import com.sylelix.epodroznik.onboard.R;
import com.sylelix.epodroznik.onboard.data.CCourseParams;
import com.sylelix.epodroznik.onboard.data.CUserData;
import com.sylelix.epodroznik.onboard.data.route.CCourseData;
import com.sylelix.epodroznik.onboard.layouts.listeners.IOnCourseResultsFoundListener;
import com.sylelix.epodroznik.onboard.webService.CWebServiceClient;
import com.sylelix.epodroznik.onboard.webService.CWebServiceUtils;
import com.sylelix.epodroznik.onboard.webService.IWebService;

import java.util.Calendar;
import java.util.List;

/**
 * This class downloads courses data that meet search criteria from epodroznik server through Web Service.
 */
public class CGettingCoursesByCourseNoTask extends CWebServiceAsyncTask<CCourseParams, Void, CGettingCoursesByCourseNoTask.CourseSearchResult> {

    // callback to notify about the result
    private IOnCourseResultsFoundListener onResultsFoundListener;
    private Exception exception = null;

    /**
     * Creates an instance of this class.
     *
     * @param onResultsFoundListener - listener notify about the result;
     * @param exceptionListener      - the listener for exceptions;
     * @param progressVisualizer     - listener showing a dialog when an operation starts
     *                               and dismissing it when it ends;
     * @param activity               - the current activity;
     */
    public CGettingCoursesByCourseNoTask(IOnCourseResultsFoundListener onResultsFoundListener,
            IOnTaskExceptionListener exceptionListener, IProgressVisualizer progressVisualizer, Activity activity) {
        super(exceptionListener, progressVisualizer, activity);
        this.onResultsFoundListener = onResultsFoundListener;
    }

    /**
     * Downloads CoursesData for selected criteria got from search course by course-number screen.
     *
     * @param courseParams - criteria got from search course by course-number screen;
     * @return found courses with the go date, or null if nothing was downloaded.
     */
    @Override
    protected CourseSearchResult doInBackground(CCourseParams... courseParams) {
        // Null unless a connection list came back; onPostExecute then does nothing.
        CourseSearchResult result = null;

        try {
            // Everything runs inside the try, so any failure, including a credential check, is
            // kept in exception.
            if (courseParams != null && courseParams.length > 0) {
                CCourseParams params = courseParams[0];
                CUserData data = checkCredentials();

                if (data != null) {
                    IWebService webService = CWebServiceClient.getService();
                    PListImpl<PWSInformicaConnection> connections = webService.getTrackableConnectionsForUserByCourseMark(
                            CWebServiceUtils.convertCourseParams(params), CWebServiceUtils.convertUserData(data));

                    if (connections != null) {
                        List<CCourseData> coursesData = CWebServiceUtils.convertInformicaConnectionList(connections);
                        // The go date comes from the search parameters, not from the server
                        // answer.
                        result = new CourseSearchResult(params.getGoDate(), coursesData);
                    }
                }
            }
        } catch (Exception e) {
            exception = e;
        }
        return result;
    }

    /**
     * Passes found courses to the listener or reports the error.
     *
     * @param result - found courses with the go date.
     */
    @Override
    protected void onPostExecute(CourseSearchResult result) {
        super.onPostExecute(result);

        if (exception == null) {
            if (result != null && result.getCourses() != null) {
                onResultsFoundListener.onResultsFound(result.getCourses(), result.getGoDate());
            }
        } else {
            // No connection found is shown as a plain message rather than passed to the generic
            // exception handler.
            if (exception instanceof PWSNoConnException) {
                showErrorMessage(sourceActivity.getString(R.string.no_conn_exception_message));
            } else {
                onException(exception);
            }
        }
    }

    /**
     * Inner (non-static) class, so each instance holds a reference to the task that created it.
     */
    public class CourseSearchResult {
        private Calendar goDate;
        private List<CCourseData> courses;

        public CourseSearchResult(Calendar goDate, List<CCourseData> courses) {
            this.goDate = goDate;
            this.courses = courses;
        }

        public Calendar getGoDate() {
            return goDate;
        }

        public List<CCourseData> getCourses() {
            return courses;
        }
    }
}
