/*
 * Holds one stick's ticket choice within cart optimization as a serializable bean: the chosen
 * tickets, an optimization flag, tariff and discount lists each split into a regular and a
 * long-time-ticket variant, the route ids at both ends and an optional carrier. Each member is a
 * plain getter/setter pair with no validation or copying, so the caller and this object share the
 * same list instances.
 */
package com.sylelix.epodroznik.businessLogic.webService.data.ticket.cartOptimization;

import com.sylelix.epodroznik.businessLogic.webService.data.PListImpl;

import java.io.Serializable;

public class PWSCartStickTicketsChoose implements Serializable {

	private static final long serialVersionUID = -8357163515822314666L;

	private PListImpl<PWSCartTicketChoose> tickets;
	/**
	 * Its accessors keep the field name as written behind a get/set prefix, so JavaBeans
	 * introspection reports a property named isOtpimized.
	 */
	private boolean isOtpimized;
	
	/**
	 * The regular and long-time-ticket lists are separate fields, so filling one never fills the
	 * other and each needs its own setter call.
	 */
	private PListImpl<PWSCartTariff> tariffs;
	private PListImpl<PWSCartTariff> longTimeTicketTariffs;
	
	private PListImpl<PWSCartDiscount> discounts;
	private PListImpl<PWSCartDiscount> longTimeTicketDiscounts;
	
	/**
	 * Primitive longs read as 0 until set, so an unset route cannot be told apart from a route
	 * whose id is 0.
	 */
	private long fromRouteId;
	private long toRouteId;

	/**
	 * Boxed, unlike the route ids, so null can stand for no carrier chosen.
	 */
	private Long carrierId;

	public PListImpl<PWSCartTicketChoose> getTickets() {
		return tickets;
	}

	public void setTickets(PListImpl<PWSCartTicketChoose> tickets) {
		this.tickets = tickets;
	}

	public boolean getIsOtpimized() {
		return isOtpimized;
	}

	public void setIsOtpimized(boolean isOtpimized) {
		this.isOtpimized = isOtpimized;
	}

	public PListImpl<PWSCartTariff> getTariffs() {
		return tariffs;
	}

	public void setTariffs(PListImpl<PWSCartTariff> tariffs) {
		this.tariffs = tariffs;
	}
	
	public PListImpl<PWSCartTariff> getLongTimeTicketTariffs() {
		return longTimeTicketTariffs;
	}

	public void setLongTimeTicketTariffs(
			PListImpl<PWSCartTariff> longTimeTicketTariffs) {
		this.longTimeTicketTariffs = longTimeTicketTariffs;
	}

	public PListImpl<PWSCartDiscount> getDiscounts() {
		return discounts;
	}

	public void setDiscounts(PListImpl<PWSCartDiscount> discounts) {
		this.discounts = discounts;
	}
	
	public PListImpl<PWSCartDiscount> getLongTimeTicketDiscounts() {
		return longTimeTicketDiscounts;
	}

	public void setLongTimeTicketDiscounts(
			PListImpl<PWSCartDiscount> longTimeTicketDiscounts) {
		this.longTimeTicketDiscounts = longTimeTicketDiscounts;
	}

	public long getFromRouteId() {
		return fromRouteId;
	}

	public void setFromRouteId(long fromRouteId) {
		this.fromRouteId = fromRouteId;
	}

	public long getToRouteId() {
		return toRouteId;
	}

	public void setToRouteId(long toRouteId) {
		this.toRouteId = toRouteId;
	}

	public Long getCarrierId() {
		return carrierId;
	}

	public void setCarrierId(Long carrierId) {
		this.carrierId = carrierId;
	}
}
