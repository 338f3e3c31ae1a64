/*
 * Replaces the inherited key source with a fixed Blowfish key built in code.
 */
package com.sylelix.epodroznik.onboard.barcode;

import com.sylelix.common.security.NKeyStoreException;

import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Provider klucza szyfrowania biletu bez zabezpieczeń
 */
public class CTestKeyProvider extends CInsecureKeyProvider {

	private static final String ALGORITHM = "Blowfish";
	private static final byte[] KEY = { 0, 0, 0, 0 };

	@Override
	public SecretKey getSecretKey() throws NKeyStoreException {
		// A new key object is built on each call. Through the inherited two-argument method, date
		// and node lookups return it too.
		return new SecretKeySpec(KEY, ALGORITHM);
	}

}
