package com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.verifier.exception;

/**
 * 
 * General exception thrown when something goes wrong during reading attempt of PCode
 * 
 */
public class PCodeReadingException extends Exception {

	/**
	 * Carries only a message, for reading failures that have no underlying exception to wrap.
	 */
	public PCodeReadingException(String msg) {
		super(msg);
	}

	public PCodeReadingException(String msg, Throwable cause) {
		super(msg, cause);
	}

}
