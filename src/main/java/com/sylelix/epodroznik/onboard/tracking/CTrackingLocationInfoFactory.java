/*
 * Builds plain PUserLocationInfo objects from coordinates for the tracking code, which only needs
 * the factory interface.
 */
package com.sylelix.epodroznik.onboard.tracking;

import com.sylelix.epodroznik.navigation.datamodel.PUserLocationInfo;
import com.sylelix.epodroznik.tracking.ILocationInfoFactory;

public class CTrackingLocationInfoFactory implements ILocationInfoFactory {
	public PUserLocationInfo createLocationInfo(double latitude, double longitude) {
		return new PUserLocationInfo(latitude, longitude);
	}
}
