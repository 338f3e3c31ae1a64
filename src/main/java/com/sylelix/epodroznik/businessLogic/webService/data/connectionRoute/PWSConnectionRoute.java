/*
 * Serializable connection route made of an ordered list of PWSStickRoute sticks; the getter
 * returns the stored list itself.
 */
package com.sylelix.epodroznik.businessLogic.webService.data.connectionRoute;

import com.sylelix.epodroznik.businessLogic.webService.data.PListImpl;

import java.io.Serializable;

public class PWSConnectionRoute implements Serializable {

	private static final long serialVersionUID = 1L;

	private PListImpl<PWSStickRoute> sticks;

	public PListImpl<PWSStickRoute> getSticks() {
		return sticks;
	}

	public void setSticks(PListImpl<PWSStickRoute> sticks) {
		this.sticks = sticks;
	}
}
