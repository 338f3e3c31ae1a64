/*
 * Bound service that gives the Android sync framework the binder of one shared scanner sync
 * adapter.
 */
package com.sylelix.epodroznik.onboard.tickets.scanning;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class CScannerSyncService extends Service
{
    private static final Object scannerSyncAdapterLock = new Object();
    private static CScannerSyncAdapter scannerSyncAdapter = null;

    @Override
    public void onCreate()
    {
        super.onCreate();
        // The adapter is static and created under a lock, so repeated or concurrent service
        // creations share a single adapter.
        synchronized (scannerSyncAdapterLock)
        {
            if(scannerSyncAdapter == null)
                scannerSyncAdapter = new CScannerSyncAdapter(getApplicationContext(), false);
        }
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        // Android calls onCreate before onBind, so the adapter is already set when this runs.
        return scannerSyncAdapter.getSyncAdapterBinder();
    }
}
