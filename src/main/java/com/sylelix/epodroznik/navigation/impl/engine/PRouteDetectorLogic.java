package com.sylelix.epodroznik.navigation.impl.engine;

import static com.sylelix.epodroznik.navigation.impl.engine.PRouteDetectorConstants.*;

import com.sylelix.epodroznik.businessLogic.searching.impl.ETransportType;
import com.sylelix.epodroznik.navigation.IDistanceMeasure;
import com.sylelix.epodroznik.navigation.datamodel.PRouteLocation;
import com.sylelix.epodroznik.navigation.datamodel.PRoutePoint;
import com.sylelix.epodroznik.navigation.datamodel.PStickRoute;
import com.sylelix.epodroznik.navigation.datamodel.PUserLocationInfo;
import com.sylelix.epodroznik.navigation.log.ILogger;
import com.sylelix.epodroznik.navigation.log.ILoggerFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Follows the route's points in order. Only points with a stop-in-time id and a location take
 * part. A point is reached inside its radius and stays reached while the user is inside it.
 */
public class PRouteDetectorLogic {

	private final ILogger logger;
	private final IDistanceMeasure distanceMeasure;
	private final INavigationDataHolder dataHolder;

	/**
	 * Index in the route's points of the last reached point, -1 before the first.
	 */
	private int lastReachedIndex = -1;

	public PRouteDetectorLogic(ILoggerFactory loggerFactory, IDistanceMeasure distanceMeasure,
			INavigationDataHolder dataHolder) {
		this.logger = loggerFactory.getClassLogger(this);
		this.distanceMeasure = distanceMeasure;
		this.dataHolder = dataHolder;
	}

	/**
	 * @param previous may be null
	 */
	public PRouteDetectionResult handleLocationUpdate(PUserLocationInfo current, PUserLocationInfo previous) {
		PRouteDetectionResult result = checkTravelling(current, previous);
		PRouteLocation location = current.getLocation();
		// Rebuilt on every update. lastReachedIndex indexes this filtered list, so the sticks and
		// their points must not change between calls.
		List<PRoutePoint> points = new ArrayList<PRoutePoint>();
		for (PStickRoute stick : dataHolder.getSticks()) {
			for (PRoutePoint point : stick.getRegularPoints()) {
				if (point.getStopInTimeId() != null && point.getLocation() != null) {
					points.add(point);
				}
			}
		}
		List<PRoutePoint> reached = new ArrayList<PRoutePoint>();
		// While the last reached point holds the user only the point after it can be reached, so
		// a later point at the same place (the end of a circular line) is not taken too early.
		boolean atLast = lastReachedIndex >= 0 && isWithin(location, points.get(lastReachedIndex), false);
		if (atLast) {
			reached.add(points.get(lastReachedIndex));
		}
		int from = lastReachedIndex + 1;
		// Example: if the last reached index is 3 and the user is still inside that point, only
		// index 4 is tried. Once the user has left it, indices 4 to the end are tried.
		int to = atLast ? Math.min(from + 1, points.size()) : points.size();
		for (int i = from; i < to; i++) {
			if (isWithin(location, points.get(i), false)) {
				reached.add(points.get(i));
				// A jump records only the first skipped point, however many were passed over.
				if (i > from) {
					result.setMissedPoint(points.get(from));
					logger.info("Missed " + points.get(from));
				}
				lastReachedIndex = i;
				break;
			}
		}
		result.setReachedPoints(reached);

		// With no eligible points, the result carries only the travelling state and an empty
		// reached list.
		if (points.isEmpty()) {
			return result;
		}
		// Once the last point is reached, nextIndex stays on it. No next point or distance is then
		// set, and the stick is the last point's. Example: with 5 points and index 4 reached,
		// nextIndex is 4.
		int nextIndex = Math.min(lastReachedIndex + 1, points.size() - 1);
		PRoutePoint candidate = points.get(nextIndex);
		result.setStick(candidate.getParentStick());
		if (nextIndex > lastReachedIndex) {
			result.setNextRoutePoint(candidate);
			result.setDistanceFromNext((int) distanceInMeters(location, candidate.getLocation()));
		}
		// Only a stick's final point counts as approached.
		boolean isFinal = nextIndex == points.size() - 1
				|| points.get(nextIndex + 1).getParentStick() != candidate.getParentStick();
		if (isFinal && isWithin(location, candidate, true)) {
			result.setApproachedTo(candidate);
		}
		return result;
	}

	/**
	 * Sets only the travelling state: unknown without a speed and without a previous location
	 * at most MAX_LOCATION_DIFF_TIME older.
	 */
	public PRouteDetectionResult checkTravelling(PUserLocationInfo current, PUserLocationInfo previous) {
		PRouteDetectionResult result = new PRouteDetectionResult();
		Double speed = null;
		if (current.hasSpeed()) {
			speed = (double) current.getSpeed();
		} else if (previous != null) {
			long time = current.getCreationTime() - previous.getCreationTime();
			// Equal or reversed timestamps, and gaps longer than MAX_LOCATION_DIFF_TIME, leave the
			// speed unknown.
			if (time > 0 && time <= MAX_LOCATION_DIFF_TIME) {
				// Meters times 1000 over milliseconds gives m/s, the unit of a fix's own speed: 50
				// m in 5000 ms is 10 m/s.
				speed = distanceInMeters(current.getLocation(), previous.getLocation()) * 1000 / time;
			}
		}
		result.setTraveling(speed == null ? null : speed > MAX_WALK_SPEED);
		return result;
	}

	/**
	 * @return false for a null point
	 */
	public boolean isFarFromStop(PRouteLocation location, PRoutePoint point) {
		return point != null && point.getLocation() != null
				&& distanceInMeters(location, point.getLocation()) > ANY_STOP_LEFT_RADIUS;
	}

	private boolean isWithin(PRouteLocation location, PRoutePoint point, boolean nearby) {
		// Inclusive: a distance equal to the radius counts as inside.
		return distanceInMeters(location, point.getLocation()) <= radius(point, nearby);
	}

	/**
	 * An unknown location takes precedence over a depot, and a depot over the transport type. A
	 * null stick or any other type gets the bus radii.
	 */
	private long radius(PRoutePoint point, boolean nearby) {
		PStickRoute stick = point.getParentStick();
		ETransportType type = stick != null ? stick.getTransportType() : null;
		if (point.isLocationUnknown()) {
			return nearby ? NOT_LOCALIZED_STOP_RADIUS_NEARBY : NOT_LOCALIZED_STOP_RADIUS_REACHED;
		} else if (point.isDepot()) {
			return nearby ? BUS_DEPOT_RADIUS_NEARBY : BUS_DEPOT_RADIUS;
		} else if (type == ETransportType.FOOT) {
			return nearby ? WALK_STOP_RADIUS_NEARBY : WALK_STOP_RADIUS;
		} else if (type == ETransportType.RAIL) {
			return nearby ? RAIL_STOP_RADIUS_NEARBY : RAIL_STOP_RADIUS;
		} else if (type == ETransportType.URBAN) {
			return nearby ? URBAN_STOP_RADIUS_NEARBY : URBAN_STOP_RADIUS;
		}
		return nearby ? BUS_STOP_RADIUS_NEARBY : BUS_STOP_RADIUS;
	}

	private double distanceInMeters(PRouteLocation from, PRouteLocation to) {
		return distanceMeasure.distanceInKm(from, to) * 1000;
	}
}
