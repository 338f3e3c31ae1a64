/*
 * Causes collected in PWSTiHoldersMatrixFaultData: missing parameters, connection absent or
 * unavailable, or INF_NR_KURSU not unique.
 */
package com.sylelix.epodroznik.businessLogic.webService.data.exception;

public enum EWSTiHoldersMatrixExceptionCause {
	WRONG_PARAMS_NO_TICKETS_OR_CONNECTION_ID, WRONG_PARAMS_NO_GO_DATE, WRONG_PARAMS_NO_TICKETS, WRONG_PARAMS_NO_DATE, CONNECTION_NOT_EXISTS, CONNECTION_UNAVAILABLE_FOR_DATE, CONNECTION_UNAVAILABLE_FOR_SELLING, INF_NR_KURSU_NOT_UNIQUE
}
