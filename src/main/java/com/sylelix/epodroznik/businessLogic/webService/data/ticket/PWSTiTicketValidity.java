/*
 * Groups a PWSDuration with beginning and end dates and a reuse flag, and is held by the
 * ticketValidity field of PWSTiTariffForStick.
 */
package com.sylelix.epodroznik.businessLogic.webService.data.ticket;

import com.sylelix.epodroznik.businessLogic.webService.data.PWSDuration;

import java.io.Serializable;
import java.util.Date;

public class PWSTiTicketValidity implements Serializable {

	private static final long serialVersionUID = 4684324531L;
	/**
	 * The three time values are set independently: endOfValidity is never computed from
	 * beginningOfValidity plus validity, so the three can disagree or be partly null.
	 */
	private PWSDuration validity;
	private Date beginningOfValidity;
	private Date endOfValidity;
	/**
	 * Boolean wrapper, so callers must allow for null before unboxing.
	 */
	private Boolean isTicketReusable;

	public PWSDuration getValidity() {
		return validity;
	}

	public void setValidity(PWSDuration validity) {
		this.validity = validity;
	}

	public Date getEndOfValidity() {
		return endOfValidity;
	}

	public void setEndOfValidity(Date endOfValidity) {
		this.endOfValidity = endOfValidity;
	}

	public Boolean getIsTicketReusable() {
		return isTicketReusable;
	}

	public void setIsTicketReusable(Boolean isTicketReusable) {
		this.isTicketReusable = isTicketReusable;
	}

	public Date getBeginningOfValidity() {
		return beginningOfValidity;
	}

	public void setBeginningOfValidity(Date beginningOfValidity) {
		this.beginningOfValidity = beginningOfValidity;
	}

}
