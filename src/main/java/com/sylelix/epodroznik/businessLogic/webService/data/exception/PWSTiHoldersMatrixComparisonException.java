/*
 * Checked exception carrying PWSTiHoldersMatrixComparisonFaultData with a single comparison cause;
 * faultData is null until setFaultData runs.
 */
package com.sylelix.epodroznik.businessLogic.webService.data.exception;

public class PWSTiHoldersMatrixComparisonException extends Exception {

	/**
	 * sid
	 */
	private static final long serialVersionUID = -2433026451795647481L;

	private PWSTiHoldersMatrixComparisonFaultData faultData;

	public PWSTiHoldersMatrixComparisonFaultData getFaultData() {
		return faultData;
	}

	public void setFaultData(PWSTiHoldersMatrixComparisonFaultData faultData) {
		this.faultData = faultData;
	}
}
