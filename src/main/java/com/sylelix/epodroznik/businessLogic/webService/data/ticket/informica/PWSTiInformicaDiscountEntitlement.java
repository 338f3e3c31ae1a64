/*
 * Serializable record of one discount entitlement: the identifier of the document that grants it
 * and when it expires.
 */
package com.sylelix.epodroznik.businessLogic.webService.data.ticket.informica;

import java.io.Serializable;
import java.util.Date;

public class PWSTiInformicaDiscountEntitlement implements Serializable {

	private static final long serialVersionUID = -6765505856621354022L;
	
	private String entitlingDocumentIdentifier;
	/**
	 * The getter hands out the stored Date itself, so calling setTime on the returned value
	 * changes this entitlement's expiry.
	 */
	private Date expirationDate;

	public String getEntitlingDocumentIdentifier() {
		return entitlingDocumentIdentifier;
	}

	public void setEntitlingDocumentIdentifier(
			String entitlingDocumentIdentifier) {
		this.entitlingDocumentIdentifier = entitlingDocumentIdentifier;
	}

	public Date getExpirationDate() {
		return expirationDate;
	}

	public void setExpirationDate(Date expirationDate) {
		this.expirationDate = expirationDate;
	}

}
