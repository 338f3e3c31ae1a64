/*
 * Callback that passes a stop identifier as a long together with the stop's name.
 */
package com.sylelix.epodroznik.onboard.layouts.listeners;

public interface IStopChoiceListener {
    void onStopChoice(long stopId, String stopName);
}
