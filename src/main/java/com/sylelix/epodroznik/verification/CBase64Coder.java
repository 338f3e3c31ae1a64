/*
 * Decodes with Android's DEFAULT flags and encodes with NO_WRAP, so the encoded output has no line
 * breaks.
 */
package com.sylelix.epodroznik.verification;

import android.util.Base64;

import com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.qrcode.encoding.IBase64Coder;

/**
 * The verifier's base64, done by Android.
 */
public class CBase64Coder implements IBase64Coder {

	@Override
	public byte[] decode(String base64EncodedValue) {
		return Base64.decode(base64EncodedValue, Base64.DEFAULT);
	}

	@Override
	public String encode(byte[] valueToEncode) {
		return Base64.encodeToString(valueToEncode, Base64.NO_WRAP);
	}
}
