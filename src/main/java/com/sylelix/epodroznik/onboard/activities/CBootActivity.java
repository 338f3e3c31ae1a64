/*
 * Gates entry to the app: it first asks for the camera permission through a PermissionHelper, and
 * only after that is granted checks the account credentials on a background thread. On success it
 * creates the application properties, applies their locale and opens CCourseChoiceActivity. A
 * denied permission closes the activity at once, while "never ask again" first shows a rationale
 * dialog whose button closes it. The appBoot flag decides whether the periodic scanner and ticket
 * synchronizations are scheduled and an immediate ticket sync is run. That flag is true only when
 * there is no saved state, so recreating the activity does not schedule them a second time.
 */
package com.sylelix.epodroznik.onboard.activities;

import android.Manifest;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.sylelix.epodroznik.android.common.PermissionHelper;
import com.sylelix.epodroznik.onboard.application.CApplicationProperties;
import com.sylelix.epodroznik.onboard.application.COnboardApplication;
import com.sylelix.epodroznik.onboard.auth.COnboardAuthenticatorHelper;
import com.sylelix.epodroznik.onboard.data.CUserData;
import com.sylelix.epodroznik.onboard.tickets.synchronization.CSynchronizationUtils;

import java.io.IOException;

/**
 * This dummy activity will check that user is logged in and is allowed to enter application.
 */
public class CBootActivity extends AppCompatActivity {

    /**
     * Created lazily by getPermissionHelper and null until the permission check starts;
     * onRequestPermissionsResult relies on that null to fall back to the default handling.
     */
    private PermissionHelper permissionHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null bundle means a fresh start rather than a recreation from saved state.
        boolean appBoot = savedInstanceState == null;
        checkPermissions(appBoot);
    }

    private void checkPermissions(final boolean appBoot) {
        getPermissionHelper()
                .check(Manifest.permission.CAMERA)
                .onSuccess(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the thread pool executor instead of the default serial one, so
                        // the credential check is not queued behind other AsyncTasks.
                        new CheckCredentialsTask() {
                            @Override
                            protected void onPostExecute(CUserData userData) {
                                // A null result means the check failed or threw an exception; the
                                // activity then stays open and nothing further happens here.
                                if (userData != null) {
                                    onLoginSuccess(userData, appBoot);
                                }
                            }
                        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                })
                .onDenied(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                })
                .onNeverAskAgain(new Runnable() {
                    @Override
                    public void run() {
                        getPermissionHelper().getCameraRationaleMessageDialog(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        }).show();
                    }
                })
                .run();
    }

    public PermissionHelper getPermissionHelper() {
        if (permissionHelper == null) {
            permissionHelper = new PermissionHelper(this);
        }
        return permissionHelper;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        if (permissionHelper != null) {
            permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void onLoginSuccess(CUserData userData, boolean appBoot) {
        // Must come before getInstance on the next line, and before CCourseChoiceActivity reads
        // the properties when building its menu.
        CApplicationProperties.createInstance(getApplicationContext());
        COnboardApplication app = (COnboardApplication) getApplication();
        app.setLocalization(CApplicationProperties.getInstance().getApplicationLocale());

        if (appBoot) {
            CSynchronizationUtils.scheduleScannerSynchronization(getApplicationContext());
            CSynchronizationUtils.scheduleTicketSynchronizationForDate(getApplicationContext());
            CSynchronizationUtils.synchronizeTicketsForDate(getApplicationContext());
        }

        Intent intent = new Intent(this, CCourseChoiceActivity.class);
        startActivity(intent);
        // Finishing removes the boot screen from the back stack, so Back from the course choice
        // screen does not return here.
        finish();
    }

    private class CheckCredentialsTask extends AsyncTask<Void, Void, CUserData> {
        @Override
        protected CUserData doInBackground(Void... params) {
            try {
                // The three checked exceptions are only logged; falling through to return null
                // tells onPostExecute not to continue.
                return COnboardAuthenticatorHelper.checkCredentials(CBootActivity.this, CBootActivity.this);
            } catch (OperationCanceledException e) {
                Log.e(CheckCredentialsTask.class.getSimpleName(), "Error while checking credentials", e);
            } catch (AuthenticatorException e) {
                Log.e(CheckCredentialsTask.class.getSimpleName(), "Error while checking credentials", e);
            } catch (IOException e) {
                Log.e(CheckCredentialsTask.class.getSimpleName(), "Error while checking credentials", e);
            }
            return null;
        }
    }
}
