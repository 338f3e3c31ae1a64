/*
 * Bundles one scan result with the place groups and base ticket data read from that scan. The
 * constructor wraps the codes, the scan time and the verification result in a
 * PScannedTicketDataShort, and the delegating getters read them back from it. Equality and hash
 * cover the scan data and the place-group collection, but not the base ticket data.
 */
package com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.verifier;

import java.io.Serializable;
import java.util.Collection;

/**
 * Klasa przechowująca informacje o zeskanowanym bilecie
 *
 *
 */
public class PScannedTicketData implements Serializable
{
	private static final long serialVersionUID = -3573868482461246207L;

	private final PScannedTicketDataShort scanData;
	/**
	 * Stored as given and compared with the collection's own equals, so for a list the order of
	 * groups matters, while for a set it does not.
	 */
	private final Collection<PScannedPlaceGroupData> scannedPlaceGroups;
	private final PScannedTicketBaseData ticketBaseData;

	/**
	 * konstruktor
	 */
	public PScannedTicketData(String ticketLoginCode, String ticketVerificationCode, long scanEpochTime, ETicketVerificationResult verificationResult,
			Collection<PScannedPlaceGroupData> scannedPlaceGroups, PScannedTicketBaseData ticketBaseData) {
		this.scanData = new PScannedTicketDataShort(ticketLoginCode, ticketVerificationCode, scanEpochTime, verificationResult);
		this.scannedPlaceGroups = scannedPlaceGroups;
		this.ticketBaseData = ticketBaseData;
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((scanData == null) ? 0 : scanData.hashCode());
		result = prime
				* result
				+ ((scannedPlaceGroups == null) ? 0 : scannedPlaceGroups
						.hashCode());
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
		PScannedTicketData other = (PScannedTicketData) obj;
		if (scanData == null)
		{
			if (other.scanData != null)
				return false;
		}
		else if (!scanData.equals(other.scanData))
			return false;
		if (scannedPlaceGroups == null)
		{
			if (other.scannedPlaceGroups != null)
				return false;
		}
		else if (!scannedPlaceGroups.equals(other.scannedPlaceGroups))
			return false;
		return true;
	}

	public PScannedTicketDataShort getScanData()
	{
		return scanData;
	}

	/**
	 * These delegating getters rely on scanData being non-null, which the constructor always
	 * ensures by creating it.
	 */
	public String getTicketLoginCode() {
		return scanData.getTicketLoginCode();
	}

	public String getTicketVerificationCode() {
		return scanData.getTicketVerificationCode();
	}

	public long getScanEpochTime() {
		return scanData.getScanEpochTime();
	}

	public ETicketVerificationResult getVerificationResult() {
		return scanData.getVerificationResult();
	}

	public Collection<PScannedPlaceGroupData> getScannedPlaceGroups()
	{
		return scannedPlaceGroups;
	}

	public PScannedTicketBaseData getTicketBaseData()
	{
		return ticketBaseData;
	}

}
