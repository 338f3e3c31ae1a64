/*
 * Checked exception carrying optional PWSDataAccessFaultData; the no-argument constructor and
 * setter allow building it empty and filling it later.
 */
package com.sylelix.epodroznik.businessLogic.webService.data.exception;

public class PWSDataAccessException extends Exception {

	private PWSDataAccessFaultData causeData;

	public PWSDataAccessException() {}

	public PWSDataAccessException(PWSDataAccessFaultData causeData) {
		this.causeData = causeData;
	}

	public PWSDataAccessFaultData getCauseData() {
		return causeData;
	}

	public void setCauseData(PWSDataAccessFaultData causeData) {
		this.causeData = causeData;
	}

}
