/*
 * Empty fault payload; it carries no values, only its type.
 */
package com.sylelix.epodroznik.businessLogic.webService.data.exception;

public class PWSOperationNotAuthorizedFaultData {
}
