/*
 * Fetches, for one chosen course and go date, its stop details, its map route and its ticket
 * holders from the web service in the background. On the UI thread it then caches the results,
 * schedules ticket synchronization and opens the course desktop screen. The three requests run
 * independently and each failure is kept in its own field, so a route or ticket failure still lets
 * the screen open, while a details failure stops it. doInBackground fills courseParam,
 * goDateForChosenCourse and userData, and onPostExecute reads them afterwards.
 */
package com.sylelix.epodroznik.onboard.tasks;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;

import com.sylelix.epodroznik.businessLogic.webService.data.PWSResultRouteDetails;
import com.sylelix.epodroznik.businessLogic.webService.data.ticket.PWSTiHoldersMatrixResponse;
import com.sylelix.epodroznik.onboard.activities.CCourseDesktopActivity;
import com.sylelix.epodroznik.onboard.application.CApplicationConstants;
import com.sylelix.epodroznik.onboard.auth.COnboardAuthenticatorHelper;
import com.sylelix.epodroznik.onboard.data.CCourseDetails;
import com.sylelix.epodroznik.onboard.data.CUserData;
import com.sylelix.epodroznik.onboard.data.route.CCourseData;
import com.sylelix.epodroznik.onboard.data.tickets.CHolderMatrix;
import com.sylelix.epodroznik.onboard.data.tickets.CTicket;
import com.sylelix.epodroznik.onboard.data.tickets.EHoldersMatrixFault;
import com.sylelix.epodroznik.onboard.storage.CCourseDetailsCache;
import com.sylelix.epodroznik.onboard.storage.CHolderMatrixCache;
import com.sylelix.epodroznik.onboard.tickets.synchronization.CSynchronizationUtils;
import com.sylelix.epodroznik.onboard.webService.CWebServiceClient;
import com.sylelix.epodroznik.onboard.webService.CWebServiceUtils;
import com.sylelix.epodroznik.onboard.webService.IWebService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * This class downloads course details and passengers tickets from epodroznik server through Web Service.
 */
public class CGettingCourseDetailsTask extends CWebServiceAsyncTask<Object, Void, CGettingCourseDetailsResult> {

    /**
     * Used as the context for the caches and for synchronization, and to start the next activity.
     */
    private Activity activity;

    /**
     * Set when the details request or its conversion fails; onPostExecute then reports it and does
     * not open the desktop.
     */
    private Exception detailsException = null;

    /**
     * Converted into ticket faults in onPostExecute, where it decides whether synchronization is
     * scheduled and is passed on to the next screen.
     */
    private Exception ticketsException = null;

    /**
     * Recorded when fetching or attaching the route fails, without stopping the remaining
     * requests.
     */
    private Exception routeException = null;

    private CCourseData courseParam;

    /**
     * May be replaced in doInBackground by the date corrected from the server's details, and the
     * corrected date is what the ticket request and synchronization use.
     */
    private Calendar goDateForChosenCourse;

    /**
     * Null when checkCredentials finds no credentials; in that case doInBackground returns null
     * without making any request.
     */
    private CUserData userData;

    /**
     * Creates an instance of this class.
     *
     * @param activity         - current {@link com.sylelix.epodroznik.onboard.activities.CCourseChoiceActivity}.
     * @param progressListener - listeners shows progress dialog.
     * @param exceptionListener - the listener for exceptions;
     */
    public CGettingCourseDetailsTask(Activity activity, IProgressVisualizer progressListener,
            IOnTaskExceptionListener exceptionListener) {
        super(exceptionListener, progressListener, activity);
        this.activity = activity;
    }

    /**
     * Downloads course details for selected course from course choice screen.
     *
     * @param params - course choice from list (CourseData) and go date (Calendar);
     * @return course details, ticket holders and path for the selected course, or null
     * if parameters or credentials are missing.
     */
    @Override
    protected CGettingCourseDetailsResult doInBackground(Object... params) {
        CGettingCourseDetailsResult result = null;
        // Needs the course at index 0 and the go date at index 1; otherwise the result stays null
        // and onPostExecute opens nothing.
        if (params != null && params.length > 1) {
            IWebService webService = CWebServiceClient.getService();

            // load parameters
            courseParam = (CCourseData) params[0];
            goDateForChosenCourse = (Calendar) params[1];
            userData = checkCredentials();

            if (userData != null) {
                // Removes the ticket synchronization registered for the per-course provider before
                // this course is fetched; a new one is scheduled only in onPostExecute.
                CSynchronizationUtils.removeTicketSynchronization(activity, userData,
                        "pl.epodroznik.onboard.courseDetails.forCourse.provider");

                CCourseDetails details = null;
                try {
                    PWSResultRouteDetails courseDetails = webService.getRoutesDetailsCarrierSpecific(
                            CWebServiceUtils.convertCourseDetailsParams(courseParam),
                            CWebServiceUtils.convertUserData(userData));
                    // parse result
                    goDateForChosenCourse = CWebServiceUtils.correctGoDate(goDateForChosenCourse, courseDetails);
                    // The go date is corrected before conversion, so the details and the later
                    // ticket request share the same date.
                    details = CWebServiceUtils.convertCourseDetailsResult(goDateForChosenCourse, courseParam, courseDetails);
                } catch (Exception e) {
                    // details stays null here, and the route and ticket requests below still run.
                    detailsException = e;
                }

                try {
                    // The route lookup uses only the ids of the source and target stops of the
                    // chosen course, and the result is attached to details.
                    CWebServiceUtils.addOsmConnectionRoute(details, webService.getConnectionRoute(
                            new Long[]{courseParam.getSourceStopInTime().getId()},
                            new Long[]{courseParam.getTargetStopInTime().getId()},
                            null, null, CWebServiceUtils.convertUserData(userData)));
                } catch (Exception e) {
                    routeException = e;
                }

                // Stays 0 when the ticket request fails or the response is null.
                long requestServerTimeInMillis = 0;
                CHolderMatrix holdersMatrix = null;
                // request tickets for course
                try {
                    PWSTiHoldersMatrixResponse response = webService.getHoldersMatrixByConnectionId(courseParam.getEpConnectionId(),
                            goDateForChosenCourse.getTime(), CWebServiceUtils.convertUserData(userData));
                    // parse result
                    List<CTicket> tickets = CWebServiceUtils.convertHoldersMatrixResponse(response);
                    // Assigned only after the conversion succeeds, so a ticket failure leaves
                    // holdersMatrix null.
                    holdersMatrix = new CHolderMatrix();
                    holdersMatrix.setTickets(tickets);
                    if (response != null) {
                        requestServerTimeInMillis = response.getSynchronizationServerTime();
                    }
                } catch (Exception e) {
                    ticketsException = e;
                }
                // Built even when some requests failed; onPostExecute uses the exception fields to
                // tell which parts are valid.
                result = new CGettingCourseDetailsResult(details, holdersMatrix, requestServerTimeInMillis);
            }
        }
        return result;
    }

    /**
     * If course details, ticket holders and path for the selected course are successfully downloaded
     * starts {@link com.sylelix.epodroznik.onboard.activities.CCourseDesktopActivity} with
     * downloaded data in bundle, else doesn't start {@link com.sylelix.epodroznik.onboard.activities.CCourseDesktopActivity}
     * but shows exception dialog handling this exception.
     *
     * @param bundle - downloaded course details, ticket holders and path for the selected course
     */
    @Override
    protected void onPostExecute(CGettingCourseDetailsResult bundle) {
        super.onPostExecute(bundle);

        // A details failure takes priority: nothing is cached and the desktop is not opened,
        // whatever happened to the tickets.
        if (detailsException != null) {
            onException(detailsException);
        } else if (bundle != null && bundle.getCourseDetails() != null && !bundle.getCourseDetails().isEmpty()) {
            CCourseDetails courseDetails = bundle.getCourseDetails();
            // Both caches are written before the activity starts, and the ticket cache stores the
            // device's current time beside the server time of the ticket request.
            CCourseDetailsCache.getInstance().saveCourseDetails(courseDetails, activity);
            CHolderMatrixCache.getInstanceForCourse().saveHoldersMatrix(bundle.getHoldersMatrix(), bundle.getRequestServerTime(),
                    Calendar.getInstance().getTimeInMillis(), activity);

            // Stays empty when tickets loaded, so in that case areTicketsFaultsCritical receives
            // an empty list.
            ArrayList<EHoldersMatrixFault> faults = new ArrayList<EHoldersMatrixFault>();
            if (ticketsException != null) {
                faults = CWebServiceUtils.convertHoldersMatrixException(ticketsException);
            }

            // Synchronization is scheduled for the connection and the possibly corrected go date
            // unless the ticket faults are judged critical.
            if (!CWebServiceUtils.areTicketsFaultsCritical(faults)) {
                // schedule ticket synchronization
                CSynchronizationUtils.scheduleTicketSynchronizationForConnection(courseParam.getEpConnectionId(), goDateForChosenCourse
                        .getTimeInMillis(), userData, activity);
            }

            Intent startActivityIntent = new Intent(activity, CCourseDesktopActivity.class);
            // The details travel as a Parcelable, and the fault ArrayList travels as a
            // Serializable extra.
            startActivityIntent.putExtra(CApplicationConstants.EXTRA_COURSE_DETAILS, (Parcelable) courseDetails);
            startActivityIntent.putExtra(CApplicationConstants.EXTRA_TICKETS_FAULT, faults);
            // The account built from userData tells the desktop which user it runs for.
            startActivityIntent.putExtra(CApplicationConstants.EXTRA_CURRENT_DESKTOP_USER, COnboardAuthenticatorHelper
                    .accountFrom(userData));
            activity.startActivity(startActivityIntent);
        }
    }
}
