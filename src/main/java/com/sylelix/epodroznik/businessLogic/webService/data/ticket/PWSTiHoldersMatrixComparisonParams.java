/*
 * Parameters for comparing holders matrix rows: a go date, a connection id and the server time of
 * the last synchronization, all nullable and null until set.
 */
package com.sylelix.epodroznik.businessLogic.webService.data.ticket;

import java.io.Serializable;
import java.util.Date;

public class PWSTiHoldersMatrixComparisonParams implements Serializable{

    private static final long serialVersionUID = 6608275982058547562L;

    private Date goDate;
    private Long connectionId;
    /**
     * This is a Long wrapper, so it may be null; unboxing it without a check throws
     * NullPointerException.
     */
    private Long lastSynchronizationServerTime;

    public Long getLastSynchronizationServerTime() {
        return lastSynchronizationServerTime;
    }

    public void setLastSynchronizationServerTime(Long lastSynchronizationServerTime) {
        this.lastSynchronizationServerTime = lastSynchronizationServerTime;
    }

    public Long getConnectionId() {
        return connectionId;
    }

    public void setConnectionId(Long connectionId) {
        this.connectionId = connectionId;
    }

    public Date getGoDate() {
        return goDate;
    }

    public void setGoDate(Date goDate) {
        this.goDate = goDate;
    }

}
