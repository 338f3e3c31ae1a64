package com.sylelix.epodroznik.navigation.impl.engine;

public class PRouteDetectorConstants {

	/**
	 * Num of meters at which we can treat user point as reached the stop.
	 */	
	public static final int BUS_STOP_RADIUS = 50;
	public static final int BUS_DEPOT_RADIUS = 100;
	public static final int URBAN_STOP_RADIUS = 25;
	public static final int RAIL_STOP_RADIUS = 200;	
	public static final int WALK_STOP_RADIUS = 12;
	/**
	 * Stops without a known location use the reached radius and a much larger approach radius.
	 */
	public static final int NOT_LOCALIZED_STOP_RADIUS_REACHED = 50;
	public static final int NOT_LOCALIZED_STOP_RADIUS_APPROACH = 2000;
	
	/**
	 * RouteDetection algorithm has a max radius it may look for next stop.
	 */
	public static final int FULL_ANALYSIS_MAX_RADIUS = 100000;
	/**
	 * Defines the initial radius for route detection algorithm.
	 */
	public static final int FULL_ANALYSIS_URBAN_RADIUS = 1000;
	/**
	 * Defines the initial radius for route detection algorithm. (Towns/Rural
	 * areas)
	 */
	public static final int FULL_ANALYSIS_NONURBAN_RADIUS = 3000; 
	/**
	 * Defines the initial radius for route detection algorithm
	 */
	public static final int FULL_ANALYSIS_BUSES_RADIUS = 20000; 
	/**
	 * Rate that magnifies radius area, constant that multiplies
	 * the size of searched routePoint set and thus the radius
	 * of search
	 */
	public static final double FULL_ANAYSIS_RADIUS_GROWTH_RATE = Math.sqrt(2.0); 

	public static final int SAME_STOP_RADIUS = 2; 
	public static final int DEFAULT_NAVIGATION_POINT_RADIUS = 100; 
	
	/**
	 * Max location update distance
	 */
	public static final double MAX_UPDATE_DISTANCE = 500.0d;
	
	
	/**
	 * Near stop radius
	 */
	public static final long RAIL_STOP_RADIUS_NEARBY = 1400L;
	public static final long BUS_STOP_RADIUS_NEARBY = 500L;
	public static final long BUS_DEPOT_RADIUS_NEARBY = 700L;
	public static final long URBAN_STOP_RADIUS_NEARBY = 300L;
	public static final long WALK_STOP_RADIUS_NEARBY = 250L;
	// Radius for stop left even if not regarded as reached 
	public static final int ANY_STOP_LEFT_RADIUS = 350;
	public static final long NOT_LOCALIZED_STOP_RADIUS_NEARBY = 3500L;
	
	


	public static final float RAIL_STICK_ANGLE_HALVED = 80.0F;
	public static final float NEXT_STICK_ANGLE_HALVED = 90.0F;
	public static final long SIMILAR_STICKS_MAX_DIFF = 10;
	/**
	 * Equals Long.MAX_VALUE / 2, leaving room to add to it without overflowing.
	 */
	public static final long INFINITY = 4611686018427387903L;

	/**
	 * In milliseconds, assuming a millisecond clock.
	 */
	public static final long MAX_LOCATION_DIFF_TIME = 7000L;
	/**
	 * Assuming meters per second, 2.0 is about 7.2 km/h and 1.111 about 4 km/h.
	 */
	public static final float MAX_WALK_SPEED = 2.0F;
	public static final int CURRENT_STICK_ACCURACY = 150;
	public static final float AVARAGE_WALK_SPEED = 1.111F;

	public static final double CLOSE_TO_END_COEFFICIENT = 4.0;
	
	public static final double MAX_GEO_UPDATE_DIFF = 500.0;
	
	public static final int APPROACHING_MIN_CHANGE = 3;
	
	public static final int NOT_LOCALIZED_MIN_DISTANCE = 50;
	
	public static final double SIMPLIFICATION_EPSILON = 250.0;
	
	public static final double SIMPLIFICATION_REMOVAL_RADIUS = 250.0;
	
	public static final double STICK_FAR_AWAY_RATIO = 0.75;
}
