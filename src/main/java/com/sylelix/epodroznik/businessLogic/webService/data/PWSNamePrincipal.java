/*
 * Serializable principal holding a short name and a full name, either set together in the
 * constructor or one by one through the setters.
 */
package com.sylelix.epodroznik.businessLogic.webService.data;

import java.io.Serializable;

public class PWSNamePrincipal implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private String fullName;

	public PWSNamePrincipal() {
	}

	/**
	 * Sets both names in one call; the no-argument constructor leaves both null.
	 */
	public PWSNamePrincipal(String name, String fullName) {
		this.name = name;
		this.fullName = fullName;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getFullName() {
		return fullName;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
	}
}
