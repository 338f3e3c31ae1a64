/*
 * Serializable web-service record of one tracked location fix. It is plain getters and setters
 * over coordinates, time, optional measurements and an int status, with no checks or conversions.
 */
package com.sylelix.epodroznik.businessLogic.webService.data.tracking;

import java.io.Serializable;

/**
 * A recorded point; creationTime is epoch milliseconds, status a waypoint status value.
 */
public class PWSLocation implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Coordinates are primitives, so an unset value reads as 0.0.
	 */
	private double latitude;
	private double longitude;
	private long creationTime;
	/**
	 * Accuracy, bearing and speed are boxed, so null means the fix lacked that value;
	 * PUserLocationInfo's getters report 0 in that case instead.
	 */
	private Float accuracy;
	private Float bearing;
	private Float speedKmpH;
	private int status;

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public long getCreationTime() {
		return creationTime;
	}

	public void setCreationTime(long creationTime) {
		this.creationTime = creationTime;
	}

	public Float getAccuracy() {
		return accuracy;
	}

	public void setAccuracy(Float accuracy) {
		this.accuracy = accuracy;
	}

	public Float getBearing() {
		return bearing;
	}

	public void setBearing(Float bearing) {
		this.bearing = bearing;
	}

	public Float getSpeedKmpH() {
		return speedKmpH;
	}

	public void setSpeedKmpH(Float speedKmpH) {
		this.speedKmpH = speedKmpH;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
