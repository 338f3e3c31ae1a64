/*
 * Checked exception whose fault data is created at construction, so getData returns an object
 * unless setData replaces it with null.
 */
package com.sylelix.epodroznik.businessLogic.webService.data.exception;

public class PWSTiPeriodicCardIdsException extends Exception {

	/**
	 * sid
	 */
	private static final long serialVersionUID = 2017975522157931632L;

	private PWSTiPeriodicCardIdsExceptionFaultData data = new PWSTiPeriodicCardIdsExceptionFaultData();

	public PWSTiPeriodicCardIdsExceptionFaultData getData() {
		return data;
	}

	public void setData(PWSTiPeriodicCardIdsExceptionFaultData data) {
		this.data = data;
	}
}
