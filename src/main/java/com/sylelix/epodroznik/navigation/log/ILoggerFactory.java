package com.sylelix.epodroznik.navigation.log;

/**
 * PRouteDetectorLogic and the data holder pass themselves as the owner.
 */
public interface ILoggerFactory {

    /**
     * @param owner the object whose class names the logger
     */
    ILogger getClassLogger(Object owner);
}
