/*
 * Immutable record pairing a place-group name with two valid-places counts, one real and one
 * expected, all fixed at construction.
 */
package com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.verifier;

public class PValidPlaceGroupInconsistency {

	private final String nameLowerCase;
	
	private final int expectedValidPlacesCount;
	
	private final int realValidPlacesCount;

	
	/**
	 * The real count comes before the expected count here, unlike the field order, and swapping
	 * the two int arguments compiles silently.
	 */
	public PValidPlaceGroupInconsistency(String nameLowerCase, int realValidPlacesCount, int expectedValidPlacesCount) {
		this.nameLowerCase            = nameLowerCase;
		this.realValidPlacesCount     = realValidPlacesCount;
		this.expectedValidPlacesCount = expectedValidPlacesCount;
	}

	public String getNameLowerCase() {
		return nameLowerCase;
	}

	public int getRealValidPlacesCount() {
		return realValidPlacesCount;
	}

	public int getExpectedValidPlacesCount() {
		return expectedValidPlacesCount;
	}
}
