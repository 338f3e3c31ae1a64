package com.sylelix.epodroznik.driverAssistant;

import com.sylelix.epodroznik.navigation.IListenerRegistry;
import com.sylelix.epodroznik.onboard.data.CCourseDetails;

/**
 * Główna logika wsparcia pokładowego kierowcy podczas jazdy.
 */
public interface IDriverAssistantEngine extends IListenerRegistry<IDriverAssistantListener> {
	/**
	 * Uruchamia monitorowanie podróży i dawanie rekomendacji
	 * @param courseDetails szczegóły podróży (lista zatrzymań/opóźnienia/itd.)
	 */
	public boolean start(CCourseDetails courseDetails);
	
	/**
	 * Wyłącza monitorowanie podróży i dawanie rekomendacji
	 */
	public void stop();
}
