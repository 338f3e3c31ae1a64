/*
 * Serializable parameter holder with a list of connection ids; the list is null until set.
 */
package com.sylelix.epodroznik.businessLogic.webService.data;

import java.io.Serializable;

public class PWSCoursesDetailsParams implements Serializable {
	
	private static final long serialVersionUID = 384903796234693L;
	private PListImpl<Long> connectionIds;

	public PListImpl<Long> getConnectionIds() {
		return connectionIds;
	}

	public void setConnectionIds(PListImpl<Long> connectionIds) {
		this.connectionIds = connectionIds;
	}
	
}
