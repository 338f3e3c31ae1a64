/*
 * Records one price modification as its type and the float price before it, with a clone() that
 * PWSTiOrderForTicket uses when copying its modification list.
 */
package com.sylelix.epodroznik.businessLogic.webService.data.ticket;

import com.sylelix.epodroznik.businessLogic.webService.data.PWSEnumParam;

import java.io.Serializable;

public class PWSTiPriceModificationHistoryPart
implements Serializable
{
	private static final long serialVersionUID = 3178162433443229616L;
	
	
	private PWSEnumParam modificationType;
	/**
	 * Primitive float, so it is 0.0 after the no-argument constructor and can never be null.
	 */
	private float priceBeforeModification;
	
	
	public PWSTiPriceModificationHistoryPart()
	{
	}
	
	
	public PWSTiPriceModificationHistoryPart(PWSEnumParam modificationType, float priceBeforeModification)
	{
		super();
		this.modificationType = modificationType;
		this.priceBeforeModification = priceBeforeModification;
	}
	
	
	/**
	 * Copies the type by reference and the price by value; the no-argument constructor plus
	 * setters gives the same state as the two-argument constructor.
	 */
	public PWSTiPriceModificationHistoryPart clone()
	{
		PWSTiPriceModificationHistoryPart clonedPart = new PWSTiPriceModificationHistoryPart();
		clonedPart.setModificationType(modificationType);
		clonedPart.setPriceBeforeModification(priceBeforeModification);
		return clonedPart;
	}


	public PWSEnumParam getModificationType()
	{
		return modificationType;
	}


	public void setModificationType(PWSEnumParam modificationType)
	{
		this.modificationType = modificationType;
	}


	public float getPriceBeforeModification()
	{
		return priceBeforeModification;
	}


	public void setPriceBeforeModification(float priceBeforeModification)
	{
		this.priceBeforeModification = priceBeforeModification;
	}
}
