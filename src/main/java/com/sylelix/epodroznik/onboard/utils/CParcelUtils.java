/*
 * Maps a boolean to a byte and back, treating any nonzero byte as true.
 */
package com.sylelix.epodroznik.onboard.utils;

public class CParcelUtils {
	public static byte boolToByte(boolean b) {
		return (byte) (b ? 1 : 0);
	}
	
	public static boolean byteToBool(byte b) {
		return b != 0;
	}
}
