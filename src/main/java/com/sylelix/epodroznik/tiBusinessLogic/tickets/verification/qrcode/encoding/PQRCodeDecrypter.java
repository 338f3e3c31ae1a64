/*
 * Decodes the two parts of a V2 QR code. decodeTicket Base64-decodes the message and zlib-inflates
 * it to text in the ticket data charset; no cipher is applied. decryptCRC Base64-decodes the CRC
 * and runs it through the configured cipher with the public key. Both return null instead of
 * throwing on format or cipher errors.
 */
package com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.qrcode.encoding;

import com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.PTicketVerificationConstants;

import java.io.ByteArrayOutputStream;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class PQRCodeDecrypter {

	private final IBase64Coder base64Coder;
	private final PublicKey publicKey;
	private final String transformation;

	public PQRCodeDecrypter(final IBase64Coder base64Coder,
			final PublicKey publicKey, final String transformation) {
		this.base64Coder = base64Coder;
		this.publicKey = publicKey;
		this.transformation = transformation;
	}

	public String decryptCRC(String msg) {
		return decryptString(transformation, msg, publicKey);
	}

	public String decodeTicket(String msg) {
		return inflateString(msg);
	}

	/**
	 * Inflates in 1024-byte chunks into a growing buffer, and end() in the finally frees the
	 * Inflater's native memory even on error.
	 */
	private String inflateString(String base64Deflated) {
		try {
			byte[] deflated = base64Coder.decode(base64Deflated);
			Inflater decompresser = new Inflater();
			try {
				decompresser.setInput(deflated);
				ByteArrayOutputStream origin = new ByteArrayOutputStream();
				byte[] result = new byte[1024];
				int resultLength;
				// The loop stops when inflate returns 0, that is when the stream is finished or
				// needs more input.
				while ((resultLength = decompresser.inflate(result)) > 0) {
					origin.write(result, 0, resultLength);
				}
				return new String(origin.toByteArray(), PTicketVerificationConstants.TICKET_DATA_CHARSET);
			} finally {
				decompresser.end();
			}
		} catch (DataFormatException e) {
			return null;
		}
	}

	/**
	 * Each call creates and initialises a new Cipher, and a missing algorithm, a rejected key, bad
	 * Base64, or bad block size or padding all give null.
	 */
	private String decryptString(String transformation, String msg, Key key) {

		Cipher cipher;
		try {
			cipher = Cipher.getInstance(transformation);
		} catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
			return null;
		}
		try {
			cipher.init(Cipher.DECRYPT_MODE, key);

		} catch (InvalidKeyException e) {
			return null;
		}
		try {
			final byte[] plain = cipher.doFinal(base64Coder.decode(msg));
			// The bytes are turned into text with the platform default charset.
			return new String(plain);
		} catch (IllegalArgumentException | IllegalBlockSizeException
				| BadPaddingException e) {
			return null;
		}
	}

}
