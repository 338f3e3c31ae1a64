/*
 * Serializable response carrying two lists of PWSStopInTime entries, one for the source side and
 * one for the target side; each can be null until its setter runs.
 */
package com.sylelix.epodroznik.businessLogic.webService.data.connections;

import com.sylelix.epodroznik.businessLogic.webService.data.PListImpl;
import com.sylelix.epodroznik.businessLogic.webService.data.PWSStopInTime;

import java.io.Serializable;

public class PWSFillingRoutesForCityResponse implements Serializable {

	/**
	 * sid
	 */
	private static final long serialVersionUID = 9029879800297224759L;

	/**
	 * Stored by reference, not copied, so later changes to the passed list show through the
	 * getter.
	 */
	private PListImpl<PWSStopInTime> sourceRoutes;
	private PListImpl<PWSStopInTime> targetRoutes;

	public void setSourceRoutes(PListImpl<PWSStopInTime> sourceRoutes) {
		this.sourceRoutes = sourceRoutes;
	}

	public PListImpl<PWSStopInTime> getSourceRoutes() {
		return sourceRoutes;
	}

	public void setTargetRoutes(PListImpl<PWSStopInTime> targetRoutes) {
		this.targetRoutes = targetRoutes;
	}

	public PListImpl<PWSStopInTime> getTargetRoutes() {
		return targetRoutes;
	}

}
