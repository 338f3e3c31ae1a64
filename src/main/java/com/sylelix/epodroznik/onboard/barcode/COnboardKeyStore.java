/*
 * Loads a JCEKS key store from the app's assets and passes its stream to NConfigurableKeyStore.
 * The default key is the entry under a fixed alias, opened with a fixed key password. The
 * constructors differ only in which store password and asset path they pass, falling back to
 * built-in defaults.
 */
package com.sylelix.epodroznik.onboard.barcode;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;

import com.sylelix.common.security.NConfigurableKeyStore;
import com.sylelix.common.security.NKeyStoreException;
import com.sylelix.common.security.NKeyStoreNotExistsException;

import java.io.IOException;
import java.io.InputStream;
import java.security.Key;

/**
 * KeyStore implementation that takes default keystore from assets
 *
 */
public class COnboardKeyStore extends NConfigurableKeyStore {
	
	private static final String DEFAULT_STORE_PASSWORD = "STORE_PASSWORD_PLACEHOLDER";
	private static final String DEFAULT_PATH_TO_STORE = "readme.ep";
	private static final String DEFAULT_TYPE = "JCEKS";
	
	private static final String DEFAULT_ALIAS = "secretkey";
	private static final String DEFAULT_KEY_PASSWORD = "KEY_PASSWORD_PLACEHOLDER";
	
	/**
	 * Static because it runs inside the super(...) argument, before the instance exists. A missing
	 * or unreadable asset surfaces as NKeyStoreNotExistsException.
	 */
	private static InputStream getStoreInputStream(String storePath, Context context) throws NKeyStoreNotExistsException {
		Resources resources = context.getApplicationContext().getResources();
		AssetManager assetManager = resources.getAssets();
		try {
			return assetManager.open(storePath);
		} catch (IOException e) {
			throw new NKeyStoreNotExistsException();
		}
	}
	
	@Override
	public Key getDefaultKey() throws NKeyStoreException {
		return getKey(DEFAULT_ALIAS, DEFAULT_KEY_PASSWORD);
	}

	public COnboardKeyStore(String storePassword, String storePath, Context context) throws NKeyStoreNotExistsException, NKeyStoreException {
		// The type is always JCEKS; the stream opened here is handed to the superclass to read.
		super(storePassword, getStoreInputStream(storePath, context), DEFAULT_TYPE);
	}
	
	public COnboardKeyStore(Context context) {
		this(DEFAULT_STORE_PASSWORD, DEFAULT_PATH_TO_STORE, context);
	}
	
	public COnboardKeyStore(String storePath, Context context) throws NKeyStoreNotExistsException, NKeyStoreException {
		this(DEFAULT_STORE_PASSWORD, storePath, context);
	}
	
}
