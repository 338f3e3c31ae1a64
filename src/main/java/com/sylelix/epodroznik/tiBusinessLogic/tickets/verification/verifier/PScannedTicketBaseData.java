/*
 * Serializable holder for a scanned ticket's base details, set once in the constructor and exposed
 * only through getters. There is no equals or hashCode, so two instances are equal only when they
 * are the same object. The fields are final, but the Date values are stored and returned as given,
 * so code that changes one of those Date objects changes what this object reports.
 */
package com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.verifier;

import com.sylelix.epodroznik.tiBusinessLogic.tickets.impl.EPTiDocType;

import java.io.Serializable;
import java.util.Date;

/**
 * klasa trzymająca dane o bilecie
 *
 *
 */
public class PScannedTicketBaseData implements Serializable
{
	private static final long serialVersionUID = 198752839479L;

	private final String courseMark;
	private final Date goDate;
	private final EPTiDocType idDocumentType;
	private final String idDocumentValue;
	private final String version;
	private final Date validFrom;
	private final Date validUntil;
	private final String tariffName;
	private final PTicketPrice grossPrice;
	/**
	 * Boxed, so getIsReusable can return null and callers must allow for it.
	 */
	private final Boolean isReusable;

	public PScannedTicketBaseData(String courseMark, Date goDate,
			EPTiDocType idDocumentType, String idDocumentValue, String version,
			Date validFrom, Date validUntil, String tariffName,
			PTicketPrice grossPrice, Boolean isReusable) {
		this.courseMark = courseMark;
		this.goDate = goDate;
		this.idDocumentType = idDocumentType;
		this.idDocumentValue = idDocumentValue;
		this.version = version;
		this.validFrom = validFrom;
		this.validUntil = validUntil;
		this.tariffName = tariffName;
		this.grossPrice = grossPrice;
		this.isReusable = isReusable;
	}

	public String getCourseMark()
	{
		return courseMark;
	}

	public Date getGoDate()
	{
		return goDate;
	}

	public EPTiDocType getIdDocumentType()
	{
		return idDocumentType;
	}

	public String getIdDocumentValue()
	{
		return idDocumentValue;
	}

	public String getVersion()
	{
		return version;
	}

	public Date getValidFrom()
	{
		return validFrom;
	}

	public Date getValidUntil()
	{
		return validUntil;
	}

	public String getTariffName()
	{
		return tariffName;
	}

	public PTicketPrice getGrossPrice()
	{
		return grossPrice;
	}

	public Boolean getIsReusable()
	{
		return isReusable;
	}
}
