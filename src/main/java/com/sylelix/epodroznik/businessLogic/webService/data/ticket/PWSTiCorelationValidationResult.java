/*
 * Carries a list of Boolean validation results in a serializable bean; the list is null until
 * setValidationResultList runs.
 */
package com.sylelix.epodroznik.businessLogic.webService.data.ticket;

import com.sylelix.epodroznik.businessLogic.webService.data.PListImpl;

import java.io.Serializable;

public class PWSTiCorelationValidationResult implements Serializable {

	private static final long serialVersionUID = 6956672010004067015L;

	private PListImpl<Boolean> validationResultList;

	public PListImpl<Boolean> getValidationResultList() {
		return validationResultList;
	}

	public void setValidationResultList(PListImpl<Boolean> validationResultList) {
		this.validationResultList = validationResultList;
	}
}
