package com.sylelix.epodroznik.tracking;

import com.sylelix.epodroznik.onboard.data.CCourseDetails;

/**
 * Engine for location tracking of user on given route. The engine uses ITrackingDataManager for storing 
 * tracking data and ITrackingDataSender for sending them to the server.           
 * 
 */
public interface ITrackingEngine {
	/**
	 * Start the engine.
	 * 
	 * @param routeDetails route details. These are the data engine will used to track the location
	 * @return true if ITrackingEngine was properly started, false otherwise
	 */
	boolean start(CCourseDetails routeDetails);
	

	/**
	 * Stop the engine.
	 */
	void stop();
	
	
	/**
	 * Sends all data buffered during off-line state. Usually it is recommended over-wise data cannot be 
	 * sent.<br>
	 * Note: buffer should automatically shrink on successful send
	 *  
	 * @return true if buffered data was sent to the server successfully, false otherwise
	 */
	boolean sendRemainingData();


	/**
	 * Persists currently buffered data to local local storage.
	 */
	void persistData();
}
