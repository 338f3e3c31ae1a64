/*
 * Serializable pair of a ticket id and a checksum value, both nullable Longs; nothing here
 * computes the checksum or compares pairs.
 */
package com.sylelix.epodroznik.businessLogic.webService.data.ticket;

import java.io.Serializable;

public class PWSTiHoldersMatrixRowDataToCompare implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long ticketId;
	/**
	 * Stored as given; no checksum is worked out or checked in this class.
	 */
	private Long checksum;

	public Long getTicketId() {
		return ticketId;
	}

	public void setTicketId(Long ticketId) {
		this.ticketId = ticketId;
	}

	public Long getChecksum() {
		return checksum;
	}

	public void setChecksum(Long checksum) {
		this.checksum = checksum;
	}
}
