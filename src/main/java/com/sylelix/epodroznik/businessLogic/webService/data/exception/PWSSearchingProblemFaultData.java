/*
 * Empty fault payload with no fields; only its type carries meaning.
 */
package com.sylelix.epodroznik.businessLogic.webService.data.exception;

public class PWSSearchingProblemFaultData {
}
