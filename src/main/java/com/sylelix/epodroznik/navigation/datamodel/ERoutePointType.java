package com.sylelix.epodroznik.navigation.datamodel;

/**
 * Kind of a route point. Parcels store the ordinal.
 */
public enum ERoutePointType {
    /**
     * Parcels store the ordinal, so reordering constants changes what stored values mean; append
     * new ones at the end.
     */
    STOP,
    CITY
}
