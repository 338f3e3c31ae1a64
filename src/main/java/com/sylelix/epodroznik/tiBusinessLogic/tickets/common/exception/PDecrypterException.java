/*
 * Checked exception for failures while setting up decryption, such as an unavailable cipher or a
 * rejected key, kept as its cause.
 */
package com.sylelix.epodroznik.tiBusinessLogic.tickets.common.exception;

import com.sylelix.common.exception.NCheckedException;

public class PDecrypterException extends NCheckedException {
	private static final long serialVersionUID = -8822904156860955140L;

	public PDecrypterException(Exception reason) {
		super(reason);
	}
}
