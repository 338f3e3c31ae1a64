/*
 * One user location fix as the navigation engine sees it. It holds a fixed position object and a
 * timestamp, plus optional measurements, each reported through a has/get pair.
 */
package com.sylelix.epodroznik.navigation.datamodel;

import java.io.Serializable;

/**
 * One location fix of the user: position, creation time and the optional accuracy (m), bearing
 * (degrees) and speed (m/s).
 */
public class PUserLocationInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * The field is final but the object is mutable: getLocation returns this same object, so a
     * caller's setters change this fix's position.
     */
    private final PRouteLocation location = new PRouteLocation();
    private final long creationTime;
    /**
     * Null until set; the setters take a primitive, so a value once set cannot be cleared.
     */
    private Float accuracy;
    private Float bearing;
    private Float speed;
    /**
     * Null until setTrackingStatus is called.
     */
    private EWaypointStatus trackingStatus;

    public PUserLocationInfo(double latitude, double longitude) {
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // Stamped when the object is built, not taken from the fix;
        // PRouteDetectorLogic.checkTravelling divides distance by the difference of two such
        // stamps.
        creationTime = System.currentTimeMillis();
    }

    public PRouteLocation getLocation() {
        return location;
    }

    public long getCreationTime() {
        return creationTime;
    }

    public boolean hasAccuracy() {
        return accuracy != null;
    }

    public float getAccuracy() {
        // Returns 0 when absent, so callers must check hasAccuracy to tell a missing value from a
        // real 0.
        return accuracy != null ? accuracy : 0f;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public boolean hasBearing() {
        return bearing != null;
    }

    public float getBearing() {
        return bearing != null ? bearing : 0f;
    }

    public void setBearing(float bearing) {
        this.bearing = bearing;
    }

    public boolean hasSpeed() {
        return speed != null;
    }

    public float getSpeed() {
        return speed != null ? speed : 0f;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public EWaypointStatus getTrackingStatus() {
        return trackingStatus;
    }

    public void setTrackingStatus(EWaypointStatus trackingStatus) {
        this.trackingStatus = trackingStatus;
    }
}
