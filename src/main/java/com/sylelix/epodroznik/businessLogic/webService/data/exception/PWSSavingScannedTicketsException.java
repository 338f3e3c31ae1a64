package com.sylelix.epodroznik.businessLogic.webService.data.exception;

/**
 * The fault-data constructor does not check its argument for null; the no-argument one lets
 * Jackson rebuild the exception from the server's JSON.
 */
public class PWSSavingScannedTicketsException extends Exception {

	/**
	 * sid
	 */
	private static final long serialVersionUID = 8442422990050774178L;

	private PWSSavingScannedTicketsFaultData causeData;

	public PWSSavingScannedTicketsException() {}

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
