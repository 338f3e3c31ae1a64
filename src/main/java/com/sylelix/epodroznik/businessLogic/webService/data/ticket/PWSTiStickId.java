/*
 * Holds a from and a to route id, with a clone that copies both.
 */
package com.sylelix.epodroznik.businessLogic.webService.data.ticket;

public class PWSTiStickId {

    private Long fromRouteId;

    private Long toRouteId;

    /**
     * Builds the copy through the constructor rather than Object.clone, so no Cloneable is needed;
     * Long values are immutable, so the copy is fully independent.
     */
    @Override
    public PWSTiStickId clone() {
        PWSTiStickId clone = new PWSTiStickId();

        clone.setFromRouteId(fromRouteId);
        clone.setToRouteId(toRouteId);

        return clone;
    }


    public Long getFromRouteId() {
        return fromRouteId;
    }

    public void setFromRouteId(Long fromRouteId) {
        this.fromRouteId = fromRouteId;
    }

    public Long getToRouteId() {
        return toRouteId;
    }

    public void setToRouteId(Long toRouteId) {
        this.toRouteId = toRouteId;
    }

}
