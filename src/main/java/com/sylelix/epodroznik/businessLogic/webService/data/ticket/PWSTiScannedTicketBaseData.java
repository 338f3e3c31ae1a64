/*
 * Holds base data of a scanned ticket: course mark, go date, identity document type and value, a
 * version string, a validity window, a tariff name, a gross price and a reusable flag. It is a
 * serializable bean with no logic, and every getter returns the stored reference.
 */
package com.sylelix.epodroznik.businessLogic.webService.data.ticket;

import com.sylelix.epodroznik.businessLogic.webService.data.PWSMoney;

import java.io.Serializable;
import java.util.Date;

public class PWSTiScannedTicketBaseData
implements Serializable
{
	private static final long serialVersionUID = 93276823321L;

	private String courseMark;
	private Date goDate;
	private PWSTiDocType idDocType;
	private String version;
	private String idDocValue;
	/**
	 * validFrom and validUntil are set independently; nothing here checks that one precedes the
	 * other or that either is set.
	 */
	private Date validFrom;
	private Date validUntil;
	private String tariffName;
	private PWSMoney grossPrice;
	/**
	 * Boolean object; getIsReusable can return null, and unboxing that into a boolean throws
	 * NullPointerException.
	 */
	private Boolean isReusable;
	
	
	public String getCourseMark()
	{
		return courseMark;
	}
	
	
	public void setCourseMark(String courseMark)
	{
		this.courseMark = courseMark;
	}
	
	
	public Date getGoDate()
	{
		return goDate;
	}
	
	
	public void setGoDate(Date goDate)
	{
		this.goDate = goDate;
	}
	
	
	public PWSTiDocType getIdDocType()
	{
		return idDocType;
	}
	
	
	public void setIdDocType(PWSTiDocType idDocType)
	{
		this.idDocType = idDocType;
	}
	
	
	public String getVersion()
	{
		return version;
	}
	
	
	public void setVersion(String version)
	{
		this.version = version;
	}
	
	
	public String getIdDocValue()
	{
		return idDocValue;
	}
	
	
	public void setIdDocValue(String idDocValue)
	{
		this.idDocValue = idDocValue;
	}
	
	
	public Date getValidFrom()
	{
		return validFrom;
	}
	
	
	public void setValidFrom(Date validFrom)
	{
		this.validFrom = validFrom;
	}
	
	
	public Date getValidUntil()
	{
		return validUntil;
	}
	
	
	public void setValidUntil(Date validUntil)
	{
		this.validUntil = validUntil;
	}
	
	
	public String getTariffName()
	{
		return tariffName;
	}
	
	
	public void setTariffName(String tariffName)
	{
		this.tariffName = tariffName;
	}


	public PWSMoney getGrossPrice()
	{
		return grossPrice;
	}


	public void setGrossPrice(PWSMoney grossPrice)
	{
		this.grossPrice = grossPrice;
	}


	public Boolean getIsReusable()
	{
		return isReusable;
	}


	public void setIsReusable(Boolean isReusable)
	{
		this.isReusable = isReusable;
	}
}
