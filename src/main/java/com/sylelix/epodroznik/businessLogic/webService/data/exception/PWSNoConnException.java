package com.sylelix.epodroznik.businessLogic.webService.data.exception;

/**
 * Checked exception with no constructors or fields of its own beyond the implicit one.
 */
public class PWSNoConnException extends Exception {
}
