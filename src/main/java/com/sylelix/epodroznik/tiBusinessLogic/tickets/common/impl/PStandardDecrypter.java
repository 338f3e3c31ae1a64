/*
 * Decrypts a decimal-number string with a JCE Cipher, using Blowfish/ECB/PKCS5Padding unless
 * another transformation is given. The digits are turned into bytes through BigInteger, the first
 * byte is dropped, and the rest are decrypted. The plain bytes are then read back as a signed
 * integer and returned in decimal. Cipher lookup and key failures become PDecrypterException; bad
 * text becomes PTextDecryptionException.
 */
package com.sylelix.epodroznik.tiBusinessLogic.tickets.common.impl;

import com.sylelix.epodroznik.tiBusinessLogic.tickets.common.ITextDecrypter;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.common.exception.PDecrypterException;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.common.exception.PTextDecryptionException;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.common.exception.PWrongKeyTypeException;

import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class PStandardDecrypter implements ITextDecrypter {

	private static final String DEFAULT_TRANSFORMATION = "Blowfish/ECB/PKCS5Padding";
	private final String transformation;

	public PStandardDecrypter() {
		this(DEFAULT_TRANSFORMATION);
	}

	public PStandardDecrypter(String transformation) {
		this.transformation = transformation;
	}

	@Override
	public String decrypt(String textToDecrypt, Object secretKey) throws PWrongKeyTypeException,
			PDecrypterException, PTextDecryptionException {
		// Rejects null and non-Key objects before any cipher work, since instanceof is false for
		// null.
		if (!(secretKey instanceof Key)) {
			throw new PWrongKeyTypeException(Key.class, secretKey);
		}

		Key key = (Key) secretKey;
		Cipher cipher;

		try {
			cipher = Cipher.getInstance(transformation);
		} catch (NoSuchAlgorithmException e) {
			throw new PDecrypterException(e);
		} catch (NoSuchPaddingException e) {
			throw new PDecrypterException(e);
		}

		try {
			cipher.init(Cipher.DECRYPT_MODE, key);
		} catch (InvalidKeyException e) {
			throw new PDecrypterException(e);
		}

		try {
			// For example, "255" gives the bytes {0x00, 0xFF}, and the copy keeps {0xFF};
			// non-digit text throws NumberFormatException, which is caught below.
			byte[] bigIntegerByteArray = new BigInteger(textToDecrypt).toByteArray();
			byte[] decodedBigIntegerByteArray = new byte[bigIntegerByteArray.length - 1];
			// omit padding byte of BigInteger's byte array
			System.arraycopy(bigIntegerByteArray, 1, decodedBigIntegerByteArray, 0,
					bigIntegerByteArray.length - 1);

			// The bytes passed in must fill whole Blowfish 8-byte blocks, or
			// IllegalBlockSizeException follows; the result is read as signed two's complement, so
			// a plaintext whose top bit is set comes back negative.
			return new BigInteger(cipher.doFinal(decodedBigIntegerByteArray)).toString();
		} catch (IllegalBlockSizeException e) {
			throw new PTextDecryptionException(e);
		} catch (BadPaddingException e) {
			throw new PTextDecryptionException(e);
		} catch (NumberFormatException e) {
			throw new PTextDecryptionException(e);
		}
	}
}
