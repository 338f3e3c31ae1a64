/*
 * Checked exception with optional PWSTiHoldersMatrixFaultData; neither constructor creates it, so
 * it stays null until setData.
 */
package com.sylelix.epodroznik.businessLogic.webService.data.exception;

public class PWSTiHoldersMatrixException extends Exception {
	/**
	 * szczegoly o wyjatku
	 */
	private PWSTiHoldersMatrixFaultData data;

	public PWSTiHoldersMatrixException() {}

	/**
	 * Keeps the wrapped exception as the Throwable cause.
	 */
	public PWSTiHoldersMatrixException(Exception e) {
		super(e);
	}

	public PWSTiHoldersMatrixFaultData getData() {
		return data;
	}

	public void setData(PWSTiHoldersMatrixFaultData data) {
		this.data = data;
	}
}
