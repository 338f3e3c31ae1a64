/*
 * Converts a speed in metres per second to kilometres per hour; 10 m/s times 3.6 gives 36 km/h.
 */
package com.sylelix.epodroznik.onboard.utils;

public class CGeoUtils {
	private static final float MPS_TO_KMPH_RATIO = 3.6f;
	
	public static float convertSpeedMpSToKmpH(float speedMpS) {
		return MPS_TO_KMPH_RATIO * speedMpS;
	}
}
