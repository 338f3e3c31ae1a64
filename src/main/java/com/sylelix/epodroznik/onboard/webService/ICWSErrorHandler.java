package com.sylelix.epodroznik.onboard.webService;

public interface ICWSErrorHandler {

	/**
	 * Receives network failures and empty 200 responses; invoke still throws or returns null after
	 * calling it.
	 */
	void onException(Exception e);
}
