/*
 * Serializable price line with a gross price, VAT rate, VAT value and country. All numeric fields
 * are nullable Floats, and this class does not derive any of them from the others.
 */
package com.sylelix.epodroznik.businessLogic.webService.data.ticket;

import java.io.Serializable;

public class PWSTiPrice implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Float precision, about seven significant digits, applies to all three amounts.
	 */
	private Float grossPrice;
	private Float vatRate;
	private Float vatValue;
	private PWSTiCountry country;

	public Float getGrossPrice() {
		return grossPrice;
	}

	public void setGrossPrice(Float grossPrice) {
		this.grossPrice = grossPrice;
	}

	public Float getVatRate() {
		return vatRate;
	}

	public void setVatRate(Float vatRate) {
		this.vatRate = vatRate;
	}

	public Float getVatValue() {
		return vatValue;
	}

	public void setVatValue(Float vatValue) {
		this.vatValue = vatValue;
	}

	public PWSTiCountry getCountry() {
		return country;
	}

	public void setCountry(PWSTiCountry country) {
		this.country = country;
	}
}
