/*
 * Serializable holder for the PWSEnumParam causes of a failed save of scanned tickets, held by
 * PWSSavingScannedTicketsException in its causeData field.
 */
package com.sylelix.epodroznik.businessLogic.webService.data.exception;

import com.sylelix.epodroznik.businessLogic.webService.data.PListImpl;
import com.sylelix.epodroznik.businessLogic.webService.data.PWSEnumParam;

import java.io.Serializable;

public class PWSSavingScannedTicketsFaultData implements Serializable {

	/**
	 * sid
	 */
	private static final long serialVersionUID = -6334786601064656796L;

	/**
	 * Null until setCauses runs; the list is kept by reference.
	 */
	private PListImpl<PWSEnumParam> causes;

	public PListImpl<PWSEnumParam> getCauses() {
		return causes;
	}

	public void setCauses(PListImpl<PWSEnumParam> causes) {
		this.causes = causes;
	}

}
