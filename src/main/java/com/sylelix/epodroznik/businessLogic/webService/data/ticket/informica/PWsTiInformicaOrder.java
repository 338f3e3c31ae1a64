/*
 * Top-level serializable order: when it was placed, its ticket orders and a fiscalization switch.
 */
package com.sylelix.epodroznik.businessLogic.webService.data.ticket.informica;

import com.sylelix.epodroznik.businessLogic.webService.data.PListImpl;

import java.io.Serializable;
import java.util.Date;

public class PWsTiInformicaOrder implements Serializable {

	private static final long serialVersionUID = -6475518967274746497L;
	
	private Date orderDateTime;
	private PListImpl<PWSTiInformicaOrderForTicket> tickets;
	/**
	 * Starts as Boolean.TRUE on every new instance, but the setter takes null, so the getter can
	 * return null and unboxing it would throw.
	 */
	private Boolean allowFiscalization = true;

	public PListImpl<PWSTiInformicaOrderForTicket> getTickets() {
		return tickets;
	}

	public void setTickets(PListImpl<PWSTiInformicaOrderForTicket> tickets) {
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
