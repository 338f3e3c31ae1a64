/*
 * Exception raised when a secret key cannot be provided, carrying only a message.
 */
package com.sylelix.epodroznik.tiBusinessLogic.tickets.common.exception;

import com.sylelix.common.exception.NException;

public class PSecretKeyProviderException extends NException {
  
  private static final long serialVersionUID = 9215496950793253739L;

  public PSecretKeyProviderException(String message) {
    super(message);
  }
}
