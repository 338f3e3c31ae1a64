/*
 * Unchecked exception that carries an HTTP status code both inside its message and as a readable
 * field.
 */
package com.sylelix.epodroznik.onboard.webService.exceptions;

public class CWSUnknownException extends RuntimeException {
  
  private int httpCode;
  
  public CWSUnknownException(String message, int httpCode) {
    // The code is appended to the message, so "bad" with 500 gives the message "bad httpcode:500".
    super(message + " httpcode:" + httpCode);
    this.httpCode = httpCode;
  }

  public int getHttpCode() {
    return httpCode;
  }
}
