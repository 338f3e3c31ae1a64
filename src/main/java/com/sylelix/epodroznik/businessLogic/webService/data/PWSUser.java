package com.sylelix.epodroznik.businessLogic.webService.data;

import java.io.Serializable;

/**
 * Klasa odpowiedzialna za przechowywanie informacji o danym użytkowniku.
 *
 */
public class PWSUser implements Serializable {

	/**
	 * Lista uprawnień przypisana do użytkownika.
	 */
	private PListImpl<PWSRolePrincipal> roles;

	/**
	 * Generalne informacje o użytkowniku.
	 */
	private PWSUserInfo userInfo;
	
	/**
	 * Login nadrzędnego użytkownika.
	 */
	private String parentUserLogin;

	/**
	 * Domyślny konstruktor klasy.
	 */
	public PWSUser() {
	}

	/**
	 * Konstruktor globalny.
	 * 
	 * @param roles
	 *			Lista uprawnień przypisana do użytkownika.
	 * @param userInfo
	 *			Generalne informacje o użytkowniku.
	 */
	public PWSUser(PListImpl<PWSRolePrincipal> roles, PWSUserInfo userInfo) {
		// The roles list and user info are stored by reference, not copied.
		super();
		this.roles = roles;
		this.userInfo = userInfo;
	}

	/**
	 * May return null when the default constructor was used and no roles were set.
	 */
	public PListImpl<PWSRolePrincipal> getRoles() {
		return roles;
	}

	public void setRoles(PListImpl<PWSRolePrincipal> roles) {
		this.roles = roles;
	}

	public PWSUserInfo getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(PWSUserInfo userInfo) {
		this.userInfo = userInfo;
	}
	
	/**
	 * Set only through its setter; neither constructor fills it.
	 */
	public String getParentUserLogin() {
		return parentUserLogin;
	}

	public void setParentUserLogin(String parentUserLogin) {
		this.parentUserLogin = parentUserLogin;
	}
}
