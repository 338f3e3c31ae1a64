package com.sylelix.epodroznik.onboard.activities;

import static com.sylelix.epodroznik.onboard.tickets.synchronization.COnboardAccountConstants.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import com.sylelix.epodroznik.onboard.R;
import com.sylelix.epodroznik.onboard.application.CApplicationProperties;
import com.sylelix.epodroznik.onboard.storage.CHolderMatrixCache;
import com.sylelix.epodroznik.onboard.storage.CScannedTicketsCache;
import com.sylelix.epodroznik.onboard.storage.impl.CSharedPreferencesManager;
import com.sylelix.epodroznik.onboard.tickets.synchronization.COnboardAccountAuthenticator;
import com.sylelix.epodroznik.onboard.webService.CStandIn;

import java.util.Collection;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

/**
 * Plays the phone's part for the app's screens: starts what the app starts, runs its tasks at once
 * and opens the login the account authenticator asks for.
 */
public final class CPhone {

    /** The stand-in server up, the camera allowed, and the app's singletons as at a fresh install. */
    public static void install() throws Exception {
        CStandIn.dataFile();
        // AsyncTasks run at once on the calling thread, so their results are posted before a click
        // returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Android's own classes read Robolectric's clock, which starts in 1970; the date pickers show its day.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        Context ctx = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Static singletons outlive a test. Clearing them and creating them again against this
        // test's application gives each test fresh state.
        ReflectionHelpers.setStaticField(CApplicationProperties.class, "instance", null);
        ReflectionHelpers.setStaticField(CScannedTicketsCache.class, "instance", null);
        CScannedTicketsCache.createInstance(ctx);
        ReflectionHelpers.setStaticField(CSharedPreferencesManager.class, "instance", null);
        CSharedPreferencesManager.createInstance(ctx);
        CHolderMatrixCache.getInstanceForCourse().resetHolderMatrix(ctx);
        // Screens of earlier tests are never destroyed and would reload this cache from their own files.
        ReflectionHelpers.<Collection<?>>getField(CHolderMatrixCache.getInstanceForCourse(), "courseDetailsChangeListeners").clear();
        CHolderMatrixCache.getInstanceForDate().resetHolderMatrix(ctx);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume; idle() then runs what those
        // steps posted.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Starts the activity that the given one started last, as the system would. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        // Runs posted work first, so a start posted to the main looper is recorded before it is
        // read.
        idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        // If nothing was started, intent is null and this line throws NullPointerException instead
        // of failing an assertion.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    /**
     * Opens the login screen the authenticator gives boot when no account is stored (Robolectric's
     * AccountManager does not ask it) and signs in.
     */
    public static CLoginActivity signIn(String login, String password) throws Exception {
        Intent intent = new COnboardAccountAuthenticator(RuntimeEnvironment.getApplication())
                .getAuthToken(null, new Account(FAKE_ACCOUNT_NAME, ACCOUNT_TYPE), AUTHTOKEN_TYPE, null).getParcelable(AccountManager.KEY_INTENT);
        CLoginActivity activity = start(CLoginActivity.class, intent);
        type(activity, R.id.email, login);
        type(activity, R.id.password, password);
        click(activity, R.id.sign_in_button);
        return activity;
    }

    /** Signs in as the stand-in's user; boot then opens the main screen. */
    public static CCourseChoiceActivity mainScreen() throws Exception {
        signIn(CStandIn.LOGIN, CStandIn.PASSWORD);
        // Boot is started only after sign-in, so it finds the stored account.
        return next(start(CBootActivity.class, null), CCourseChoiceActivity.class);
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        // Idles after the click, so the task the click starts has delivered its result on return.
        activity.findViewById(id).performClick();
        idle();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
