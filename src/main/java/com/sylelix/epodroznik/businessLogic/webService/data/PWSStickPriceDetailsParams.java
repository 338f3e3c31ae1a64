/*
 * Parameters for pricing a ticket, carried as a list of sub-parameter objects. The three
 * single-route fields are deprecated but are still stored and returned by their accessors.
 */
package com.sylelix.epodroznik.businessLogic.webService.data;

import java.util.Date;

/**
 * Parametry do wyliczania ceny biletu.
 * 
 */
public class PWSStickPriceDetailsParams {
	@Deprecated
	private long fromRouteId;
	@Deprecated
	private long toRouteId;
	@Deprecated
	private Date goDate;

	/**
	 * This list is null until it is set. The getter returns the same list instance, so a caller
	 * that adds items after getSubStickPriceDetailsParams changes what this object carries.
	 */
	private PListImpl<PWSSubStickPriceDetailsParams> subStickPriceDetailsParams;

	@Deprecated
	public void setFromRouteId(long fromRouteId) {
		this.fromRouteId = fromRouteId;
	}

	@Deprecated
	public long getFromRouteId() {
		return fromRouteId;
	}

	@Deprecated
	public long getToRouteId() {
		return toRouteId;
	}

	@Deprecated
	public void setToRouteId(long toRouteId) {
		this.toRouteId = toRouteId;
	}

	@Deprecated
	public Date getGoDate() {
		return goDate;
	}

	@Deprecated
	public void setGoDate(Date goDate) {
		this.goDate = goDate;
	}

	public PListImpl<PWSSubStickPriceDetailsParams> getSubStickPriceDetailsParams() {
		return subStickPriceDetailsParams;
	}

	public void setSubStickPriceDetailsParams(PListImpl<PWSSubStickPriceDetailsParams> subStickPriceDetailsParams) {
		this.subStickPriceDetailsParams = subStickPriceDetailsParams;
	}
}
