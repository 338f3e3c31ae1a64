/*
 * Carries the identifier of an on-board app instance as a single String in a serializable bean; it
 * is null until set.
 */
package com.sylelix.epodroznik.businessLogic.webService.data.ticket;

import java.io.Serializable;

public class PWSTiOnboardAppInstance implements Serializable{

	private static final long serialVersionUID = 5508330814533856490L;

	private String onboardAppInstanceId; //identyfikator instancji aplikacji onboardowej

	public String getOnboardAppInstanceId() {
		return onboardAppInstanceId;
	}

	public void setOnboardAppInstanceId(String onboardAppInstanceId) {
		this.onboardAppInstanceId = onboardAppInstanceId;
	}

}
