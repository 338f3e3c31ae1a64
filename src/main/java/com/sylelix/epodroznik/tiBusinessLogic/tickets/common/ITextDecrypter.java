/*
 * Contract for decrypting text with a key passed as Object, so each implementation checks the key
 * type itself and reports a mismatch through PWrongKeyTypeException.
 */
package com.sylelix.epodroznik.tiBusinessLogic.tickets.common;

import com.sylelix.epodroznik.tiBusinessLogic.tickets.common.exception.PDecrypterException;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.common.exception.PTextDecryptionException;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.common.exception.PWrongKeyTypeException;

public interface ITextDecrypter {
  String decrypt(String textToDecrypt, Object secretKey) throws PWrongKeyTypeException,
      PDecrypterException, PTextDecryptionException;
}
