package com.sylelix.epodroznik.businessLogic.webService.data.exception;

/**
 * 1. NO_COMPARISON_PARAMS - nie podano ani listy porównywalnych kodów, ani listy obcych kodów. 2. NO_GO_DATE - nie podano daty przejazdu. 3. NO_DATE - nie podano daty dla obcej
 * zbiorówki 4. NO_CONNECTION_ID - nie podano ids połaczenia dla obcej zbiorówki 5. NO_COMPARISON_DATA - nie podano ani porównywanych kodów, ani list obcych kodów. 6.
 * NO_LAST_SYNCHRONIZATION_TIME - czas ostatniej synchronizacji dla porównywanych kodów.
 * 
 */
public enum EWSTiHoldersMatrixComparisonExceptionCause {

	/**
	 * Each constant matches one numbered cause in the class comment above, in the same order.
	 */
	NO_COMPARISON_PARAMS,

	NO_GO_DATE,

	NO_DATE,

	NO_CONNECTION_ID,

	NO_COMPARISON_DATA,

	/**
	 * Cause raised when the last synchronization time for the compared codes is missing.
	 */
	NO_LAST_SYNCHRONIZATION_TIME

}
