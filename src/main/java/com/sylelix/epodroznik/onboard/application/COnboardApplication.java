/*
 * Application subclass that sets up process-wide singletons when the app starts and keeps some
 * static state. onCreate builds the settings snapshot only if the settings were initialized, then
 * the preference manager and the scanned-tickets cache, and then restores the vehicle from
 * preferences. If a user is logged in, it applies the stored locale. Static synchronized accessors
 * share the current vehicle and time zone across the app. A per-install identifier is created once
 * and then kept in a private file.
 */
package com.sylelix.epodroznik.onboard.application;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.sylelix.epodroznik.android.common.NotificationHelper;
import com.sylelix.epodroznik.onboard.auth.COnboardAuthenticatorHelper;
import com.sylelix.epodroznik.onboard.data.route.CVehicle;
import com.sylelix.epodroznik.onboard.storage.CScannedTicketsCache;
import com.sylelix.epodroznik.onboard.storage.impl.CSharedPreferencesManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

public class COnboardApplication extends Application {
	
	/**
	 * Shared current vehicle, read and replaced through the synchronized static accessors below.
	 */
	private static CVehicle vehicle;
	private static final Object appInstanceIdKey = new Object();
	private static final String ID_PREFIX = "onb";
	private static final String INSTANCE_INFO_FILE_NAME = "onbInstnc";

	/**
	 * Starts as the device default zone when the class loads, until setTimeZone replaces it.
	 */
	private static TimeZone timeZone = TimeZone.getDefault();
	private static String appInstanceIdentifier;
	
	private Locale locale = null;
	

	@Override
	public void onCreate() {
		super.onCreate();		

		// create application properties
		if (CApplicationProperties.isInitialized(getApplicationContext())) {
			CApplicationProperties.createInstance(getApplicationContext());
		}
		
		// init shared preferences manager
		CSharedPreferencesManager.createInstance(getApplicationContext());
		// init tickets cache ( contains those tickets that have been already verified )
		CScannedTicketsCache.createInstance(getApplicationContext());
		
		// retrieve stored data from shared preferences
		retrieveFromStorage();
		
		// initialize notification engine
		NotificationHelper notificationHelper = new NotificationHelper(this);
		notificationHelper.registerNotificationChannels();
		
		// if user is already logged in, apply the language stored in application properties
		boolean userLoggedIn = COnboardAuthenticatorHelper.isUserLogged(this);
		if (userLoggedIn) {
			// Uses the instance created above, which exists only if the settings were initialized.
			setLocalization(CApplicationProperties.getInstance().getApplicationLocale());
		}		
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	    super.onConfigurationChanged(newConfig);
	    // reapply the chosen locale after a configuration change
	    if(this.locale != null) {
	       setLocalization(this.locale);
	    }
	}	
	
	// PRIVATE METHODS
	
	private void retrieveFromStorage() {
		
		// Restores the vehicle only when none is set yet, using the number saved by setVehicle.
		if (vehicle == null) {
			String number = CSharedPreferencesManager.getInstance().loadVehicleNumber();
			if (number != null) {
				vehicle = new CVehicle(number);
			}
		}
			
	}
	
	/**
	 * Sets the JVM default locale and pushes the same Configuration into both the app resources
	 * and the system resources, so strings loaded from either use the chosen language.
	 */
	public void setLocalization(Locale locale) {
		this.locale = locale;
		Locale.setDefault(locale);
		Resources resources = this.getBaseContext().getResources();
		
		Configuration configuration = resources.getConfiguration();
		configuration.locale = locale;
		
		resources.updateConfiguration(configuration, resources.getDisplayMetrics());
		
		Resources systemResources = Resources.getSystem();
		systemResources.updateConfiguration(configuration, systemResources.getDisplayMetrics());		

	}
	
	// GETTERS & SETTERS
	
	public static synchronized CVehicle getVehicle() {
		return vehicle;
	}
	
	public static synchronized void setVehicle(CVehicle vehicle) {
		COnboardApplication.vehicle = vehicle;
		// Only a non-null vehicle is saved; setting null clears memory but keeps the stored
		// number, so the next process start restores it.
		if (vehicle != null) {
			CSharedPreferencesManager.getInstance().saveCurrentVehicleNumber(vehicle.getVehicleNumber());
		}
	}
	
	public static synchronized TimeZone getTimeZone() {
		return timeZone;
	}
	
	public static synchronized void setTimeZone(TimeZone timeZone) {
		COnboardApplication.timeZone = timeZone;
	}	

	/**
	 * Returns identifier of application instance. When application instance is started for the first time it stores its identifier
	 * (prefix "onb" followed by a random UUID) in info file.
	 */
	public static String getAppInstanceIdentifier(Context context) {
		// A dedicated lock object guards the lazy load of the cached identifier.
		synchronized (appInstanceIdKey) {
			if (appInstanceIdentifier == null) {
				File file = new File(context.getFilesDir(), INSTANCE_INFO_FILE_NAME);
				try {
					// The file is written only on the first call ever, so the identifier stays the
					// same across restarts, for example "onb" plus a 36-character UUID, 39
					// characters in all.
					if (!file.exists()) {
						writeInstanceInfoFile(file);
					}
					appInstanceIdentifier = readInstanceInfoFile(file);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}

			return appInstanceIdentifier;
		}
	}

	private static String readInstanceInfoFile(File file) throws IOException {
		RandomAccessFile reader = new RandomAccessFile(file, "r");
		// Reads the whole file. Both the read and the write use the platform default charset.
		byte[] data = new byte[(int) reader.length()];
		reader.readFully(data);
		reader.close();
		return new String(data);
	}

	private static void writeInstanceInfoFile(File file) throws IOException {
		FileOutputStream writer = new FileOutputStream(file);
		writer.write((ID_PREFIX + UUID.randomUUID().toString()).getBytes());
		writer.close();
	}	
}
