/*
 * Checked exception with no message or cause; its type alone signals the condition.
 */
package com.sylelix.epodroznik.onboard.webService.exceptions;

public class CWSZeroLengthResponseException extends Exception {

  private static final long serialVersionUID = -1817720121023267360L;

}
