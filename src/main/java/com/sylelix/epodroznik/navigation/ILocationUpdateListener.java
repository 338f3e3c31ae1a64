package com.sylelix.epodroznik.navigation;

import com.sylelix.epodroznik.navigation.datamodel.PUserLocationInfo;

/**
 * Receives user locations from a location provider.
 */
public interface ILocationUpdateListener {

    /**
     * A fix may lack accuracy, bearing or speed; check its has methods before reading them.
     */
    void onLocationUpdate(PUserLocationInfo locationInfo);

    /**
     * No location provider is active, so no updates will come.
     */
    void onNoLocationProvider();
}
