package com.sylelix.common.util.geo;

/**
 * Geographic helpers.
 */
public class NGeoUtils
{
    /**
     * Initial bearing of the great circle from the first point to the second, in degrees from 0 to 360.
     */
    public static double getInitialBearing(double lat1, double lon1, double lat2, double lon2)
    {
        double phi1 = Math.toRadians(lat1);
        double phi2 = Math.toRadians(lat2);
        double dLon = Math.toRadians(lon2 - lon1);
        // Example: from 0,0 to 0,1, x is 0 and y is positive, so the bearing is 90 (east).
        double y = Math.sin(dLon) * Math.cos(phi2);
        double x = Math.cos(phi1) * Math.sin(phi2) - Math.sin(phi1) * Math.cos(phi2) * Math.cos(dLon);
        // atan2 gives -180 to 180, and adding 360 then taking mod 360 maps it into [0, 360). So
        // -90 becomes 270.
        return (Math.toDegrees(Math.atan2(y, x)) + 360.0) % 360.0;
    }
}
