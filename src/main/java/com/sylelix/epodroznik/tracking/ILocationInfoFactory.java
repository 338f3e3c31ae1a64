package com.sylelix.epodroznik.tracking;

import com.sylelix.epodroznik.navigation.datamodel.PUserLocationInfo;

/**
 * Factory for creation of user location objects. 
 * 
 */
public interface ILocationInfoFactory {
	/**
	 * Creates user location information object.
	 * 
	 * @param latitude latitude on Earth measured in DecimalDegrees
	 * @param longitude longitude on Earth measured in DecimalDegrees
	 * @return new user location information object
	 */
	PUserLocationInfo createLocationInfo(double latitude, double longitude);

}
