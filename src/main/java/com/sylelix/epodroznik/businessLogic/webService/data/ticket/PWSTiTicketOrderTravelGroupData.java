/*
 * Wraps one list typed by Long in a serializable bean; the setter stores and the getter returns
 * the same list reference, and the field stays null until set.
 */
package com.sylelix.epodroznik.businessLogic.webService.data.ticket;

import com.sylelix.epodroznik.businessLogic.webService.data.PListImpl;

import java.io.Serializable;

public class PWSTiTicketOrderTravelGroupData implements Serializable {

	private static final long serialVersionUID = -8722424942777911174L;
	private PListImpl<Long> placesTravelGroupsList;

	public PListImpl<Long> getPlacesTravelGroupsList() {
		return placesTravelGroupsList;
	}

	public void setPlacesTravelGroupsList(PListImpl<Long> placesTravelGroupsList) {
		this.placesTravelGroupsList = placesTravelGroupsList;
	}
}
