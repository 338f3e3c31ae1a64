/*
 * Checked exception carrying optional PWSLoginFaultData, given either through the constructor or
 * later through setData; with the no-argument constructor it stays null.
 */
package com.sylelix.epodroznik.businessLogic.webService.data.exception;

public class PWSLoginException extends Exception {

	/**
	 * sid
	 */
	private static final long serialVersionUID = 7469984295389176518L;

	private PWSLoginFaultData data;

	public PWSLoginException() {}

	public PWSLoginException(PWSLoginFaultData data) {
		this.data = data;
	}

	public PWSLoginFaultData getData() {
		return data;
	}

	public void setData(PWSLoginFaultData data) {
		this.data = data;
	}
}
