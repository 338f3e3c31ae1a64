/*
 * Checked exception carrying PWSExternalSaleSystemLinkFaultData; data starts null and is attached
 * only through setData after construction.
 */
package com.sylelix.epodroznik.businessLogic.webService.data.exception;

public class PWSExternalSaleSystemLinkException extends Exception {

	private PWSExternalSaleSystemLinkFaultData data;

	public PWSExternalSaleSystemLinkFaultData getData() {
		return data;
	}

	public void setData(PWSExternalSaleSystemLinkFaultData data) {
		this.data = data;
	}

	
}
