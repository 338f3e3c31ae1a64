/*
 * Both lists start null and are stored by reference through their setters. The fixed
 * serialVersionUID is not recomputed when fields change, so it must be changed by hand if older
 * serialized forms should be rejected.
 */
package com.sylelix.epodroznik.businessLogic.webService.data.ticket;

import com.sylelix.epodroznik.businessLogic.webService.data.PListImpl;

import java.io.Serializable;

/**
 * <p>
 * Custom data for carrier ticket information like: textInfosList and barcode2D list
 */
public class PWSTiCarrierCustomTicketData implements Serializable {

    private static final long serialVersionUID = -9065204508458259585L;

    private PListImpl<String> textInfosList;

    private PListImpl<PWSTi2DCode> ticket2DCodes;

    public PListImpl<String> getTextInfosList() {
        return textInfosList;
    }

    public void setTextInfosList(PListImpl<String> textInfosList) {
        this.textInfosList = textInfosList;
    }

    public PListImpl<PWSTi2DCode> getTicket2DCodes() {
        return ticket2DCodes;
    }

    /**
     * The parameter name differs from the field only in letter case, so the assignment needs no
     * this prefix.
     */
    public void setTicket2DCodes(PListImpl<PWSTi2DCode> ticket2dCodes) {
        ticket2DCodes = ticket2dCodes;
    }

}
