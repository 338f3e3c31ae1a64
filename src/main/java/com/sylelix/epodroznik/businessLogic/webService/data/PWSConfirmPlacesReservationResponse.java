/*
 * Empty response for confirming a places reservation; its type alone carries the result.
 */
package com.sylelix.epodroznik.businessLogic.webService.data;

@SuppressWarnings("serial")
public class PWSConfirmPlacesReservationResponse {

}
