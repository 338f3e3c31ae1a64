/*
 * Serializable holder for two discount lists: available discounts and web discounts.
 */
package com.sylelix.epodroznik.businessLogic.webService.data;

import java.io.Serializable;

public class PWSDiscounts implements Serializable {
	private static final long serialVersionUID = -8504499055767817727L;

	private PListImpl<PWSPriceDiscount> availableDiscounts;
	private PListImpl<PWSPriceDiscount> webDiscounts;
	
	
	
	/**
	 * Both lists start empty, so the getters return null only after a setter is given null.
	 */
	public PWSDiscounts() {
		availableDiscounts = new PListImpl<PWSPriceDiscount>();
		webDiscounts = new PListImpl<PWSPriceDiscount>();
	}

	public PListImpl<PWSPriceDiscount> getAvailableDiscounts() {
		return availableDiscounts;
	}

	public void setAvailableDiscounts(PListImpl<PWSPriceDiscount> availableDiscounts) {
		this.availableDiscounts = availableDiscounts;
	}

	public PListImpl<PWSPriceDiscount> getWebDiscounts() {
		return webDiscounts;
	}

	public void setWebDiscounts(PListImpl<PWSPriceDiscount> webDiscounts) {
		this.webDiscounts = webDiscounts;
	}
}
