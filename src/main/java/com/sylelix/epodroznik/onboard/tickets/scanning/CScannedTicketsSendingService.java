/*
 * Sends locally scanned ticket data to the server from a background service. Callers start it with
 * an intent whose extra names what to send. The service checks connectivity, gathers the app
 * instance id, the user data and the login stored on the device account, and passes them to the
 * shared synchronizer. Every failure is logged or turned into null, so nothing propagates to the
 * caller.
 */
package com.sylelix.epodroznik.onboard.tickets.scanning;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.sylelix.epodroznik.onboard.application.COnboardApplication;
import com.sylelix.epodroznik.onboard.auth.COnboardAuthenticatorHelper;
import com.sylelix.epodroznik.onboard.data.CUserData;
import com.sylelix.epodroznik.onboard.tickets.synchronization.COnboardAccountConstants;

public class CScannedTicketsSendingService extends IntentService
{
    /**
     * Key of the string extra that selects what to send; only the two values below trigger a send.
     */
    public static final String EXTRA_WHAT_TO_SEND = "com.sylelix.epodroznik.onboard.scanned.EXTRA_WHAT_TO_SEND";
    public static final String SEND_SCANNED_TICKETS = "scannedTickets";
    public static final String SEND_ALL = "sendAll";

    public CScannedTicketsSendingService()
    {
        super("CScannedTicketsSendingService");
    }

    @Override
    protected void onHandleIntent(Intent intent)
    {
        // Without an active connection the intent is dropped, and nothing is queued for a later
        // retry.
        if(!isNetworkConnectionAvailable())
            return;

        try
        {
            String appInstanceIdentifier = COnboardApplication.getAppInstanceIdentifier(getApplicationContext());
            CUserData userData = COnboardAuthenticatorHelper.getUserData(getApplicationContext());
            String loggedControllerLogin = getLoggedControllerLogin();
            String whatToSend = intent.getStringExtra(EXTRA_WHAT_TO_SEND);

            // A missing extra gives null, which matches neither value, so nothing is sent. Both
            // values currently lead to the same single call.
            if(SEND_SCANNED_TICKETS.equals(whatToSend) || SEND_ALL.equals(whatToSend))
                CScannedTicketsSynchronizer.getInstance().sendScannedTicketData(appInstanceIdentifier, userData, loggedControllerLogin);
        }
        catch (Exception e)
        {
            // Any failure while gathering data or sending is swallowed here, so a bad intent
            // cannot crash the service.
            Log.e(getClass().getSimpleName(), "Error while sending scanned tickets data.", e);
        }
    }

    /**
     * Reads the login from the first account of the app's account type. If there is no such
     * account, indexing the empty array throws, which is caught, so the method returns null.
     */
    private String getLoggedControllerLogin()
    {
        try
        {
            AccountManager accountManager = AccountManager.get(getApplicationContext());
            Account account = accountManager.getAccountsByType(COnboardAccountConstants.ACCOUNT_TYPE)[0];
            return accountManager.getUserData(account, COnboardAccountConstants.KEY_LOGIN);
        }
        catch (Exception e)
        {
            return null;
        }
    }

    private boolean isNetworkConnectionAvailable()
    {
        ConnectivityManager connectivityManager =
                (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // With no active network, getActiveNetworkInfo returns null, and that case counts as
        // offline.
        return networkInfo != null && networkInfo.isConnected();
    }
}
