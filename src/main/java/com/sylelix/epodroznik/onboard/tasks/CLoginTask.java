package com.sylelix.epodroznik.onboard.tasks;

import android.app.Activity;
import android.content.Intent;

import com.sylelix.epodroznik.onboard.activities.CCourseChoiceActivity;
import com.sylelix.epodroznik.onboard.data.CLoginParams;
import com.sylelix.epodroznik.onboard.data.CUserData;
import com.sylelix.epodroznik.onboard.webService.CWebServiceClient;
import com.sylelix.epodroznik.onboard.webService.CWebServiceUtils;
import com.sylelix.epodroznik.onboard.webService.IWebService;

/**
 * This class check user login and password data to allow user to enter the application.
 */
public class CLoginTask extends CWebServiceAsyncTask<CLoginParams, Void, CUserData> {

    // the current activity;
    private Activity activity;
    private Exception exception = null;

    /**
     * Creates an instance of this class.
     *
     * @param activity - the current activity;
     * @param exceptionListener - the listener for exceptions;
     */
    public CLoginTask(Activity activity, IOnTaskExceptionListener exceptionListener) {
        super(exceptionListener, null, activity);
        this.activity = activity;
    }

    /**
     * Checks if user with current credentials can log in to the application.
     *
     * @param loginParams - user credentials
     * @return Returns user data (CUserData) if user with current credentials can log in.
     */
    @Override
    protected CUserData doInBackground(CLoginParams... loginParams) {
        CUserData result = null;

        try {
            IWebService webService = CWebServiceClient.getService();
            // Both values are read from the same parameters and used for the request and as
            // fallbacks below.
            String username = CWebServiceUtils.getUsernameFromLoginParams(loginParams);
            String password = CWebServiceUtils.getPasswordFromLoginParams(loginParams);
            // If conversion returns null, the next line throws NullPointerException, which becomes
            // exception and goes to onException.
            result = CWebServiceUtils.convertWSUser(webService.login(username, password));

            // Fills in the login from the entered value when the server response lacks it.
            if (result.getLogin() == null) {
                result.setLogin(username);
            }

            // Fills in the password from the entered value when the server response lacks it.
            if (result.getPassword() == null) {
                result.setPassword(password);
            }
        } catch (Exception e) {
            exception = e;
        }

        return result;
    }

    /**
     * Starts course choice activity ({@link CCourseChoiceActivity}).
     *
     * @param result - Results of URL login operation.
     */
    @Override
    protected void onPostExecute(CUserData result) {
        super.onPostExecute(result);

        if (exception == null) {
            // Without an exception and with a null result, nothing happens.
            if (result != null) {
                // start course choice activity;
                Intent startActivity = new Intent(activity, CCourseChoiceActivity.class);
                activity.startActivity(startActivity);
            }
        } else {
            onException(exception);
        }
    }
}
