/*
 * Bundles a go date, a connection id and a list of ticket ids into one serializable parameter
 * object with accessors only.
 */
package com.sylelix.epodroznik.businessLogic.webService.data.ticket;

import com.sylelix.epodroznik.businessLogic.webService.data.PListImpl;

import java.io.Serializable;
import java.util.Date;

public class PWSTiPartialHoldersMatrixParams
implements Serializable
{
	private static final long serialVersionUID = 5524169766387103933L;
	
	
	private Date goDate;
	private Long connectionId;
	/**
	 * The list is stored and returned as passed, so later changes by the caller show through.
	 */
	private PListImpl<Long> ticketIds;
	
	
	public Date getGoDate()
	{
		return goDate;
	}
	
	
	public void setGoDate(Date goDate)
	{
		this.goDate = goDate;
	}
	
	
	public Long getConnectionId()
	{
		return connectionId;
	}
	
	
	public void setConnectionId(Long connectionId)
	{
		this.connectionId = connectionId;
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
