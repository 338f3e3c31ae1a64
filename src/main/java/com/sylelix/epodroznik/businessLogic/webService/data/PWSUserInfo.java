package com.sylelix.epodroznik.businessLogic.webService.data;

import java.io.Serializable;

/**
 * Użytkownik webservice'u
 *
 */
public class PWSUserInfo implements Serializable {

	/**
	 * Fixed so serialized forms stay compatible; change it only when the field layout changes
	 * incompatibly.
	 */
	private static final long serialVersionUID = -5332846653420057798L;

	/**
	 * Wersja interfejsu używanego przez WebService.
	 */
	private EServiceVersion version;

	/**
	 * Login użytkownika
	 */
	private PWSNamePrincipal username;

	/**
	 * Hasło użytkownika
	 */
	private PWSPasswordCredential password;

	/**
	 * Id sesji użytkownika
	 */
	private PWSSessionIdPrincipal sessionId;

	/**
	 * Typ klienta WebService
	 */
	public EWsClient wsClientType = EWsClient.UNKNOWN;

	/**
	 * Żądany locale web servisu.
	 */
	private String requestLocale;

	/**
	 * Wersja klienta
	 */
	private String wsClientVersion;

	/**
	 * Leaves every field null except the client type, which starts as UNKNOWN.
	 */
	public PWSUserInfo() {
	}

	/**
	 * 
	 * @param username
	 *			Nazwa użytkownika.
	 * @param sessionId
	 *			Id sesji użytkownika.
	 */
	public PWSUserInfo(PWSNamePrincipal username, PWSSessionIdPrincipal sessionId) {
		// Version, password, locale and client version stay null with this constructor.
		this.username = username;
		this.sessionId = sessionId;
	}

	/**
	 * 
	 * @return Nazwa użytkownika.
	 */
	public PWSNamePrincipal getUsername() {
		return username;
	}

	/**
	 * 
	 * @param username
	 *			Nazwa użytkownika.
	 */
	public void setUsername(PWSNamePrincipal username) {
		this.username = username;
	}

	/**
	 * 
	 * @return Hasło.
	 */
	public PWSPasswordCredential getPassword() {
		// Returns the credential object itself, so changes made through it affect this user info.
		return password;
	}

	/**
	 * 
	 * @param password
	 *			Hasło.
	 */
	public void setPassword(PWSPasswordCredential password) {
		this.password = password;
	}

	/**
	 * 
	 * @return Id sesji
	 */
	public PWSSessionIdPrincipal getSessionId() {
		return sessionId;
	}

	public void setSessionId(PWSSessionIdPrincipal sessionId) {
		this.sessionId = sessionId;
	}

	/**
	 * 
	 * @return Wersja interfejsu używanego przez WebService.
	 */
	public EServiceVersion getVersion() {
		return version;
	}

	/**
	 * 
	 * @param version
	 *			Wersja interfejsu używanego przez WebService.
	 */
	public void setVersion(EServiceVersion version) {
		this.version = version;
	}

	/**
	 * Accepts null, which replaces the UNKNOWN default; the field is also public and can be
	 * assigned directly.
	 */
	public void setWsClientType(EWsClient wsClientType) {
		this.wsClientType = wsClientType;
	}

	public EWsClient getWsClientType() {
		return wsClientType;
	}

	/**
	 * Stored as a raw string with no format check.
	 */
	public void setRequestLocale(String requestLocale) {
		this.requestLocale = requestLocale;
	}

	public String getRequestLocale() {
		return requestLocale;
	}

	/**
	 * @return Wersja klienta
	 */
	public String getWsClientVersion() {
		return wsClientVersion;
	}

	public void setWsClientVersion(String wsClientVersion) {
		this.wsClientVersion = wsClientVersion;
	}
}
