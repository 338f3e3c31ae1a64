/*
 * Pairs a direction value with the list of per-connection orders made for it, and supplies the
 * clone() that PWSTiOrderForTicket calls for each direction. The clone shares the direction value
 * by reference and puts a clone of every per-connection order into a new list.
 */
package com.sylelix.epodroznik.businessLogic.webService.data.ticket;

import com.sylelix.epodroznik.businessLogic.webService.data.PListImpl;

import java.io.Serializable;

public class PWSTiOrderForTicketDirection
implements Serializable
{
	private static final long serialVersionUID = -6613418122943615442L;
	
	
	private EWSOrderForTicketDirection direction;
	private PListImpl<PWSTiOrderForTicketPerConn> ordersPerConnection;
	
	
	public EWSOrderForTicketDirection getDirection()
	{
		return direction;
	}
	
	
	public void setDirection(EWSOrderForTicketDirection direction)
	{
		this.direction = direction;
	}
	
	
	public PListImpl<PWSTiOrderForTicketPerConn> getOrdersPerConnection()
	{
		return ordersPerConnection;
	}
	
	
	public void setOrdersPerConnection(PListImpl<PWSTiOrderForTicketPerConn> ordersPerConnection)
	{
		this.ordersPerConnection = ordersPerConnection;
	}
	
	
	public PWSTiOrderForTicketDirection clone()
	{
		PWSTiOrderForTicketDirection clonedDirectionOrders = new PWSTiOrderForTicketDirection();
		clonedDirectionOrders.setDirection(direction);
		clonedDirectionOrders.setOrdersPerConnection(cloneOrdersPerConnection());
		return clonedDirectionOrders;
	}
	
	
	/**
	 * Has no null check, so clone() throws NullPointerException when ordersPerConnection is unset;
	 * an empty list gives a new empty list.
	 */
	private PListImpl<PWSTiOrderForTicketPerConn> cloneOrdersPerConnection()
	{
		PListImpl<PWSTiOrderForTicketPerConn> clonedOrders = new PListImpl<PWSTiOrderForTicketPerConn>();
		
		for (PWSTiOrderForTicketPerConn order : ordersPerConnection)
			clonedOrders.add(order.clone());
			
		return clonedOrders;
	}
}
