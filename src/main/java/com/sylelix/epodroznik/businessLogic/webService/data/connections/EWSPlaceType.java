package com.sylelix.epodroznik.businessLogic.webService.data.connections;

/**
 * Constant order matters if anything persists or compares ordinals, so new values belong at the
 * end.
 */
public enum EWSPlaceType {
//	P
	STOP,
//	M
	CITY,
//	ZP
	STOP_GROUP,
//	U
	STREET,
//	ULC
	ADDRESS,
//	AD
	GEO_POINT,
//	P wynik z brakiem kodu 2
	INF_KOD_2
}
