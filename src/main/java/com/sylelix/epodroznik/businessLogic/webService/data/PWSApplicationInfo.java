/*
 * Serializable bean pairing an application code name with a version string; both are null until
 * set.
 */
package com.sylelix.epodroznik.businessLogic.webService.data;

import java.io.Serializable;

public class PWSApplicationInfo implements Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized instances compatible after the class is
	 * recompiled.
	 */
	private static final long serialVersionUID = -6651877260173735843L;

	private String version;

	private String applicationCodeName;

	public String getApplicationCodeName() {
		return applicationCodeName;
	}

	public void setApplicationCodeName(String applicationCodeName) {
		this.applicationCodeName = applicationCodeName;
	}
	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	
	
}
