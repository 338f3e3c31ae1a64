/*
 * Pairs a group name with a count as a serializable bean; the name is stored exactly as given, and
 * nothing here lowers its case.
 */
package com.sylelix.epodroznik.businessLogic.webService.data.ticket;

import java.io.Serializable;

public class PWSTiScannedPlaceGroup
implements Serializable
{
	private static final long serialVersionUID = -2324404828309301674L;
	
	
	private String groupNameLowerCase;
	/**
	 * Integer, so an unset count is null rather than zero.
	 */
	private Integer groupCount;
	
	
	public String getGroupNameLowerCase()
	{
		return groupNameLowerCase;
	}
	
	
	public void setGroupNameLowerCase(String groupNameLowerCase)
	{
		this.groupNameLowerCase = groupNameLowerCase;
	}
	
	
	public Integer getGroupCount()
	{
		return groupCount;
	}
	
	
	public void setGroupCount(Integer groupCount)
	{
		this.groupCount = groupCount;
	}
}
