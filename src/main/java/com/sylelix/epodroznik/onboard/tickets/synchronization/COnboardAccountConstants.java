package com.sylelix.epodroznik.onboard.tickets.synchronization;

/**
 * Defines constants used by {@link COnboardAccountAuthenticator} and other classes working with Onboard Account.
 */
public class COnboardAccountConstants {
    /**
     * The account type must match the authenticator declaration, and AUTHTOKEN_STATE is the only
     * token getAuthToken ever returns.
     */
    public static final String ACCOUNT_TYPE = "pl.epodroznik.onboard";
    public static final String AUTHTOKEN_TYPE = "pl.epodroznik.onboard.fakeAT";
    public static final String AUTHTOKEN_STATE = "pl.epodroznik.onboard.authTok.OK";
    // User data keys
    public static final String KEY_LOGIN = "pl.epodroznik.onboard.login";
    public static final String KEY_FULL_NAME = "pl.epodroznik.onboard.fullName";
    public static final String KEY_SESSION_ID = "pl.epodroznik.onboard.sessionId";

    /**
     * Name that getAuthToken treats as a placeholder account, removing it when login data is
     * missing.
     */
    public static final String FAKE_ACCOUNT_NAME = "pl.epodroznik.onboardfake.account";
}
