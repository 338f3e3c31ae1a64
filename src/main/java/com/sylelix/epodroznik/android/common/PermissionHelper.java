/*
 * Checks one runtime permission and runs a callback for a grant, a plain refusal or a "never ask
 * again" refusal. The permission and all three callbacks are kept in fields, so they must be set
 * through the chaining setters before run is called, and again before onRequestPermissionsResult
 * reads them. When the permission is already held, run calls the success callback at once.
 * Otherwise it starts the system request, and the outcome only arrives later, once the activity
 * forwards its own result callback here.
 */
package com.sylelix.epodroznik.android.common;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import com.sylelix.epodroznik.onboard.R;

/**
 * Checks one permission and asks for it when missing: check(...).onSuccess(...).onDenied(...)
 * .onNeverAskAgain(...).run(). The activity passes its request result to
 * onRequestPermissionsResult.
 */
public class PermissionHelper {
    /**
     * Tags this helper's request so that results of other requests reaching the same activity
     * callback are ignored.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;

    private Activity activity;
    private String permission;
    private Runnable successAction;
    private Runnable deniedAction;
    private Runnable neverAskAgainAction;

    public PermissionHelper(Activity activity) {
        this.activity = activity;
    }

    public PermissionHelper check(String permission) {
        this.permission = permission;
        return this;
    }

    public PermissionHelper onSuccess(Runnable action) {
        successAction = action;
        return this;
    }

    public PermissionHelper onDenied(Runnable action) {
        deniedAction = action;
        return this;
    }

    public PermissionHelper onNeverAskAgain(Runnable action) {
        neverAskAgainAction = action;
        return this;
    }

    public void run() {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            // Already granted: no dialog is shown and the success callback runs synchronously
            // inside run.
            successAction.run();
        } else {
            // Asynchronous: nothing is decided here, and the outcome comes back through
            // onRequestPermissionsResult.
            ActivityCompat.requestPermissions(activity, new String[]{permission}, PERMISSION_REQUEST_CODE);
        }
    }

    /**
     * A refusal with the rationale still allowed is a plain denial; without it the user chose
     * "never ask again" and the system no longer shows its dialog.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != PERMISSION_REQUEST_CODE) {
            return;
        }
        // An empty result array, which Android delivers when the request is interrupted, falls
        // through to the refusal branches.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            successAction.run();
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            deniedAction.run();
        } else {
            neverAskAgainAction.run();
        }
    }

    /**
     * The dialog cannot be dismissed by back or an outside tap, so the only way out is the OK
     * button, which calls the listener.
     */
    public AlertDialog getCameraRationaleMessageDialog(DialogInterface.OnClickListener listener) {
        return new AlertDialog.Builder(activity)
                .setMessage(R.string.camera_permission_rationale)
                .setPositiveButton(R.string.ok, listener)
                .setCancelable(false)
                .create();
    }
}
