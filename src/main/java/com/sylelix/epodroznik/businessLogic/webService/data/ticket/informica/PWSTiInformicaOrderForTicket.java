/*
 * Describes one ticket within a serializable order: the bus course, its dates, the boarding and
 * alighting stops given by sequence number and name, the seat orders, a ticket login code and a
 * price. Except for price, its course and stop fields match those of PWSTiInformicaStick. It has
 * only getters and setters, so nothing checks that the from stop comes before the to stop or that
 * the per-place list is non-empty.
 */
package com.sylelix.epodroznik.businessLogic.webService.data.ticket.informica;

import com.sylelix.epodroznik.businessLogic.webService.data.PListImpl;
import com.sylelix.epodroznik.businessLogic.webService.data.ticket.PWSTiBusCourse;

import java.io.Serializable;
import java.util.Date;

public class PWSTiInformicaOrderForTicket implements Serializable {

	private static final long serialVersionUID = 4867581585026073948L;
	
	/**
	 * Two separate dates are kept, goDate and connectionDate, and each one is set on its own.
	 */
	private Date goDate;
	private Date connectionDate;
	private PWSTiBusCourse connection;
	/**
	 * Sequence numbers are boxed, so null means unset, and each is stored next to the matching
	 * stop name.
	 */
	private Long fromSequenceNumber;
	private String fromStopName;
	private Long toSequenceNumber;
	private String toStopName;
	/**
	 * One entry per ordered seat, each entry with its own optional discount and entitlement.
	 */
	private PListImpl<PWsTiInformicaOrderForPlace> placeOrders;
	private String ticketLoginCode;
	/**
	 * Boxed, so a ticket with no price reads as null, and unboxing that null into a long throws
	 * NullPointerException.
	 */
	private Long price;

	public Long getPrice() {
		return price;
	}

	public void setPrice(Long price) {
		this.price = price;
	}

	public Date getGoDate() {
		return goDate;
	}

	public void setGoDate(Date goDate) {
		this.goDate = goDate;
	}

	public Date getConnectionDate() {
		return connectionDate;
	}

	public void setConnectionDate(Date connectionDate) {
		this.connectionDate = connectionDate;
	}

	public PWSTiBusCourse getConnection() {
		return connection;
	}

	public void setConnection(PWSTiBusCourse connection) {
		this.connection = connection;
	}

	public Long getFromSequenceNumber() {
		return fromSequenceNumber;
	}

	public void setFromSequenceNumber(Long fromSequenceNumber) {
		this.fromSequenceNumber = fromSequenceNumber;
	}

	public String getFromStopName() {
		return fromStopName;
	}

	public void setFromStopName(String fromStopName) {
		this.fromStopName = fromStopName;
	}

	public Long getToSequenceNumber() {
		return toSequenceNumber;
	}

	public void setToSequenceNumber(Long toSequenceNumber) {
		this.toSequenceNumber = toSequenceNumber;
	}

	public String getToStopName() {
		return toStopName;
	}

	public void setToStopName(String toStopName) {
		this.toStopName = toStopName;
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
