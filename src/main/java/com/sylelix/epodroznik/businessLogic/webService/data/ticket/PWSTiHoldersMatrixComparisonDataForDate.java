/*
 * Has the same rows-plus-parameters shape as PWSTiHoldersMatrixComparisonData. Its parameters are
 * PWSTiHoldersMatrixComparisonParamsForDate, which carry a date and the last synchronization time
 * but no connection id.
 */
package com.sylelix.epodroznik.businessLogic.webService.data.ticket;

import com.sylelix.epodroznik.businessLogic.webService.data.PListImpl;

import java.io.Serializable;

public class PWSTiHoldersMatrixComparisonDataForDate implements Serializable {

    /**
     * The fixed id 1L is not recomputed when the class changes, so it must be changed by hand if
     * old serialized forms should be rejected.
     */
    private static final long serialVersionUID = 1L;

    private PListImpl<PWSTiHoldersMatrixRowDataToCompare> dataToCompare;
    private PWSTiHoldersMatrixComparisonParamsForDate comparisonParams;

    public PListImpl<PWSTiHoldersMatrixRowDataToCompare> getDataToCompare() {
        return dataToCompare;
    }

    public void setDataToCompare(PListImpl<PWSTiHoldersMatrixRowDataToCompare> dataToCompare) {
        this.dataToCompare = dataToCompare;
    }

    public PWSTiHoldersMatrixComparisonParamsForDate getComparisonParams() {
        return comparisonParams;
    }

    public void setComparisonParams(PWSTiHoldersMatrixComparisonParamsForDate comparisonParams) {
        this.comparisonParams = comparisonParams;
    }

}
