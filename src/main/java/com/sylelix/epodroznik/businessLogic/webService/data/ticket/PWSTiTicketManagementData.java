/*
 * Holds two independent dates, reached through the ticketManagementData field of
 * PWSTiTariffForStick; both getters return the stored mutable Date itself.
 */
package com.sylelix.epodroznik.businessLogic.webService.data.ticket;

import java.io.Serializable;
import java.util.Date;

public class	PWSTiTicketManagementData implements Serializable
{
	private static final long serialVersionUID = 485413524562121L;
	/**
	 * Either date may be null, and nothing here orders or compares them.
	 */
	private Date returnExpiryDate;
	private Date dateChangingExpiryDate;

	public Date getReturnExpiryDate() {
		return returnExpiryDate;
	}

	public void setReturnExpiryDate(Date returnExpiryDate) {
		this.returnExpiryDate = returnExpiryDate;
	}

	public Date getDateChangingExpiryDate() {
		return dateChangingExpiryDate;
	}

	public void setDateChangingExpiryDate(Date dateChangingExpiryDate) {
		this.dateChangingExpiryDate = dateChangingExpiryDate;
	}
}
