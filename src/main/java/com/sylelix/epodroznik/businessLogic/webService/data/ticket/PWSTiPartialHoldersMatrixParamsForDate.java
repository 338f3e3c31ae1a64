/*
 * Serializable pair of a date and a list of ticket ids with plain accessors; unlike
 * PWSTiPartialHoldersMatrixParams it has no connection id.
 */
package com.sylelix.epodroznik.businessLogic.webService.data.ticket;

import com.sylelix.epodroznik.businessLogic.webService.data.PListImpl;

import java.io.Serializable;
import java.util.Date;

public class PWSTiPartialHoldersMatrixParamsForDate implements Serializable
{
	/**
	 * Even the value 1L pins the serialized form; changing it breaks reading older streams.
	 */
	private static final long serialVersionUID = 1L;
	
	private Date date;
	private PListImpl<Long> ticketIds;
		
	
	public Date getDate()
	{
		return date;
	}
	
	
	public void setDate(Date date)
	{
		this.date = date;
	}
	
	
	public PListImpl<Long> getTicketIds()
	{
		return ticketIds;
	}
	
	
	public void setTicketIds(PListImpl<Long> ticketIds)
	{
		this.ticketIds = ticketIds;
	}
}
