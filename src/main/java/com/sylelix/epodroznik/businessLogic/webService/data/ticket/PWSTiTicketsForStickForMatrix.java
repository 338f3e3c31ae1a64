/*
 * Bundles a list of PWSTiTicketForMatrix tickets with identifying data: two id objects, two route
 * sequence numbers and two place names. Every accessor stores or returns the plain reference, with
 * no checks.
 */
package com.sylelix.epodroznik.businessLogic.webService.data.ticket;

import com.sylelix.epodroznik.businessLogic.webService.data.PListImpl;

import java.io.Serializable;

public class PWSTiTicketsForStickForMatrix implements Serializable {

	private static final long serialVersionUID = -6191963695149400916L;
	@Deprecated
	private PWSTiStickId stickId;
	private PWSTiStickIdWithDates stickIdWithDates;
	/**
	 * fromRouteSqNumber and toRouteSqNumber are unchecked Longs; the class neither requires from
	 * to be below to nor that either be set.
	 */
	private Long fromRouteSqNumber;
	private Long toRouteSqNumber;
	private String sourcePlaceName;
	private String destinationPlaceName;
	/**
	 * Stored and returned as the same reference, never copied; null until setTickets is called.
	 */
	private PListImpl<PWSTiTicketForMatrix> tickets;

	public PListImpl<PWSTiTicketForMatrix> getTickets() {
		return tickets;
	}

	public void setTickets(PListImpl<PWSTiTicketForMatrix> tickets) {
		this.tickets = tickets;
	}

	public PWSTiStickIdWithDates getStickIdWithDates() {
		return stickIdWithDates;
	}

	public void setStickIdWithDates(PWSTiStickIdWithDates stickIdWithDates) {
		this.stickIdWithDates = stickIdWithDates;
	}

	@Deprecated
	public PWSTiStickId getStickId() {
		return stickId;
	}

	public void setStickId(PWSTiStickId stickId) {
		this.stickId = stickId;
	}

	public Long getFromRouteSqNumber() {
		return fromRouteSqNumber;
	}

	public void setFromRouteSqNumber(Long fromRouteSqNumber) {
		this.fromRouteSqNumber = fromRouteSqNumber;
	}

	public Long getToRouteSqNumber() {
		return toRouteSqNumber;
	}

	public void setToRouteSqNumber(Long toRouteSqNumber) {
		this.toRouteSqNumber = toRouteSqNumber;
	}

	public String getSourcePlaceName() {
		return sourcePlaceName;
	}

	public void setSourcePlaceName(String sourcePlaceName) {
		this.sourcePlaceName = sourcePlaceName;
	}

	public String getDestinationPlaceName() {
		return destinationPlaceName;
	}

	public void setDestinationPlaceName(String destinationPlaceName) {
		this.destinationPlaceName = destinationPlaceName;
	}
}
