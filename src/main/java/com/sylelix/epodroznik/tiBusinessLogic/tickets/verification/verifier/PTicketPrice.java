/*
 * Serializable ticket price, kept as a whole amount in the currency's minor unit together with an
 * ISO 4217 code.
 */
package com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.verifier;

import java.io.Serializable;

public class PTicketPrice implements Serializable {


	private static final long serialVersionUID = 1L;
	


	/**
	 * For example, 1250 in a currency with two decimal places is 12.50.
	 */
	private long fractionalUnitValue;
	
	private String ISO4217CurrencyCode;



	public long getFractionalUnitValue() {
		return fractionalUnitValue;
	}

	public void setFractionalUnitValue(long fractionalUnitValue) {
		this.fractionalUnitValue = fractionalUnitValue;
	}

	public String getISO4217CurrencyCode() {
		return ISO4217CurrencyCode;
	}

	public void setISO4217CurrencyCode(String iSO4217CurrencyCode) {
		ISO4217CurrencyCode = iSO4217CurrencyCode;
	}

}
