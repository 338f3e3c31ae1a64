package com.sylelix.common.util;

/**
 * Great-circle distance between two points on the Earth.
 */
public class NDistanceCalculator
{
    /**
     * Mean radius. One degree of arc comes to about 111.19 km.
     */
    public static final double EARTH_RADIUS_IN_METERS = 6371000.0;

    /**
     * Haversine distance between two points given in degrees.
     */
    public static double distance(double lat1, double lon1, double lat2, double lon2, EDistanceUnit unit)
    {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
            + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        // Central angle in radians, from 0 to pi. Identical points give 0.
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        // Example: from 0,0 to 1,0, c is pi/180, which gives about 111195 m.
        return unit.fromMeters(EARTH_RADIUS_IN_METERS * c);
    }
}
