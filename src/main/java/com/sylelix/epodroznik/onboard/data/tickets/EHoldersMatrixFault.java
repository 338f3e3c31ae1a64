package com.sylelix.epodroznik.onboard.data.tickets;

/**
 * Fault codes for a holders matrix lookup. Each constant has its own documented meaning, and
 * OTHER_FAULT covers anything not otherwise defined.
 */
public enum EHoldersMatrixFault {
	/***
	 * Zwracany przy nieistniejącym kursie ;)
	 */
	CONNECTION_NOT_EXISTS, 
	
	/***
	 * Zwracany gdy kurs istnieje ale jest nieaktywny w dniu wyszukiwania połączenia
	 */
	CONNECTION_UNAVAILABLE_FOR_DATE, 
	
	/***
	 * Zwracany gdy kurs istnieje i jest aktywny, natomiast nie istneje żaden aktywny cennik
	 * dopuszczajacy sprzedaż danego kursu
	 */
	CONNECTION_UNAVAILABLE_FOR_SELLING, 
	
	/***
	 * Zwracany gdy IdKursu nie jest unikalne
	 */
	INF_NR_KURSU_NOT_UNIQUE, 
	
	/***
	 * Zwracany przy błędnych parametrach wejściowych
	 */
	WRONG_PARAMS, 
	
	/***
	 * Zwracany gdy żaden zdefiniowany błąd nie zaiste
	 */
	OTHER_FAULT
}
