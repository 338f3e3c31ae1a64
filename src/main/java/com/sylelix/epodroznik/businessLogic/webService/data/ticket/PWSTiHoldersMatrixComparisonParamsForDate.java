/*
 * Date-only comparison parameters: a date and the last synchronization server time, without the
 * connection id that PWSTiHoldersMatrixComparisonParams adds.
 */
package com.sylelix.epodroznik.businessLogic.webService.data.ticket;

import java.io.Serializable;
import java.util.Date;

public class PWSTiHoldersMatrixComparisonParamsForDate implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Holds the caller's mutable Date instance itself, not a copy.
	 */
	private Date date;
	private Long lastSynchronizationServerTime;
	
	public Long getLastSynchronizationServerTime() {
		return lastSynchronizationServerTime;
	}
	public void setLastSynchronizationServerTime(Long lastSynchronizationServerTime) {
		this.lastSynchronizationServerTime = lastSynchronizationServerTime;
	}

	public Date getDate() {
		return date;
	}
	public void setDate(Date date) {
		this.date = date;
	}

	

}
