/*
 * Wraps a list of PWSTiPeriodicTicketInfo entries, which can be passed to the constructor or set
 * later; the class is not Serializable.
 */
package com.sylelix.epodroznik.businessLogic.webService.data.ticket;

import com.sylelix.epodroznik.businessLogic.webService.data.PListImpl;

public class PWSTiPeriodicTicketsInfo
{
	private PListImpl<PWSTiPeriodicTicketInfo> periodicTicketsInfo;

	
	/**
	 * Leaves the list null until setPeriodicTicketsInfo is called.
	 */
	public PWSTiPeriodicTicketsInfo()
	{
	}
	
	
	public PWSTiPeriodicTicketsInfo(PListImpl<PWSTiPeriodicTicketInfo> periodicTicketsInfo)
	{
		this.periodicTicketsInfo = periodicTicketsInfo;
	}
	
	
	public PListImpl<PWSTiPeriodicTicketInfo> getPeriodicTicketsInfo()
	{
		return periodicTicketsInfo;
	}
	
	
	public void setPeriodicTicketsInfo(PListImpl<PWSTiPeriodicTicketInfo> periodicTicketsInfo)
	{
		this.periodicTicketsInfo = periodicTicketsInfo;
	}
}
