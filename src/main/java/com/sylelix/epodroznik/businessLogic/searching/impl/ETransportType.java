package com.sylelix.epodroznik.businessLogic.searching.impl;

/**
 * Means of transport of a route stick, named as the server sends them. Parcels store the ordinal.
 */
public enum ETransportType {
    /**
     * Add new constants at the end; otherwise stored ordinals would point at other types.
     */
    FOOT,
    BUS,
    URBAN,
    RAIL
}
