/*
 * Serializable record of a single scan: the login code, the verification code, the scan time and
 * the verification result. All four take part in equality and hash, so two scans of the same
 * ticket at different times are distinct values.
 */
package com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.verifier;

import java.io.Serializable;

/**
 * Uproszczona klasa trzymająca informacje o skanie
 *
 *
 */
public class PScannedTicketDataShort implements Serializable
{
	private static final long serialVersionUID = 3106517314429112084L;

	private final String ticketLoginCode;
	private final String ticketVerificationCode;
	private final long scanEpochTime;

	/**
	 * Not final, unlike the other fields, but nothing in this class changes it after construction.
	 */
	private ETicketVerificationResult verificationResult;

	public PScannedTicketDataShort(String ticketLoginCode, String ticketVerificationCode, long scanEpochTime, ETicketVerificationResult verificationResult) {
		this.ticketLoginCode = ticketLoginCode;
		this.ticketVerificationCode = ticketVerificationCode;
		this.scanEpochTime = scanEpochTime;
		this.verificationResult = verificationResult;
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		// Folds the 64-bit time into an int by XOR of its high and low halves, the same way
		// Long.hashCode does.
		result = prime * result + (int) (scanEpochTime ^ (scanEpochTime >>> 32));
		result = prime * result
				+ ((ticketLoginCode == null) ? 0 : ticketLoginCode.hashCode());
		result = prime
				* result
				+ ((ticketVerificationCode == null) ? 0 : ticketVerificationCode
						.hashCode());
		result = prime
				* result
				+ ((verificationResult == null) ? 0 : verificationResult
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
		PScannedTicketDataShort other = (PScannedTicketDataShort) obj;
		if (scanEpochTime != other.scanEpochTime)
			return false;
		if (ticketLoginCode == null)
		{
			if (other.ticketLoginCode != null)
				return false;
		}
		else if (!ticketLoginCode.equals(other.ticketLoginCode))
			return false;
		if (ticketVerificationCode == null)
		{
			if (other.ticketVerificationCode != null)
				return false;
		}
		else if (!ticketVerificationCode.equals(other.ticketVerificationCode))
			return false;
		// Compared with != rather than equals, so two results count as equal only when they are
		// the same object.
		if (verificationResult != other.verificationResult)
			return false;
		return true;
	}

	public String getTicketLoginCode()
	{
		return ticketLoginCode;
	}

	public long getScanEpochTime()
	{
		return scanEpochTime;
	}

	public ETicketVerificationResult getVerificationResult()
	{
		return verificationResult;
	}

	public String getTicketVerificationCode()
	{
		return ticketVerificationCode;
	}
}
