/*
 * Daily variant of the ticket sync adapter: it clears the date holder matrix cache when the last
 * local sync time falls on a different day from now. It then runs the base pass with a provider
 * built for the current time. Because a cleared cache is empty, the first pass of a day is a full
 * download.
 */
package com.sylelix.epodroznik.onboard.tickets.synchronization;

import android.accounts.Account;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;

import com.sylelix.epodroznik.businessLogic.webService.data.PWSUserInfo;
import com.sylelix.epodroznik.onboard.auth.COnboardAuthenticatorHelper;
import com.sylelix.epodroznik.onboard.data.CUserData;
import com.sylelix.epodroznik.onboard.storage.CHolderMatrixCache;
import com.sylelix.epodroznik.onboard.utils.CDateUtils;
import com.sylelix.epodroznik.onboard.webService.CWebServiceClient;
import com.sylelix.epodroznik.onboard.webService.CWebServiceUtils;
import com.sylelix.epodroznik.onboard.webService.IWebService;

import java.util.Calendar;

public class CTicketSyncForDateAdapter extends CAbstractTicketSyncAdapter {

    public CTicketSyncForDateAdapter(Context context, boolean autoInitialize) {
        super(context, autoInitialize);
    }

    public CTicketSyncForDateAdapter(Context context, boolean autoInitialize, boolean allowParallelSyncs) {
        super(context, autoInitialize, allowParallelSyncs);
    }

    /**
     * Performs synchronization - reading user tickets data from Web Service
     * and updating the holder matrix cache.
     */
    @Override
    public void onPerformSync(Account account, Bundle extras, String authority, ContentProviderClient provider, SyncResult syncResult) {
        // drop tickets cached on a previous day
        CHolderMatrixCache cache = getHolderMatrixCache();
        long lastSynchronizationTime = cache.getLastSynchronizationLocalTime(getContext());
        long now = Calendar.getInstance().getTimeInMillis();
        // Example: a last sync yesterday at 23:50 and now 06:10 fall on different days, so the
        // cache is reset. The reset runs before the base network check, so it also happens
        // offline.
        if (!CDateUtils.isSameDay(lastSynchronizationTime, now)) {
            cache.resetHolderMatrix(getContext());
        }
        super.onPerformSync(account, extras, authority, provider, syncResult);
    }

    @Override
    protected ISyncDataProvider getSyncDataProvider(Account account, Bundle extras) {

        CUserData userData = COnboardAuthenticatorHelper.userDataFrom(account, getContext());
        IWebService webService = CWebServiceClient.getService();
        PWSUserInfo userInfo = CWebServiceUtils.convertUserData(userData);
        // The time is read at each pass, so the provider asks for the day in which the pass
        // actually runs.
        long now = Calendar.getInstance().getTimeInMillis();
        return new ISyncDataForDateProvider(userInfo, webService, now);
    }

    @Override
    protected CHolderMatrixCache getHolderMatrixCache() {
        return CHolderMatrixCache.getInstanceForDate();
    }
}
