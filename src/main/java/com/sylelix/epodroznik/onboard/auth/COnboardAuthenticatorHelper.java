/*
 * Wraps Android's AccountManager for the onboard account type. checkCredentials asks the
 * authenticator for a token and, if the authenticator reports success, copies login, full name,
 * password and session id into a CUserData. The other helpers read the same stored fields, test
 * whether an account exists, or remove the account matching a user's login. All state lives in
 * AccountManager, not in this class. Calls that wait on a future block the calling thread.
 */
package com.sylelix.epodroznik.onboard.auth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.sylelix.epodroznik.onboard.data.CUserData;

import java.io.IOException;

public class COnboardAuthenticatorHelper {

    /**
     * @return null if user identity is not valid
     */
    public static CUserData checkCredentials(Context context, Activity activity)
            throws AuthenticatorException, OperationCanceledException, IOException {
        AccountManager accountManager = AccountManager.get(context.getApplicationContext());
        Bundle accountManagerResult;

        // Only the first account of the type is used. When none exists, a placeholder account of
        // the same type is built and flagged, so the real identity can be taken from the
        // authenticator's answer later.
        Account[] accounts = accountManager.getAccountsByType("pl.epodroznik.onboard");
        Account account;
        boolean fakeAccount;
        if (accounts.length > 0) {
            account = accounts[0];
            fakeAccount = false;
        } else {
            account = new Account("pl.epodroznik.onboardfake.account", "pl.epodroznik.onboard");
            fakeAccount = true;
        }

        AccountManagerFuture<Bundle> accountManagerFuture;
        // With an activity, AccountManager can start the authenticator's own screen from it if
        // user input is needed. Without one, notifyAuthFailure is false, so no notification is
        // posted; such a result then lacks the success token and null is returned.
        if (activity != null) {
            accountManagerFuture =
                    accountManager.getAuthToken(account, "pl.epodroznik.onboard.fakeAT",
                            null, activity, null, null);
        } else {
            accountManagerFuture =
                    accountManager.getAuthToken(account, "pl.epodroznik.onboard.fakeAT",
                            null, false, null, null);
        }

        try {
            // getResult blocks until the authenticator answers, so this must run off the main
            // thread.
            accountManagerResult = accountManagerFuture.getResult();
            // A token is accepted only when it equals the fixed success string. Any other value,
            // including a missing one, returns null.
            if ("pl.epodroznik.onboard.authTok.OK".equals(accountManagerResult.getString(AccountManager.KEY_AUTHTOKEN))) {

                // For the placeholder account, name and type come from the result bundle, so user
                // data is read from the account the authenticator actually used.
                if (fakeAccount) {
                    account = new Account(accountManagerResult.getString(AccountManager.KEY_ACCOUNT_NAME),
                            accountManagerResult.getString(AccountManager.KEY_ACCOUNT_TYPE));
                }

                CUserData ret = new CUserData();
                ret.setLogin(accountManager.getUserData(account, "pl.epodroznik.onboard.login"));
                ret.setFullName(accountManager.getUserData(account, "pl.epodroznik.onboard.fullName"));
                ret.setPassword(accountManager.getPassword(account));
                ret.setSessionId(accountManager.getUserData(account, "pl.epodroznik.onboard.sessionId"));
                return ret;
            } else {
                return null;
            }
        } catch (AuthenticatorException e) {
            return null;
        } catch (OperationCanceledException e) {
            return null;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * True when at least one account of the onboard type exists; no token is checked.
     */
    public static boolean isUserLogged(Context context) {
        AccountManager accountManager = AccountManager.get(context.getApplicationContext());
        Account[] accounts = accountManager.getAccountsByType("pl.epodroznik.onboard");
        if (accounts.length > 0) {
            return true;
        }
        return false;
    }

    public static Account getAccount(Context context) {
        AccountManager accountManager = AccountManager.get(context.getApplicationContext());
        // Precondition: an account must exist. Otherwise indexing the empty array throws
        // ArrayIndexOutOfBoundsException, so check isUserLogged first.
        return accountManager.getAccountsByType("pl.epodroznik.onboard")[0];
    }

    public static CUserData getUserData(Context context) {
        return userDataFrom(getAccount(context), context);
    }

    /**
     * Reads the stored password and the login, full name and session id user-data keys of the
     * given account. No token is requested, so fields are null if never stored.
     */
    public static CUserData userDataFrom(Account account, Context context) {
        CUserData user = new CUserData();
        AccountManager accountManager = AccountManager.get(context);
        user.setPassword(accountManager.getPassword(account));
        user.setLogin(accountManager.getUserData(account, "pl.epodroznik.onboard.login"));
        user.setFullName(accountManager.getUserData(account, "pl.epodroznik.onboard.fullName"));
        user.setSessionId(accountManager.getUserData(account, "pl.epodroznik.onboard.sessionId"));
        return user;
    }

    public static Account accountFrom(CUserData userData) {
        // Account equality compares name and type, so this rebuilt account matches a stored one
        // whose name is the user's login.
        return new Account(userData.getLogin(), "pl.epodroznik.onboard");
    }

    /**
     * Removes only the first stored account whose name equals the user's login, then waits for the
     * removal to finish. A null user or no match does nothing.
     */
    public static void removeUserDataBlocking(CUserData user, Context context) {
        if (user != null) {
            Account accountToRemove = accountFrom(user);
            AccountManager accountManager = AccountManager.get(context.getApplicationContext());
            AccountManagerFuture<Boolean> accountRemovedCallbackResult = null;
            for (Account account : accountManager.getAccountsByType("pl.epodroznik.onboard")) {
                if (accountToRemove.equals(account)) {
                    accountRemovedCallbackResult = accountManager.removeAccount(account, null, null);
                    break;
                }
            }

            if (accountRemovedCallbackResult != null) {
                try {
                    // Blocks until removal completes; the boolean result and any error are
                    // ignored.
                    accountRemovedCallbackResult.getResult();
                } catch (OperationCanceledException e) {
                } catch (AuthenticatorException e) {
                } catch (IOException e) {
                }
            }
        }
    }

}
