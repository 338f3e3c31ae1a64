package com.sylelix.epodroznik.onboard.tasks;

import com.sylelix.epodroznik.onboard.data.CCourseDetails;
import com.sylelix.epodroznik.onboard.data.tickets.CHolderMatrix;

/**
 * This class stores data needed to draw course details screen.
 */
public class CGettingCourseDetailsResult {

    /**
     * May be null when downloading course details failed.
     */
    private final CCourseDetails courseDetails;

    /**
     * Stays 0 when the ticket response was missing or the ticket request failed.
     */
    private final long requestServerTime;

    /**
     * May be null when downloading tickets failed, independently of the course details.
     */
    private final CHolderMatrix holdersMatrix;

    /**
     * Creates new instance of this class.
     *
     * @param courseDetails     - details of selected course (stops count on route, etc).
     * @param requestServerTime - request time in milliseconds from server (holders matrix synchronization end).
     * @param holdersMatrix     - tickets downloaded from epodroznik server for the course.
     */
    public CGettingCourseDetailsResult(CCourseDetails courseDetails, CHolderMatrix holdersMatrix, long requestServerTime) {
        this.courseDetails = courseDetails;
        this.requestServerTime = requestServerTime;
        this.holdersMatrix = holdersMatrix;
    }

    /**
     * Returns details of selected course (stops count on route, etc).
     *
     * @return current course details.
     */
    public CCourseDetails getCourseDetails() {
        return courseDetails;
    }

    /**
     * Returns processed tickets downloaded from epodroznik server.
     *
     * @return processed tickets downloaded from epodroznik server.
     */
    public CHolderMatrix getHoldersMatrix() {
        return holdersMatrix;
    }

    /**
     * Returns tickets synchronization end time in milliseconds.
     *
     * @return tickets synchronization end time in milliseconds.
     */
    public long getRequestServerTime() {
        return requestServerTime;
    }
}
