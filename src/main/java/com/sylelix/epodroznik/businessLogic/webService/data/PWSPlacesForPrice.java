/*
 * Pairs a price id with a number of places, both nullable.
 */
package com.sylelix.epodroznik.businessLogic.webService.data;

public class PWSPlacesForPrice
{
	private Long priceId;
	
	private Integer placesCount;
	
	public PWSPlacesForPrice()
	{
		
	}

	public Long getPriceId() {
		return priceId;
	}

	public void setPriceId(Long priceId) {
		this.priceId = priceId;
	}

	public Integer getPlacesCount() {
		return placesCount;
	}

	public void setPlacesCount(Integer placesCount) {
		this.placesCount = placesCount;
	}
	
	/**
	 * Joins the two values with a comma, turning a null into the text "null"; for example, priceId
	 * 7 and placesCount 2 give "7,2", and two nulls give "null,null".
	 */
	public String getHashableString()
	{
		return priceId + "," + placesCount;
	}
	
}
