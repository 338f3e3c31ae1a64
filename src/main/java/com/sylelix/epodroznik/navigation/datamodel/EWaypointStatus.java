/*
 * Lists waypoint states, each mapped to a fixed integer code.
 */
package com.sylelix.epodroznik.navigation.datamodel;

public enum EWaypointStatus {
    IN_RUN, 
    AT_ROAD_POINT, 
    AT_FIRST_STOP, 
    AT_LAST_STOP, 
    POINTED_MANUALLY;
    
    /**
     * Codes are explicit rather than ordinal, so reordering constants keeps them; POINTED_MANUALLY
     * is 10, and no current constant reaches the default branch.
     */
    public int intValue() {
        switch(this){
        case IN_RUN:
            return 0;
        case AT_ROAD_POINT:
            return 1;
        case AT_FIRST_STOP:
            return 2;
        case AT_LAST_STOP:
            return 3;
        case POINTED_MANUALLY:
            return 10;

        default:
            throw new IllegalStateException("Integer value for "+name()+" has not been defined.");
        }
    }
  }
