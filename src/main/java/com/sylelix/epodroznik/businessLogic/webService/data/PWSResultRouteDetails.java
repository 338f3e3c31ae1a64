package com.sylelix.epodroznik.businessLogic.webService.data;

public class PWSResultRouteDetails
{
	private PListImpl<PWSRoute> stickRoutes;
	
	/**
	 * additional source stops that are passed in the first part of  stickRoutes 
	 */
	private PListImpl<PWSStopInTime> additionalSourceStops = null;
	
	/**
	 * additional target stops that are passed in the last part of  stickRoutes 
	 */
	private PListImpl<PWSStopInTime> additionalTargetStops = null;

	public PListImpl<PWSRoute> getStickRoutes() {
		return stickRoutes;
	}

	public void setStickRoutes(PListImpl<PWSRoute> stickRoutes) {
		this.stickRoutes = stickRoutes;
	}

	public PListImpl<PWSStopInTime> getAdditionalSourceStops() {
		return additionalSourceStops;
	}

	public void setAdditionalSourceStops(
			PListImpl<PWSStopInTime> additionalSourceStops) {
		this.additionalSourceStops = additionalSourceStops;
	}

	public PListImpl<PWSStopInTime> getAdditionalTargetStops() {
		return additionalTargetStops;
	}

	public void setAdditionalTargetStops(
			PListImpl<PWSStopInTime> additionalTargetStops) {
		this.additionalTargetStops = additionalTargetStops;
	}

	
	
	
}
