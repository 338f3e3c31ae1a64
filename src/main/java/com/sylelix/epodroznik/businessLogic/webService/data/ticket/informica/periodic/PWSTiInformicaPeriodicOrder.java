/*
 * Serializable container for a whole periodic-ticket order. It groups the per-ticket orders with
 * the time the order was placed and a fiscalization flag.
 */
package com.sylelix.epodroznik.businessLogic.webService.data.ticket.informica.periodic;

import com.sylelix.epodroznik.businessLogic.webService.data.PListImpl;

import java.io.Serializable;
import java.util.Date;

public class PWSTiInformicaPeriodicOrder implements Serializable {

	private static final long serialVersionUID = 824148247476977771L;

	/**
	 * Each element describes one ticket; the list is null until setTickets is called.
	 */
	private PListImpl<PWSTiInformicaOrderForPeriodicTicket> tickets;
	
	private Date orderDateTime;
	
	/**
	 * Starts as true for a newly constructed order, but the boxed setter also accepts false or
	 * null.
	 */
	private Boolean allowFiscalization = true;

	public PListImpl<PWSTiInformicaOrderForPeriodicTicket> getTickets() {
		return tickets;
	}

	public void setTickets(PListImpl<PWSTiInformicaOrderForPeriodicTicket> tickets) {
		this.tickets = tickets;
	}

	public Date getOrderDateTime() {
		return orderDateTime;
	}

	public void setOrderDateTime(Date orderDateTime) {
		this.orderDateTime = orderDateTime;
	}

	public Boolean getAllowFiscalization() {
		return allowFiscalization;
	}

	public void setAllowFiscalization(Boolean allowFiscalization) {
		this.allowFiscalization = allowFiscalization;
	}
}
