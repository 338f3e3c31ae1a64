/*
 * Describes one section of a periodic ticket route: a type parameter, a bus course, and a start
 * and an end point, each given as a code, a zone flag and a name. It is a serializable bean with
 * no logic; every getter returns the stored value unchanged.
 */
package com.sylelix.epodroznik.businessLogic.webService.data.ticket;

import com.sylelix.epodroznik.businessLogic.webService.data.PWSEnumParam;

import java.io.Serializable;

public class PWSTiPeriodicTicketRouteSection
implements Serializable
{
	private static final long serialVersionUID = 4865286111681662545L;
	
	
	private PWSEnumParam type; 
	private PWSTiBusCourse course;
	private Long fromCode;
	/**
	 * Boolean object, so it can be null as well as true or false; unboxing a null into a boolean
	 * throws NullPointerException.
	 */
	private Boolean fromZone;
	private Long toCode;
	/**
	 * Same three-state Boolean as fromZone, set independently of it.
	 */
	private Boolean toZone;
	private String fromName;
	private String toName;
	
	
	public PWSEnumParam getType()
	{
		return type;
	}
	
	
	public void setType(PWSEnumParam type)
	{
		this.type = type;
	}
	
	
	public PWSTiBusCourse getCourse()
	{
		return course;
	}
	
	
	public void setCourse(PWSTiBusCourse course)
	{
		this.course = course;
	}
	
	
	public Long getFromCode()
	{
		return fromCode;
	}
	
	
	public void setFromCode(Long fromCode)
	{
		this.fromCode = fromCode;
	}
	
	
	public Boolean getFromZone()
	{
		return fromZone;
	}
	
	
	public void setFromZone(Boolean fromZone)
	{
		this.fromZone = fromZone;
	}
	
	
	public Long getToCode()
	{
		return toCode;
	}
	
	
	public void setToCode(Long toCode)
	{
		this.toCode = toCode;
	}
	
	
	public Boolean getToZone()
	{
		return toZone;
	}
	
	
	public void setToZone(Boolean toZone)
	{
		this.toZone = toZone;
	}
	
	
	public String getFromName()
	{
		return fromName;
	}
	
	
	public void setFromName(String fromName)
	{
		this.fromName = fromName;
	}
	
	
	public String getToName()
	{
		return toName;
	}
	
	
	public void setToName(String toName)
	{
		this.toName = toName;
	}
}
