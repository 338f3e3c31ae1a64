/*
 * Checked exception carrying optional PWSScannedTicketsFaultData, supplied by constructor or by
 * setCauseData.
 */
package com.sylelix.epodroznik.businessLogic.webService.data.exception;

public class PWSScannedTicketsException extends Exception {

	/**
	 * sid
	 */
	private static final long serialVersionUID = 366461733514451100L;

	/**
	 * Null after the no-argument constructor, so callers of getCauseData must check it before
	 * reading causes.
	 */
	private PWSScannedTicketsFaultData causeData;

	public PWSScannedTicketsException() {}

	public PWSScannedTicketsException(PWSScannedTicketsFaultData causeData) {
		this.causeData = causeData;
	}

	public PWSScannedTicketsFaultData getCauseData() {
		return causeData;
	}

	public void setCauseData(PWSScannedTicketsFaultData causeData) {
		this.causeData = causeData;
	}
}
