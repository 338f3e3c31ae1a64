/*
 * Holds the string keys used to pass values between activities in an intent or bundle. Each key is
 * the package name followed by the value's name, so senders and receivers must use the same
 * constant to find the value.
 */
package com.sylelix.epodroznik.onboard.application;

/**
 * Only constants are declared here, so a key's text must stay unchanged to keep sender and
 * receiver matched.
 */
public class CApplicationConstants {

	// dane przekazywane między activity - przy uzyciu pliku bundle
	public static final String EXTRA_CHOSEN_TICKET = "com.sylelix.epodroznik.onboard.EXTRA_CHOSEN_TICKET";
	public static final String EXTRA_COURSE_DETAILS = "com.sylelix.epodroznik.onboard.EXTRA_COURSE_DETAILS";
	public static final String EXTRA_COURSE_DETAILS_BUNDLE = "com.sylelix.epodroznik.onboard.EXTRA_COURSE_DETAILS_BUNDLE ";
	public static final String EXTRA_TICKET_FROM_QR_CODE = "com.sylelix.epodroznik.onboard.EXTRA_TICKET_FROM_QR_CODE";
	public static final String EXTRA_TICKET_VERIFICATION_RESULT = "com.sylelix.epodroznik.onboard.EXTRA_TICKET_VERIFICATION_RESULT";
	public static final String EXTRA_CURRENT_DESKTOP_USER = "com.sylelix.epodroznik.onboard.EXTRA_CURRENT_DESKTOP_USER";
	public static final String EXTRA_TICKETS_FAULT = "com.sylelix.epodroznik.onboard.EXTRA_TICKETS_FAULT";
	public static final String EXTRA_HOLDER_MATRIX = "com.sylelix.epodroznik.onboard.EXTRA_HOLDER_MATRIX";
	
}
