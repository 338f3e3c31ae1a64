/*
 * Checked exception built from a list of ticket login codes, wrapped in a new
 * PWSTiTicketAlreadySentExceptionFaultData; the list is passed through as given, not copied.
 */
package com.sylelix.epodroznik.businessLogic.webService.data.exception;

import java.util.List;

public class PWSTiTicketAlreadySentException extends Exception {

	/**
	 * sid
	 */
	private static final long serialVersionUID = 766850775523108963L;

	private PWSTiTicketAlreadySentExceptionFaultData faultData;

	public PWSTiTicketAlreadySentException(List<String> ticketLoginCodes) {
		faultData = new PWSTiTicketAlreadySentExceptionFaultData(ticketLoginCodes);
	}

	public PWSTiTicketAlreadySentExceptionFaultData getFaultData() {
		return faultData;
	}

}
