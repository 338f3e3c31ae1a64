/*
 * Describes one order: lists of ticket and periodic-ticket orders, sending data, promo codes and a
 * marketing agreement flag. It has no logic, and each list and the sending data start null, so
 * readers must allow for an order where either ticket list is absent.
 */
package com.sylelix.epodroznik.businessLogic.webService.data.ticket;

import com.sylelix.epodroznik.businessLogic.webService.data.PListImpl;

import java.io.Serializable;

/**
 * 
 * Class representing order entity.
 * 
 */
public class PWSTiOrder implements Serializable {
	private static final long serialVersionUID = 4904583593658723160L;

	/** order for ticket */
	private PListImpl<PWSTiOrderForTicket> tickets;

	/** order for periodic ticket */
	private PListImpl<PWSTiOrderForPeriodicTicket> periodicTickets;

	/** data used to send tickets */
	private PWSTiSendingData sendingData;

	/** list of promo codes used for order */
	private PListImpl<String> promoCodes;
	
	/**
	 * Starts as FALSE rather than null, but setMarketingAgreement accepts null, so unboxing the
	 * getter's result can still throw NullPointerException.
	 */
	private Boolean marketingAgreement = Boolean.FALSE;

	public PListImpl<PWSTiOrderForTicket> getTickets() {
		return tickets;
	}

	public void setTickets(PListImpl<PWSTiOrderForTicket> tickets) {
		this.tickets = tickets;
	}

	public PListImpl<PWSTiOrderForPeriodicTicket> getPeriodicTickets() {
		return periodicTickets;
	}

	public void setPeriodicTickets(PListImpl<PWSTiOrderForPeriodicTicket> periodicTickets) {
		this.periodicTickets = periodicTickets;
	}

	public PWSTiSendingData getSendingData() {
		return sendingData;
	}

	public void setSendingData(PWSTiSendingData sendingData) {
		this.sendingData = sendingData;
	}

	public PListImpl<String> getPromoCodes() {
		return promoCodes;
	}

	public void setPromoCodes(PListImpl<String> promoCodes) {
		this.promoCodes = promoCodes;
	}

	public Boolean getMarketingAgreement() {
		return marketingAgreement;
	}

	public void setMarketingAgreement(Boolean marketingAgreement) {
		this.marketingAgreement = marketingAgreement;
	}

}
