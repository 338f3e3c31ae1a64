/*
 * Names the two directions, THERE and BACK, that an ordered ticket can take.
 */
package com.sylelix.epodroznik.businessLogic.webService.data.ticket;

public enum EWSOrderForTicketDirection {
	THERE,
	BACK
}
