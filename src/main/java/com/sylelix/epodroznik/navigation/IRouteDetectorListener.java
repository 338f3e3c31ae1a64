package com.sylelix.epodroznik.navigation;

import com.sylelix.epodroznik.navigation.datamodel.PRoutePoint;
import com.sylelix.epodroznik.navigation.datamodel.PStickRoute;

/**
 * Route detector listener interface.
 */
public interface IRouteDetectorListener {

    /**
     * User reached a stop on her route
     * @param point the reached stop
     */
    void onStopReached(PRoutePoint point);
    
    /**
     * User left a stop on her route
     * @param point the point left by user
     */
    void onStopLeft(PRoutePoint point);
    
    /**
     * User has missed the expected stop
     * @param point the stop missed by user
     */
    void onMissedStop(PRoutePoint point);
    
    /**
     * User is close enough at the stop to consider her approaching it
     * @param point the stop approached by user
     */
    void onStopApproaching(PRoutePoint point);
    
    /**
     * User has been detected walking for given number of steps 
     * @param count number of walking steps detected
     */
    void onFootstep(int count);

    /**
     * Route detector lost track of the user.
     */
    void onGotLost();

    /**
     * User started riding a stick.
     */
    void onStickStarted(PStickRoute route, PRoutePoint point);
}
