/*
 * Holds a price as an ISO 4217 currency code and an amount in that currency's fractional unit, for
 * example "PLN" with 1250 for 12.50.
 */
package com.sylelix.epodroznik.tiBusinessLogic.tickets.verification;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Jackson reads and writes the private fields directly under the keys "c" and "v" and ignores the
 * accessors, so renaming a getter or setter does not change the JSON.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class PTicketMoneyV2 implements Serializable {

	private static final long serialVersionUID = -3716145141962944892L;

	@JsonProperty("c")
	private String ISO4217CurrencyCode;
	@JsonProperty("v")
	private long fractionalUnitValue;
	
	public long getFractionalUnitValue() {
		return fractionalUnitValue;
	}
	public void setFractionalUnitValue(long fractionalUnitValue) {
		this.fractionalUnitValue = fractionalUnitValue;
	}
	public String getISO4217CurrencyCode() {
		return ISO4217CurrencyCode;
	}
	public void setISO4217CurrencyCode(String currencyCode) {
		ISO4217CurrencyCode = currencyCode;
	}
}
