/*
 * Serializable count of places for one named passenger group on a ticket, with an optional
 * discount entitlement and its expiry. The V1 conversion fills only the name and count.
 */
package com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.verifier;

import java.io.Serializable;
import java.util.Date;

public class PTicketPlacesData implements Serializable {

	private static final long serialVersionUID = 1L;

	private String groupName;

	/**
	 * Boxed, so it may be null; unboxing it without a check throws NullPointerException.
	 */
	private Integer count;
	
	private String discountEntitlement;
	
	private Date discountEntitlementExpirationDate;

	
	/**
	 * Used by the converter, which then fills the fields through setters.
	 */
	public PTicketPlacesData() {
	}
	
	
	/**
	 * Sets all four fields at once; any of them may be null.
	 */
	public PTicketPlacesData(String groupName, Integer count, String discountEntitlement, Date discountEntitlementExpirationDate) {
		super();
		this.groupName = groupName;
		this.count = count;
		this.discountEntitlement = discountEntitlement;
		this.discountEntitlementExpirationDate = discountEntitlementExpirationDate;
	}


	public String getGroupName() {
		return groupName;
	}

	public Integer getCount() {
		return count;
	}

	public void setGroupName(String name) {
		this.groupName = name;
	}

	public void setCount(Integer count) {
		this.count = count;
	}


	public String getDiscountEntitlement() {
		return discountEntitlement;
	}


	public void setDiscountEntitlement(String discountEntitlement) {
		this.discountEntitlement = discountEntitlement;
	}


	public Date getDiscountEntitlementExpirationDate() {
		return discountEntitlementExpirationDate;
	}


	public void setDiscountEntitlementExpirationDate(Date discountEntitlementExpirationDate) {
		this.discountEntitlementExpirationDate = discountEntitlementExpirationDate;
	}
	
}
