package com.sylelix.epodroznik.businessLogic.webService.data;

import com.sylelix.epodroznik.businessLogic.webService.data.ticket.PWSTiBusCourse;

import java.io.Serializable;
import java.util.Date;

/**
 * Klasa przechowuje informacje o ewidencji czasu pracy związanej z realizowanym kursem na linii.
 * 
 */
public class PWSTrackRecording implements Serializable {

	/**
	 * Fixed so serialized forms stay compatible; change it only when the field layout changes
	 * incompatibly.
	 */
	private static final long serialVersionUID = -7667105756326979164L;

	/**
	 * Rozpoczęcie nagrywania
	 */
	private Date beginOfRecording;

	/**
	 * Numer rejestracyjny
	 */
	private String recordingNo;

	/**
	 * Dane kierowcy
	 */
	private PWSBusDriver driver;

	/**
	 * Dane o kursie autobusu
	 */
	private PWSTiBusCourse busCourse;

	/**
	 * Boxed Integer, so an unknown type stays null instead of 0.
	 */
	private Integer trackRecordingType;

	/**
	 * PWSVehicle and PWSWaypoint implement Serializable, so a recording with a vehicle or point
	 * list serializes too.
	 */
	private PWSVehicle vehicle;

	/**
	 * Only the most recently recorded points, not the whole track; the list is stored by reference
	 * as given.
	 */
	private PListImpl<PWSWaypoint> lastRecordedPoints;

	public Date getBeginOfRecording() {
		return beginOfRecording;
	}

	public void setBeginOfRecording(Date beginOfRecording) {
		this.beginOfRecording = beginOfRecording;
	}

	public String getRecordingNo() {
		return recordingNo;
	}

	public void setRecordingNo(String recordingNo) {
		this.recordingNo = recordingNo;
	}

	public PWSBusDriver getDriver() {
		return driver;
	}

	public void setDriver(PWSBusDriver driver) {
		this.driver = driver;
	}

	public Integer getTrackRecordingType() {
		return trackRecordingType;
	}

	public void setTrackRecordingType(Integer trackRecordingType) {
		this.trackRecordingType = trackRecordingType;
	}

	public PWSVehicle getVehicle() {
		return vehicle;
	}

	public void setVehicle(PWSVehicle vehicle) {
		this.vehicle = vehicle;
	}

	public PWSTiBusCourse getBusCourse() {
		return busCourse;
	}

	public void setBusCourse(PWSTiBusCourse busCourse) {
		this.busCourse = busCourse;
	}

	public PListImpl<PWSWaypoint> getLastRecordedPoints() {
		return lastRecordedPoints;
	}

	public void setLastRecordedPoints(PListImpl<PWSWaypoint> lastRecordedPoints) {
		this.lastRecordedPoints = lastRecordedPoints;
	}
}
