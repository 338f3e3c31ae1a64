/*
 * Contract for storing and reading back a list of PUserLocationInfo entries, with saveData
 * reporting success as a boolean.
 */
package com.sylelix.epodroznik.onboard.storage;

import com.sylelix.epodroznik.navigation.datamodel.PUserLocationInfo;

import java.util.List;

public interface ITrackingDataStorage {
    
    public abstract boolean saveData(List<PUserLocationInfo> buffer);
    public abstract List<PUserLocationInfo> loadData();
}
