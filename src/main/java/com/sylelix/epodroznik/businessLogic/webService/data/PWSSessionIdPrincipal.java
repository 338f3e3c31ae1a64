/*
 * Serializable principal that carries only a session identifier string, passed in the constructor
 * or set later.
 */
package com.sylelix.epodroznik.businessLogic.webService.data;

import java.io.Serializable;

public class PWSSessionIdPrincipal implements Serializable {

	private static final long serialVersionUID = 1L;

	private String sessionId;

	public PWSSessionIdPrincipal() {
	}

	public PWSSessionIdPrincipal(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}
}
