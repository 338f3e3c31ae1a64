/*
 * Holds the sticks of the last successfully built route for the route detector.
 * build(PConnectionRoute) checks the route and then keeps its own sticks list; the two-argument
 * build adds a location check and turns failure into an NException.
 */
package com.sylelix.epodroznik.navigation.impl.engine;

import com.sylelix.common.exception.NException;
import com.sylelix.epodroznik.navigation.IDistanceMeasure;
import com.sylelix.epodroznik.navigation.datamodel.PConnectionRoute;
import com.sylelix.epodroznik.navigation.datamodel.PRouteLocation;
import com.sylelix.epodroznik.navigation.datamodel.PStickRoute;
import com.sylelix.epodroznik.navigation.log.ILogger;
import com.sylelix.epodroznik.navigation.log.ILoggerFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the route's sticks as they are, without copying. It measures nothing, so the distance
 * measure goes unused.
 */
public class PSimpleNavigationDataHolder implements INavigationDataHolder {

	private final ILogger logger;
	/**
	 * Starts as an empty list, so getSticks never returns null, even before a build.
	 */
	private List<PStickRoute> sticks = new ArrayList<PStickRoute>();

	public PSimpleNavigationDataHolder(ILoggerFactory loggerFactory, IDistanceMeasure distanceMeasure) {
		this.logger = loggerFactory.getClassLogger(this);
	}

	@Override
	public boolean build(PConnectionRoute connectionRoute) {
		// On failure the sticks from an earlier successful build are kept.
		if (connectionRoute == null || connectionRoute.getSticks() == null || connectionRoute.getSticks().isEmpty()) {
			logger.error("No route to build navigation data from");
			return false;
		}
		// The route's own list is stored, so sticks keep their identity for the detector, and
		// later changes to that list show here.
		sticks = connectionRoute.getSticks();
		return true;
	}

	@Override
	public void build(PRouteLocation currentLocation, PConnectionRoute connectionRoute) throws NException {
		// A null location fails before the route is checked; otherwise the location has no effect.
		if (currentLocation == null || !build(connectionRoute)) {
			throw new NException("Cannot build navigation data");
		}
	}

	@Override
	public List<PStickRoute> getSticks() {
		return sticks;
	}
}
