/*
 * Groups scanned-ticket records with the onboard app instance and controller login they belong to,
 * as one Serializable batch.
 */
package com.sylelix.epodroznik.businessLogic.webService.data.ticket;

import com.sylelix.epodroznik.businessLogic.webService.data.PListImpl;

import java.io.Serializable;

public class PWSTiScannedTicketsData implements Serializable {

    private static final long serialVersionUID = 5021738033871892442L;

    private PWSTiOnboardAppInstance onboardAppInstance;

    private String controllerLogin;

    /**
     * Starts as an empty list, so the getter returns a list ready for adding items until the
     * setter replaces it, possibly with null.
     */
    private PListImpl<PWSTiScannedTicketData> scannedTicketsDataList = new PListImpl<PWSTiScannedTicketData>();

    public PWSTiOnboardAppInstance getOnboardAppInstance() {
        return onboardAppInstance;
    }

    public void setOnboardAppInstance(PWSTiOnboardAppInstance onboardAppInstance) {
        this.onboardAppInstance = onboardAppInstance;
    }

    public String getControllerLogin() {
        return controllerLogin;
    }

    public void setControllerLogin(String controllerLogin) {
        this.controllerLogin = controllerLogin;
    }

    /**
     * Returns the live list, not a copy, so adding to the result changes this batch.
     */
    public PListImpl<PWSTiScannedTicketData> getScannedTicketsDataList() {
        return scannedTicketsDataList;
    }

    public void setScannedTicketsDataList(PListImpl<PWSTiScannedTicketData> scannedTicketsDataList) {
        this.scannedTicketsDataList = scannedTicketsDataList;
    }

}
