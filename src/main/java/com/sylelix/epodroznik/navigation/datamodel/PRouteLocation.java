/*
 * Mutable latitude/longitude pair with value equality, used as the position of route points and
 * user fixes. Because equals and hashCode read the mutable fields, a location changed after being
 * put in a hash set or used as a map key can no longer be found there.
 */
package com.sylelix.epodroznik.navigation.datamodel;

import java.io.Serializable;

/**
 * A geographic position in degrees.
 */
public class PRouteLocation implements Serializable {
    private static final long serialVersionUID = 1L;

    private double latitude;
    private double longitude;

    /**
     * Both coordinates start at 0.0 until the setters run.
     */
    public PRouteLocation() {
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PRouteLocation)) {
            return false;
        }
        PRouteLocation other = (PRouteLocation) o;
        // Double.compare makes NaN equal NaN and treats 0.0 and -0.0 as different, which matches
        // the bit-based hashCode below.
        return Double.compare(latitude, other.latitude) == 0 && Double.compare(longitude, other.longitude) == 0;
    }

    @Override
    public int hashCode() {
        // Mixes the raw bits of both doubles, then folds the high 32 bits into the low ones.
        long bits = Double.doubleToLongBits(latitude) * 31 + Double.doubleToLongBits(longitude);
        return (int) (bits ^ (bits >>> 32));
    }

    @Override
    public String toString() {
        return "PRouteLocation [" + latitude + ", " + longitude + "]";
    }
}
