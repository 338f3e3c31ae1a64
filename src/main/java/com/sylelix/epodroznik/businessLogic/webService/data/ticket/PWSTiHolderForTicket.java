/*
 * Serializable data for a ticket holder: forename, surname, document type, document value and
 * contact phone. clone gives a copy that shares no document type object with the source, so
 * changes to the copy's document type do not reach the original.
 */
package com.sylelix.epodroznik.businessLogic.webService.data.ticket;

import java.io.Serializable;

public class PWSTiHolderForTicket implements Serializable {

	private static final long serialVersionUID = 1L;

	private String forename;
	private String surname;
	private PWSTiDocType docType;
	private String identifyingDocValue;
	/**
	 * Stored as given; no format is checked.
	 */
	private String contactPhone;

	/**
	 * Built by hand like PWSTiDocType.clone; the document type is cloned too.
	 */
	@Override
	public PWSTiHolderForTicket clone() {
		PWSTiHolderForTicket clone = new PWSTiHolderForTicket();
		// Strings are immutable, so sharing them with the copy lets neither object change the
		// other's text.
		clone.setForename(forename);
		clone.setSurname(surname);
		// A null document type stays null in the copy; a non-null one is cloned so the two holders
		// do not share it.
		clone.setDocType(docType != null ? docType.clone() : null);
		clone.setIdentifyingDocValue(identifyingDocValue);
		clone.setContactPhone(contactPhone);
		return clone;
	}

	public String getForename() {
		return forename;
	}

	public void setForename(String forename) {
		this.forename = forename;
	}

	public String getSurname() {
		return surname;
	}

	public void setSurname(String surname) {
		this.surname = surname;
	}

	/**
	 * Returns the stored reference, not a copy, unlike what clone does.
	 */
	public PWSTiDocType getDocType() {
		return docType;
	}

	public void setDocType(PWSTiDocType docType) {
		this.docType = docType;
	}

	public String getIdentifyingDocValue() {
		return identifyingDocValue;
	}

	public void setIdentifyingDocValue(String identifyingDocValue) {
		this.identifyingDocValue = identifyingDocValue;
	}

	public String getContactPhone() {
		return contactPhone;
	}

	public void setContactPhone(String contactPhone) {
		this.contactPhone = contactPhone;
	}
}
