/*
 * Checked exception that wraps another exception as its cause, so callers must declare or handle
 * it.
 */
package com.sylelix.epodroznik.onboard.webService.exceptions;

public class CWSUnknownResponseTypeException extends Exception {

  private static final long serialVersionUID = -8335935911611807059L;

  public CWSUnknownResponseTypeException(Exception e) {
    super(e);
  }
}
