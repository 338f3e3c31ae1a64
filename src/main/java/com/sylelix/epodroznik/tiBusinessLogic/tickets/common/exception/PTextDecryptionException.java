/*
 * Checked exception wrapping a failure to decrypt the given text itself.
 */
package com.sylelix.epodroznik.tiBusinessLogic.tickets.common.exception;

import com.sylelix.common.exception.NCheckedException;

public class PTextDecryptionException extends NCheckedException {

  public PTextDecryptionException(Exception reason) {
    super(reason);
  }
}
