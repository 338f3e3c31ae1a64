/*
 * Serializable list of PWSEnumParam causes attached to PWSScannedTicketsException; same shape as
 * PWSSavingScannedTicketsFaultData but a distinct type.
 */
package com.sylelix.epodroznik.businessLogic.webService.data.exception;

import com.sylelix.epodroznik.businessLogic.webService.data.PListImpl;
import com.sylelix.epodroznik.businessLogic.webService.data.PWSEnumParam;

import java.io.Serializable;

public class PWSScannedTicketsFaultData implements Serializable {

	/**
	 * sid
	 */
	private static final long serialVersionUID = -4764900175928008675L;

	/**
	 * Null until setCauses runs; stored by reference, not copied.
	 */
	private PListImpl<PWSEnumParam> causes;

	public PListImpl<PWSEnumParam> getCauses() {
		return causes;
	}

	public void setCauses(PListImpl<PWSEnumParam> causes) {
		this.causes = causes;
	}

}
