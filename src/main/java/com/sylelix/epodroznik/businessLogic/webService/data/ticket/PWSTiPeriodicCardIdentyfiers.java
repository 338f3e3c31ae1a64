/*
 * Wraps a list of PWSTiPeriodicCardIdentyfier entries; unlike its neighbours, the class does not
 * implement Serializable.
 */
package com.sylelix.epodroznik.businessLogic.webService.data.ticket;

import com.sylelix.epodroznik.businessLogic.webService.data.PListImpl;

public class PWSTiPeriodicCardIdentyfiers
{
	private PListImpl<PWSTiPeriodicCardIdentyfier> ids;

	
	public PListImpl<PWSTiPeriodicCardIdentyfier> getIds()
	{
		return ids;
	}
	
	
	public void setIds(PListImpl<PWSTiPeriodicCardIdentyfier> ids)
	{
		this.ids = ids;
	}
}
