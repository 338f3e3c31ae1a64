/*
 * Holds a document type as long and short codes plus long and short printable texts, with a clone
 * that builds a field-for-field copy.
 */
package com.sylelix.epodroznik.businessLogic.webService.data.ticket;

import java.io.Serializable;

public class PWSTiDocType implements Serializable {

	private static final long serialVersionUID = 1283064350139384707L;
	private String longCode;
	private String shortCode;
	private String longPrinatble;
	private String shortPrinatble;

	/**
	 * Builds the copy with new and the setters instead of super.clone. Sharing the four String
	 * values is harmless because Strings are immutable, so the copy is independent.
	 */
	@Override
	public PWSTiDocType clone() {
		PWSTiDocType pwsTiDocType = new PWSTiDocType();
		pwsTiDocType.setLongCode(longCode);
		pwsTiDocType.setShortCode(shortCode);
		pwsTiDocType.setLongPrinatble(longPrinatble);
		pwsTiDocType.setShortPrinatble(shortPrinatble);
		return pwsTiDocType;
	}

	public String getLongCode() {
		return longCode;
	}

	public void setLongCode(String longCode) {
		this.longCode = longCode;
	}

	public String getShortCode() {
		return shortCode;
	}

	public void setShortCode(String shortCode) {
		this.shortCode = shortCode;
	}

	public String getLongPrinatble() {
		return longPrinatble;
	}

	public void setLongPrinatble(String longPrinatble) {
		this.longPrinatble = longPrinatble;
	}

	public String getShortPrinatble() {
		return shortPrinatble;
	}

	public void setShortPrinatble(String shortPrinatble) {
		this.shortPrinatble = shortPrinatble;
	}

}
