/*
 * Empty fault payload; declares no fields or methods.
 */
package com.sylelix.epodroznik.businessLogic.webService.data.exception;

public class PWSTiForeignPeriodicCardFaultData {
}
