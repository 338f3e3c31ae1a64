/*
 * Accumulates EWSTiHoldersMatrixExceptionCause values in a list created when the object is built,
 * so causes can be added at once.
 */
package com.sylelix.epodroznik.businessLogic.webService.data.exception;

import com.sylelix.epodroznik.businessLogic.webService.data.PListImpl;

public class PWSTiHoldersMatrixFaultData {

	PListImpl<EWSTiHoldersMatrixExceptionCause> causes = new PListImpl<EWSTiHoldersMatrixExceptionCause>();

	public void addCause(EWSTiHoldersMatrixExceptionCause cause) {
		// Null causes are skipped rather than stored.
		if(cause != null) {
			causes.add(cause);
		}
	}

	public PListImpl<EWSTiHoldersMatrixExceptionCause> getCauses() {
		return causes;
	}

}
