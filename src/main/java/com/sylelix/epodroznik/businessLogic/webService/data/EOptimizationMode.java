/*
 * Ways a route search can be ordered. Each constant maps to a form message key, and two preset
 * arrays offer the full list or the list without OPINIONS.
 */
package com.sylelix.epodroznik.businessLogic.webService.data;

public enum EOptimizationMode {
	
	DURATION,
	
	PRICE,
	
	DEPARTURE_TIME,
	
	OPINIONS,
	
	;
	
	public final static EOptimizationMode[] allModes = {
		DURATION,
		PRICE,
		DEPARTURE_TIME,
		OPINIONS,
	};
	
	/**
	 * Same order as allModes with OPINIONS removed.
	 */
	public final static EOptimizationMode[] allButOpinionsModes = {
		DURATION,
		PRICE,
		DEPARTURE_TIME,
	};
	
	public String getMessageCode() {
		switch (this) {
			case DURATION:			return "modules.searcher.form.optimization.duration";
			case PRICE:				return "modules.searcher.form.optimization.price";
			case DEPARTURE_TIME:	return "modules.searcher.form.optimization.departureTime";
			case OPINIONS:			return "modules.searcher.form.optimization.opinions";
			default:				return null;
		}
	}
}
