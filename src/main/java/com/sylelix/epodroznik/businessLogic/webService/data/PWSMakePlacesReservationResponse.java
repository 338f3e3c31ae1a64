/*
 * Response for a places reservation, carrying one result per reserved place.
 */
package com.sylelix.epodroznik.businessLogic.webService.data;

import java.util.List;

@SuppressWarnings("serial")
public class PWSMakePlacesReservationResponse
{
	/**
	 * Null when built with the no-argument constructor.
	 */
	private List<PWSReservedPlaceResult> reservedPlacesIds;
	
	public PWSMakePlacesReservationResponse()
	{
		
	}
	
	/**
	 * Keeps the given list reference without copying it, so later changes to that list show up
	 * here.
	 */
	public PWSMakePlacesReservationResponse(List<PWSReservedPlaceResult> list)
	{
		super();
		this.reservedPlacesIds = list;
	}

	public List<PWSReservedPlaceResult> getReservedPlacesIds() {
		return reservedPlacesIds;
	}

	public void setReservedPlacesIds(List<PWSReservedPlaceResult> reservedPlacesIds) {
		this.reservedPlacesIds = reservedPlacesIds;
	}
}
