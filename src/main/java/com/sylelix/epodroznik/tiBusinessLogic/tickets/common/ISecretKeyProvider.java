/*
 * Contract for getting a SecretKey, either a default one or one picked by a verification date and
 * a dictionary string.
 */
package com.sylelix.epodroznik.tiBusinessLogic.tickets.common;

import com.sylelix.epodroznik.tiBusinessLogic.tickets.common.exception.PSecretKeyProviderException;

import java.util.Date;

import javax.crypto.SecretKey;

public interface ISecretKeyProvider {

  SecretKey getSecretKey() throws PSecretKeyProviderException;
  SecretKey getSecretKey(Date verificationDate, String dictionary);
}
