package com.sylelix.epodroznik.navigation.impl.engine;

import com.sylelix.epodroznik.navigation.datamodel.PRoutePoint;
import com.sylelix.epodroznik.navigation.datamodel.PStickRoute;

import java.util.List;

/**
 * What the route detector logic found for one location.
 */
public class PRouteDetectionResult {

	private PStickRoute stick;
	private PRoutePoint nextRoutePoint;
	private List<PRoutePoint> reachedPoints;
	/**
	 * Set only when the next point is a stick's final point and the user is within its nearby
	 * radius.
	 */
	private PRoutePoint approachedTo;
	/**
	 * Boxed so that unknown (null), walking (false) and travelling (true) can be told apart.
	 */
	private Boolean traveling;
	/**
	 * Meters, truncated by the detector: 12.9 m is stored as 12.
	 */
	private int distanceFromNext;
	/**
	 * The first skipped point when a later one was reached; null when nothing was skipped.
	 */
	private PRoutePoint missedPoint;

	/**
	 * The stick of the next route point, or of the last point once the route is done.
	 */
	public PStickRoute getStick() {
		return stick;
	}

	public void setStick(PStickRoute stick) {
		this.stick = stick;
	}

	public PRoutePoint getNextRoutePoint() {
		return nextRoutePoint;
	}

	public void setNextRoutePoint(PRoutePoint nextRoutePoint) {
		this.nextRoutePoint = nextRoutePoint;
	}

	/**
	 * Null when only travelling was checked.
	 */
	public List<PRoutePoint> getReachedPoints() {
		return reachedPoints;
	}

	public void setReachedPoints(List<PRoutePoint> reachedPoints) {
		this.reachedPoints = reachedPoints;
	}

	public PRoutePoint getApproachedTo() {
		return approachedTo;
	}

	public void setApproachedTo(PRoutePoint approachedTo) {
		this.approachedTo = approachedTo;
	}

	/**
	 * Null when unknown, true when faster than walking.
	 */
	public Boolean getTraveling() {
		return traveling;
	}

	public void setTraveling(Boolean traveling) {
		this.traveling = traveling;
	}

	/**
	 * In meters; 0 without a next point.
	 */
	public int getDistanceFromNext() {
		return distanceFromNext;
	}

	public void setDistanceFromNext(int distanceFromNext) {
		this.distanceFromNext = distanceFromNext;
	}

	public PRoutePoint getMissedPoint() {
		return missedPoint;
	}

	public void setMissedPoint(PRoutePoint missedPoint) {
		this.missedPoint = missedPoint;
	}

	/**
	 * Getting lost is not detected.
	 */
	public boolean isLost() {
		return false;
	}
}
