/*
 * Immutable pair of a verification outcome and an accompanying id value, both set once in the
 * constructor and possibly null.
 */
package com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.verifier;

public class PTicketVerificationResult {

	private ETicketVerificationResult result;
	
	private String idValueToVerify; 

	
	public PTicketVerificationResult(ETicketVerificationResult result, String idValueToVerify) {
		this.result            = result;
		this.idValueToVerify   = idValueToVerify;
	}

	public ETicketVerificationResult getResult() {
		return result;
	}

	public String getIdValueToVerify() {
		return idValueToVerify;
	}
}
