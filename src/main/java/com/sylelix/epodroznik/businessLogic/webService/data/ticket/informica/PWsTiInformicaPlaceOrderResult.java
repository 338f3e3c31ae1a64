/*
 * Links a seat order to the place id produced for it, as a serializable result pair.
 */
package com.sylelix.epodroznik.businessLogic.webService.data.ticket.informica;

import java.io.Serializable;

public class PWsTiInformicaPlaceOrderResult implements Serializable {

	private static final long serialVersionUID = 1209024206521649734L;

	private PWsTiInformicaOrderForPlace orderForPlace;
	/**
	 * Null until set, which is the case on every newly constructed result.
	 */
	private Long placeId;
	
	public PWsTiInformicaOrderForPlace getOrderForPlace() {
		return orderForPlace;
	}
	public void setOrderForPlace(PWsTiInformicaOrderForPlace orderForPlace) {
		this.orderForPlace = orderForPlace;
	}
	public Long getPlaceId() {
		return placeId;
	}
	public void setPlaceId(Long placeId) {
		this.placeId = placeId;
	}
	
	
}
