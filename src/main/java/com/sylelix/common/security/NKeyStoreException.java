/*
 * Single failure type NConfigurableKeyStore throws for every key store error.
 */
package com.sylelix.common.security;

import com.sylelix.common.exception.NException;

public class NKeyStoreException extends NException
{
    private static final long serialVersionUID = -2055289298754470302L;
}
