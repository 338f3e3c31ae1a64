/*
 * Holds the ticket login codes reported as already sent.
 */
package com.sylelix.epodroznik.businessLogic.webService.data.exception;

import java.util.List;

public class PWSTiTicketAlreadySentExceptionFaultData {

	/**
	 * Kept by reference from the constructor or setter, so later edits to the caller's list show
	 * here; null is stored as given.
	 */
	private List<String> ticketLoginCodes;

	public PWSTiTicketAlreadySentExceptionFaultData(List<String> ticketLoginCodes) {
		this.ticketLoginCodes = ticketLoginCodes;
	}

	public List<String> getTicketLoginCodes() {
		return ticketLoginCodes;
	}

	public void setTicketLoginCodes(List<String> ticketLoginCodes) {
		this.ticketLoginCodes = ticketLoginCodes;
	}

}
