/*
 * Robolectric tests of PermissionHelper's camera permission flow, using one shared helper that
 * records in a string which of its three callbacks ran. A granted permission must run onSuccess
 * without any request. Otherwise run issues a request, and its results are fed back through
 * onRequestPermissionsResult.
 */
package com.sylelix.epodroznik.android.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PermissionHelperTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final StringBuilder ran = new StringBuilder();
    /**
     * Each callback appends its own word, so the order of calls can be checked as one joined
     * string.
     */
    private final PermissionHelper helper = new PermissionHelper(activity).check(Manifest.permission.CAMERA)
            .onSuccess(() -> ran.append("success")).onDenied(() -> ran.append("denied"))
            .onNeverAskAgain(() -> ran.append("never"));

    @Test
    public void grantedPermissionRunsOnSuccessWithoutAsking() {
        shadowOf(activity).grantPermissions(Manifest.permission.CAMERA);
        helper.run();
        assertEquals("success", ran.toString());
        // No permission request may be made when the permission is already held.
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void requestResultRunsOnSuccessOnDeniedOrOnNeverAskAgain() {
        helper.run();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[] {Manifest.permission.CAMERA}, request.requestedPermissions);

        helper.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        // A denial while the rationale may still be shown counts as a plain denial; once the
        // rationale may no longer be shown, the same denial counts as never ask again.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        helper.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, false);
        helper.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        // Three results give three callbacks in order: granted, denied, never ask again.
        assertEquals("successdeniednever", ran.toString());
    }
}
