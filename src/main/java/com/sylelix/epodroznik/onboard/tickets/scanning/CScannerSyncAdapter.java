/*
 * Sync adapter that, when Android triggers a sync, downloads scanned ticket data from other
 * devices through the shared synchronizer. The framework calls onPerformSync on a background
 * thread. The adapter checks connectivity first, then passes the app instance id and the current
 * user data to the synchronizer, which handles and logs its own errors. The account, extras,
 * authority, provider client and sync result supplied by the framework are not used.
 */
package com.sylelix.epodroznik.onboard.tickets.scanning;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.SyncResult;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.sylelix.epodroznik.onboard.application.COnboardApplication;
import com.sylelix.epodroznik.onboard.auth.COnboardAuthenticatorHelper;
import com.sylelix.epodroznik.onboard.data.CUserData;

public class CScannerSyncAdapter extends AbstractThreadedSyncAdapter
{
    /**
     * Lets the caller choose whether syncs for different accounts may run in parallel; the
     * synchronizer's lock still serializes downloads.
     */
    public CScannerSyncAdapter(Context context, boolean autoInitialize, boolean allowParallelSyncs)
    {
        super(context, autoInitialize, allowParallelSyncs);
    }

    public CScannerSyncAdapter(Context context, boolean autoInitialize)
    {
        super(context, autoInitialize);
    }

    @Override
    public void onPerformSync(Account account, Bundle bundle, String authority, ContentProviderClient contentProviderClient, SyncResult syncResult)
    {
        // Returning here ends the sync with no change to the sync result when offline.
        if(!isNetworkConnectionAvailable())
            return;

        String appInstanceIdentifier = COnboardApplication.getAppInstanceIdentifier(getContext().getApplicationContext());
        CUserData userData = COnboardAuthenticatorHelper.getUserData(getContext());
        CScannedTicketsSynchronizer.getInstance().synchronizeGlobalScannedTicketData(appInstanceIdentifier, userData);
    }

    private boolean isNetworkConnectionAvailable()
    {
        ConnectivityManager connectivityManager =
                (ConnectivityManager)getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // A null NetworkInfo means there is no active network, so the check reports offline.
        return networkInfo != null && networkInfo.isConnected();
    }
}
