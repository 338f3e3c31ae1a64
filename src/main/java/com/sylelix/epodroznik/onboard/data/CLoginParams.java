/*
 * Keeps the username and password exactly as given, with no checks, so the login input can be
 * passed on as one value.
 */
package com.sylelix.epodroznik.onboard.data;

/**
 * Credentials typed on the login screen.
 */
public class CLoginParams {
    private String username;
    private String password;

    public CLoginParams(String username, String password) {
        this.username = username;
        this.password = password;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }
}
