package com.sylelix.epodroznik.businessLogic.webService.data.exception;

/**
 * The only constructor requires the fault data, but that argument is not checked for null.
 */
public class PWSSavingScannedTicketsException extends Exception {

	/**
	 * sid
	 */
	private static final long serialVersionUID = 8442422990050774178L;

	private PWSSavingScannedTicketsFaultData causeData;

	public PWSSavingScannedTicketsException(PWSSavingScannedTicketsFaultData causeData) {
		this.causeData = causeData;
	}

	public PWSSavingScannedTicketsFaultData getCauseData() {
		return causeData;
	}

	public void setCauseData(PWSSavingScannedTicketsFaultData causeData) {
		this.causeData = causeData;
	}
}
