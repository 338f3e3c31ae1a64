/*
 * Supplies the verifier's current time as a new Calendar in the default time zone and locale,
 * through ITimeProviderForVerifier.
 */
package com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.verifier;

import java.util.Calendar;

public class PTimeProviderForVerifier implements ITimeProviderForVerifier {

	@Override
	public Calendar getCurrentTime() {
		return Calendar.getInstance();
	}
	
}
