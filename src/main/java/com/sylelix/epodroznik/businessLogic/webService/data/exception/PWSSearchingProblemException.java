/*
 * Checked exception whose payload, PWSSearchingProblemFaultData, declares no fields; data is null
 * after the no-argument constructor until setData runs.
 */
package com.sylelix.epodroznik.businessLogic.webService.data.exception;

public class PWSSearchingProblemException extends Exception {

	/**
	 * sid
	 */
	private static final long serialVersionUID = -7388780319111843277L;

	private PWSSearchingProblemFaultData data;

	public PWSSearchingProblemException() {}

	public PWSSearchingProblemException(PWSSearchingProblemFaultData data) {
		this.data = data;
	}

	public PWSSearchingProblemFaultData getData() {
		return data;
	}

	public void setData(PWSSearchingProblemFaultData data) {
		this.data = data;
	}

}
