package com.sylelix.epodroznik.tiBusinessLogic.tickets.impl;

import java.io.Serializable;

/**
 * A ticket id with the checksum of its holders matrix row, compared with the server's.
 */
public class PTiHoldersMatrixRowDataToCompare implements Serializable {
	/**
	 * Kept fixed so instances serialized earlier still read after compatible field changes.
	 */
	private static final long serialVersionUID = 1L;

	private Long ticketId;

	/**
	 * Boxed, so null means no checksum set.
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
