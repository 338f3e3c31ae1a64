package com.sylelix.epodroznik.onboard.data.route;

import java.io.Serializable;

/**
 * The vehicle driving the course; Serializable so it can go into a dialog's arguments.
 */
public class CVehicle implements Serializable {

    private String vehicleNumber;

    /**
     * The number is stored as given, with no null or emptiness check.
     */
    public CVehicle(String vehicleNumber) {
        this.vehicleNumber = vehicleNumber;
    }

    public String getVehicleNumber() {
        return vehicleNumber;
    }
}
