/*
 * Process-wide cache of a single CCourseDetails object, backed by a Java-serialized file in the
 * app's private internal storage. Readers go through checkIfReady, which loads the file whenever
 * nothing is in memory, so the first read after a restart restores the last saved course.
 * saveCourseDetails replaces the object and rewrites the file, and resetCourseDetails clears
 * memory and deletes the file. Every public accessor holds courseDetailsSyncKey, and read or write
 * failures are only logged, leaving readers to get null.
 */
package com.sylelix.epodroznik.onboard.storage;

import android.content.Context;
import android.util.Log;

import com.sylelix.epodroznik.onboard.data.CCourseDetails;
import com.sylelix.epodroznik.onboard.data.route.CStopInTime;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.io.StreamCorruptedException;
import java.util.List;

public class CCourseDetailsCache {
	
	private static final String TAG = "CCourseDetailsCache";

	private final static String COURSE_DETAILS_PATH = "courseDetailsStorage.epo";
    /**
     * Null means either nothing is saved or the file has not been read yet; checkIfReady tells the
     * two apart by trying the file.
     */
    private CCourseDetails currentCourseDetails = null;
    /**
     * Guards the field and the file; the private helpers take it again while callers already hold
     * it, which Java monitors allow for the same thread.
     */
    private final Object courseDetailsSyncKey = new Object();

	
    /**
     * The instance is created when CCourseDetailsInstanceHolder is first initialised, which the
     * JVM does once, on the first call here.
     */
    public static synchronized CCourseDetailsCache getInstance() {
        return CCourseDetailsInstanceHolder.instance;
    }

    public CCourseDetails getCurrentCourseDetails(Context context) {
        synchronized (courseDetailsSyncKey) {
            if (checkIfReady(context) ) {
                return this.currentCourseDetails;
            }
            else {
                return null;
            }
        }
    }

    /**
     * Returns null both when nothing is stored and when loading fails, so callers cannot tell the
     * two cases apart.
     */
    public List<CStopInTime> getCurrentRoute(Context context) {
        synchronized (courseDetailsSyncKey) {
            if ( checkIfReady(context) ) {
                return this.currentCourseDetails.getRoute();
            }
            else {
                return null;
            }
        }
    }

    public void saveCourseDetails(CCourseDetails details, Context context)
    {
        synchronized (courseDetailsSyncKey) {
            // Memory is updated before the write, so if persisting fails the new details are still
            // served from memory until the process ends.
            this.currentCourseDetails = details;
            persistCurrentState(context);
        }
    }

    public void resetCourseDetails(Context context)
    {
        synchronized (courseDetailsSyncKey) {
            this.currentCourseDetails = null;
            // The result of the deletion is ignored; afterwards reads find no file and return
            // null.
            deleteStorageFile(context);
        }
    }

    private boolean checkIfReady(Context context)
    {
        // While nothing is cached, each call retries the file read, so with no saved course every
        // read reaches storage.
        if ( this.currentCourseDetails == null ) {
            return loadCourseDetails(context);
        }
        else {
            return true;
        }
    }

    private static class CCourseDetailsInstanceHolder {
        public static final CCourseDetailsCache instance = new CCourseDetailsCache();
    }

    /**
     * it saves current object state to internal storage
     */
    private void persistCurrentState( Context context ) {
        ObjectOutputStream o = null;
        try {
            // MODE_PRIVATE replaces any previous file, so only the most recently saved details are
            // kept.
            o = new ObjectOutputStream(new BufferedOutputStream(context.getApplicationContext().openFileOutput(COURSE_DETAILS_PATH, Context.MODE_PRIVATE)));
            synchronized (courseDetailsSyncKey) {
                o.writeObject(currentCourseDetails);
            }
        }
        catch (FileNotFoundException ex) {
            Log.e(TAG, "Error while writing course details to internal storage: " + ex);
        } catch (IOException ex) {
            Log.e(TAG, "Error while writing course details to internal storage: " + ex);
        } finally {
            // Closing flushes the BufferedOutputStream; without it the serialized bytes could stay
            // in the buffer and never reach the file.
            if(o != null){
                try {
                    o.close();
                } catch (IOException ex) {
                    Log.e(TAG, "Error while writing course details to internal storage: " + ex);
                }
            }
        }
    }

    /**
     * try loading courseDetails from internal storage
     * will return false if no such data is available
     * true otherwise
     */
    private boolean loadCourseDetails(Context context) {
        java.io.ObjectInputStream input = null;
        FileInputStream fileInput = null;
        boolean isSuccessful = false;
        try {
            // FileNotFoundException is the expected outcome when nothing has been saved or the
            // file was deleted by resetCourseDetails.
            fileInput = context.getApplicationContext().openFileInput(COURSE_DETAILS_PATH);
            // The ObjectInputStream constructor reads the stream header, so an empty or damaged
            // file already fails here rather than in readObject.
            input = new java.io.ObjectInputStream(new BufferedInputStream(fileInput));
        } catch (StreamCorruptedException ex) {
            Log.e(TAG, "Error while reading course details from internal storage: " + ex.getMessage());
        } catch (FileNotFoundException ex) {
            Log.e(TAG, "Error while reading course details from internal storage: " + ex.getMessage());
        } catch (IOException ex) {
            Log.e(TAG, "Error while reading course details from internal storage: " + ex.getMessage());
        }
        // A header that cannot be read leaves input null, so the opened file is closed here.
        if (input == null && fileInput != null) {
            try {
                fileInput.close();
            } catch (IOException ex) {
                Log.e(TAG, "Error while reading course details from internal storage: " + ex.getMessage());
            }
        }
        if (input != null) {
            try {
                synchronized (courseDetailsSyncKey) {
                    // The field is assigned only if readObject returns, so on any caught failure
                    // it keeps its previous null value and false is returned.
                    currentCourseDetails = (CCourseDetails) input.readObject();
                    isSuccessful = true;
                }
            } catch (java.io.OptionalDataException ex) {
                Log.e(TAG, "Error while reading course details from internal storage: " + ex.getMessage());
            } catch (ClassNotFoundException ex) {
                Log.e(TAG, "Error while reading course details from internal storage: " + ex.getMessage());
            } catch (IOException ex) {
                Log.e(TAG, "Error while reading course details from internal storage: " + ex.getMessage());
            } finally {
                if ( input != null )
                {
                    try {
                        input.close();
                    } catch (IOException ex) {
                        Log.e(TAG, "Error while reading course details from internal storage: " + ex.getMessage());
                    }
                }
            }
        }
        return isSuccessful;
    }

    /**
     * deletes the stored course details file,
     * returns true if it was deleted
     */
    private boolean deleteStorageFile(Context context) {
        // Returns false when the file did not exist or could not be deleted.
        return context.getApplicationContext().deleteFile(COURSE_DETAILS_PATH);
    }
}
