/*
 * Wraps ticket data with its QR code version and a checksum. The constructor and setters are
 * package-private, so only this package builds and fills envelopes, while other code can only read
 * them.
 */
package com.sylelix.epodroznik.tiBusinessLogic.tickets.verification;

import com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.qrcode.EQRCodeVersion;

public class PTicketEnvelope {
	//wersja kodu QR
	private EQRCodeVersion ver;
	//dane biletu
	private Object msg;
	//suma kontrolna danych biletu
	private String crc;

	PTicketEnvelope(){}

	public EQRCodeVersion getVer() {
		return ver;
	}

	void setVer(EQRCodeVersion ver) {
		this.ver = ver;
	}

	public Object getMsg() {
		return msg;
	}

	void setMsg(Object msg) {
		this.msg = msg;
	}

	public String getCrc() {
		return crc;
	}

	void setCrc(String crc) {
		this.crc = crc;
	}
}
