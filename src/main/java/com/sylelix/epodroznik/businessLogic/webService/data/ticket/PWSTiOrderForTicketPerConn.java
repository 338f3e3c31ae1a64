/*
 * Holds the go date, connection date, stick id and connection id of one order on one connection,
 * with a clone() used by the order and direction clones.
 */
package com.sylelix.epodroznik.businessLogic.webService.data.ticket;

import java.io.Serializable;
import java.util.Date;

public class PWSTiOrderForTicketPerConn
implements Serializable
{
	private static final long serialVersionUID = -5023665677154103921L;
	
	
	private Date goDate;
	private Date connectionDate;
	private PWSTiStickId stickId;
	private Long connectionId;
	
	
	/**
	 * Only the stick id is cloned, and a null stickId throws NullPointerException; calling setTime
	 * on either Date of the copy also changes the source.
	 */
	public PWSTiOrderForTicketPerConn clone()
	{
		PWSTiOrderForTicketPerConn clonedOrderPerConn = new PWSTiOrderForTicketPerConn();
		clonedOrderPerConn.setGoDate(goDate);
		clonedOrderPerConn.setConnectionDate(connectionDate);
		clonedOrderPerConn.setStickId(stickId.clone());
		clonedOrderPerConn.setConnectionId(connectionId);
		return clonedOrderPerConn;
	}


	public Date getGoDate()
	{
		return goDate;
	}


	public void setGoDate(Date goDate)
	{
		this.goDate = goDate;
	}


	public Date getConnectionDate()
	{
		return connectionDate;
	}


	public void setConnectionDate(Date connectionDate)
	{
		this.connectionDate = connectionDate;
	}


	public PWSTiStickId getStickId()
	{
		return stickId;
	}


	public void setStickId(PWSTiStickId stickId)
	{
		this.stickId = stickId;
	}
	
	
	public Long getConnectionId()
	{
		return connectionId;
	}
	
	
	public void setConnectionId(Long connectionId)
	{
		this.connectionId = connectionId;
	}
}
