/*
 * Registers and removes background syncs for the onboard account through ContentResolver:
 * per-course ticket sync, per-day ticket sync and scanned tickets sync, each under its own
 * authority. A schedule call first checks for a registered periodic sync on that authority and
 * adds one only if none exists, after marking the account syncable and enabling automatic sync.
 * Removal cancels a running sync and deletes every periodic sync of the authority. An alarm-based
 * variant keeps one PendingIntent per authority in a static map.
 */
package com.sylelix.epodroznik.onboard.tickets.synchronization;

import android.accounts.Account;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.PeriodicSync;
import android.os.Bundle;

import com.sylelix.epodroznik.onboard.application.CApplicationProperties;
import com.sylelix.epodroznik.onboard.auth.COnboardAuthenticatorHelper;
import com.sylelix.epodroznik.onboard.data.CUserData;
import com.sylelix.epodroznik.onboard.tickets.synchronization.eclair.CSyncEclairReceiver;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

@SuppressWarnings("deprecation")
public class CSynchronizationUtils {

    private static final Object ticketParamsSynchKey = new Object();
    /**
     * Alarm operations keyed by sync authority, so the alarm variant can cancel the one it set.
     */
    private static Map<String, PendingIntent> operationMap;

    /**
     * Create and schedule a ticketSyncService execution for connection and goDate from param.
     * Enable ticket synchronization.
     *
     * @param connectionId
     * @param goDateMillis
     * @param userData
     * @param applicationContext
     */
    public static void scheduleTicketSynchronizationForConnection(long connectionId, long goDateMillis, CUserData userData, Context applicationContext) {
        scheduleTicketSynchronizationForConnection(connectionId, goDateMillis, COnboardAuthenticatorHelper.accountFrom(userData), applicationContext);
    }

    public static void scheduleTicketSynchronizationForConnection(long connectionId, long goDateMillis, Account account, Context applicationContext) {
        Bundle params = null;
        synchronized (ticketParamsSynchKey) {
            params = new Bundle();
            // The course adapter reads these two longs back from the sync extras and skips the
            // pass if either is 0.
            params.putLong(CTicketSyncForCourseAdapter.CONNECTION_ID, connectionId);
            params.putLong(CTicketSyncForCourseAdapter.GO_DATE_IN_MILLIS, goDateMillis);
        }
        // The frequency is in seconds, as addPeriodicSync expects.
        long ticketsForCourseSyncFrequencyInSeconds = CApplicationProperties.getInstance().getTicketsForCourseSyncFrequency();

        // Only the first course gets scheduled: while a periodic sync exists for this authority, a
        // call for another connection leaves the old extras in place. Example: scheduling
        // connection 1 and then connection 2 keeps syncing connection 1 until its sync is removed.
        if (!isSyncRunning(account, "pl.epodroznik.onboard.courseDetails.forCourse.provider")) {
            addTicketSynchronization(params, account, "pl.epodroznik.onboard.courseDetails.forCourse.provider", applicationContext, ticketsForCourseSyncFrequencyInSeconds);
        }
    }

    /**
     * Create and schedule a TicketForDateSyncService execution
     *
     * @param applicationContext
     */
    public static void scheduleTicketSynchronizationForDate(Context applicationContext) {

        Account account = COnboardAuthenticatorHelper.getAccount(applicationContext);
        if (!isSyncRunning(account, "pl.epodroznik.onboard.courseDetails.forDate.provider")) {
            long forDateSyncFrequencyInSeconds = CApplicationProperties.getInstance().getTicketForDateSyncFrequency();
            // The date sync needs no extras; the adapter takes the current time when it runs.
            Bundle params = new Bundle();
            addTicketSynchronization(params, account, "pl.epodroznik.onboard.courseDetails.forDate.provider", applicationContext, forDateSyncFrequencyInSeconds);
        }
    }

    /**
     * Marks the authority syncable and enables automatic sync, then registers the periodic sync
     * with the given extras and a frequency in seconds.
     */
    private static void addTicketSynchronization(Bundle params, Account account, String syncAuthority, Context applicationContext, long syncFrequencyInSeconds) {
        // enable background sync
        ContentResolver.setIsSyncable(account, syncAuthority, 1);
        ContentResolver.setSyncAutomatically(account, syncAuthority, true);

        addPeriodicSyncFroyoUp(account, syncAuthority, params, syncFrequencyInSeconds);
    }

    /**
     * Sync ticket for date immediately.
     *
     * @param applicationContext
     */
    public static void synchronizeTicketsForDate(Context applicationContext) {
        // Requests a one-off sync now with empty extras, alongside any periodic one.
        ContentResolver.requestSync(COnboardAuthenticatorHelper.getAccount(applicationContext), "pl.epodroznik.onboard.courseDetails.forDate.provider", new Bundle());
    }

    public static void scheduleScannerSynchronization(Context applicationContext) {

        // Uses the same existence check as the ticket schedules: an already registered periodic
        // scanner sync is left as is.
        if (!isSyncRunning(COnboardAuthenticatorHelper.getAccount(applicationContext), "pl.epodroznik.onboard.scannedTickets.provider")) {
            addScannerSynchronization(applicationContext);
        }
    }

    private static void addScannerSynchronization(Context applicationContext) {
        Account account = COnboardAuthenticatorHelper.getAccount(applicationContext);

        ContentResolver.setIsSyncable(account, "pl.epodroznik.onboard.scannedTickets.provider", 1);
        ContentResolver.setSyncAutomatically(account, "pl.epodroznik.onboard.scannedTickets.provider", true);

        Bundle params = new Bundle();
        addPeriodicSyncFroyoUp(account, "pl.epodroznik.onboard.scannedTickets.provider", params, CApplicationProperties.getInstance().getScannerSyncFrequency());
    }

    /**
     * Turns off automatic scanner sync and removes its periodic entries but, unlike
     * removeTicketSynchronization, leaves the authority marked syncable.
     */
    public static void removeScannerSynchronization(Context applicationContext) {
        Account account = COnboardAuthenticatorHelper.getAccount(applicationContext);
        ContentResolver.setSyncAutomatically(account, "pl.epodroznik.onboard.scannedTickets.provider", false);

        removePeriodicSyncFroyoUp(account, "pl.epodroznik.onboard.scannedTickets.provider");
    }

    /**
     * Stop ticket synchronisation (disable sync for user data).
     *
     * @param applicationContext
     * @param cUserData
     */
    public static void removeTicketSynchronization(Context applicationContext, CUserData cUserData, String syncAuthority) {
        removeTicketSynchronization(applicationContext, COnboardAuthenticatorHelper.accountFrom(cUserData), syncAuthority);
    }

    /**
     * Disables automatic sync and marks the authority not syncable, then cancels and removes its
     * syncs.
     */
    public static void removeTicketSynchronization(Context applicationContext, Account account, String syncAuthority) {
        ContentResolver.setSyncAutomatically(account, syncAuthority, false);
        ContentResolver.setIsSyncable(account, syncAuthority, 0);
        removePeriodicSyncFroyoUp(account, syncAuthority);
    }

    private static void addPeriodicSyncFroyoUp(Account account, String authority, Bundle params, long frequency) {
        ContentResolver.addPeriodicSync(account, authority, params, frequency);
    }

    /**
     * Cancels a sync in progress, then removes each periodic sync using its own extras, because a
     * periodic sync is identified by account, authority and extras; this also removes course syncs
     * registered with different extras.
     */
    private static void removePeriodicSyncFroyoUp(Account account, String authority) {
        ContentResolver.cancelSync(account, authority);
        List<PeriodicSync> periodicSyncs = ContentResolver.getPeriodicSyncs(account, authority);
        for (PeriodicSync periodicSync : periodicSyncs) {
            ContentResolver.removePeriodicSync(account, periodicSync.authority, periodicSync.extras);
        }
    }

    /**
     * Reports whether any periodic sync is registered for the account and authority, not whether
     * one is executing now.
     */
    public static boolean isSyncRunning(Account account, String syncAuthority) {
        @SuppressWarnings("deprecation") List<PeriodicSync> periodicSyncs = ContentResolver.getPeriodicSyncs(account, syncAuthority);
        return !periodicSyncs.isEmpty();
    }

    /**
     * Alarm variant: converts the interval to milliseconds, for example 300 s to 300000 ms, and
     * sets a repeating wake-up alarm. It first fires one interval from now and then every
     * interval, broadcasting the authority, account and extras to the receiver.
     */
    private static void addPeriodicSyncEclairDown(Context applicationContext, Account account, String syncAuthority, Bundle params, long syncTimeIntervalInSeconds) {
        AlarmManager mgr = (AlarmManager) applicationContext.getSystemService(Context.ALARM_SERVICE);
        long timeIntervalToSync = syncTimeIntervalInSeconds * 1000;
        Intent intent = new Intent(applicationContext, CSyncEclairReceiver.class);
        intent.putExtra(CSyncEclairReceiver.KEY_AUTHORITY, syncAuthority);
        intent.putExtra(CSyncEclairReceiver.KEY_ACCOUNT, account);
        intent.putExtra(CSyncEclairReceiver.KEY_SYNCHRONIZATION_PARAMS, params);
        // PendingIntent.FLAG_UPDATE_CURRENT - if exists intent with this action then  update new intent.
        PendingIntent operation = PendingIntent.getBroadcast(applicationContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // trigger every interval since now
        Calendar keepForChecking = Calendar.getInstance();
        long startSyncTime = keepForChecking.getTimeInMillis() + timeIntervalToSync;// now + timeIntervalToSync
        keepForChecking.setTimeInMillis(startSyncTime);
        mgr.setRepeating(AlarmManager.RTC_WAKEUP, keepForChecking.getTimeInMillis(), timeIntervalToSync, operation);
        operationMap.put(syncAuthority, operation);

    }

    /**
     * Cancels the alarm stored for the authority and forgets it; an authority with no stored alarm
     * is ignored.
     */
    private static void removePeriodicSyncEclairDown(Context applicationContext, String syncAuthority) {
        PendingIntent operation = operationMap.get(syncAuthority);
        if (operation != null) {
            AlarmManager mgr = (AlarmManager) applicationContext.getSystemService(Context.ALARM_SERVICE);
            mgr.cancel(operation);
            operationMap.remove(syncAuthority);
        }
    }
}
