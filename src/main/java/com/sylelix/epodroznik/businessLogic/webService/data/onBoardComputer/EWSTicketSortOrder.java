/*
 * Names the two orders a ticket list can be sorted in.
 */
package com.sylelix.epodroznik.businessLogic.webService.data.onBoardComputer;

public enum EWSTicketSortOrder {
	BY_HOLDER_NAME, BY_FROM_STOP_SEQUENCE_NUMBER
}
