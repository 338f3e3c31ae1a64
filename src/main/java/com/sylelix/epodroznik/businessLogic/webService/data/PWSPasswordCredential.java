/*
 * Serializable holder for a single password string, null when built with the no-argument
 * constructor.
 */
package com.sylelix.epodroznik.businessLogic.webService.data;

import java.io.Serializable;

public class PWSPasswordCredential implements Serializable
{	
	private static final long serialVersionUID = -6180627492381123023L;
	
	private String password;

	public PWSPasswordCredential(String password) {
		super();
		this.password = password;
	}
	
	public PWSPasswordCredential()
	{
		
	}

	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}


}
