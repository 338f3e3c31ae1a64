/*
 * Deprecated serializable bean holding two passenger counts and one discount's name, code and
 * value, read and written only through plain getters and setters.
 */
package com.sylelix.epodroznik.businessLogic.webService.data.ticket;

import java.io.Serializable;

@Deprecated
public class PWSTiTrainPassengers implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The two counts are primitive int, so an unset count reads as 0 rather than null, unlike
	 * dicountValue, a Long that stays null until set; no setter rejects negative counts.
	 */
	private int numberOfNormalPlaces;
	private int numberOfPlacesWithDiscount;
	private String dicountName;
	private String discountCode;
	private Long dicountValue;

	public int getNumberOfNormalPlaces() {
		return numberOfNormalPlaces;
	}

	public void setNumberOfNormalPlaces(int numberOfNormalPlaces) {
		this.numberOfNormalPlaces = numberOfNormalPlaces;
	}

	public int getNumberOfPlacesWithDiscount() {
		return numberOfPlacesWithDiscount;
	}

	public void setNumberOfPlacesWithDiscount(int numberOfPlacesWithDiscount) {
		this.numberOfPlacesWithDiscount = numberOfPlacesWithDiscount;
	}

	public String getDicountName() {
		return dicountName;
	}

	public void setDicountName(String dicountName) {
		this.dicountName = dicountName;
	}

	public String getDiscountCode() {
		return discountCode;
	}

	public void setDiscountCode(String discountCode) {
		this.discountCode = discountCode;
	}

	public Long getDicountValue() {
		return dicountValue;
	}

	public void setDicountValue(Long dicountValue) {
		this.dicountValue = dicountValue;
	}

}
