/*
 * Supplies the ticket key from application properties as is.
 */
package com.sylelix.epodroznik.onboard.barcode;

import com.sylelix.common.security.NKeyStoreException;
import com.sylelix.epodroznik.onboard.application.CApplicationProperties;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.common.ISecretKeyProvider;

import java.util.Date;

import javax.crypto.SecretKey;

/**
 * Provider klucza szyfrowania biletu bez dodatkowego szyfrowania przed wysyłką lub po odebraniu
 */
public class CInsecureKeyProvider implements ISecretKeyProvider {

	@Override
	public SecretKey getSecretKey() throws NKeyStoreException {
		return CApplicationProperties.getInstance().getTicketKey();
	}

	/**
	 * Date and node number are ignored. The call goes through the overridable no-arg method, so a
	 * subclass that overrides it changes both variants.
	 */
	@Override
	public SecretKey getSecretKey(Date currDate, String nodeNo) throws NKeyStoreException {
		return getSecretKey();
	}

}
