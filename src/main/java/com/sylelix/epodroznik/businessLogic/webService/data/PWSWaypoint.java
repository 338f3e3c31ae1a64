/*
 * One recorded position, holding latitude, longitude, recording time, status, point numbers and a
 * separate lRPTime. All fields are boxed, so unset values read as null, except roadPointNumber,
 * which the constructor sets to -1.
 */
package com.sylelix.epodroznik.businessLogic.webService.data;

import java.io.Serializable;
import java.util.Date;

public class PWSWaypoint implements Serializable {

	/**
	 * This field is read and written only through getLRPTime and setLRPTime, and it is independent
	 * of timeOfRecording.
	 */
	private Date lRPTime;

	/**
	 * Numer ostatniego punktu drogi
	 */
	private Integer lastRoadPointNo;

	/**
	 * Szerokość geograficzna
	 */
	private Double latitude;

	/**
	 * Długość geograficzna
	 */
	private Double longitude;

	/**
	 * Czas rejestracji
	 */
	private Date timeOfRecording;

	/**
	 * Status nagrania
	 */
	private Integer status;

	/**
	 * Kolejny numer kolejnej rejestracji
	 */
	private Integer roadPointNumber;

	
	/**
	 * Latitude and longitude are null until set, so a caller that unboxes them to double gets a
	 * NullPointerException on a fresh waypoint.
	 */
	public Double getLatitude() {
		return latitude;
	}

	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}

	public Double getLongitude() {
		return longitude;
	}

	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}

	public Date getTimeOfRecording() {
		return timeOfRecording;
	}

	public void setTimeOfRecording(Date timeOfRecording) {
		this.timeOfRecording = timeOfRecording;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Integer getRoadPointNumber() {
		return roadPointNumber;
	}

	public void setRoadPointNumber(Integer roadPointNumber) {
		this.roadPointNumber = roadPointNumber;
	}

	/**
	 * The constructor sets roadPointNumber to -1, so getRoadPointNumber on a new waypoint returns
	 * -1 rather than null; every other field stays null.
	 */
	public PWSWaypoint() {
		this.roadPointNumber = -1;
	}

	public Integer getLastRoadPointNo() {
		return lastRoadPointNo;
	}

	public void setLastRoadPointNo(Integer lastRoadPointNo) {
		this.lastRoadPointNo = lastRoadPointNo;
	}

	public Date getLRPTime() {
		return lRPTime;
	}

	public void setLRPTime(Date rPTime) {
		lRPTime = rPTime;
	}
}
