/*
 * Identifies a course by number and go date, with an optional carrier id.
 */
package com.sylelix.epodroznik.onboard.data;

import java.util.Calendar;

public class CCourseParams {
    /**
     * Null until setEpCarrierId is called; the constructor does not set it.
     */
    private Long epCarrierId;
    private Long infCourseNo;
    private Calendar goDate;

    public CCourseParams(Long infCourseNo, Calendar goDate) {
        this.infCourseNo = infCourseNo;
        this.goDate = goDate;
    }

    public Long getEpCarrierId() {
        return epCarrierId;
    }

    public void setEpCarrierId(Long epCarrierId) {
        this.epCarrierId = epCarrierId;
    }

    public Long getInfCourseNo() {
        return infCourseNo;
    }

    public Calendar getGoDate() {
        return goDate;
    }
}
