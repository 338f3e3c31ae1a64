package com.sylelix.epodroznik.onboard.tasks;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.sylelix.epodroznik.businessLogic.webService.data.PWSUserInfo;
import com.sylelix.epodroznik.onboard.activities.CBootActivity;
import com.sylelix.epodroznik.onboard.application.CApplicationProperties;
import com.sylelix.epodroznik.onboard.auth.COnboardAuthenticatorHelper;
import com.sylelix.epodroznik.onboard.data.CUserData;
import com.sylelix.epodroznik.onboard.tickets.synchronization.CSynchronizationUtils;
import com.sylelix.epodroznik.onboard.webService.CWebServiceClient;
import com.sylelix.epodroznik.onboard.webService.CWebServiceUtils;
import com.sylelix.epodroznik.onboard.webService.IWebService;

/**
 * This class logouts current user from onboard.
 */
public class CLogoutTask extends CWebServiceAsyncTask<Void, Void, Void> {

    // TAG for logging purposes.
    private static final String TAG = "CLogoutTask";

    /**
     * Creates an instance of this class.
     *
     * @param exceptionListener - the listener for exceptions;
     * @param progressVisualizer - listener showing a dialog when an operation starts and dismissing it when it ends;
     * @param activity - the current activity;
     */
    public CLogoutTask(IOnTaskExceptionListener exceptionListener,
            IProgressVisualizer progressVisualizer, Activity activity) {
        super(exceptionListener, progressVisualizer, activity);
    }

    /**
     * Logouts from epodroznik server and removes user data from the authenticator.
     *
     * @param params - nothing because this method logouts current user.
     * @return - nothing.
     */
    @Override
    protected Void doInBackground(Void... params) {
        // userData may be null; it is passed on to the removal calls and the conversion as it is.
        CUserData userData = checkCredentials();
        // Synchronizations are removed before the server call, so they are cancelled even if
        // logout fails.
        CSynchronizationUtils.removeScannerSynchronization(sourceActivity);
        CSynchronizationUtils.removeTicketSynchronization(sourceActivity, userData,
                "pl.epodroznik.onboard.courseDetails.forCourse.provider");
        CSynchronizationUtils.removeTicketSynchronization(
                sourceActivity, userData, "pl.epodroznik.onboard.courseDetails.forDate.provider");

        try {
            IWebService webservice = CWebServiceClient.getService();
            PWSUserInfo pwsuserInfo = CWebServiceUtils.convertUserData(userData);
            // The server logout is skipped without a service or user info, while local cleanup
            // still runs.
            if (webservice != null && pwsuserInfo != null) {
                webservice.logout(pwsuserInfo);
            }
        } catch (Exception e) {
            // ignore on logout
            Log.e(TAG, "Logout error ", e);
        } finally {
            //reset application properties and remove user data from authenticator
            CApplicationProperties.reset(sourceActivity);
            // In finally, so local properties and account data are cleared even when the server
            // logout throws.
            COnboardAuthenticatorHelper.removeUserDataBlocking(userData, sourceActivity);
        }

        return null;
    }

    /**
     * Returns user to login screen of the Onboard.
     *
     * @param result - unused.
     */
    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        Intent intent = new Intent(sourceActivity, CBootActivity.class);
        // Clears the back stack, so the user cannot navigate back into the screens of the
        // logged-out session.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        sourceActivity.startActivity(intent);
    }
}
