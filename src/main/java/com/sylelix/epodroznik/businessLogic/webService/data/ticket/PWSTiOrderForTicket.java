/*
 * Carries one ticket order as a serializable bean: holder data, price id, go and connection dates,
 * per-direction and per-connection order lists, places, a list of ad hoc price modifications,
 * pick-up and drop-off addresses, a login code and a tariff byte array. Apart from plain
 * accessors, the only logic is clone(). It fills a new instance through the setters and hands each
 * list to a private helper that clones it element by element. The holder, both dates, the places
 * list and the byte array must be set before clone() is called, because it dereferences them
 * without null checks.
 */
package com.sylelix.epodroznik.businessLogic.webService.data.ticket;

import com.sylelix.epodroznik.businessLogic.webService.data.PListImpl;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Date;

/**
 * Serializable order data for one ticket; clone() gives the copy its own lists, go and connection
 * dates and byte array, while the cloned per-connection orders still share their dates with the
 * source.
 */
public class PWSTiOrderForTicket
implements Serializable
{
	/**
	 * Fixed serialization id; changing it makes previously serialized orders fail to deserialize
	 * with InvalidClassException.
	 */
	private static final long serialVersionUID = 7440771309394482681L;
	
	private PWSTiHolderForTicket mainHolderData;
	private Long priceId;
	private Date goDate;
	private Date connectionDate;
	private Boolean withHolder;
	private PListImpl<PWSTiOrderForTicketDirection> ordersPerDirection;
	/**
	 * clone() still copies this list alongside ordersPerDirection, so an order filled in both ways
	 * keeps both in the copy.
	 */
	@Deprecated
	private PListImpl<PWSTiOrderForTicketPerConn> ordersPerConnection;
	private PListImpl<PWSTiOrderForPlace> places;
	private PListImpl<PWSTiPriceModificationHistoryPart> adHocModificationsStack;
	private String pickUpAddress;
	private String dropOffAddress;
	private String ticketLoginCode;
	private byte[] tariffDataBag;

	
	/**
	 * Long, Boolean and String values are passed by reference because those types cannot be
	 * changed; the holder, the lists and their elements each go through their own clone method.
	 */
	public PWSTiOrderForTicket clone()
	{
		PWSTiOrderForTicket clonedTicket = new PWSTiOrderForTicket();
		clonedTicket.setMainHolderData(mainHolderData.clone());
		clonedTicket.setWithHolder(withHolder);
		clonedTicket.setPriceId(priceId);
		// Copies the instant into a new Date, so calling setTime on either order's goDate leaves
		// the other unchanged; a null goDate throws NullPointerException here.
		clonedTicket.setGoDate(new Date(goDate.getTime()));
		clonedTicket.setConnectionDate(new Date(connectionDate.getTime()));
		clonedTicket.setOrdersPerConnection(cloneOrdersPerConnection());
		// Each direction's clone also clones its own per-connection list, which must not be null
		// in any direction.
		clonedTicket.setOrdersPerDirection(cloneDirections());
		clonedTicket.setPlaces(clonePlaces());
		clonedTicket.setAdHocModificationsStack(cloneAdHocModificationsStack());
		clonedTicket.setPickUpAddress(pickUpAddress);
		clonedTicket.setDropOffAddress(dropOffAddress);
		clonedTicket.setTicketLoginCode(ticketLoginCode);
		// copyOf with the array's own length gives an independent byte-for-byte copy of the same
		// size.
		clonedTicket.setTariffDataBag(Arrays.copyOf(tariffDataBag, tariffDataBag.length));
		return clonedTicket;
	}
	
	
	/**
	 * Returns null for a null list, so an unset field stays unset in the copy; otherwise it
	 * returns a new list with the clones in source order, empty for an empty source.
	 */
	private PListImpl<PWSTiOrderForTicketPerConn> cloneOrdersPerConnection()
	{
		PListImpl<PWSTiOrderForTicketPerConn> clonedOrders = null;
		if (ordersPerConnection != null)
		{
			clonedOrders = new PListImpl<PWSTiOrderForTicketPerConn>();
			
			for (PWSTiOrderForTicketPerConn order : ordersPerConnection)
				clonedOrders.add(order.clone());
		}
			
		return clonedOrders;
	}
	
	
	/**
	 * Uses the same null-preserving pattern for directions: a null ordersPerDirection yields null,
	 * not an empty list.
	 */
	private PListImpl<PWSTiOrderForTicketDirection> cloneDirections()
	{
		PListImpl<PWSTiOrderForTicketDirection> clonedDirections = null;
		if (ordersPerDirection != null)
		{
			clonedDirections = new PListImpl<PWSTiOrderForTicketDirection>();
			
			for (PWSTiOrderForTicketDirection direction : ordersPerDirection)
				clonedDirections.add(direction.clone());
		}
			
		return clonedDirections;
	}
	

	/**
	 * Unlike the other helpers, this one does no null check: a null places list throws
	 * NullPointerException, and a successful call always yields a new list.
	 */
	private PListImpl<PWSTiOrderForPlace> clonePlaces()
	{
		PListImpl<PWSTiOrderForPlace> clonedPlaces = new PListImpl<PWSTiOrderForPlace>();
		
		for (PWSTiOrderForPlace place : places)
			clonedPlaces.add(place.clone());
			
		return clonedPlaces;
	}


	public PWSTiHolderForTicket getMainHolderData()
	{
		return mainHolderData;
	}
	
	
	public void setMainHolderData(PWSTiHolderForTicket mainHolderData)
	{
		this.mainHolderData = mainHolderData;
	}
	
	
	public Long getPriceId()
	{
		return priceId;
	}
	
	
	public void setPriceId(Long priceId)
	{
		this.priceId = priceId;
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
	
	
	public PListImpl<PWSTiOrderForPlace> getPlaces()
	{
		return places;
	}
	
	
	public void setPlaces(PListImpl<PWSTiOrderForPlace> places)
	{
		this.places = places;
	}
	
	
	public Boolean getWithHolder()
	{
		return withHolder;
	}
	
	
	public void setWithHolder(Boolean withHolder)
	{
		this.withHolder = withHolder;
	}
	
	
	public PListImpl<PWSTiOrderForTicketDirection> getOrdersPerDirection()
	{
		return ordersPerDirection;
	}
	
	
	public void setOrdersPerDirection(PListImpl<PWSTiOrderForTicketDirection> ordersPerDirection)
	{
		this.ordersPerDirection = ordersPerDirection;
	}
	
	
	@Deprecated
	public PListImpl<PWSTiOrderForTicketPerConn> getOrdersPerConnection()
	{
		return ordersPerConnection;
	}
	
	
	@Deprecated
	public void setOrdersPerConnection(PListImpl<PWSTiOrderForTicketPerConn> ordersPerConnection)
	{
		this.ordersPerConnection = ordersPerConnection;
	}


	public PListImpl<PWSTiPriceModificationHistoryPart> getAdHocModificationsStack()
	{
		return adHocModificationsStack;
	}


	public void setAdHocModificationsStack(PListImpl<PWSTiPriceModificationHistoryPart> adHocModificationsStack)
	{
		this.adHocModificationsStack = adHocModificationsStack;
	}
	
	
	/**
	 * Keeps the entries in source order; each entry's clone copies the modification type reference
	 * and the float price.
	 */
	private PListImpl<PWSTiPriceModificationHistoryPart> cloneAdHocModificationsStack()
	{
		PListImpl<PWSTiPriceModificationHistoryPart> clonedModificationsHistory = null;
		if (adHocModificationsStack != null)
		{
			clonedModificationsHistory = new PListImpl<PWSTiPriceModificationHistoryPart>();
			
			for (PWSTiPriceModificationHistoryPart modificationPart : adHocModificationsStack)
				clonedModificationsHistory.add(modificationPart.clone());
		}
			
		return clonedModificationsHistory;
	}


	public String getPickUpAddress()
	{
		return pickUpAddress;
	}


	public void setPickUpAddress(String pickUpAddress)
	{
		this.pickUpAddress = pickUpAddress;
	}


	public String getDropOffAddress()
	{
		return dropOffAddress;
	}


	public void setDropOffAddress(String dropOffAddress)
	{
		this.dropOffAddress = dropOffAddress;
	}
	
	
	public String getTicketLoginCode()
	{
		return ticketLoginCode;
	}
	
	
	public void setTicketLoginCode(String ticketLoginCode)
	{
		this.ticketLoginCode = ticketLoginCode;
	}


	/**
	 * Returns the stored array itself, so writing into it changes this order; only clone() makes a
	 * separate copy.
	 */
	public byte[] getTariffDataBag()
	{
		return tariffDataBag;
	}


	public void setTariffDataBag(byte[] tariffDataBag)
	{
		this.tariffDataBag = tariffDataBag;
	}
}
