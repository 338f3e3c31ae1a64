/*
 * Carrier categories offered in the search form. Each constant maps to a message key for display
 * and, through getCode, to a short service code; ALL stands for no specific carrier.
 */
package com.sylelix.epodroznik.businessLogic.webService.data;

public enum ECarrierTypes {
	
	ALL,
	
	MINIBUS,
	
	COACH,
	
	RAIL,
	
	CITY,
	
	FERRY,
	;
	
	/**
	 * Holds the constants in declaration order, which is the same order values() returns.
	 */
	public final static ECarrierTypes[] allTypes = {
		ALL,
		MINIBUS,
		COACH,
		RAIL,
		CITY,
		FERRY,
	};
	
	/**
	 * The default branch is unreachable for the current constants, so every constant gets a
	 * non-null key.
	 */
	public String getMessageCode() {
		switch (this) {
			case ALL:			return "modules.searcher.form.carrierTypes.all";
			case MINIBUS:		return "modules.searcher.form.carrierTypes.minibus";
			case COACH:			return "modules.searcher.form.carrierTypes.coach";
			case RAIL:			return "modules.searcher.form.carrierTypes.rail";
			case CITY:			return "modules.searcher.form.carrierTypes.city";
			case FERRY:			return "modules.searcher.form.carrierTypes.ferry";
			default:			return null;
		}
	}
	
	/**
	 * Returns an empty string for ALL and for null, because neither matches any branch; for
	 * example, getCode(COACH) gives "AUT".
	 */
	public static String getCode(ECarrierTypes type)
	{
		
		if(type == ECarrierTypes.MINIBUS)
			return "BUS";
		else if(type == ECarrierTypes.COACH)
			return "AUT";
		else if(type == ECarrierTypes.RAIL)
			return "RAIL";
		else if(type == ECarrierTypes.CITY)
			return "CITY";
		else if(type == ECarrierTypes.FERRY)
			return "FERRY";
		
		return "";
	}
}
