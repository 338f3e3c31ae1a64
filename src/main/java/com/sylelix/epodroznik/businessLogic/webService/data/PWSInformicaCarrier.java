/*
 * Carrier identified by a company code and an int number.
 */
package com.sylelix.epodroznik.businessLogic.webService.data;

public class PWSInformicaCarrier {

	private String companyCode;
	
	/**
	 * An int, so it reads 0 until set.
	 */
	private int nrF;
	
	public PWSInformicaCarrier() {
	}

	public String getCompanyCode() {
		return companyCode;
	}

	public void setCompanyCode(String companyCode) {
		this.companyCode = companyCode;
	}

	public int getNrF() {
		return nrF;
	}

	public void setNrF(int nrF) {
		this.nrF = nrF;
	}
	
}
