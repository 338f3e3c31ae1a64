/*
 * Turns a driver's location updates along a course into advice. Each update yields the current
 * speed, the stop after the given stop, the speed needed to reach that stop by its timetabled
 * arrival, the delay against the timetable, and whether to keep speed, speed up or slow down. The
 * course route is copied once in the constructor and, with an index of stops that have
 * coordinates, is read by every later call without being changed. Distances come from the injected
 * measurer, from the route's distance-from-first values, or from straight-line distances between
 * coordinates when those values are missing.
 */
package com.sylelix.epodroznik.driverAssistant.impl;

import com.sylelix.common.util.EDistanceUnit;
import com.sylelix.common.util.NDistanceCalculator;
import com.sylelix.epodroznik.driverAssistant.CPositionChangeResult;
import com.sylelix.epodroznik.driverAssistant.ERequiredDriveAction;
import com.sylelix.epodroznik.navigation.IDistanceMeasure;
import com.sylelix.epodroznik.navigation.datamodel.PUserLocationInfo;
import com.sylelix.epodroznik.onboard.data.CCourseDetails;
import com.sylelix.epodroznik.onboard.data.route.CStop;
import com.sylelix.epodroznik.onboard.data.route.CStopInTime;
import com.sylelix.epodroznik.onboard.utils.CGeoUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CDriverAssistantLogic{
    
    /**
     * Upper cap applied to the computed delay before it is narrowed from long to int.
     */
    private static final int MAX_DELAY_VALUE = Integer.MAX_VALUE;
    
    /**
     * Tolerance in km/h: a current and a required speed this close or closer mean keep the current
     * speed.
     */
    private static final int EPSILON_SPEED_KMPH = 5;
    
    /**
     * Stops with a sequence number above this value take the reached-stop branch of
     * calculateDelayInMin; the others fall back to the course start.
     */
    private static final int FIRST_SEQUENCE_NUMBER = 1000;
    
    /**
     * Copy of the course route in its given order; the stop after a reached stop and the course
     * start time both come from it.
     */
    private final List<CStopInTime> route;
    
    private IDistanceMeasure distanceMeasurer;
    
    /**
     * Index of only those route stops that have both coordinates, built once from the route copy.
     */
    private LocatedStopsAssistant stopsAssistant;
    
    public CDriverAssistantLogic(CCourseDetails courseDetails, IDistanceMeasure distanceMeasurer){
        this.distanceMeasurer = distanceMeasurer;
        // Copied into a new list, so this logic keeps the route as it was at construction even if
        // the course's own list later changes.
        route = new ArrayList<CStopInTime>(courseDetails.getRoute());
        
        stopsAssistant = new LocatedStopsAssistant(route);
    }
    
    /**
     * Runs one update. oldLocation may be null, and then speed comes only from the current
     * location's own speed. A null stopFromStopsList gives a required speed of 0 and a delay
     * against the route's first departure. distanceFromStop must use the same units as the route's
     * distance-from-first values, because it is subtracted from them.
     */
    public CPositionChangeResult updateCurrentPosition(final PUserLocationInfo oldLocation, PUserLocationInfo currentLocation, final CStopInTime stopFromStopsList, final boolean isCourseBeginning, final float distanceFromStop){
        
        int currentSpeedKmpH = calculateCurrentSpeedKmpH(oldLocation, currentLocation);
        
        final CStopInTime expectedStop = getExpectedStopOnRoute(stopFromStopsList); 
        
        int requiredSpeedKmpH = calculateRequiredSpeedKmpH(currentLocation, stopFromStopsList, expectedStop, distanceFromStop);
        
        int delayMinutes = calculateDelayInMin(currentLocation, stopFromStopsList, expectedStop, distanceFromStop, isCourseBeginning);
        
        ERequiredDriveAction requiredActionResult = determineDriveAction(currentSpeedKmpH, requiredSpeedKmpH);
        
        CPositionChangeResult result = new CPositionChangeResult();
        result.setRequiredSpeed(requiredSpeedKmpH);
        result.setDelay(delayMinutes);
        result.setRequiredAction(requiredActionResult);
        return result;
    }

    /**
     * Distance in kilometres between the two locations as given by the injected measurer, narrowed
     * to float.
     */
    public float straightDistance(PUserLocationInfo previousLocation, PUserLocationInfo currentLocation) {
        return (float)distanceMeasurer.distanceInKm(previousLocation.getLocation(), currentLocation.getLocation());
    }

    /**
     * Returns minutes late, negative when early. At the course start with a known next stop it
     * compares against that stop's departure; past the first stop it interpolates the expected
     * time between the reached stop and the next one; otherwise it compares against the first
     * route stop's departure.
     */
    private int calculateDelayInMin(final PUserLocationInfo location, final CStopInTime reachedStop, final CStopInTime expectedStop, final float distanceFromStop, final boolean isCourseBeginning){
        
        long delayInMinutes;
        
        if(isCourseBeginning && expectedStop != null){
            // Integer division truncates toward zero, so 119 s late yields 1 minute and 59 s early
            // yields 0.
            delayInMinutes = (location.getCreationTime() - expectedStop.getDepartureTime().getTime())/(60*1000); 
            
        } else if(reachedStop != null && reachedStop.getSequenceNumber() > FIRST_SEQUENCE_NUMBER){
            
            if(expectedStop == null){
                // The last stop has no next stop, so the delay is taken against its arrival.
                delayInMinutes = (location.getCreationTime() - reachedStop.getArrivalTime().getTime())/(60*1000);
            } else if(expectedStop.getDistanceFromFirst() > 0){
                // The next stop has a route distance, so the expected travel time is scaled by the
                // distance covered. For example, 480000 ms between stops 2000 apart with 500
                // covered gives 120000 ms, and a departure 300000 ms ago then gives
                // round(180000/60000) = 3 minutes late.
                double expectedInterval = countExpectedTimeFromReachedStop(reachedStop, expectedStop, distanceFromStop);
                double actualInterval = location.getCreationTime() - reachedStop.getDepartureTime().getTime();
                delayInMinutes = Math.round((actualInterval - expectedInterval)/(60*1000.0));
            } else {
                // Without a route distance, fall back to the nearest stops that have coordinates:
                // the reached stop or the last located one before it, and the next stop or the
                // first located one after it.
                CStopInTime stopBack = stopsAssistant.findLocatedStopBackward(reachedStop);
                CStopInTime stopForward = stopsAssistant.findLocatedStopForward(expectedStop);
                
                // If either side has no located stop there is nothing to interpolate between, and
                // the delay is reported as 0.
                if(stopForward != null && stopBack != null){
                    double expectedInterval = countExpectedTimeFromStop(location, stopBack, stopForward);                   
                    double actualInterval = location.getCreationTime() - stopBack.getDepartureTime().getTime();
                    delayInMinutes = Math.round((actualInterval - expectedInterval)/(60*1000.0));  
                } else {
                    delayInMinutes = 0;
                }
                
            }
            
        } else {
            // No reached stop past the first: the delay counts from the departure of the route's
            // first stop, truncated to whole minutes.
            delayInMinutes = (location.getCreationTime() - route.get(0).getDepartureTime().getTime())/(60*1000);
        }
        // Caps only from above before narrowing to int.
        return (int)Math.min(delayInMinutes, MAX_DELAY_VALUE); 
    }

    /**
     * Expected milliseconds since previousStop's departure, found by splitting the timetabled
     * interval in the ratio of straight distances. For example, 300 m back, 700 m forward and a
     * 600000 ms interval give 600000*300/1000 = 180000 ms.
     */
    private double countExpectedTimeFromStop(PUserLocationInfo location, CStopInTime previousStop, CStopInTime nextStop) {
        double backDistance = locationStopStraightDistance(location, previousStop.getStop());
        double forwardDistance = locationStopStraightDistance(location, nextStop.getStop());
        
        double intervalLength = timeBetweenStops(previousStop, nextStop);
        
        return intervalLength*backDistance/(backDistance+forwardDistance);
    }
    
    /**
     * Expected milliseconds since stopBackward's departure: the timetabled interval times the
     * share of route distance already covered. Float division keeps the fraction, for example
     * 500/2000 = 0.25.
     */
    private double countExpectedTimeFromReachedStop(CStopInTime stopBackward, CStopInTime stopForward, float distanceFromStop) {
        long distanceBetweenStops = stopForward.getDistanceFromFirst() - stopBackward.getDistanceFromFirst();
        double intervalLength = timeBetweenStops(stopBackward, stopForward);
        return intervalLength*(distanceFromStop/distanceBetweenStops);
    }
    
    /**
     * Straight-line distance in metres between a stop's coordinates and the location; the stop's
     * latitude and longitude must be non-null.
     */
    private double locationStopStraightDistance(PUserLocationInfo location, CStop stop) {
        return NDistanceCalculator.distance(
                stop.getLatitude().doubleValue(),
                stop.getLongitude().doubleValue(),
                location.getLocation().getLatitude(),
                location.getLocation().getLongitude(), 
                EDistanceUnit.METERS);
    }
  
    /**
     * Timetabled milliseconds from previousStop's departure to nextStop's arrival.
     */
    private double timeBetweenStops(CStopInTime previousStop, CStopInTime nextStop){
        return nextStop.getArrivalTime().getTime() - previousStop.getDepartureTime().getTime();
    }

    /**
     * Speed in whole km/h needed to reach the next stop by its arrival time. It uses the remaining
     * route distance when the next stop has a positive distance-from-first, otherwise the straight
     * distance to its coordinates, and otherwise returns 0. It also returns 0 when there is no
     * next stop.
     */
    private int calculateRequiredSpeedKmpH(final PUserLocationInfo location, final CStopInTime reachedStop, final CStopInTime expectedStop, final float distanceFromStop){
        if(expectedStop != null){
            
            long dueIntervalMillis = expectedStop.getArrivalTime().getTime() - location.getCreationTime();
            // Whole seconds, truncated; both distance divisions below use this value.
            long dueIntervalSeconds = dueIntervalMillis/1000;

            double requiredSpeedMpS;

            if(expectedStop.getDistanceFromFirst() > 0){
                // Route distance from the reached stop to the next one, minus what is already
                // covered. For example, 1500 - 300 = 1200 over 120 s gives 10 m/s before
                // conversion.
                float distanceLeft = routeDistance(reachedStop, expectedStop) - distanceFromStop;
                requiredSpeedMpS = distanceLeft/dueIntervalSeconds;
            } else if(expectedStop.getStop().getLatitude() != null && expectedStop.getStop().getLongitude() != null) {
                double directDistance = NDistanceCalculator.distance(
                        location.getLocation().getLatitude(), 
                        location.getLocation().getLongitude(), 
                        expectedStop.getStop().getLatitude().doubleValue(), 
                        expectedStop.getStop().getLongitude().doubleValue(), EDistanceUnit.METERS);
                requiredSpeedMpS = directDistance/dueIntervalSeconds;
                
            } else {
                return 0;
            }
            // Narrowed to float for the converter, then rounded to the nearest whole km/h.
            return Math.round(CGeoUtils.convertSpeedMpSToKmpH((float)requiredSpeedMpS));
        } else {
            return 0;
        }       
    }
    
    /**
     * Difference of the two stops' distance-from-first values.
     */
    private long routeDistance(final CStopInTime reachedStop, final CStopInTime expectedStop) {
        return expectedStop.getDistanceFromFirst() - reachedStop.getDistanceFromFirst();
    }

    /**
     * Returns the route stop right after the one whose id equals currentStop's. Returns null when
     * currentStop is null, is not on the route, or is the last stop.
     */
    private CStopInTime getExpectedStopOnRoute(final CStopInTime currentStop){
        
        boolean nextIsSought = false;
        
        if (currentStop != null){
            for(CStopInTime stop : route){
                if(nextIsSought){
                    return stop;
                } else if(currentStop.getId() == stop.getId()){
                    nextIsSought = true;
                }
            }
        }
        
        return null;
    }

    /**
     * Prefers the speed reported with the current location; otherwise derives it from the two
     * fixes, and gives 0 when neither is available.
     */
    private int calculateCurrentSpeedKmpH(final PUserLocationInfo oldLocation, PUserLocationInfo currentLocation) {
        float currentSpeedMpS = 0;
        
        if (currentLocation.hasSpeed()) {
            currentSpeedMpS = currentLocation.getSpeed();
        } else if (oldLocation != null) {
            // Kilometres times 1000 over whole seconds between fixes, with the millisecond gap
            // integer-divided first. For example, 0.1 km over 10000 ms gives 100/10 = 10 m/s.
            currentSpeedMpS = (float) ((double) straightDistance(oldLocation, currentLocation) * 1000 / ((currentLocation.getCreationTime() - oldLocation.getCreationTime()) / 1000));
        }

        return Math.round(CGeoUtils.convertSpeedMpSToKmpH(currentSpeedMpS));
    }
    
    /**
     * A difference within the tolerance means keep speed; otherwise the direction decides. For
     * example, current 50 and required 43 differ by 7, so DRIVE_SLOWER, while 47 gives
     * DRIVE_AT_CURRENT_SPEED.
     */
    private ERequiredDriveAction determineDriveAction(final int currentSpeedKmpH, final int requiredSpeedKmpH) {
        final ERequiredDriveAction requiredActionResult;
        if(Math.abs(currentSpeedKmpH - requiredSpeedKmpH) <= EPSILON_SPEED_KMPH){
            requiredActionResult = ERequiredDriveAction.DRIVE_AT_CURRENT_SPEED;
        } else if (currentSpeedKmpH > requiredSpeedKmpH){
            requiredActionResult = ERequiredDriveAction.DRIVE_SLOWER;
        } else {
            requiredActionResult = ERequiredDriveAction.DRIVE_FASTER;
        }
        return requiredActionResult;
    }
    
    /**
     * Keeps the route stops that have both coordinates, in route order, and finds the nearest such
     * stop at or around a given stop by binary search.
     */
    private class LocatedStopsAssistant {
        
        private List<CStopInTime> locatedStops = new ArrayList<CStopInTime>();
        
        public LocatedStopsAssistant(List<CStopInTime> list){
            if(list != null){
                for(CStopInTime stop : list){
                    if(stop.getStop().getLatitude() != null && stop.getStop().getLongitude() != null){
                        locatedStops.add(stop);
                    }
                }
            }
        }
        
        /**
         * binarySearch assumes locatedStops is sorted by CStopInTime's own ordering. A hit returns
         * that stop. A miss with insertion point p returns the element at p-1, so result -3 means
         * p = 2 and index 1, while result -1 (p = 0) means nothing before it and gives null.
         */
        public CStopInTime findLocatedStopBackward(CStopInTime stop){
            CStopInTime stopBak = null;
            if(isAnyStopLocated()){
                int position = Collections.binarySearch(locatedStops, stop);
                if(position >=0){
                    stopBak = locatedStops.get(position);
                } else if (position < -1){
                    stopBak = locatedStops.get(-position-2);
                }
            } 
            return stopBak;
        }
        
        /**
         * A miss with insertion point p = -position-1 returns the element at p while p is inside
         * the list. For example, with 4 located stops, result -4 gives index 3 and -5 gives null.
         */
        public CStopInTime findLocatedStopForward(CStopInTime stop){
            CStopInTime stopForward = null;
            if(isAnyStopLocated()){
                int position = Collections.binarySearch(locatedStops, stop);
                if(position >=0){
                    stopForward = locatedStops.get(position);
                } else if (-position <= locatedStops.size()){
                    stopForward = locatedStops.get(-position - 1);
                }
            } 
            return stopForward;
        }
        
        private boolean isAnyStopLocated(){
            return !locatedStops.isEmpty();
        }
    }
    
}
