/*
 * Pair of strings, a user login and infNrf, set at construction and replaceable by setters; with
 * no no-argument constructor both are supplied up front, though null is stored as given.
 */
package com.sylelix.epodroznik.businessLogic.webService.data.exception;

public class PWSUserNotAuthorizedForThisCarrierFaultData {
	private String userLogin;
	private String infNrf;

	public PWSUserNotAuthorizedForThisCarrierFaultData(String userLogin, String infNrf) {
		this.userLogin = userLogin;
		this.infNrf = infNrf;
	}

	public String getUserLogin() {
		return userLogin;
	}

	public void setUserLogin(String userLogin) {
		this.userLogin = userLogin;
	}

	public String getInfNrf() {
		return infNrf;
	}

	public void setInfNrf(String infNrf) {
		this.infNrf = infNrf;
	}

}
