package com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.verifier;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

/**
 * klasa do zbierania i trzymania skanów biletów i ulg
 */
public class PScannedTicketDataShortBucket implements Serializable
{
	private static final long serialVersionUID = -8642640046679211553L;
	/**
	 *
	 * stworzenie kopii obiektu (nowa lista z tymi samymi skanami)
	 */
	public PScannedTicketDataShortBucket getCopy()
	{
		PScannedTicketDataShortBucket copy = new PScannedTicketDataShortBucket();

		for(TicketDataShort tds : ticketScansCounts)
		{
			copy.ticketScansCounts.add(tds);
		}

		return copy;
	}

	/**
	 * Kept in insertion order; duplicates are allowed and each counts as a separate scan.
	 */
	private List<TicketDataShort> ticketScansCounts = new LinkedList<TicketDataShort>();

    /**
     * @param ticketNumber
     * @param ticketVerificationCode
     * @return liczba udanych skanów dla <tt>ticketNumber</tt> lub <tt>ticketVerificationCode</tt>
     * */
    public int scansCountFor(String ticketNumber, String ticketVerificationCode)
    {
        // With neither key given no scan can match, so the count is zero.
        if(ticketNumber == null && ticketVerificationCode == null)
        {
            return 0;
        }

        int result = 0;
        for (TicketDataShort tData : ticketScansCounts)
        {
            // Only scans whose result counts as a successful verification are tallied.
            if (!ETicketVerificationResult.isSuccessfullVerification(tData.verificationResult))
            {
                continue;
            }

            // The ticket number decides only when both sides have one; if either is missing the
            // verification codes are compared instead.
            if (tData.ticketNumber != null && ticketNumber != null) //używamy ticketNumber (gdy mamy login kod)
            {
                if (ticketNumber.equals(tData.ticketNumber))
                {
                    result++;
                }
            }
            else if(ticketVerificationCode != null //używamy kodu weryfikacyjnego (gdy brak login kodu)
                    && tData.ticketVerificationCode != null
                    && ticketVerificationCode.equals(tData.ticketVerificationCode))
            {
                result++;
            }
        }
        return result;
    }

	/**
	 * @param ticketNumber
	 * @param ticketVerificationCode
	 * @return czy ticketNumber lub ticketVerificationCode jest na liście juz zaskanowanych
	 * */
	public boolean contains(String ticketNumber, String ticketVerificationCode)
	{
        if(ticketNumber == null && ticketVerificationCode == null)
        {
            return false;
        }

        return scansCountFor(ticketNumber, ticketVerificationCode) > 0;
    }

	/**
	 * dodaje skan biletu (lub ulgi)
	 * */
	public void addScan(String ticketNumber, String ticketVerificationCode, long scanEpochTime, ETicketVerificationResult verificationResult)
	{
		// bez numeru biletu wymagany jest kod weryfikacyjny i wynik weryfikacji
		if(ticketNumber == null && (ticketVerificationCode == null || verificationResult == null))
		{
			return;
		}
		ticketScansCounts.add(new TicketDataShort(ticketNumber, ticketVerificationCode, scanEpochTime, verificationResult));
	}

	/**
	 * Przeglad skanów
	 */
	public List<TicketDataShort> getScans()
	{
		// Returns the live list, so changes by the caller alter this bucket.
		return ticketScansCounts;
	}

    /**
	 * Wywoluje ticketScansCounts.clear() i ustawia ticketScansCounts na null
	 */
	public void dispose()
	{
		ticketScansCounts.clear();
		ticketScansCounts = null;
	}

	class TicketDataShort implements Serializable
	{
		private static final long serialVersionUID = 3402491718242960652L;
		String ticketNumber;
		String ticketVerificationCode;
		long scanEpochTime;
		ETicketVerificationResult verificationResult;

		public TicketDataShort(String ticketNumber, String ticketVerificationCode, long scanEpochTime, ETicketVerificationResult verificationResult)
		{
			this.ticketNumber = ticketNumber;
			this.ticketVerificationCode = ticketVerificationCode;
			this.scanEpochTime = scanEpochTime;
			this.verificationResult = verificationResult;
		}

		public String getTicketNumber()
		{
			return ticketNumber;
		}
		public String getTicketVerificationCode()
		{
			return ticketVerificationCode;
		}
		public long getScanEpochTime()
		{
			return scanEpochTime;
		}
		public ETicketVerificationResult getVerificationResult()
		{
			return verificationResult;
		}
	}

}
