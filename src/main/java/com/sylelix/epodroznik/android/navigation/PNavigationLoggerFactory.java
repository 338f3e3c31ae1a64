/*
 * Makes Android-log loggers for the navigation code, tagging each logger with the simple class
 * name of its owner.
 */
package com.sylelix.epodroznik.android.navigation;

import android.util.Log;

import com.sylelix.epodroznik.navigation.log.ILogger;
import com.sylelix.epodroznik.navigation.log.ILoggerFactory;

/**
 * Loggers writing to the Android log, tagged with the owner's class name.
 */
public class PNavigationLoggerFactory implements ILoggerFactory {

    @Override
    public ILogger getClassLogger(Object owner) {
        // The tag is taken once, when the logger is built, so every message from that logger
        // carries the same tag.
        final String tag = owner.getClass().getSimpleName();
        return new ILogger() {
            @Override
            public void info(String message) {
                Log.i(tag, message);
            }

            @Override
            public void error(String message) {
                Log.e(tag, message);
            }
        };
    }
}
