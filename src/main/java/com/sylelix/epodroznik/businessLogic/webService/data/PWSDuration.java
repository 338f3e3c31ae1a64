/*
 * Bean holding a span split into months, days, hours and minutes, plus a whole-day flag. All
 * fields are nullable wrappers and start as null, so an unset part can be told apart from zero.
 * Nothing combines or normalises the parts: 90 minutes stays 90 minutes and is not turned into
 * hours.
 */
package com.sylelix.epodroznik.businessLogic.webService.data;

import java.io.Serializable;

/**
 * Represents a duration of time.
 */
public class PWSDuration implements Serializable
{
	private static final long serialVersionUID = 787634901L;
	
	/**
	 * months
	 */
	private Long monthsPart;
	
	/**
	 * days
	 */
	private Long daysPart;
	
	/**
	 * hours
	 */
	private Long hoursPart;
	
	/**
	 * minutes
	 */
	private Long minutesPart;
	
	/**
	 * Null means unset, which is distinct from false; unboxing a null value throws
	 * NullPointerException.
	 */
	private Boolean wholeDay;
	
	public PWSDuration()
	{
		
	}

	public Long getMonthsPart() {
		return monthsPart;
	}

	public void setMonthsPart(Long monthsPart) {
		this.monthsPart = monthsPart;
	}

	public Long getDaysPart() {
		return daysPart;
	}

	public void setDaysPart(Long daysPart) {
		this.daysPart = daysPart;
	}

	public Long getHoursPart() {
		return hoursPart;
	}

	public void setHoursPart(Long hoursPart) {
		this.hoursPart = hoursPart;
	}

	public Long getMinutesPart() {
		return minutesPart;
	}

	public void setMinutesPart(Long minutesPart) {
		this.minutesPart = minutesPart;
	}

	public Boolean getWholeDay() {
		return wholeDay;
	}

	public void setWholeDay(Boolean wholeDay) {
		this.wholeDay = wholeDay;
	}
	
	
}
