package com.sylelix.epodroznik.tiBusinessLogic.tickets.verification;

import java.nio.charset.Charset;

/**
 * VER_CODE_ID_LENGTH of 6 fits three two-digit character codes, which getNameCodeFromRawIddocValue
 * reads back in pairs.
 */
public class PTicketVerificationConstants {

	//liczba znaków z numeru id
	public static final int VER_CODE_ID_LENGTH = 6;
	//liczba znaków z SKPJ
	public static final int VER_CODE_COURSE_MARK_LENGTH = 4;
	//klucz publiczny RSA (DER), wartość zastępcza
	public static final byte[] rsaKey = {0, 0, 0, 0, 0, 0, 0, 0};
	public static final String ENCRYPT_ALGO = "Blowfish/ECB/PKCS5Padding";
	public static final String ASYMMETRIC_CIPHER_ALGO = "RSA/ECB/PKCS1Padding";
	public static final String NO_DISCOUNT_NAME = "Bez ulgi";
	public static final Charset TICKET_DATA_CHARSET = Charset.forName("UTF-8");
	/**
	 * Two hours in milliseconds: 2 * 60 * 60 * 1000 = 7,200,000, well inside int range.
	 */
	public static final int DEFAULT_VALIDITY_PERIOD = 2 * 60 * 60 * 1000;
}
