/*
 * Serializable holder of one EWSTiHoldersMatrixComparisonExceptionCause, set either by constructor
 * or by setter.
 */
package com.sylelix.epodroznik.businessLogic.webService.data.exception;

import java.io.Serializable;

public class PWSTiHoldersMatrixComparisonFaultData implements Serializable {

	/**
	 * sid
	 */
	private static final long serialVersionUID = -9033385862329363383L;

	private EWSTiHoldersMatrixComparisonExceptionCause cause;

	public PWSTiHoldersMatrixComparisonFaultData(EWSTiHoldersMatrixComparisonExceptionCause cause) {
		this.cause = cause;
	}

	/**
	 * Leaves cause null until setCause runs, so getCause can return null.
	 */
	public PWSTiHoldersMatrixComparisonFaultData() {}

	public EWSTiHoldersMatrixComparisonExceptionCause getCause() {
		return cause;
	}

	public void setCause(EWSTiHoldersMatrixComparisonExceptionCause cause) {
		this.cause = cause;
	}

}
