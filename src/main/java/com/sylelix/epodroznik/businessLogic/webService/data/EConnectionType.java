/*
 * Connection kinds for search results: a generic set (NORMAL to EXPRESS) used by service version
 * 1.0, and bus, rail and urban sets used by later versions. parseLong turns a numeric service code
 * into a constant. The same number can mean different kinds depending on the EServiceVersion
 * passed in, and codes that are unknown for that version fall back to a default. getIconCode maps
 * a constant to an icon message key.
 */
package com.sylelix.epodroznik.businessLogic.webService.data;

public enum EConnectionType {
	
	/**
	 * Bus kinds, returned by parseLong for codes 1 to 4 in versions after 1.0.
	 */
	AUT_NORMAL,
	AUT_FAST,
	AUT_FASTER,
	AUT_EXPRESS,
	
	/**
	 * Rail kinds, returned by parseLong for codes 101 to 121; some codes are accepted only from
	 * certain versions on.
	 */
	POC_OSOBOWY,
	POC_POSP,
	POC_TLK,
	POC_INTERR,
	POC_EX,
	POC_IC,
	POC_EC,
	POC_ICE,
	POC_EIP,
	POC_AUT,
	POC_EURON,
	POC_MPN,
	POC_KKZ,
	POC_RE,
	POC_ICEURO2012,
	POC_MUSICREGIO,
	POC_IRBUS,
	POC_SPEC,
	POC_REGIO,
	POC_MP,
	
	/**
	 * Generic kinds, the only results parseLong gives for version 1.0.
	 */
	NORMAL,
	FAST,
	FASTER,
	EXPRESS,
	
	/**
	 * Urban kinds, returned by parseLong for codes 401 to 405 from version 1.3 on.
	 */
	URBAN_BUS,
	URBAN_TRAM,
	URBAN_SUBWAY,
	URBAN_FERRY,
	;
	
	/**
	 * Treats the value as a version 1.0 code, so only FASTER, NORMAL or FAST can result.
	 */
	public static EConnectionType parseLong(long value) {
		return parseLong(value, EServiceVersion.VER_1_0);
	}
	
	/**
	 * A null version throws NullPointerException at the equals call. For version 1.0 any code
	 * other than 1 to 3 yields NORMAL; for example, 101 gives NORMAL, not POC_OSOBOWY.
	 */
	public static EConnectionType parseLong(long value, EServiceVersion version) {
		if (version.equals(EServiceVersion.VER_1_0)) {
			if (value == 1) return FASTER;
			if (value == 2) return NORMAL;
			if (value == 3) return FAST;
			return NORMAL;
		}
		
		if (value == 1) return AUT_FASTER;
		if (value == 2) return AUT_NORMAL;
		if (value == 3) return AUT_FAST;
		if (value == 4) return AUT_EXPRESS;
		
		if (value == 101) return POC_OSOBOWY;
		if (value == 102) return POC_POSP;
		if (value == 103) return POC_TLK;
		if (value == 104) return POC_INTERR;
		if (value == 105) return POC_EX;
		if (value == 106) return POC_IC;
		if (value == 107) return POC_EC;
		if (value == 108) return POC_ICE;
		if (value == 109) return POC_AUT;
		if (value == 110) return POC_EURON;
		if (value == 111) return POC_MPN;
		if (value == 112) return POC_KKZ;
		
		
		// geNullable compares enum ordinals, so this block applies to VER_1_2 and every later
		// constant. Code 118 has no branch and falls through to AUT_NORMAL.
		if(version.geNullable(EServiceVersion.VER_1_2))
		{
			if (value == 113) return POC_RE;
			if (value == 114) return POC_ICEURO2012;
			if (value == 115) return POC_MUSICREGIO;
			if (value == 116) return POC_IRBUS;
			if (value == 117) return POC_SPEC;
			if (value == 119) return POC_REGIO;
		}
		
		// Code 404 has no branch. Under VER_1_2, code 401 is not recognised here and ends as
		// AUT_NORMAL.
		if(version.geNullable(EServiceVersion.VER_1_3))
		{
			if (value == 401) return URBAN_BUS;
			if (value == 402) return URBAN_TRAM;
			if (value == 403) return URBAN_SUBWAY;
			if (value == 405) return URBAN_FERRY;
		}
		
		// For example, 120 with VER_1_5 gives POC_EX, while with VER_1_8 or later it gives
		// POC_EIP.
		if (value == 120) 
		{
			if(version.geNullable(EServiceVersion.VER_1_8))
				return POC_EIP;
			else
				return POC_EX;
		}
		
		// VER_1_10_1 comes after VER_1_10 in ordinal order, so it also gets POC_MP.
		if (value == 121) 
		{
			if(version.geNullable(EServiceVersion.VER_1_10))
				return POC_MP;
			else
				return POC_EX;
		}
		
		// Default for every unmatched code, such as 999, or 113 under VER_1_1.
		return AUT_NORMAL;
	}
	
	/**
	 * NORMAL and the four URBAN constants have no case and return null, so callers must handle a
	 * null key.
	 */
	public String getIconCode() {
		switch (this) {
			case AUT_NORMAL:		return "modules.searcher.results.conn.type.aut.normal";
			case AUT_FAST:			return "modules.searcher.results.conn.type.aut.fast";
			case AUT_FASTER:		return "modules.searcher.results.conn.type.aut.faster";
			case AUT_EXPRESS:		return "modules.searcher.results.conn.type.aut.express";
			
			case POC_OSOBOWY:		return "modules.searcher.results.conn.type.rail.normal";
			case POC_POSP:			return "modules.searcher.results.conn.type.rail.fast";
			case POC_TLK:			return "modules.searcher.results.conn.type.rail.tlk";
			case POC_INTERR:		return "modules.searcher.results.conn.type.rail.interRegio";
			case POC_EX:			return "modules.searcher.results.conn.type.rail.ex";
			case POC_IC:			return "modules.searcher.results.conn.type.rail.ic";
			case POC_EC:			return "modules.searcher.results.conn.type.rail.ec";
			case POC_ICE:			return "modules.searcher.results.conn.type.rail.ice";
			case POC_EIP:			return "modules.searcher.results.conn.type.rail.eip";
			case POC_AUT:			return "modules.searcher.results.conn.type.rail.aut";
			case POC_EURON:			return "modules.searcher.results.conn.type.rail.euroNight";
			case POC_MPN:			return "modules.searcher.results.conn.type.rail.mpn";
			case POC_KKZ:			return "modules.searcher.results.conn.type.rail.kkz";
			case POC_RE:			return "modules.searcher.results.conn.type.rail.re";
			case POC_ICEURO2012:	return "modules.searcher.results.conn.type.rail.iceuro2012";
			case POC_IRBUS:			return "modules.searcher.results.conn.type.rail.irbus";
			case POC_MUSICREGIO:	return "modules.searcher.results.conn.type.rail.musicregio";
			case POC_SPEC:			return "modules.searcher.results.conn.type.rail.spec";
			case POC_REGIO:			return "modules.searcher.results.conn.type.rail.regio";
			case POC_MP:			return "modules.searcher.results.conn.type.rail.mp";
			
			
			case FAST:			return "modules.searcher.results.conn.type.fast";
			case FASTER:		return "modules.searcher.results.conn.type.faster";
			case EXPRESS:		return "modules.searcher.results.conn.type.express";
			default:			return null;
		}
	}
}
