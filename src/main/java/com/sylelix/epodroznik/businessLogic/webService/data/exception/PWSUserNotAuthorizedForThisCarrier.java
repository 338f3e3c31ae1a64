/*
 * Checked exception recording a user login and an infNrf value in a new
 * PWSUserNotAuthorizedForThisCarrierFaultData; neither is passed to Exception, so the inherited
 * message is null.
 */
package com.sylelix.epodroznik.businessLogic.webService.data.exception;

public class PWSUserNotAuthorizedForThisCarrier extends Exception {

	/**
	 * sid
	 */
	private static final long serialVersionUID = -3025555513949429436L;

	private PWSUserNotAuthorizedForThisCarrierFaultData faultData;

	public PWSUserNotAuthorizedForThisCarrier(String userLogin, String infNrf) {
		faultData = new PWSUserNotAuthorizedForThisCarrierFaultData(userLogin, infNrf);
	}

	public PWSUserNotAuthorizedForThisCarrierFaultData getFaultData() {
		return faultData;
	}

}
