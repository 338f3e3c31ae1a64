/*
 * Answers auth token requests for the onboard account from stored account data rather than from a
 * server. getAuthToken returns a fixed token when the account holds a login, full name, session id
 * and password. Otherwise it removes the placeholder account if that is the one asked for, then
 * returns an intent for the login screen that carries the caller's response object. The other
 * authenticator operations return null.
 */
package com.sylelix.epodroznik.onboard.tickets.synchronization;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.accounts.NetworkErrorException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sylelix.epodroznik.onboard.activities.CLoginActivity;

public class COnboardAccountAuthenticator extends AbstractAccountAuthenticator {
    // Authentication Service context
    private Context context;

    public COnboardAccountAuthenticator(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Unsupported operations return null bundles.
     */
    @Override
    public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
        return null;
    }

    @Override
    public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType, String[] requiredFeatures, Bundle options) throws NetworkErrorException {
        return null;
    }

    @Override
    public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) throws NetworkErrorException {
        return null;
    }

    @Override
    public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) throws NetworkErrorException {
        // The token is the constant state string; having all four stored values is what counts as
        // logged in.
        if (userDataPresent(account)) {
            final Bundle result = new Bundle();
            result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
            result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
            result.putString(AccountManager.KEY_AUTHTOKEN, COnboardAccountConstants.AUTHTOKEN_STATE);
            return result;
        }

        // The placeholder account is recognised only by its fixed name; removal is requested
        // without a callback, so this method does not wait for it.
        if (COnboardAccountConstants.FAKE_ACCOUNT_NAME.equals(account.name)) {
            // login data missing -> drop the fake account
            removeFakeAccount(account);
        }

        // user data not present -> ask for login
        final Intent intent = new Intent(context, CLoginActivity.class);
        // Passing the response lets the login activity report its result back to the account
        // manager that asked for the token.
        intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);
        final Bundle bundle = new Bundle();
        bundle.putParcelable(AccountManager.KEY_INTENT, intent);
        return bundle;
    }

    private boolean userDataPresent(Account account) {
        AccountManager am = AccountManager.get(context);
        // If any one of the four values is missing, the account counts as logged out.
        return am.getUserData(account, COnboardAccountConstants.KEY_LOGIN) != null
                && am.getUserData(account, COnboardAccountConstants.KEY_FULL_NAME) != null
                && am.getUserData(account, COnboardAccountConstants.KEY_SESSION_ID) != null
                && am.getPassword(account) != null;
    }


    private void removeFakeAccount(Account account) {
        AccountManager accountManager = AccountManager.get(context);
        accountManager.removeAccount(account, null, null);
    }

    @Override
    public String getAuthTokenLabel(String authTokenType) {
        return null;
    }

    @Override
    public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) throws NetworkErrorException {
        return null;
    }

    @Override
    public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) throws NetworkErrorException {
        return null;
    }
}
