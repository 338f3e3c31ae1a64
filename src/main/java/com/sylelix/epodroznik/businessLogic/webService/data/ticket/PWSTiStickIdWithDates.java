/*
 * Serializable pairing of a PWSTiStickId with two dates, a connection date and a go date. Each
 * setter keeps the given reference, so a Date changed later by its owner also changes here.
 */
package com.sylelix.epodroznik.businessLogic.webService.data.ticket;

import java.io.Serializable;
import java.util.Date;

public class PWSTiStickIdWithDates implements Serializable {

	private static final long serialVersionUID = 1L;

	private PWSTiStickId stickId;
	/**
	 * Two separate nullable dates; nothing here relates one to the other.
	 */
	private Date connectionDate;
	private Date goDate;

	public PWSTiStickId getStickId() {
		return stickId;
	}

	public void setStickId(PWSTiStickId stickId) {
		this.stickId = stickId;
	}

	public Date getConnectionDate() {
		return connectionDate;
	}

	public void setConnectionDate(Date connectionDate) {
		this.connectionDate = connectionDate;
	}

	public Date getGoDate() {
		return goDate;
	}

	public void setGoDate(Date goDate) {
		this.goDate = goDate;
	}
}
