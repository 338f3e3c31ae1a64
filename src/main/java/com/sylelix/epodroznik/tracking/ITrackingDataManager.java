package com.sylelix.epodroznik.tracking;

import com.sylelix.epodroznik.navigation.datamodel.PUserLocationInfo;

import java.util.List;

/**
 * Class responsible for the final stage of tracking data processing. Aggregates all processed location 
 * information in the form of raw location data and keeps them in a buffer. The buffered data can be 
 * obtained as a data snapshot at given moment of time and will usually be sent to the server.   
 * 
 */
public interface ITrackingDataManager {
	/**
	 * Adds last known location information to the end of buffer.<br>
	 * <br>
	 * Note: the timestamp in lastLocation has to be newer than the one in preLastLocation
	 * 
	 * @param preLastLocation previously known location
	 * @param lastLocation last known location
	 */
	void handleNewLocation(PUserLocationInfo preLastLocation, PUserLocationInfo lastLocation);

	
	/**
	 * Checks if data should be send at given moment of time.
	 * 
	 * @return true if data should be send, false otherwise
	 */
	boolean shouldDataBeSent();

	
	/**
	 * Removes the given data, taken as a snapshot and sent, from tracking data buffer; data added
	 * since the snapshot stays.
	 * 
	 * @param sentData data snapshot that was sent
	 */
	void clearBuffer(List<PUserLocationInfo> sentData);


	/**
	 * Service method. Performs necessary operations if needed, before data is send to the server.
	 */
	void onSendingAttempt();


	/**
	 * Returns current content of the buffer.
	 * 
	 * @return current state of tracking data buffer
	 */
	List<PUserLocationInfo> getDataSnapshot();


	/**
	 * Saves buffered tracking data to the local storage.
	 */
	void saveToStorage();


	/**
	 * Loads tracking data saved in local storage to memory. 
	 */
	void loadFromStorage();

}
