/*
 * Reports that a key had the wrong type, naming the expected and actual simple class names.
 */
package com.sylelix.epodroznik.tiBusinessLogic.tickets.common.exception;

import com.sylelix.common.exception.NCheckedException;

public class PWrongKeyTypeException extends NCheckedException {
	private static final long serialVersionUID = 5309377661729961679L;

	public PWrongKeyTypeException(Class<?> expectedType, Object secretKey) {
		// A null key prints as "but was null"; for example, expecting Key and getting a String
		// gives "Secret key should be of type Key but was String".
		super("Secret key should be of type " + expectedType.getSimpleName() + " but was "
				+ (secretKey == null ? null : secretKey.getClass().getSimpleName()));
	}
}
