/*
 * Implements IDistanceMeasure by passing both coordinate pairs to NDistanceCalculator with
 * kilometres as the unit.
 */
package com.sylelix.epodroznik.navigation.impl;

import com.sylelix.common.util.EDistanceUnit;
import com.sylelix.common.util.NDistanceCalculator;
import com.sylelix.epodroznik.navigation.IDistanceMeasure;
import com.sylelix.epodroznik.navigation.datamodel.PRouteLocation;

/**
 * Great-circle distance.
 */
public class PDistanceMeasure implements IDistanceMeasure {

	@Override
	public double distanceInKm(PRouteLocation from, PRouteLocation to) {
		// Callers that need metres multiply by 1000, as PRouteDetectorLogic does.
		return NDistanceCalculator.distance(from.getLatitude(), from.getLongitude(),
				to.getLatitude(), to.getLongitude(), EDistanceUnit.KILOMETERS);
	}
}
