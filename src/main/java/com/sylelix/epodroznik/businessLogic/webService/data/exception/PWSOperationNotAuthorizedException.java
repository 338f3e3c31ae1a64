/*
 * Checked exception carrying an empty-bodied PWSOperationNotAuthorizedFaultData, null until
 * setData attaches one.
 */
package com.sylelix.epodroznik.businessLogic.webService.data.exception;

public class PWSOperationNotAuthorizedException extends Exception {

	private PWSOperationNotAuthorizedFaultData data;

	public PWSOperationNotAuthorizedFaultData getData() {
		return data;
	}

	public void setData(PWSOperationNotAuthorizedFaultData data) {
		this.data = data;
	}

}
