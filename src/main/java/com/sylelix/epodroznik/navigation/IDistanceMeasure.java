package com.sylelix.epodroznik.navigation;

import com.sylelix.epodroznik.navigation.datamodel.PRouteLocation;

/**
 * Measures the distance between two locations.
 */
public interface IDistanceMeasure {

    /**
     * Returns kilometers; callers that work in meters multiply by 1000.
     */
    double distanceInKm(PRouteLocation from, PRouteLocation to);
}
