/*
 * Course variant of the ticket sync adapter: it supplies the course holder matrix cache and a data
 * provider. The provider is built from the account's user data, the web service client, and the
 * connection id and go date passed in the sync extras. The base class does all fetching and
 * caching.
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
import com.sylelix.epodroznik.onboard.webService.CWebServiceClient;
import com.sylelix.epodroznik.onboard.webService.CWebServiceUtils;
import com.sylelix.epodroznik.onboard.webService.IWebService;

public class CTicketSyncForCourseAdapter extends CAbstractTicketSyncAdapter {

    public CTicketSyncForCourseAdapter(Context context, boolean autoInitialize) {
        super(context, autoInitialize);
    }

    public CTicketSyncForCourseAdapter(Context context, boolean autoInitialize, boolean allowParallelSyncs) {
        super(context, autoInitialize, allowParallelSyncs);
    }

    /**
     * Performs synchronization - reading user tickets data from Web Service
     * and updating the holder matrix cache.
     */
    @Override
    public void onPerformSync(Account account, Bundle extras, String authority, ContentProviderClient provider, SyncResult syncResult) {
        // Adds nothing to the base pass.
        super.onPerformSync(account, extras, authority, provider, syncResult);
    }

    @Override
    protected ISyncDataProvider getSyncDataProvider(Account account, Bundle extras) {
        // User data is looked up before the extras are checked, so it is converted even when the
        // pass is then skipped.
        CUserData userData = COnboardAuthenticatorHelper.userDataFrom(account, getContext());
        IWebService  webService = CWebServiceClient.getService();
        PWSUserInfo userInfo = CWebServiceUtils.convertUserData(userData);
        // Missing extras read as 0.
        long connectionId = extras.getLong(CONNECTION_ID, 0);
        long goDateMillis = extras.getLong(GO_DATE_IN_MILLIS, 0);
        // Both values must be non-zero; otherwise the null result makes the base class skip the
        // pass, for example for a manual sync requested with an empty bundle.
        if (connectionId != 0 && goDateMillis != 0) {
            return new ISyncDataForCourseProvider(userInfo, webService, connectionId, goDateMillis);
        } else {
            return null;
        }
    }

    @Override
    protected CHolderMatrixCache getHolderMatrixCache() {
        return CHolderMatrixCache.getInstanceForCourse();
    }
}
