/*
 * Serializable holder of three request values: a shop-given identifier, a requested amount and a
 * requested bank code, each set and read through plain accessors with no checks.
 */
package com.sylelix.epodroznik.businessLogic.webService.data.bankscanner;

import java.io.Serializable;

public class SWSBuyingTransaction implements Serializable {

	/**
	 * sid
	 */
	private static final long serialVersionUID = 5573755274240596553L;
	private String shopGivenIdentifier;
	/**
	 * Boxed Long, so it stays null until set and callers must null-check before unboxing.
	 */
	private Long reqAmount;
	private String reqBankCode;

	public String getShopGivenIdentifier() {
		return shopGivenIdentifier;
	}

	public void setShopGivenIdentifier(String shopGivenIdentifier) {
		this.shopGivenIdentifier = shopGivenIdentifier;
	}

	public Long getReqAmount() {
		return reqAmount;
	}

	public void setReqAmount(Long reqAmount) {
		this.reqAmount = reqAmount;
	}

	public String getReqBankCode() {
		return reqBankCode;
	}

	public void setReqBankCode(String reqBankCode) {
		this.reqBankCode = reqBankCode;
	}
}
