package com.sylelix.epodroznik.onboard.tickets.synchronization;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Background synchronization service for tickets.
 */
public class CTicketSyncForDateService extends Service {

    // Storage for an instance of the sync adapter
    private static CAbstractTicketSyncAdapter ticketSyncAdapter = null;
    // Object to use as a thread-safe lock
    private static final Object ticketSyncAdapterLock = new Object();

    /**
     * One adapter is shared across service instances; the two-argument constructor does not allow
     * parallel syncs.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        /*
         * Create the sync adapter as a singleton.
         * Disallow parallel syncs
         */
        synchronized (ticketSyncAdapterLock) {
            // Checked under the lock so that concurrent onCreate calls cannot create two adapters.
            if (ticketSyncAdapter == null) {
                ticketSyncAdapter = new CTicketSyncForDateAdapter(getApplicationContext(), false);
            }
        }
    }

    /**
     * Returns the binder that lets the system invoke the sync adapter.
     */
    @Override
    public IBinder onBind(Intent intent) {
        /*
         * Get the object that allows external processes
         * to call onPerformSync(). The object is created
         * in the base class code when the SyncAdapter
         * constructors call super()
         */
        return ticketSyncAdapter.getSyncAdapterBinder();
    }
}
