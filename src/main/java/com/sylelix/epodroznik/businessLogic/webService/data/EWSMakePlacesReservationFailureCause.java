/*
 * Reasons a places reservation can fail: authorization, lateness, or any other cause.
 */
package com.sylelix.epodroznik.businessLogic.webService.data;

public enum EWSMakePlacesReservationFailureCause {
	OPERATION_NOT_AUTHORIZED_CORRECTLY,
	
	OTHER,
	
	TOO_LATE,
}
