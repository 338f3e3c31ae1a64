/*
 * Serializable record of one connection: its id, the stops it departs from and arrives at (each
 * with a time), a course number and mark, and timetable variant and validity data.
 */
package com.sylelix.epodroznik.businessLogic.webService.data;

import java.io.Serializable;
import java.util.Date;

public class PWSInformicaConnection implements Serializable{
	private static final long serialVersionUID = -7573892586047663123L;

	/**
	 * A primitive long, so an unset id reads as 0.
	 */
	private long connectionId;
	
	private PWSStopInTime fromStopInTime;
	
	private PWSStopInTime toStopIntime;
			
	/**
	 * A primitive long that defaults to 0, unlike wariant, which can be null.
	 */
	private long nrKursu;
	
	private String courseMark;
	
	/** Wariant rozkladu w roku rozkladowym*/
	private Integer wariant;
	
	/** Data ważności rozkladu*/
	private Date waznyOd;


	public long getConnectionId() {
		return connectionId;
	}

	public void setConnectionId(long connectionId) {
		this.connectionId = connectionId;
	}

	public PWSStopInTime getFromStopInTime() {
		return fromStopInTime;
	}

	public void setFromStopInTime(PWSStopInTime fromStopInTime) {
		this.fromStopInTime = fromStopInTime;
	}

	public PWSStopInTime getToStopIntime() {
		return toStopIntime;
	}

	public void setToStopIntime(PWSStopInTime toStopIntime) {
		this.toStopIntime = toStopIntime;
	}


	public long getNrKursu() {
		return nrKursu;
	}

	public void setNrKursu(long nrKursu) {
		this.nrKursu = nrKursu;
	}

	public String getCourseMark() {
		return courseMark;
	}

	public void setCourseMark(String courseMark) {
		this.courseMark = courseMark;
	}
	
	public Integer getWariant() {
		return wariant;
	}

	public void setWariant(Integer wariant) {
		this.wariant = wariant;
	}

	/**
	 * Returns the stored Date reference itself, so changing the returned object changes this
	 * record.
	 */
	public Date getWaznyOd() {
		return waznyOd;
	}

	public void setWaznyOd(Date waznyOd) {
		this.waznyOd = waznyOd;
	}

}
