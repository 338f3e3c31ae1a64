package com.sylelix.epodroznik.tracking;

import com.sylelix.epodroznik.navigation.IListenerRegistry;
import com.sylelix.epodroznik.onboard.data.CCourseDetails;

/**
 * Provider of tracking data. Detects location changes and changes in the state of location tracking process.
 * Allows registering ITrackingDataUpdateListener which are updated on each detection update or state change.
 * 
 * 
 * @see ITrackingDataUpdateListener
 */
public interface ITrackingDataProvider extends IListenerRegistry<ITrackingDataUpdateListener> {
	/**
	 * Starts providing tracking data. Starts async detection of tracking data as long as stop() method 
	 * is invoked and notifies registered ITrackingDataUpdateListener on each tracking data update and 
	 * location process tracking state change.
	 * 
	 * @param routeDetails route details. These are the data provider will used to track the location
	 * @return true if ITrackingDataProvider was properly started, false otherwise
	 * 
	 * @see ITrackingDataUpdateListener
	 */
	boolean start(CCourseDetails routeDetails);

	/**
	 * Stops providing tracking data.
	 */
	void stop();
}
