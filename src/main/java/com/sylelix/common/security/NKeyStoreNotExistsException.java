/*
 * Exception type declared by NConfigurableKeyStore's constructor for a missing store.
 */
package com.sylelix.common.security;

import com.sylelix.common.exception.NException;

public class NKeyStoreNotExistsException extends NException
{
    private static final long serialVersionUID = 7134646044999913371L;
}
