package com.sylelix.epodroznik.onboard.tasks;

import com.sylelix.epodroznik.onboard.data.tickets.CHolderMatrix;

/**
 * This class stores data need to draw Manage Tickets screen.
 */
public class CGettingHolderMatrixForDateResult {

    /**
     * Given by the caller.
     */
    private final long requestServerTime;

    /**
     * May be null when the tickets could not be loaded.
     */
    private final CHolderMatrix holdersMatrix;

    /**
     * Creates new instance of this class.
     *
     * @param holdersMatrix     - tickets downloaded from epodroznik server for the course.
     * @param requestServerTime - request time in milliseconds from server (holders matrix synchronization end).
     */
    public CGettingHolderMatrixForDateResult(CHolderMatrix holdersMatrix, long requestServerTime) {
        this.requestServerTime = requestServerTime;
        this.holdersMatrix = holdersMatrix;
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
