/*
 * Wraps a java.security.KeyStore of a caller-chosen type, loaded from a stream in the constructor,
 * that holds secret keys each protected by its own password. Entries added with store stay in
 * memory until persist writes the whole store to a stream under the store password. Every checked
 * exception from the KeyStore API is replaced by a new NKeyStoreException with no cause attached,
 * and subclasses supply getDefaultKey.
 */
package com.sylelix.common.security;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.SecretKey;

public abstract class NConfigurableKeyStore
{
    protected KeyStore store;

    public NConfigurableKeyStore(String password, InputStream storeStream, String type)
            throws NKeyStoreNotExistsException, NKeyStoreException
    {
        try
        {
            store = KeyStore.getInstance(type);
            // The password must match the one the stream was written with, since load checks
            // integrity with it; a mismatch surfaces as NKeyStoreException.
            store.load(storeStream, password.toCharArray());
        }
        catch (KeyStoreException e)
        {
            throw new NKeyStoreException();
        }
        catch (NoSuchAlgorithmException e)
        {
            throw new NKeyStoreException();
        }
        catch (CertificateException e)
        {
            throw new NKeyStoreException();
        }
        catch (IOException e)
        {
            throw new NKeyStoreException();
        }

        try
        {
            // Reached only after a successful load; if load throws, the constructor exits before
            // the stream is closed.
            storeStream.close();
        }
        catch (IOException e)
        {
            throw new NKeyStoreException();
        }
    }

    public abstract Key getDefaultKey() throws NKeyStoreException;



    public void store(SecretKey key, String keyName, String personalPassword)
            throws NKeyStoreException
    {
        try
        {
            KeyStore.SecretKeyEntry entry = new KeyStore.SecretKeyEntry(key);
            KeyStore.PasswordProtection pp = new KeyStore.PasswordProtection(personalPassword.toCharArray());

            // An existing entry under the same alias is replaced.
            store.setEntry(keyName, entry, pp);
        }
        catch (KeyStoreException e)
        {
            throw new NKeyStoreException();
        }
    }

    public Key getKey(String alias, String personalPassword) throws NKeyStoreException
    {
        try
        {
            // An unknown alias yields null rather than an exception, while a wrong personal
            // password for an existing alias ends in NKeyStoreException.
            if (!store.containsAlias(alias))
            {
                return null;
            }

            return store.getKey(alias, personalPassword.toCharArray());
        }
        catch (KeyStoreException e)
        {
            throw new NKeyStoreException();
        }
        catch (NoSuchAlgorithmException e)
        {
            throw new NKeyStoreException();
        }
        catch (UnrecoverableKeyException e)
        {
            throw new NKeyStoreException();
        }
    }

    public void persist(String keyStorePassword, OutputStream out) throws NKeyStoreException
    {
        try
        {
            // The output stream is written to but not closed here, so the caller must close it.
            store.store(out, keyStorePassword.toCharArray());
        }
        catch (KeyStoreException e)
        {
            throw new NKeyStoreException();
        }
        catch (NoSuchAlgorithmException e)
        {
            throw new NKeyStoreException();
        }
        catch (CertificateException e)
        {
            throw new NKeyStoreException();
        }
        catch (IOException e)
        {
            throw new NKeyStoreException();
        }
    }
}
