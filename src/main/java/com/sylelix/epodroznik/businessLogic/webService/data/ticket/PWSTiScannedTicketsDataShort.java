/*
 * Pairs a server synchronization time with a list of short scanned-ticket records, as a mutable
 * Serializable result bean.
 */
package com.sylelix.epodroznik.businessLogic.webService.data.ticket;

import com.sylelix.epodroznik.businessLogic.webService.data.PListImpl;

import java.io.Serializable;

public class PWSTiScannedTicketsDataShort implements Serializable {

    private static final long serialVersionUID = 7480898191853869413L;

    /**
     * Boxed, so null until set.
     */
    private Long synchronizationServerTime;

    /**
     * Unlike the list in PWSTiScannedTicketsData this one has no initial value, so the getter
     * returns null until the setter has been called.
     */
    private PListImpl<PWSTiScannedTicketDataShort> scanneTicketDataShort;

    public Long getSynchronizationServerTime() {
        return synchronizationServerTime;
    }

    public void setSynchronizationServerTime(Long synchronizationServerTime) {
        this.synchronizationServerTime = synchronizationServerTime;
    }

    public PListImpl<PWSTiScannedTicketDataShort> getScanneTicketDataShort() {
        return scanneTicketDataShort;
    }

    public void setScanneTicketDataShort(
            PListImpl<PWSTiScannedTicketDataShort> scanneTicketDataShort) {
        this.scanneTicketDataShort = scanneTicketDataShort;
    }

}
