/*
 * Serializable record of a course's departure date and the list of locations recorded during it.
 */
package com.sylelix.epodroznik.businessLogic.webService.data.tracking;

import com.sylelix.epodroznik.businessLogic.webService.data.PListImpl;

import java.io.Serializable;
import java.util.Date;

public class PWSTrackingData implements Serializable {
    private static final long serialVersionUID = 2172017286952167935L;

    private Date courseDepartureDate;
    /**
     * Null until set; the setter keeps the caller's list reference.
     */
    private PListImpl<PWSLocation> recordedPoints;

    public Date getCourseDepartureDate() {
        return courseDepartureDate;
    }

    public void setCourseDepartureDate(Date courseDepartureDate) {
        this.courseDepartureDate = courseDepartureDate;
    }

    public PListImpl<PWSLocation> getRecordedPoints() {
        return recordedPoints;
    }

    public void setRecordedPoints(PListImpl<PWSLocation> recordedPoints) {
        this.recordedPoints = recordedPoints;
    }

}
