/*
 * Serializable message holder; with no setter the message is set only by constructor, and stays
 * null for the no-argument one.
 */
package com.sylelix.epodroznik.businessLogic.webService.data.exception;

import java.io.Serializable;

public class PWSDataAccessFaultData implements Serializable {

	private String message;

	public PWSDataAccessFaultData() {}

	public PWSDataAccessFaultData(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}

}
