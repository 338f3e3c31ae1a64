/*
 * Classifies a tariff character: 'P' or 'E' gives PASSENGER, and every other character gives
 * LAGGUAGE.
 */
package com.sylelix.epodroznik.onboard.data.tickets;

public enum EPTiTariffType {
	PASSENGER, LAGGUAGE;
	
	public static EPTiTariffType getTypeByCharacter(Character character){
		if (character.equals('P') || character.equals('E')) return PASSENGER;
		return LAGGUAGE;
	}
}
