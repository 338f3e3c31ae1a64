/*
 * Turns an incoming broadcast into a sync request. It reads the authority, the account and a
 * params bundle from the intent extras under the three keys and passes them to
 * ContentResolver.requestSync.
 */
package com.sylelix.epodroznik.onboard.tickets.synchronization.eclair;

import android.accounts.Account;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Requests a sync for the account and authority passed in the broadcast
 */
public class CSyncEclairReceiver extends BroadcastReceiver {
	/**
	 * A sender must put its extras under exactly these key names, or the receiver reads null.
	 */
	public static final String KEY_AUTHORITY = "syncAuthority";
    public static final String KEY_ACCOUNT = "syncAccount";
    public static final String KEY_SYNCHRONIZATION_PARAMS = "syncParams";
    
	@Override
	public void onReceive(Context context, Intent intent) {
		String authority = intent.getStringExtra(KEY_AUTHORITY);
		Account account = intent.getParcelableExtra(KEY_ACCOUNT);
		// A missing extra comes back as null and is passed on as it is.
		Bundle syncParams = intent.getBundleExtra(KEY_SYNCHRONIZATION_PARAMS);
		
		 ContentResolver.requestSync(
		            account,
		            authority,
		            syncParams);
	}
}
