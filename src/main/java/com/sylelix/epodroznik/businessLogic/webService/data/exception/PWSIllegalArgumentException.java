/*
 * Checked exception that wraps its message in a new PWSIllegalArgumentFaultData; the message is
 * not passed to Exception, so the inherited getMessage returns null.
 */
package com.sylelix.epodroznik.businessLogic.webService.data.exception;

public class PWSIllegalArgumentException extends Exception {

	/**
	 * sid
	 */
	private static final long serialVersionUID = 2583959371546012664L;
	private PWSIllegalArgumentFaultData faultData;

	public PWSIllegalArgumentException(String message) {
		faultData = new PWSIllegalArgumentFaultData(message);
	}

	public PWSIllegalArgumentFaultData getFaultData() {
		return faultData;
	}

}
