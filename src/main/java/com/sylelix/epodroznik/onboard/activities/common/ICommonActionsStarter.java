package com.sylelix.epodroznik.onboard.activities.common;

/**
 * Actions every screen's menu can start.
 */
public interface ICommonActionsStarter {
	/**
	 * Implementations choose which holder matrix source the started screen uses.
	 */
	void startQRCodeScanner();

	void logoutAndReturnToMain();

	void startVerification();
}
