/*
 * Returns a holders matrix together with the server time of its synchronization. The explicit
 * no-argument constructor sets nothing, so both fields start null.
 */
package com.sylelix.epodroznik.businessLogic.webService.data.ticket;

import java.io.Serializable;

public class PWSTiHoldersMatrixResponse implements Serializable{

    private static final long serialVersionUID = -7426541435494195746L;

    /**
     * Kept as a Long wrapper like the other synchronization times, so it may be null and must be
     * checked before unboxing.
     */
    private Long synchronizationServerTime;
    private PWSTiHoldersMatrix holdersMatrix;

    public PWSTiHoldersMatrixResponse() {

    }

    public PWSTiHoldersMatrix getHoldersMatrix() {
        return holdersMatrix;
    }

    public void setHoldersMatrix(PWSTiHoldersMatrix holdersMatrix) {
        this.holdersMatrix = holdersMatrix;
    }

    public Long getSynchronizationServerTime() {
        return synchronizationServerTime;
    }

    public void setSynchronizationServerTime(Long synchronizationServerTime) {
        this.synchronizationServerTime = synchronizationServerTime;
    }

}
