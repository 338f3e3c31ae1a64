/*
 * Enumerates validation fault codes, grouped by comment into connection search, timetable, stop
 * lookup, selling and invoice-data checks.
 */
package com.sylelix.epodroznik.businessLogic.webService.data.exception;

public enum EValidationFault {
	// Exception getConnection
	GETCONN_FROM_STOP_ID_NO_STOP,
	GETCONN_TO_STOP_ID_NO_STOP,
	GETCONN_FROM_CITY_ID_NO_CITY,
	GETCONN_TO_CITY_ID_NO_CITY,
	GETCONN_FROM_TO_REQUIRED,
	GETCONN_TIME_REQUIRED,
	GETCONN_OFFSET_LE_GT,
	GETCONN_MAXIMAL_NUMBER_CHANGES_LE_GT,
	GETCONN_MINIMAL_TIME_CHANGE_LE_GT,
	GETCONN_MAXIMAL_TIME_CHANGE_LE_GT,

	// Exception getTimeTable
	GETTT_STOP_ID_NO_STOP,
	GETTT_CARRIER_ID_NO_CARRIER,

	// Exception getStops
	GETSTOPS_CITY_NAME_TOO_SHORT,
	GETSTOPS_CITY_ID_REQUIRED,

	// Exception Selling
	VENDING_MACHINE_LOCKED,
	VENDING_MACHINE_WRONG_FROM_STOP,
	VENDING_MACHINE_CASH_LOCKED,
	VENDING_MACHINE_NOT_CASH_NOT_CARD,
	VENDING_MACHINE_CARD_LOCKED,
	VENDING_MACHINE_NORMAL_TICKET_LOCKED,
	VENDING_MACHINE_TICKET_MANAGEMENT_LOCKED,
	VENDING_MACHINE_DOES_NOT_MATCH_ORDER,
	/**
	 * From here the selling group holds codes not tied to vending-machine state: disallowed data,
	 * payment form, reservation id and null parameters.
	 */
	NOT_ALLOWED_DATA,
	INVALID_PAYMENT_FORM,
	INVALID_RESERVATION_ID,
	NULL_PARAMETER,

	// Exception setUserInvoices
	NO_INVOICE_DATA,
	NO_ADDRESS,
	NO_ADDRESS_BUILDING_NUMBER,
	NO_ADDRESS_CITY_ID,
	NO_ADDRESS_CITY_NAME,
	NO_ADDRESS_POSTAL_CODE,
	NO_ADDRESS_STREET,
	/**
	 * These last two codes mark NIP and e-mail values that are present but invalid, unlike the NO_
	 * codes above them.
	 */
	INVALID_NIP,
	INVALID_EMAIL

}
