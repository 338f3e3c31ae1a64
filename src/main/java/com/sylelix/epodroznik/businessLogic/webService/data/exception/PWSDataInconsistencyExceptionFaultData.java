/*
 * Serializable wrapper for one PWSEnumParam fault, unlike the list-based cause holders beside it;
 * the field is null until setFault runs.
 */
package com.sylelix.epodroznik.businessLogic.webService.data.exception;

import com.sylelix.epodroznik.businessLogic.webService.data.PWSEnumParam;

import java.io.Serializable;

public class PWSDataInconsistencyExceptionFaultData implements Serializable {

	/**
	 * sid
	 */
	private static final long serialVersionUID = 3883778034476247159L;
	private PWSEnumParam fault;

	public PWSEnumParam getFault() {
		return fault;
	}

	public void setFault(PWSEnumParam fault) {
		this.fault = fault;
	}
}
