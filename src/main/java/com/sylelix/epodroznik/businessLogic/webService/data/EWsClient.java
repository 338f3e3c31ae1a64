/*
 * Enum of web-service client kinds whose only constant is UNKNOWN.
 */
package com.sylelix.epodroznik.businessLogic.webService.data;

public enum EWsClient {
	UNKNOWN
}
