/*
 * Checked exception whose fault data starts as an empty PWSBuyingTransactionFaultData, so getData
 * is non-null unless setData passes null.
 */
package com.sylelix.epodroznik.businessLogic.webService.data.exception;

public class PWSBuyingTransactionException extends Exception {

	private PWSBuyingTransactionFaultData data = new PWSBuyingTransactionFaultData();

	public PWSBuyingTransactionFaultData getData() {
		return data;
	}

	public void setData(PWSBuyingTransactionFaultData data) {
		this.data = data;
	}

}
