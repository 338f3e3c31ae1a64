/*
 * Unchecked wrapper that carries another exception as its cause, keeping that cause's stack trace.
 */
package com.sylelix.epodroznik.onboard.webService.exceptions;

public class CWSNetworkException extends RuntimeException {
  
  public CWSNetworkException(Exception e) {
    super(e);
  }
}
