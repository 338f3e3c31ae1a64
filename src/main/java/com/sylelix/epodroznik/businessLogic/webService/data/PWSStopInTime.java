/*
 * Serializable stop-in-time: a PWSStop plus its position in the course, departure and arrival
 * times and a distance value. All fields are object types and may be null. The setters keep the
 * references they are given, so a Date changed later by the caller also changes here.
 */
package com.sylelix.epodroznik.businessLogic.webService.data;

import java.io.Serializable;
import java.util.Date;

/**
 * A stop on a course; time is the departure, arrivalTime the arrival.
 */
public class PWSStopInTime implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private PWSStop stop;
	/**
	 * Wrapper Long, so comparing two sequence numbers with == compares references, not values.
	 */
	private Long sequenceNumber;
	private Date time;
	private Date arrivalTime;
	/**
	 * Nullable Long; no unit is fixed by this class.
	 */
	private Long distanceFromFirst;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public PWSStop getStop() {
		return stop;
	}

	public void setStop(PWSStop stop) {
		this.stop = stop;
	}

	public Long getSequenceNumber() {
		return sequenceNumber;
	}

	public void setSequenceNumber(Long sequenceNumber) {
		this.sequenceNumber = sequenceNumber;
	}

	public Date getTime() {
		return time;
	}

	public void setTime(Date time) {
		this.time = time;
	}

	public Date getArrivalTime() {
		return arrivalTime;
	}

	public void setArrivalTime(Date arrivalTime) {
		this.arrivalTime = arrivalTime;
	}

	public Long getDistanceFromFirst() {
		return distanceFromFirst;
	}

	public void setDistanceFromFirst(Long distanceFromFirst) {
		this.distanceFromFirst = distanceFromFirst;
	}
}
