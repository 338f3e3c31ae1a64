/*
 * Single-method callback with no arguments and no result value.
 */
package com.sylelix.epodroznik.onboard.layouts.listeners;

public interface ICOnFragmentInflateListener {
    void onInflate();
}
