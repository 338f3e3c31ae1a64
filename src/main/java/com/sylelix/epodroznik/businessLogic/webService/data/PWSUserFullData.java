/*
 * Extends PWSUser with a system user id and a parent system user id. Both are set only through the
 * constructor, because the subclass has no setters for them and no no-argument constructor.
 */
package com.sylelix.epodroznik.businessLogic.webService.data;

/**
 * Klasa rozszerzająca PWSUser - udostepnia dodatkowo id usera systemowego i id systemowego usera nadrzędnego.
 */
public class PWSUserFullData extends PWSUser {
	private static final long serialVersionUID = -105736257502322554L;
	private Long systemUserId;
	private Long parentSystemUserId;

	public PWSUserFullData(PListImpl<PWSRolePrincipal> roles, PWSUserInfo userInfo, Long systemUserId, Long parentSystemUserId) {
		super(roles, userInfo);
		this.systemUserId = systemUserId;
		this.parentSystemUserId = parentSystemUserId;
	}

	public Long getSystemUserId() {
		return systemUserId;
	}

	public Long getParentSystemUserId() {
		return parentSystemUserId;
	}
}
