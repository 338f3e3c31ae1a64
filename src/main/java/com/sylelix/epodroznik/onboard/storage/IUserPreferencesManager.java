/*
 * Contract for saving the current vehicle number and loading it back as a string.
 */
package com.sylelix.epodroznik.onboard.storage;

public interface IUserPreferencesManager {
    
    String loadVehicleNumber();
    void saveCurrentVehicleNumber(String vehicleNumber);

}
