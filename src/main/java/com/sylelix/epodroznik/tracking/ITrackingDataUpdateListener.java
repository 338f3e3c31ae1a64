package com.sylelix.epodroznik.tracking;

import com.sylelix.epodroznik.navigation.datamodel.PUserLocationInfo;
import com.sylelix.epodroznik.onboard.data.route.CStopInTime;

/**
 * Listener of tracking process state changes. In addition to updates on tracking data provides information 
 * about the state of the tracking process - changes of route state are marked by invoking one of the methods:
 * onStopReached(CStopInTime, PUserLocationInfo) and onStopLeft(CStopInTime, CStopInTime, PUserLocationInfo).
 * Otherwise method onTrackingDataUpdate(PUserLocationInfo userLocationInfo) is invoked after
 * every update of current location.
 *  
 * 
 */
public interface ITrackingDataUpdateListener {

	/**
	 * Is invoked whenever tracking data is updated and current location is changed or detected for the first time.
	 * 
	 * @param locationInfo updated user location information
	 */
	void onTrackingDataUpdate(PUserLocationInfo locationInfo);

	/**
	 * Is invoked when the user reaches some route stop.
	 * 
	 * @param locationInfo user location information
	 * @param stop stop being reached
	 */
	void onStopReached(CStopInTime stop, PUserLocationInfo locationInfo);

	/**
	 * Is invoked when user left the route stop
	 * 
	 * @param stopLeft route stop which user just left
	 * @param nextStop next route stop, may be null
	 * @param locationInfo user location information
	 */
	void onStopLeft(CStopInTime stopLeft,  CStopInTime nextStop, PUserLocationInfo locationInfo);

}
