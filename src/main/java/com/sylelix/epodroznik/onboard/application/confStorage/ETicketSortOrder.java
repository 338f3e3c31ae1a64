/*
 * Two ticket sort orders: by holder name, or by from-stop sequence number.
 */
package com.sylelix.epodroznik.onboard.application.confStorage;

public enum ETicketSortOrder {
	BY_HOLDER_NAME,
	BY_FROM_STOP_SEQUENCE_NUMBER;
}
