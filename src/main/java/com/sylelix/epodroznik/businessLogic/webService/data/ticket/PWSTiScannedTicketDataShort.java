/*
 * Holds a reduced form of a scanned-ticket record: the two ticket codes, the scan time and the
 * verification result, without the base data and place groups that PWSTiScannedTicketData carries.
 * It is a plain mutable Serializable bean whose fields start null and whose setters store values
 * unchecked; PWSTiScannedTicketsDataShort gathers these in a list.
 */
package com.sylelix.epodroznik.businessLogic.webService.data.ticket;

import com.sylelix.epodroznik.businessLogic.webService.data.PWSEnumParam;

import java.io.Serializable;

public class PWSTiScannedTicketDataShort implements Serializable {

    private static final long serialVersionUID = -45156395349327042L;

    private String ticketLoginCode;

    private String ticketVerificationCode;

    /**
     * Boxed Long, so null is a possible value and unboxing it then throws NullPointerException.
     */
    private Long scansEpochTime;


    private PWSEnumParam verificationResult;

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

    public Long getScansEpochTime() {
        return scansEpochTime;
    }

    public void setScansEpochTime(Long scansEpochTime) {
        this.scansEpochTime = scansEpochTime;
    }

    public PWSEnumParam getVerificationResult() {
        return verificationResult;
    }

    public void setVerificationResult(PWSEnumParam verificationResult) {
        this.verificationResult = verificationResult;
    }

}
