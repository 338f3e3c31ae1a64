/*
 * Carries one ticket's codes, two gross prices, places, validity dates, holder data and two flags
 * as a serializable bean, and is the element type of the tickets list in
 * PWSTiTicketsForStickForMatrix.
 */
package com.sylelix.epodroznik.businessLogic.webService.data.ticket;

import com.sylelix.epodroznik.businessLogic.webService.data.PListImpl;

import java.io.Serializable;
import java.util.Date;

public class PWSTiTicketForMatrix implements Serializable {

	/**
	 * Fixed serialization version; adding fields keeps older streams readable, with new fields
	 * left null.
	 */
	private static final long serialVersionUID = -4689419748828347811L;

	private String codeToVerifyForTicket;
	/**
	 * The two Float prices are stored independently; no method derives one from the other or
	 * checks that the overall price is below the pre-discount price, and both hold binary
	 * approximations.
	 */
	private Float grossPriceBeforeDiscount;
	private Float grossTicketOverallPrice;
	private String ticketLoginCode;
	private Long ticketId;
	private PListImpl<PWSTiPlace> places;
	/**
	 * Date is mutable and the getter returns the stored instance, so calling setTime on it changes
	 * this ticket; nothing checks that beginOfValidity precedes endOfValidity.
	 */
	private Date beginOfValidity;
	private Date endOfValidity;
	private PWSTiHolderForTicket holderData;
	/**
	 * Boolean wrappers: null when unset, so unboxing them directly can throw NullPointerException.
	 */
	private Boolean rebooked;
	private Boolean reusable;

	public PWSTiHolderForTicket getHolderData() {
		return holderData;
	}

	public void setHolderData(PWSTiHolderForTicket holderData) {
		this.holderData = holderData;
	}

	public String getCodeToVerifyForTicket() {
		return codeToVerifyForTicket;
	}

	public void setCodeToVerifyForTicket(String codeToVerifyForTicket) {
		this.codeToVerifyForTicket = codeToVerifyForTicket;
	}

	public Float getGrossPriceBeforeDiscount() {
		return grossPriceBeforeDiscount;
	}

	public void setGrossPriceBeforeDiscount(Float grossPriceBeforeDiscount) {
		this.grossPriceBeforeDiscount = grossPriceBeforeDiscount;
	}

	public Float getGrossTicketOverallPrice() {
		return grossTicketOverallPrice;
	}

	public void setGrossTicketOverallPrice(Float grossTicketOverallPrice) {
		this.grossTicketOverallPrice = grossTicketOverallPrice;
	}

	public String getTicketLoginCode() {
		return ticketLoginCode;
	}

	public void setTicketLoginCode(String ticketLoginCode) {
		this.ticketLoginCode = ticketLoginCode;
	}

	public Long getTicketId() {
		return ticketId;
	}

	public void setTicketId(Long ticketId) {
		this.ticketId = ticketId;
	}

	public PListImpl<PWSTiPlace> getPlaces() {
		return places;
	}

	public void setPlaces(PListImpl<PWSTiPlace> places) {
		this.places = places;
	}

	public Date getBeginOfValidity() {
		return beginOfValidity;
	}

	public void setBeginOfValidity(Date beginOfValidity) {
		this.beginOfValidity = beginOfValidity;
	}

	public Date getEndOfValidity() {
		return endOfValidity;
	}

	public void setEndOfValidity(Date endOfValidity) {
		this.endOfValidity = endOfValidity;
	}

	public Boolean getRebooked() {
		return rebooked;
	}

	public void setRebooked(Boolean rebooked) {
		this.rebooked = rebooked;
	}

	public Boolean getReusable() {
		return reusable;
	}

	public void setReusable(Boolean reusable) {
		this.reusable = reusable;
	}
}
