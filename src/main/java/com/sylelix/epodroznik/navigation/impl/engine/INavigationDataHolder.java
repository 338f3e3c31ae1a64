package com.sylelix.epodroznik.navigation.impl.engine;

import com.sylelix.common.exception.NException;
import com.sylelix.epodroznik.navigation.datamodel.PConnectionRoute;
import com.sylelix.epodroznik.navigation.datamodel.PRouteLocation;
import com.sylelix.epodroznik.navigation.datamodel.PStickRoute;

import java.util.List;

/**
 * Holds the route the detector works on. The sticks and their points are the route's own objects,
 * since the detector compares them by identity.
 */
public interface INavigationDataHolder {

	/**
	 * @return false when the route is null or has no sticks
	 */
	boolean build(PConnectionRoute connectionRoute);

	/**
	 * Like build(PConnectionRoute), started from the user's current location.
	 * @throws NException when the location is null or the route cannot be built
	 */
	void build(PRouteLocation currentLocation, PConnectionRoute connectionRoute) throws NException;

	/**
	 * The sticks of the built route in travel order; empty before a build.
	 */
	List<PStickRoute> getSticks();
}
