/*
 * Holds one message string, fixed by its only constructor since there is no setter.
 */
package com.sylelix.epodroznik.businessLogic.webService.data.exception;

public class PWSIllegalArgumentFaultData {

	private String message;

	/**
	 * @param message
	 *            KOMUNIKAT
	 */
	public PWSIllegalArgumentFaultData(String message) {
		this.message = message;
	}

}
