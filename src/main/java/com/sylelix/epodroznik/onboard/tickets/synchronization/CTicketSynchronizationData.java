/*
 * Pair, held in final fields, of what the cache yields for a partial sync: rows to compare with
 * the server, and ids of tickets whose checksum failed locally. The adapter adds those ids to the
 * refetch list, and the id collection may be null.
 */
package com.sylelix.epodroznik.onboard.tickets.synchronization;

import com.sylelix.epodroznik.tiBusinessLogic.tickets.impl.PTiHoldersMatrixRowDataToCompare;

import java.util.Collection;

public class CTicketSynchronizationData {

    private final Collection<PTiHoldersMatrixRowDataToCompare> dataToCompare;
    private final Collection<Long> ticketWithChecksumErrorIds;

    public CTicketSynchronizationData(Collection<PTiHoldersMatrixRowDataToCompare> dataToCompare, Collection<Long> ticketWithChecksumErrorIds) {
        this.dataToCompare = dataToCompare;
        this.ticketWithChecksumErrorIds = ticketWithChecksumErrorIds;
    }

    public Collection<PTiHoldersMatrixRowDataToCompare> getDataToCompare() {
        return dataToCompare;
    }

    public Collection<Long> getTicketWithChecksumErrorIds() {
        return ticketWithChecksumErrorIds;
    }
}
