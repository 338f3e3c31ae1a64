package com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.verifier.exception;

/**
 * 
 * Specialized exception thrown during attempt of reading PCode that has the code version different then 
 * the version supported by the code reading framework.
 * 
 */
public class PNotSupportedCodeVersionException extends PCodeReadingException {

	/**
	 * Subclass of PCodeReadingException, so callers catching the general reading failure also
	 * receive version mismatches.
	 */
	public PNotSupportedCodeVersionException(String msg) {
		super(msg);
	}

	public PNotSupportedCodeVersionException(String msg, Throwable cause) {
		super(msg, cause);
	}

}
