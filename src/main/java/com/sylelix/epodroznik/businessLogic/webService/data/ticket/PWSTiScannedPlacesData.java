/*
 * Serializable wrapper around a list of PWSTiScannedPlaceGroup entries, stored and returned by
 * reference.
 */
package com.sylelix.epodroznik.businessLogic.webService.data.ticket;

import com.sylelix.epodroznik.businessLogic.webService.data.PListImpl;

import java.io.Serializable;

public class PWSTiScannedPlacesData
implements Serializable
{
	private static final long serialVersionUID = 8408861413460097828L;
	
	
	/**
	 * Null until setScannedPlaceGroups is called.
	 */
	private PListImpl<PWSTiScannedPlaceGroup> scannedPlaceGroups;


	public PListImpl<PWSTiScannedPlaceGroup> getScannedPlaceGroups()
	{
		return scannedPlaceGroups;
	}


	public void setScannedPlaceGroups(PListImpl<PWSTiScannedPlaceGroup> scannedPlaceGroups)
	{
		this.scannedPlaceGroups = scannedPlaceGroups;
	}
}
