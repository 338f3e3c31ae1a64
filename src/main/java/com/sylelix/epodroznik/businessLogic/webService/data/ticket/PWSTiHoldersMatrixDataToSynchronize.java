/*
 * Carries the ids of the tickets to synchronize together with a server time value, as a
 * serializable bean.
 */
package com.sylelix.epodroznik.businessLogic.webService.data.ticket;

import com.sylelix.epodroznik.businessLogic.webService.data.PListImpl;

import java.io.Serializable;

public class PWSTiHoldersMatrixDataToSynchronize implements Serializable {

    private static final long serialVersionUID = 181977845477127529L;

    private PListImpl<Long> ticketIdsToSynchronize;
    /**
     * Has the same Long form as synchronizationServerTime in PWSTiHoldersMatrixResponse and
     * lastSynchronizationServerTime in the comparison parameters; it is null until set.
     */
    private Long synchronizationServerTime;

    public PListImpl<Long> getTicketIdsToSynchronize() {
        return ticketIdsToSynchronize;
    }

    public void setTicketIdsToSynchronize(PListImpl<Long> ticketIdsToSynchronize) {
        this.ticketIdsToSynchronize = ticketIdsToSynchronize;
    }

    public Long getSynchronizationServerTime() {
        return synchronizationServerTime;
    }

    public void setSynchronizationServerTime(Long synchronizationServerTime) {
        this.synchronizationServerTime = synchronizationServerTime;
    }

}
