/*
 * Wraps the holders matrix as a list of PWSTiTicketsForStickForMatrix entries; this is the matrix
 * that PWSTiHoldersMatrixResponse returns with a synchronization server time.
 */
package com.sylelix.epodroznik.businessLogic.webService.data.ticket;

import com.sylelix.epodroznik.businessLogic.webService.data.PListImpl;

import java.io.Serializable;

public class PWSTiHoldersMatrix implements Serializable {

    private static final long serialVersionUID = 1159012471842515034L;

    private PListImpl<PWSTiTicketsForStickForMatrix> ticketsForSticks;

    public PListImpl<PWSTiTicketsForStickForMatrix> getTicketsForSticks() {
        return ticketsForSticks;
    }

    public void setTicketsForSticks(PListImpl<PWSTiTicketsForStickForMatrix> ticketsForSticks) {
        this.ticketsForSticks = ticketsForSticks;
    }

}
