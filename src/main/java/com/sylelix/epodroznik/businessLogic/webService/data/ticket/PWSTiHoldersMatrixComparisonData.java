/*
 * Groups matrix rows to compare with the parameters of that comparison (go date, connection id and
 * last synchronization time) in one serializable bean.
 */
package com.sylelix.epodroznik.businessLogic.webService.data.ticket;

import com.sylelix.epodroznik.businessLogic.webService.data.PListImpl;

import java.io.Serializable;

public class PWSTiHoldersMatrixComparisonData implements Serializable {

    private static final long serialVersionUID = 3520665778639983798L;

    private PListImpl<PWSTiHoldersMatrixRowDataToCompare> dataToCompare;
    /**
     * PWSTiHoldersMatrixComparisonDataForDate has the same shape but takes date-only parameters
     * with no connection id.
     */
    private PWSTiHoldersMatrixComparisonParams comparisonParams;

    public PListImpl<PWSTiHoldersMatrixRowDataToCompare> getDataToCompare() {
        return dataToCompare;
    }

    public void setDataToCompare(PListImpl<PWSTiHoldersMatrixRowDataToCompare> dataToCompare) {
        this.dataToCompare = dataToCompare;
    }

    public PWSTiHoldersMatrixComparisonParams getComparisonParams() {
        return comparisonParams;
    }

    public void setComparisonParams(PWSTiHoldersMatrixComparisonParams comparisonParams) {
        this.comparisonParams = comparisonParams;
    }

}
