/*
 * Marker checked exception with no fields and only the default constructor.
 */
package com.sylelix.epodroznik.businessLogic.webService.data.exception;

public class PWSMoneyBoxUnavailableException extends Exception {

}
