/*
 * Serializable holder for an enum value carried by its constant name as a string; the setter
 * stores the name with no check against any enum.
 */
package com.sylelix.epodroznik.businessLogic.webService.data;

import java.io.Serializable;

public class PWSEnumParam implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
