/*
 * Serializable money amount: a whole number of fractional currency units plus a currency code
 * string. The long amount cannot be null, so an unset amount reads as 0.
 */
package com.sylelix.epodroznik.businessLogic.webService.data;

import java.io.Serializable;

public class PWSMoney implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Integer count of fractional units, so no floating-point rounding enters the stored amount.
	 */
	private long fractionalUnitValue;
	/**
	 * Stored exactly as given; nothing here checks it against the ISO 4217 code list.
	 */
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

	public void setISO4217CurrencyCode(String ISO4217CurrencyCode) {
		this.ISO4217CurrencyCode = ISO4217CurrencyCode;
	}
}
