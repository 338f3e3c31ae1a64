/*
 * Serializes a whole list of user locations into one private internal file with Java object
 * serialization, and reads it back. saveData replaces the file contents on each call and reports
 * success only when writing, flushing and closing all succeed. loadData returns an empty list when
 * the file is absent or cannot be read.
 */
package com.sylelix.epodroznik.onboard.storage.impl;

import android.content.Context;
import android.util.Log;

import com.sylelix.epodroznik.navigation.datamodel.PUserLocationInfo;
import com.sylelix.epodroznik.onboard.storage.ITrackingDataStorage;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.util.ArrayList;
import java.util.List;

/**
 * This class stores/loads user location list from local storage.
 */
public class CTrackingInternalStorage implements ITrackingDataStorage {

    private static final String TAG = "CTrackingInternalStorage";

    /**
     * File name inside the app's private files directory; saveData and loadData must use the same
     * name.
     */
    private static final String TRACKING_DATA_FILE_NAME = "trackingDataStorage.epo";

    private Context context;

    /**
     * Creates a new instance of this class.
     *
     * @param context - current context.
     */
    public CTrackingInternalStorage(Context context) {
        this.context = context;
    }

    /**
     * Saves list of user locations in local storage.
     *
     * @param locationInfoList - list of user locations.
     */
    @Override
    public boolean saveData(List<PUserLocationInfo> locationInfoList) {
        boolean result = false;
        ObjectOutputStream os = null;
        try {
            // MODE_PRIVATE truncates any existing file, so each save replaces the previously
            // stored list rather than appending to it.
            os = new ObjectOutputStream(new BufferedOutputStream(context.openFileOutput(TRACKING_DATA_FILE_NAME,
                    Context.MODE_PRIVATE)));
            // Writes the list and, through serialization, every element it holds; a
            // non-serializable element raises an IOException, which is logged, and false is
            // returned.
            os.writeObject(locationInfoList);
            result = true;
        } catch (FileNotFoundException e) {
            // FileNotFoundException is caught before the general IOException; both paths only log
            // and leave result false.
            Log.e(TAG, "Error while writing tracking data to internal storage: " + e.getMessage());
        } catch (IOException e) {
            Log.e(TAG, "Error while writing tracking data to internal storage: " + e.getMessage());
        } finally {
            if (os != null) {
                try {
                    // The buffered stream may still hold bytes after writeObject, so this flush is
                    // what reaches the file; a failure here turns an earlier success into false.
                    os.flush();
                    os.close();
                } catch (IOException e) {
                    Log.e(TAG, "Error while writing tracking data to internal storage: " + e.getMessage());
                    result = false;
                }
            }
        }
        return result;
    }

    /**
     * Loads list of user locations from local storage.
     *
     * @return list of user locations.
     */
    @Override
    public List<PUserLocationInfo> loadData() {
        // Starts empty so that every failure path below returns an empty list instead of null.
        List<PUserLocationInfo> result = new ArrayList<PUserLocationInfo>();
        ObjectInputStream is = null;
        FileInputStream fileStream = null;
        try {
            // Throws FileNotFoundException when nothing has been saved yet, which is treated as an
            // empty store without logging.
            fileStream = context.openFileInput(TRACKING_DATA_FILE_NAME);
            is = new ObjectInputStream(new BufferedInputStream(fileStream));
        } catch (FileNotFoundException e) {
            // nothing stored yet
        } catch (IOException e) {
            Log.e(TAG, "Error while reading tracking data from internal storage: " + e.getMessage());
            // The stream header could not be read, so is stays null and the opened file is closed
            // here.
            try {
                fileStream.close();
            } catch (IOException closeException) {
                Log.e(TAG, "Error while reading tracking data from internal storage: " + closeException.getMessage());
            }
        }

        // is stays null when opening failed, so reading is skipped and the empty list is returned.
        if (is != null) {
            try {
                // Any read or class-resolution failure keeps the empty list, so a partly corrupt
                // file yields no locations at all.
                result = readLocationList(is);
            } catch (IOException e) {
                Log.e(TAG, "Error while reading tracking data from internal storage: " + e.getMessage());
            } catch (ClassNotFoundException e) {
                Log.e(TAG, "Error while reading tracking data from internal storage: " + e.getMessage());
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        Log.e(TAG, "Error while reading tracking data from internal storage: " + e.getMessage());
                    }
                }
            }
        }
        return result;
    }

    private List<PUserLocationInfo> readLocationList(ObjectInputStream is) throws OptionalDataException,
            ClassNotFoundException, IOException {
        // The cast checks only that the stored object is a List; the element types are not
        // verified here.
        return (List<PUserLocationInfo>) is.readObject();
    }
}
