/*
 * Describes why a ticket or a place cannot be sold for one stick id. It keeps two separate cause
 * lists, which are filled and read only through setters and getters and stay null until set.
 */
package com.sylelix.epodroznik.businessLogic.webService.data;

import java.io.Serializable;

public class PWSStickSaleAvailability implements Serializable {
	/**
	 * A fixed serialVersionUID keeps Java serialization compatible; changing it makes instances
	 * serialized earlier fail to deserialize.
	 */
	private static final long serialVersionUID = 4144585023061925116L;
	
	private PWSStickId stickId;
	private PListImpl<PWSEnumParam> ticketUnavailabilityCauses;
	private PListImpl<PWSEnumParam> placeUnavailabilityCauses;
	
	public PWSStickId getStickId() {
		return stickId;
	}
	
	public void setStickId(PWSStickId stickId) {
		this.stickId = stickId;
	}
	
	public PListImpl<PWSEnumParam> getTicketUnavailabilityCauses() {
		return ticketUnavailabilityCauses;
	}
	
	public void setTicketUnavailabilityCauses(PListImpl<PWSEnumParam> ticketUnavailabilityCauses) {
		this.ticketUnavailabilityCauses = ticketUnavailabilityCauses;
	}
	
	public PListImpl<PWSEnumParam> getPlaceUnavailabilityCauses() {
		return placeUnavailabilityCauses;
	}
	
	public void setPlaceUnavailabilityCauses(PListImpl<PWSEnumParam> placeUnavailabilityCauses) {
		this.placeUnavailabilityCauses = placeUnavailabilityCauses;
	}
}
