package com.sylelix.epodroznik.driverAssistant;

public interface IDriverAssistantListener {
	/**
	 * Powiadamia o zmianie prędkości w stosunku do aktualnej, należy ją dostosować
	 * do nowej wartości (tj. przyspieszyć dzięki czemu skrócimy opóźnienie lub 
	 * zwolnić, dzięki czemu zredukujemy dalsze opóźnienie.
	 * @param newSpeed nowa rekomendowana prędkość
	 */
	public void onRequiredSpeedChange(float newSpeed);
	
	
	/**
	 * Informuje o zmianie się opóźnienia w stosunku do rozkładu jazdy
	 * @param newDelay nowe opóźnienie [min] - może być ujemne 
	 */
	public void onDelayChange(int newDelay);
	
	/**
	 * Zmiana wymaganej akcji (przyspieszenie/zwolnienie)
	 */
	public void onRequiredActionChange(ERequiredDriveAction newAction);
}
