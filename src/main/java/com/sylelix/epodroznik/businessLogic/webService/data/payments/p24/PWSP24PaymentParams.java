/*
 * Carries one string parameter for a P24 payment, settable by constructor or setter; the
 * no-argument constructor leaves it null.
 */
package com.sylelix.epodroznik.businessLogic.webService.data.payments.p24;

public class PWSP24PaymentParams {

	private String androidLibSdkVersion;

	public PWSP24PaymentParams() {
	}

	public PWSP24PaymentParams(String androidLibSdkVersion) {
		this.androidLibSdkVersion = androidLibSdkVersion;
	}

	public String getAndroidLibSdkVersion() {
		return androidLibSdkVersion;
	}

	public void setAndroidLibSdkVersion(String androidLibSdkVersion) {
		this.androidLibSdkVersion = androidLibSdkVersion;
	}
}
