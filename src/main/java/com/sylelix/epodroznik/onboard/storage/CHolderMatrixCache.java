/*
 * Keeps a ticket holders matrix in memory, backed by a private app file, as two process-wide
 * instances that each use their own file and are picked by EHolderMatrixSource. Readers go through
 * checkIfReady, which loads the file whenever the in-memory matrix is null, so any getter that
 * takes a Context may do disk I/O. Writers change the matrix and both synchronization times under
 * holderMatrixSyncKey and then rewrite the whole file through persistCurrentState. Updates and
 * full saves then notify the registered ICourseDetailsChangeListener objects outside that lock.
 * The overloads without a Context take no lock, do not persist and expect a non-null matrix; the
 * Context overloads call them inside the lock.
 */
package com.sylelix.epodroznik.onboard.storage;

import android.content.Context;
import android.util.Log;

import com.sylelix.epodroznik.onboard.data.tickets.CHolderMatrix;
import com.sylelix.epodroznik.onboard.data.tickets.CTicket;
import com.sylelix.epodroznik.onboard.tickets.synchronization.CTicketSynchronizationData;
import com.sylelix.epodroznik.onboard.tickets.synchronization.CTicketsChecksumProvider;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CHolderMatrixCache {
	
	private static final String TAG = "CCourseDetailsCache";
	
	private String storageFile;
	private CHolderMatrix holdersMatrix = null;
	private long lastSynchronizationServerTime = 0;
	private long lastSynchronizationLocalTime = 0;
	private CTicketsChecksumProvider ticketChecksumProvider = new CTicketsChecksumProvider();

	/**
	 * Guards holdersMatrix and both timestamps. The listener collection has its own monitor, so
	 * notifications never hold this lock.
	 */
	private final Object holderMatrixSyncKey = new Object();
	/**
	 * Every add, remove and notification synchronizes on this collection itself.
	 */
	private Collection<ICourseDetailsChangeListener> courseDetailsChangeListeners = new ArrayList<ICourseDetailsChangeListener>();
	
	/**
	 * The JVM initializes CHolderMatrixInstanceHolder on first access, which builds both instances
	 * at once. No file is read until a getter needs the matrix.
	 */
	public static synchronized CHolderMatrixCache getInstanceForCourse() {
		return CHolderMatrixInstanceHolder.instanceForCourse;
	}

	public static synchronized CHolderMatrixCache getInstanceForDate() {
		return CHolderMatrixInstanceHolder.instanceForDate;
	}

	/**
	 * A null source makes the switch throw NullPointerException before the IllegalStateException
	 * is reached.
	 */
	public static synchronized CHolderMatrixCache getInstance(EHolderMatrixSource source) {
		switch(source) {
			case FOR_COURSE:
				return getInstanceForCourse();
			case FOR_DATE:
				return getInstanceForDate();
		}
		throw new IllegalStateException("EHolderMatrixSource not supported value: "+source.name());
	}

	private static class CHolderMatrixInstanceHolder {
		/**
		 * Each instance reads and writes only the file name given here, so the two matrices never
		 * overwrite each other.
		 */
		public static final CHolderMatrixCache instanceForDate = new CHolderMatrixCache("holderMatrixForDateStorage.epo");
		public static final CHolderMatrixCache instanceForCourse = new CHolderMatrixCache("holderMatrixStorage.epo");
	}

	public enum EHolderMatrixSource {
		FOR_COURSE,
		FOR_DATE
	}

    private CHolderMatrixCache(String storageFile) {
        this.storageFile = storageFile;
    }

    
    /**
     * Returns 0 when nothing was ever saved or the file could not be read.
     */
    public long getLastSynchronizationServerTime(Context context) {
    	synchronized(holderMatrixSyncKey) {
            checkIfReady(context);
    		return lastSynchronizationServerTime;
    	}
    }
    
    
    public long getLastSynchronizationLocalTime(Context context) {
    	synchronized(holderMatrixSyncKey) {
            checkIfReady(context);
    		return lastSynchronizationLocalTime;
    	}
    }
    
    
    public List<CTicket> getCurrentHoldersMatrix(Context context) {
    	synchronized(holderMatrixSyncKey) {
            if(checkIfReady(context) && holdersMatrix != null) {
                // Returns a copy so callers can iterate while another thread changes the map. Null
                // means nothing is cached: nothing could be loaded, or the course's tickets failed
                // to come and an empty matrix was saved.
                return new ArrayList<CTicket>(holdersMatrix.getHoldersMatrixCollection());
            } else {
                return null;
            }
    	}
    }

    /**
     * Never returns null. When no matrix is loaded, it returns data built from two empty lists.
     */
    public CTicketSynchronizationData getTicketsDataToCompare(Context context) {
    	synchronized(holderMatrixSyncKey) {
            if(checkIfReady(context) && holdersMatrix != null) {
                Collection<CTicket> tickets = holdersMatrix.getHoldersMatrixCollection();
                if(holdersMatrix != null) {
                    return ticketChecksumProvider.getDataToCompareFor(tickets);
                }
            }
            return new CTicketSynchronizationData(new ArrayList<>(), new ArrayList<>());
    	}
    }
    
    /**
     * Merges by ticket id: a ticket replaces any entry with the same id and new ids are added. For
     * example, {1:A, 2:B} updated with B' (id 2) and C (id 3) becomes {1:A, 2:B', 3:C}. The matrix
     * must already exist from a load or saveHoldersMatrix, and tickets must not be null.
     */
    public void updateHoldersMatrix(List<CTicket> tickets, long synchronizationServerTime, long synchronizationLocalTime, Context context) {
    	synchronized(holderMatrixSyncKey) {
            this.updateHoldersMatrix(tickets);
  	      	lastSynchronizationLocalTime = synchronizationLocalTime;
    	   	lastSynchronizationServerTime = synchronizationServerTime;
            persistCurrentState(context);
    	}
   	    // Listeners run after holderMatrixSyncKey is released, so other threads can use the cache
   	    // while listeners run.
   	    notifyHoldersMatrixUpdate();
    }

    /**
     * Persists the shrunken matrix but notifies no listener.
     */
    public Collection<CTicket> removeHoldersMatrixRows(Collection<Long> ticketsIds, Context context) {
    	synchronized(holderMatrixSyncKey) {
            Collection<CTicket> removedTickets = this.removeHoldersMatrixRows(ticketsIds);
            persistCurrentState(context);
            return removedTickets;
    	}
    }

    /**
     * Only a null matrix counts as empty. A loaded matrix with no tickets returns false.
     */
    public boolean isEmpty(Context context) {
    	synchronized(holderMatrixSyncKey) {
            checkIfReady(context);
    		return holdersMatrix == null ? true : false;
        }
    }

    /**
     * Replaces the contents in place, and a null list just clears them. This overload does not
     * lock, persist or notify.
     */
    public void setHoldersMatrix(List<CTicket> tickets) {
    	holdersMatrix.getHoldersMatrixAsMap().clear();
    	if(tickets != null) {
    	    for(CTicket ticket : tickets) {
    		    holdersMatrix.getHoldersMatrixAsMap().put(ticket.getTicketId(), ticket);
    	    }
    	}
    }
    
    /**
     * Null elements are skipped, but a null list throws NullPointerException from the loop.
     */
    public void updateHoldersMatrix(List<CTicket> tickets) {
	    for(CTicket ticket : tickets) {
		    if(ticket != null) {
		        holdersMatrix.getHoldersMatrixAsMap().put(ticket.getTicketId(), ticket);
		    }
	    }
    }
    
    /**
     * Null id collections, null ids and ids not in the map are all skipped. The result holds only
     * the tickets actually removed, in the order of ticketsIds.
     */
    public Collection<CTicket> removeHoldersMatrixRows(Collection<Long> ticketsIds) {
    	Collection<CTicket> removedTickets = new ArrayList<>();
    	CTicket ticket;
    	if(ticketsIds != null) {
    		for(Long ticketId : ticketsIds) {
    			if(ticketId != null) {
    				ticket = holdersMatrix.getHoldersMatrixAsMap().remove(ticketId);
        			if(ticket != null) {
        				removedTickets.add(ticket);
        			}
    			}
    		}
    	}
    	return removedTickets;
    }

    /**
     * Replaces the whole matrix object rather than merging. A null matrix is written as null, so a
     * later load also yields no matrix.
     */
    public void saveHoldersMatrix(CHolderMatrix holdersMatrix, long synchronizationServerTime, long synchronizationLocalTime, Context context) {
    	synchronized(holderMatrixSyncKey) {
            this.holdersMatrix = holdersMatrix;
  	      	lastSynchronizationLocalTime = synchronizationLocalTime;
    	   	lastSynchronizationServerTime = synchronizationServerTime;
            persistCurrentState(context);
    	}
    	notifyHoldersMatrixUpdate();
    }
    
    /**
     * Deletes the file so later reads find nothing to load and keep returning the empty results.
     * Listeners are not notified.
     */
    public void resetHolderMatrix(Context context) {
    	synchronized(holderMatrixSyncKey) {
    		holdersMatrix = null;
    		deleteStorageFile(context);
  	      	lastSynchronizationLocalTime = 0;
    	   	lastSynchronizationServerTime = 0;
    	}
    }

    public void addCourseDetailsChangeListener(ICourseDetailsChangeListener courseDetailsChangeListener) {
    	if(courseDetailsChangeListener != null) {
    		synchronized (courseDetailsChangeListeners) {
				courseDetailsChangeListeners.add(courseDetailsChangeListener);
			}
    	}
    }

    public void removeCourseDetailsChangeListener(ICourseDetailsChangeListener courseDetailsChangeListener) {
        if(courseDetailsChangeListener != null) {
            synchronized (courseDetailsChangeListeners) {
                courseDetailsChangeListeners.remove(courseDetailsChangeListener);
            }
        }
    }

    /**
     * Returns true when a matrix is in memory or the file was read in full. A file that holds a
     * null matrix also returns true, so callers still check holdersMatrix for null.
     */
    private boolean checkIfReady(Context context) {
    	return holdersMatrix != null ? true : loadHoldersMatrix(context);
    }
    
    /**
     * Opening with MODE_PRIVATE and no append replaces the previous file contents. Errors are only
     * logged, so the in-memory state stays changed even when writing fails.
     */
    private void persistCurrentState(Context context) {
		ObjectOutputStream os = null;
		try {
		    os = new ObjectOutputStream(new BufferedOutputStream(context.getApplicationContext().openFileOutput(storageFile, Context.MODE_PRIVATE)));

		    // Callers already hold this monitor, and Java monitors are reentrant, so taking it
		    // again does not block.
		    synchronized (holderMatrixSyncKey) {
		    	// The field order here must match the read order in loadHoldersMatrix exactly.
		    	os.writeObject(holdersMatrix);
		    	os.writeLong(lastSynchronizationLocalTime);
		    	os.writeLong(lastSynchronizationServerTime);
			}

			os.close();
		} catch(FileNotFoundException fileNotFoundException) {
			Log.e(TAG, "Error while writing course details to internal storage: "+fileNotFoundException);
		} catch(IOException e) {
			Log.e(TAG, "Error while writing course details to internal storage: "+e);
		} finally {
			if(os != null) {
				try {
					os.close();
				} catch (IOException e) {
					Log.e(TAG, "Error while writing course details to internal storage: "+e);
				}
			}
		}
    }

    /**
     * Reads the matrix and then the two times, in the order persistCurrentState wrote them. It
     * returns true only if all three reads succeed. A missing file just logs and returns false,
     * and the next getter call tries again. If the matrix is read but a timestamp read fails,
     * holdersMatrix keeps the value read and the method still returns false.
     */
    private boolean loadHoldersMatrix(Context context) {
        ObjectInputStream is = null;
        FileInputStream fileInput = null;
        boolean operationFinished = false;
        try {
            fileInput = context.getApplicationContext().openFileInput(storageFile);
            is = new ObjectInputStream(new BufferedInputStream(fileInput));
        } catch (StreamCorruptedException streamCorruptedException) {
	        Log.e(TAG, "Error while reading course details from internal storage: "+streamCorruptedException.getMessage());
        } catch (FileNotFoundException fileNotFoundException) {
	        Log.e(TAG, "Error while reading course details from internal storage: "+fileNotFoundException.getMessage());
        } catch (IOException e) {
	        Log.e(TAG, "Error while reading course details from internal storage: "+e.getMessage());
        }
        // A header that cannot be read leaves is null, so the opened file is closed here.
        if(is == null && fileInput != null) {
            try {
                fileInput.close();
            } catch (IOException e) {
                Log.e(TAG, "Error while reading course details from internal storage: "+e.getMessage());
            }
        }

        if(is != null) {
            try {
            	synchronized (holderMatrixSyncKey) {
                    holdersMatrix = (CHolderMatrix) is.readObject();
                    lastSynchronizationLocalTime = is.readLong();
                    lastSynchronizationServerTime = is.readLong();
            	}
                operationFinished = true;
            } catch (OptionalDataException optionalDataException) {
                Log.e(TAG, "Error while reading course details from internal storage: "+optionalDataException.getMessage());
            } catch (ClassNotFoundException classNotFoundException) {
                Log.e(TAG, "Error while reading course details from internal storage: "+classNotFoundException.getMessage());
            }catch (IOException e) {
                Log.e(TAG, "Error while reading course details from internal storage: "+e.getMessage());
            } finally {
                try {
                    if(is != null) {
                    	is.close();
                    }
                } catch (IOException e) {
                    Log.e(TAG, "Error while reading course details from internal storage: "+e.getMessage());
                }
            }
        }
        return operationFinished;
    }
    
    /**
     * Removes the file from the app's private storage and reports whether a file was deleted.
     */
    private boolean deleteStorageFile(Context context) {
    	return context.getApplicationContext().deleteFile(storageFile);
    }

    /**
     * Calls listeners while holding the collection's monitor on the calling thread. A listener
     * that adds or removes listeners from onHoldersMatrixChange changes the ArrayList during
     * iteration and makes the loop throw ConcurrentModificationException.
     */
    private void notifyHoldersMatrixUpdate() {
    	synchronized(courseDetailsChangeListeners) {
            for(ICourseDetailsChangeListener courseDetailsChangeListener : courseDetailsChangeListeners) {
            	courseDetailsChangeListener.onHoldersMatrixChange();
            }
    	}
    }
}
