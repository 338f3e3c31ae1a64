/*
 * Bound service that exposes the account authenticator to the system: onCreate builds it with this
 * service as context, and onBind returns its binder, which relies on onCreate having run first.
 */
package com.sylelix.epodroznik.onboard.tickets.synchronization;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class COnboardAuthenticatorService extends Service {
    // Instance field that stores the authenticator object
    private COnboardAccountAuthenticator authenticator;

    public COnboardAuthenticatorService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Create a new authenticator object
        authenticator = new COnboardAccountAuthenticator(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return authenticator.getIBinder();
    }
}
