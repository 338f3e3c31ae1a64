/*
 * Controls a location source: start, stop, activity check and latest location, plus a registry for
 * update listeners.
 */
package com.sylelix.epodroznik.navigation;

import com.sylelix.epodroznik.navigation.datamodel.PUserLocationInfo;

public interface ILocationProvider extends IListenerRegistry<ILocationUpdateListener> {

    void start();

    void stop();

    boolean isActive();
    
    PUserLocationInfo getLocation();
}
