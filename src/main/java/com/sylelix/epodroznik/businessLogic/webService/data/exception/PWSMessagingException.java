/*
 * Checked exception with no extra fields; only its type signals the failure.
 */
package com.sylelix.epodroznik.businessLogic.webService.data.exception;

public class PWSMessagingException extends Exception {

	/**
	 * sid
	 */
	private static final long serialVersionUID = 6350284585928182892L;

}
