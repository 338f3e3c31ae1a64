/*
 * Serializable data holder for one periodic ticket within an order: the travel directions, the
 * ticket holder, the per-place orders, a price, a validity and a login code. It has no logic; each
 * setter stores the given reference, and each getter returns the stored reference unchanged. Every
 * field starts as null until a setter is called.
 */
package com.sylelix.epodroznik.businessLogic.webService.data.ticket.informica.periodic;

import com.sylelix.epodroznik.businessLogic.webService.data.PListImpl;
import com.sylelix.epodroznik.businessLogic.webService.data.ticket.PWSTiHolderForTicket;
import com.sylelix.epodroznik.businessLogic.webService.data.ticket.PWSTiTicketValidity;
import com.sylelix.epodroznik.businessLogic.webService.data.ticket.informica.PWSTiInformicaDirection;
import com.sylelix.epodroznik.businessLogic.webService.data.ticket.informica.PWsTiInformicaOrderForPlace;

import java.io.Serializable;

public class PWSTiInformicaOrderForPeriodicTicket implements Serializable {

	private static final long serialVersionUID = 6070391386955226702L;

	/**
	 * Directions and placeOrders are both held as PListImpl lists, and either stays null if never
	 * set.
	 */
	private PListImpl<PWSTiInformicaDirection> directions;

	private PWSTiHolderForTicket holderData;

	private PListImpl<PWsTiInformicaOrderForPlace> placeOrders;

	/**
	 * A boxed Long, so an unset price reads back as null rather than zero.
	 */
	private Long price;

	private PWSTiTicketValidity ticketValidity;
	
	private String ticketLoginCode;
	

	public Long getPrice() {
		return price;
	}

	public void setPrice(Long price) {
		this.price = price;
	}

	public PWSTiTicketValidity getTicketValidity() {
		return ticketValidity;
	}

	public void setTicketValidity(PWSTiTicketValidity ticketValidity) {
		this.ticketValidity = ticketValidity;
	}

	public PListImpl<PWSTiInformicaDirection> getDirections() {
		return directions;
	}

	public void setDirections(PListImpl<PWSTiInformicaDirection> directions) {
		this.directions = directions;
	}

	public PWSTiHolderForTicket getHolderData() {
		return holderData;
	}

	/**
	 * holderData is written through setMainHolderData, not through a setHolderData method, so a
	 * caller pairing it with getHolderData must use this name.
	 */
	public void setMainHolderData(PWSTiHolderForTicket holderData) {
		this.holderData = holderData;
	}

	public PListImpl<PWsTiInformicaOrderForPlace> getPlaceOrders() {
		return placeOrders;
	}

	public void setPlaceOrders(PListImpl<PWsTiInformicaOrderForPlace> placeOrders) {
		this.placeOrders = placeOrders;
	}

	public String getTicketLoginCode() {
		return ticketLoginCode;
	}

	public void setTicketLoginCode(String ticketLoginCode) {
		this.ticketLoginCode = ticketLoginCode;
	}
	

}
