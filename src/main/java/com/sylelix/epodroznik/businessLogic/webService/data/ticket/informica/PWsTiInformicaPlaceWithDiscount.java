/*
 * Serializable pairing of a place id with the discount applied to it, built empty or in one step
 * through the two-argument constructor.
 */
package com.sylelix.epodroznik.businessLogic.webService.data.ticket.informica;

import java.io.Serializable;

public class PWsTiInformicaPlaceWithDiscount implements Serializable {

	/**
	 * Changing this value makes instances serialized under the old value fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	
	private Long placeId;
	private PWSTiInformicaDiscount discount;
	
	/**
	 * Leaves placeId and discount as null, for frameworks that need a no-arg constructor.
	 */
	public PWsTiInformicaPlaceWithDiscount() {
	}

	public PWsTiInformicaPlaceWithDiscount(Long placeId, PWSTiInformicaDiscount discount) {
		this.placeId = placeId;
		this.discount = discount;
	}

	public Long getPlaceId() {
		return placeId;
	}
	public void setPlaceId(Long placeId) {
		this.placeId = placeId;
	}
	public PWSTiInformicaDiscount getDiscount() {
		return discount;
	}
	public void setDiscount(PWSTiInformicaDiscount discount) {
		this.discount = discount;
	}
	
	
}
