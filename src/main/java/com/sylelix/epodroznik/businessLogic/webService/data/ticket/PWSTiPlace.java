/*
 * Serializable ticket place: an id, a place number, an optional discount and a cancel date. All
 * fields are object types and may be null.
 */
package com.sylelix.epodroznik.businessLogic.webService.data.ticket;

import java.io.Serializable;
import java.util.Date;

/**
 * A place of a ticket; a cancel date marks it cancelled.
 */
public class PWSTiPlace implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	/**
	 * Integer wrapper, so a missing place number is null, not 0.
	 */
	private Integer placeNumber;
	private PWSTiDiscount discount;
	/**
	 * Null when the place has no cancel date; the setter keeps the caller's mutable Date
	 * reference.
	 */
	private Date cancelDate;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Integer getPlaceNumber() {
		return placeNumber;
	}

	public void setPlaceNumber(Integer placeNumber) {
		this.placeNumber = placeNumber;
	}

	public PWSTiDiscount getDiscount() {
		return discount;
	}

	public void setDiscount(PWSTiDiscount discount) {
		this.discount = discount;
	}

	public Date getCancelDate() {
		return cancelDate;
	}

	public void setCancelDate(Date cancelDate) {
		this.cancelDate = cancelDate;
	}
}
