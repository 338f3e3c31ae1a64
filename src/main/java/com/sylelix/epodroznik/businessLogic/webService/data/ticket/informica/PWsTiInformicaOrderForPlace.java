/*
 * Serializable order for a single seat: its number, plus an optional discount and the entitlement
 * document that backs that discount.
 */
package com.sylelix.epodroznik.businessLogic.webService.data.ticket.informica;

import java.io.Serializable;

public class PWsTiInformicaOrderForPlace implements Serializable {

	private static final long serialVersionUID = -453393748185841450L;
	
	/**
	 * A boxed Integer, so it stays null until set.
	 */
	private Integer placeNumber;
	private PWSTiInformicaDiscount discount;
	/**
	 * Kept apart from discount, so the two fields can be set independently, for example a discount
	 * with no entitlement attached.
	 */
	private PWSTiInformicaDiscountEntitlement discountEntitlement;
	
	public Integer getPlaceNumber() {
		return placeNumber;
	}

	public void setPlaceNumber(Integer placeNumber) {
		this.placeNumber = placeNumber;
	}

	public PWSTiInformicaDiscount getDiscount() {
		return discount;
	}

	public void setDiscount(PWSTiInformicaDiscount discount) {
		this.discount = discount;
	}

	public PWSTiInformicaDiscountEntitlement getDiscountEntitlement() {
		return discountEntitlement;
	}

	public void setDiscountEntitlement(PWSTiInformicaDiscountEntitlement discountEntitlement) {
		this.discountEntitlement = discountEntitlement;
	}

}
