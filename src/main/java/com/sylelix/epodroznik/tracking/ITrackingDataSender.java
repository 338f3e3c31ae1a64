package com.sylelix.epodroznik.tracking;

import com.sylelix.epodroznik.navigation.datamodel.PUserLocationInfo;
import com.sylelix.epodroznik.onboard.data.CCourseDetails;

import java.util.List;

/**
 * Sends tracking data.
 * 
 */
public interface ITrackingDataSender {
	/**
	 * Sends tracking data.
	 * 
	 * @param data data to be sent
	 * @return true if tracking data was send, false otherwise
	 */
	boolean sendData(List<PUserLocationInfo> data);


	/**
	 * Allows setting new context for data sending
	 * 
	 * @param course new course which is being tracked
	 */
	void setTrackedCourse(CCourseDetails course);
}
