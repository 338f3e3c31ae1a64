/*
 * Holds a PScannedTicketsNumbersHolder as a process-wide singleton; getInstance returns null until
 * createInstance has run once. The constructor reads the holder from a private app file. On
 * success it calls shiftGlobalBuckets with the current time; on any read failure it starts from a
 * new holder, so the field is non-null after construction. Counts are read straight from the
 * holder, and the file is rewritten with a copy of it only when a caller invokes
 * persistCurrentState.
 */
package com.sylelix.epodroznik.onboard.storage;

import android.content.Context;
import android.util.Log;

import com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.verifier.PScannedTicketsNumbersHolder;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.io.StreamCorruptedException;

public class CScannedTicketsCache {
	
	private static final String TAG = CScannedTicketsCache.class.getSimpleName();
	private static final String SCANNED_TICKETS_PATH = "scannedTicketStorage.epo";

	private static volatile CScannedTicketsCache instance = null;
	private PScannedTicketsNumbersHolder scannedTicketNumbersHolder = null; 
	
	/**
	 * Once an instance exists, later calls do nothing, whatever Context they pass. The Context is
	 * used only to read the file during construction.
	 */
	public static void createInstance(Context context) {

		// Double-checked locking. The field is volatile, so another thread sees the new instance
		// only once it is fully built.
		if(instance == null) {
			synchronized (CScannedTicketsCache.class) {
				if(instance == null) {
					instance = new CScannedTicketsCache(context);
				}
			}
		}
	} 

	/**
	 * Returns null before createInstance. Callers that skip it get NullPointerException on first
	 * use.
	 */
	public static CScannedTicketsCache getInstance() {
		return instance;
	}

	/**
	 * The file is read at most once per process, since only createInstance calls this constructor.
	 */
	private CScannedTicketsCache(Context context) {
		ObjectInputStream ois = null;
		FileInputStream fileInput = null;
		scannedTicketNumbersHolder = null;

		try {
			fileInput = context.getApplicationContext().openFileInput(SCANNED_TICKETS_PATH);
			ois = new ObjectInputStream(new BufferedInputStream(fileInput));
		} catch (StreamCorruptedException streamCorruptedException) {
	        Log.e(TAG, "Error while reading scanned tickets from internal storage: "+streamCorruptedException.getMessage());
	    } catch (FileNotFoundException fileNotFoundException) {
	        Log.e(TAG, "Error while reading scanned tickets from internal storage: "+fileNotFoundException.getMessage());
	    } catch (IOException e) {
	        Log.e(TAG, "Error while reading scanned tickets from internal storage: "+e.getMessage());
	    }
	    // A header that cannot be read leaves ois null, so the opened file is closed here.
	    if(ois == null && fileInput != null) {
	    	try {
	    		fileInput.close();
	    	} catch (IOException e) {
	    		Log.e(TAG, "Error while reading scanned tickets from internal storage: "+e.getMessage());
	    	}
	    }

	    if(ois != null) {
	    	try {
				scannedTicketNumbersHolder = (PScannedTicketsNumbersHolder) ois.readObject();
			} catch (IllegalArgumentException illegalArgumentException) {
                Log.e(TAG, "Error while reading scanned tickets from internal storage, holder has changed: " + illegalArgumentException.getMessage());
            } catch (OptionalDataException optionalDataException) {
	            Log.e(TAG, "Error while reading scanned tickets from internal storage: "+optionalDataException.getMessage());
	        } catch (ClassNotFoundException classNotFoundException) {
	            Log.e(TAG, "Error while reading scanned tickets from internal storage: "+classNotFoundException.getMessage());
	        }catch (IOException e) {
	            Log.e(TAG, "Error while reading scanned tickets from internal storage: "+e.getMessage());
	        } finally {
	            try {
	                if(ois != null) {
	                	ois.close();
	                }
	            } catch (IOException e) {
		            Log.e(TAG, "Error while reading scanned tickets from internal storage: "+e.getMessage());
	            }
	        }
	    }

		// shiftGlobalBuckets is called only on a holder read from the file. A new holder is used
		// as built.
		if(scannedTicketNumbersHolder != null) {
			scannedTicketNumbersHolder.shiftGlobalBuckets(System.currentTimeMillis());
		} else {
			scannedTicketNumbersHolder = new PScannedTicketsNumbersHolder();
		}
	}

	/**
	 * Delegates without locking, so any synchronization is left to PScannedTicketsNumbersHolder.
	 */
	public int getScanningsCount(String ticketKey, String carrierId) {
		return scannedTicketNumbersHolder.getCount(ticketKey, carrierId);
	}

	public int getScanningsCount(String ticketKey) {
		return scannedTicketNumbersHolder.getCount(ticketKey);
	}
	
	/**
	 * Returns the live holder. Changes made through it show up in the counts and reach the file
	 * only on the next persistCurrentState.
	 */
	public PScannedTicketsNumbersHolder getScannedTicketsNumbersHolder() {
		return scannedTicketNumbersHolder;
	}

	/**
	 * Replaces the previous file contents. Errors are logged and not thrown, so callers cannot
	 * tell whether the save succeeded.
	 */
	public void persistCurrentState(Context context) {
		ObjectOutputStream os = null;
		try {
		    os = new ObjectOutputStream(new BufferedOutputStream(context.getApplicationContext().openFileOutput(SCANNED_TICKETS_PATH, Context.MODE_PRIVATE)));

	    	// Serializes the result of getCopy instead of the live holder field.
	    	os.writeObject(scannedTicketNumbersHolder.getCopy());

			os.close();
		} catch(FileNotFoundException fileNotFoundException) {
			Log.e(TAG, "Error while writing scanned tickets to internal storage: "+fileNotFoundException);
		} catch(IOException e) {
			Log.e(TAG, "Error while writing scanned tickets to internal storage: "+e);
		} finally {
			if(os != null) {
				try {
					os.close();
				} catch (IOException e) {
					Log.e(TAG, "Error while writing scanned tickets to internal storage: "+e);
				}
			}
		}
	}
}
