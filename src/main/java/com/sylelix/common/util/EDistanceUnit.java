package com.sylelix.common.util;

/**
 * Units in which {@link NDistanceCalculator} gives a distance.
 */
public enum EDistanceUnit
{
    METERS(1.0),
    KILOMETERS(1000.0);

    private final double meters;

    private EDistanceUnit(double meters)
    {
        this.meters = meters;
    }

    /**
     * Divides by the unit's size in meters: 2500 m gives 2.5 kilometers.
     */
    public double fromMeters(double distanceInMeters)
    {
        return distanceInMeters / meters;
    }
}
