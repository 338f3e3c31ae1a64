/*
 * Pairs a document identifier with an expiration date in a serializable bean.
 */
package com.sylelix.epodroznik.businessLogic.webService.data.ticket;

import java.io.Serializable;
import java.util.Date;

public class PWSTiDiscountEntitlement implements Serializable {
	private static final long serialVersionUID = -3872374361752104602L;

	/**
	 * Identyfikator dokumentu uprawniającogo do ulgi
	 */
	private String entitlingDocumentIdentifier;

	/**
	 * java.util.Date is mutable, and the setter and getter pass the same instance, so changes a
	 * caller makes after setting show up in this object.
	 */
	private Date expirationDate;

	public String getEntitlingDocumentIdentifier() {
		return entitlingDocumentIdentifier;
	}

	public void setEntitlingDocumentIdentifier(String entitlingDocumentIdentifier) {
		this.entitlingDocumentIdentifier = entitlingDocumentIdentifier;
	}

	public Date getExpirationDate() {
		return expirationDate;
	}

	public void setExpirationDate(Date expirationDate) {
		this.expirationDate = expirationDate;
	}

}
