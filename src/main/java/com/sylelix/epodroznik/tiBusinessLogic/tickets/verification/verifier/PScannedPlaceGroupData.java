/*
 * Immutable, serializable value that pairs a place-group name with a count of valid scanned
 * places. Equality and hash cover both fields and compare the name case-sensitively, so names that
 * differ only in letter case make distinct values.
 */
package com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.verifier;

import java.io.Serializable;

public class PScannedPlaceGroupData implements Serializable
{
	private static final long serialVersionUID = -4439703962670222319L;

	private final String nameLowerCase;
	private final int scannedValidPlacesCount;

	/**
	 * konstruktor
	 */
	public PScannedPlaceGroupData(String nameLowerCase, int scannedValidPlacesCount)
	{
        this.nameLowerCase = nameLowerCase;
        this.scannedValidPlacesCount = scannedValidPlacesCount;
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((nameLowerCase == null) ? 0 : nameLowerCase.hashCode());
		// The count is added directly to the hash, so two groups with the same name and different
		// counts almost always hash apart.
		result = prime * result + scannedValidPlacesCount;
		return result;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		PScannedPlaceGroupData other = (PScannedPlaceGroupData) obj;
		if (nameLowerCase == null)
		{
			if (other.nameLowerCase != null)
				return false;
		} else if (!nameLowerCase.equals(other.nameLowerCase))
			return false;
		if (scannedValidPlacesCount != other.scannedValidPlacesCount)
			return false;
		return true;
	}

	public String getNameLowerCase()
	{
		return nameLowerCase;
	}
	public int getScannedValidPlacesCount()
	{
		return scannedValidPlacesCount;
	}
}
