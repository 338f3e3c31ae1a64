/*
 * Carries request options for fetching short scanned-ticket data: an onboard app instance to
 * exclude, the last synchronization server time and a boolean flag, all as a mutable Serializable
 * bean.
 */
package com.sylelix.epodroznik.businessLogic.webService.data.ticket;

import java.io.Serializable;

public class PWSTiScannedTicketsDataShortParams implements Serializable {

    private static final long serialVersionUID = -4931217821894607639L;

    private PWSTiOnboardAppInstance excludedInstance;

    private Long lastSynchronizationServerTime;

    /**
     * Primitive, so it defaults to false and can never be null, unlike the two object fields; its
     * getter follows the is-prefix bean convention, giving isGetEveryResultScans.
     */
    private boolean getEveryResultScans;

    public PWSTiOnboardAppInstance getExcludedInstance() {
        return excludedInstance;
    }

    public void setExcludedInstance(PWSTiOnboardAppInstance excludedInstance) {
        this.excludedInstance = excludedInstance;
    }

    public Long getLastSynchronizationServerTime() {
        return lastSynchronizationServerTime;
    }

    public void setLastSynchronizationServerTime(Long lastSynchronizationServerTime) {
        this.lastSynchronizationServerTime = lastSynchronizationServerTime;
    }

    public boolean isGetEveryResultScans() {
        return getEveryResultScans;
    }

    public void setGetEveryResultScans(boolean getEveryResultScans) {
        this.getEveryResultScans = getEveryResultScans;
    }

}
