package com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.qrcode.encoding;

/**
 * The V2 QR code as read from JSON: version, compressed ticket data and encrypted CRC.
 */
public class PEncryptedTicketEnvelope {
	/**
	 * Raw strings as read from the JSON. Nothing is decoded or checked here.
	 */
	private String ver;

	private String msg;

	private String crc;

	public String getVer() {
		return ver;
	}

	public void setVer(String ver) {
		this.ver = ver;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getCrc() {
		return crc;
	}

	public void setCrc(String crc) {
		this.crc = crc;
	}
}
