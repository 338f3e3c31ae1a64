/*
 * Carries the record of one scanned ticket as a mutable Serializable bean: the ticket's codes, its
 * base data, the scan time, the verification result and the scanned place groups. Each getter
 * hands back the stored reference and each setter stores its argument as given, with no checks, so
 * any field may be null. Instances are gathered in the list held by PWSTiScannedTicketsData.
 */
package com.sylelix.epodroznik.businessLogic.webService.data.ticket;

import com.sylelix.epodroznik.businessLogic.webService.data.PWSEnumParam;

import java.io.Serializable;

public class PWSTiScannedTicketData implements Serializable {

    /**
     * Changing this value makes Java serialization reject streams that were written with the old
     * value.
     */
    private static final long serialVersionUID = 7736396729053545712L;

    private String ticketLoginCode;

    private String ticketVerificationCode;

    private PWSTiScannedTicketBaseData ticketBaseData;

    /**
     * Boxed, so it is null until a time is set, and callers that unbox it must check for null
     * first.
     */
    private Long scanEpochTime;

    private PWSEnumParam verificationResult;

    private PWSTiScannedPlacesData scannedPlaceGroups;

    public String getTicketLoginCode() {
        return ticketLoginCode;
    }

    public void setTicketLoginCode(String ticketLoginCode) {
        this.ticketLoginCode = ticketLoginCode;
    }

    public String getTicketVerificationCode() {
        return ticketVerificationCode;
    }

    public void setTicketVerificationCode(String ticketVerificationCode) {
        this.ticketVerificationCode = ticketVerificationCode;
    }

    public PWSTiScannedTicketBaseData getTicketBaseData() {
        return ticketBaseData;
    }

    public void setTicketBaseData(PWSTiScannedTicketBaseData ticketBaseData) {
        this.ticketBaseData = ticketBaseData;
    }

    public Long getScanEpochTime() {
        return scanEpochTime;
    }

    public void setScanEpochTime(Long scanEpochTime) {
        this.scanEpochTime = scanEpochTime;
    }

    public PWSEnumParam getVerificationResult() {
        return verificationResult;
    }

    public void setVerificationResult(PWSEnumParam verificationResult) {
        this.verificationResult = verificationResult;
    }

    public PWSTiScannedPlacesData getScannedPlaceGroups() {
        return scannedPlaceGroups;
    }

    public void setScannedPlaceGroups(PWSTiScannedPlacesData scannedPlaceGroups) {
        this.scannedPlaceGroups = scannedPlaceGroups;
    }

}
