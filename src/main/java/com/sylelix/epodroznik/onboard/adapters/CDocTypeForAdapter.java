/*
 * Wraps an EPTiDocType so a list or spinner can show it through toString: NAME shows
 * NO_DOCUMENT_TEXT, null shows an empty string, and any other type shows its Polish printable
 * name.
 */
package com.sylelix.epodroznik.onboard.adapters;

import com.sylelix.epodroznik.tiBusinessLogic.tickets.impl.EPTiDocType;

public class CDocTypeForAdapter {
	private final EPTiDocType docType;
	private final static String NO_DOCUMENT_TEXT = "Brak dokumentu";

	public CDocTypeForAdapter(EPTiDocType type) {
		docType = type;
	}

	@Override
	public String toString() {
		if (docType == EPTiDocType.NAME) {
			return NO_DOCUMENT_TEXT;
		} else if (docType != null) {
			return docType.getFullPolishPrinatble();
		} else {
			return "";
		}
	}

	public EPTiDocType getDocType() {
		return docType;
	}
}
