/*
 * Serializable route that holds its stops-in-time as a list. The getter hands back the stored list
 * itself, so changes made through it change this route.
 */
package com.sylelix.epodroznik.businessLogic.webService.data;

import java.io.Serializable;

public class PWSRoute implements Serializable {

	private static final long serialVersionUID = 1L;

	private PListImpl<PWSStopInTime> sits;

	public PListImpl<PWSStopInTime> getSits() {
		return sits;
	}

	public void setSits(PListImpl<PWSStopInTime> sits) {
		this.sits = sits;
	}
}
