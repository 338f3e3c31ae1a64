/*
 * Holds the PWSEnumParam causes of a buying-transaction fault.
 */
package com.sylelix.epodroznik.businessLogic.webService.data.exception;

import com.sylelix.epodroznik.businessLogic.webService.data.PListImpl;
import com.sylelix.epodroznik.businessLogic.webService.data.PWSEnumParam;

public class PWSBuyingTransactionFaultData {

	/**
	 * Null until setCauses runs, including in the instance PWSBuyingTransactionException creates
	 * by default.
	 */
	private PListImpl<PWSEnumParam> causes;

	public PListImpl<PWSEnumParam> getCauses() {
		return causes;
	}

	public void setCauses(PListImpl<PWSEnumParam> causes) {
		this.causes = causes;
	}

}
