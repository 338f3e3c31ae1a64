/*
 * Serializable pair of a course mark and a departure date, used to identify a trackable
 * connection.
 */
package com.sylelix.epodroznik.businessLogic.webService.data.tracking;

import java.io.Serializable;
import java.util.Date;

/**
 * Obiekt grupujący główne parametry połączenia.
 */
public class PWSTrackableConnectionParams implements Serializable {
    private static final long serialVersionUID = 534561271L;

    private String courseMark;
    /**
     * The getter returns this same Date object, so changing it changes this holder.
     */
    private Date goDate;

    public String getCourseMark() {
        return courseMark;
    }

    public void setCourseMark(String courseMark) {
        this.courseMark = courseMark;
    }

    public Date getGoDate() {
        return goDate;
    }

    public void setGoDate(Date goDate) {
        this.goDate = goDate;
    }
}
