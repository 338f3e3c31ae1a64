/*
 * Checked exception holding an empty-bodied PWSTiForeignPeriodicCardFaultData; only the default
 * constructor exists, so data is null until setData runs.
 */
package com.sylelix.epodroznik.businessLogic.webService.data.exception;

public class PWSTiForeignPeriodicCardException extends Exception {

	/**
	 * sid
	 */
	private static final long serialVersionUID = 9011614670451433587L;
	
	private PWSTiForeignPeriodicCardFaultData data;

	public PWSTiForeignPeriodicCardFaultData getData() {
		return data;
	}

	public void setData(PWSTiForeignPeriodicCardFaultData data) {
		this.data = data;
	}
}
