/*
 * Keeps the current vehicle number in a private shared preferences file and exposes one
 * process-wide instance, which createInstance builds once and getInstance returns afterwards.
 * Saving writes the value under a fixed key, and loading reads it back or gives null when nothing
 * was saved.
 */
package com.sylelix.epodroznik.onboard.storage.impl;

import android.content.Context;
import android.content.SharedPreferences;

import com.sylelix.epodroznik.onboard.storage.IUserPreferencesManager;

/**
 * This class stores/loads some onboard properties from shared preferences.
 */
public class CSharedPreferencesManager implements IUserPreferencesManager {

    private static final String SCANNER_SYNC_FREQUENCY_IN_SEC = "com.sylelix.epodroznik.onboard.storage.SCANNER_SYNC_FREQUENCY";

    private static final String TICKET_SYNC_FREQUENCY_IN_SEC = "com.sylelix.epodroznik.onboard.storage.TICKET_SYNC_FREQUENCY";

    private static final String VEHICLE_NUMBER = "com.sylelix.epodroznik.onboard.storage.VEHICLE_NUMBER";

    private static final String PREFERENCES_FILE_NAME = "OnboardPrefs";

    /**
     * Volatile so that a thread reading it outside the lock in createInstance sees a fully
     * constructed object.
     */
    private static volatile CSharedPreferencesManager instance;

    private SharedPreferences sharedPreferences;

    /**
     * Uses double-checked locking: only the first call builds the instance, and later calls,
     * including ones with another context, change nothing.
     */
    public static void createInstance(Context context) {
        if (instance == null) {
            synchronized (CSharedPreferencesManager.class) {
                if (instance == null) {
                    instance = new CSharedPreferencesManager(context);
                }
            }
        }
    }

    /**
     * Returns null until createInstance has run.
     */
    public static CSharedPreferencesManager getInstance() {
        return instance;
    }

    /**
     * Creates a manager backed by the onboard shared preferences file.
     */
    public CSharedPreferencesManager(Context context) {
        sharedPreferences = context.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores current vehicle number.
     *
     * @param vehicleNumber - vehicle number string.
     */
    @Override
    public void saveCurrentVehicleNumber(String vehicleNumber) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(VEHICLE_NUMBER, vehicleNumber);
        // commit persists the change synchronously on the calling thread before returning.
        editor.commit();
    }

    /**
     * Loads current vehicle number from shared preferences.
     *
     * @return vehicle number string.
     */
    @Override
    public String loadVehicleNumber() {
        return sharedPreferences.getString(VEHICLE_NUMBER, null);
    }
}
