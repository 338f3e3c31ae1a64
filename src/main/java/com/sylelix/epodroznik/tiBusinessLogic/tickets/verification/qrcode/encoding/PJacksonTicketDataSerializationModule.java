/*
 * A Jackson SimpleModule that PTicketVerifier registers on its mapper, holding a nested
 * FilterProvider that records a requested QR code version.
 */
package com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.qrcode.encoding;

import com.fasterxml.jackson.databind.module.SimpleModule;
import com.fasterxml.jackson.databind.ser.BeanPropertyFilter;
import com.fasterxml.jackson.databind.ser.FilterProvider;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.qrcode.EQRCodeVersion;

public class PJacksonTicketDataSerializationModule extends SimpleModule {

	public static class QRVersionFieldFilter extends FilterProvider {

		private EQRCodeVersion requestVersion;

		public QRVersionFieldFilter(EQRCodeVersion v) {
			super();
			requestVersion = v;
		}

		public EQRCodeVersion getRequestVersion() {
			return requestVersion;
		}

		@Override
		public BeanPropertyFilter findFilter(Object id) {
			// Gives no filter for any id; only the stored version is kept.
			return null;
		}

	}
	
}
