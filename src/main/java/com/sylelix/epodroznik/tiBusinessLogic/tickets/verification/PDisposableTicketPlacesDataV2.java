/*
 * Carries one places group of a disposable ticket, like the first places type, plus a discount
 * entitlement string and its expiry date. Jackson writes it with short keys and leaves out null
 * fields, so a group without a discount produces only "pgn" and "pc".
 */
package com.sylelix.epodroznik.tiBusinessLogic.tickets.verification;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.Date;

/**
 * NON_NULL applies to every field, so an unset discount or expiry date is left out of the output
 * instead of being written as null.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonSerialize
public class PDisposableTicketPlacesDataV2 {

	/**
	 * The JSON keys come from these annotations, not from the Java field names. Renaming a field
	 * keeps the wire format, but changing a key breaks readers of data already written.
	 */
	@JsonProperty(value = "pgn")
	private String plGrName;
	@JsonProperty(value = "pc")
	private Integer plCnt;
	@JsonProperty(value = "den")
	private String discountEntitlement;
	@JsonProperty(value = "denex")
	private Date discountEntitlementExpirationDate;
	
	public PDisposableTicketPlacesDataV2(){
	}
	
	
	public PDisposableTicketPlacesDataV2( final String plGrName, final Integer plCnt, final String discountEntitlement, final Date discountEntitlementExpirationDate){
		this.plGrName = plGrName;
		this.plCnt = plCnt;
		this.discountEntitlement = discountEntitlement;
		this.discountEntitlementExpirationDate = discountEntitlementExpirationDate;
	}
	
	
	public String getPlGrName(){
		return this.plGrName;
	}
	
	
	public Integer getPlCnt(){
		return this.plCnt;
	}


	public void setPlGrName(String plGrName) {
		this.plGrName = plGrName;
	}


	public void setPlCnt(Integer plCnt) {
		this.plCnt = plCnt;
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


	public void setDiscountentitlementExpirationDate(Date discountEntitlementExpirationDate) {
		this.discountEntitlementExpirationDate = discountEntitlementExpirationDate;
	}	
}
