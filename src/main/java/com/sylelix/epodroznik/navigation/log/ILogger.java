/*
 * Logging sink with two levels, info and error, taking plain messages.
 */
package com.sylelix.epodroznik.navigation.log;

public interface ILogger {

    void info(String message);

    void error(String message);
}
