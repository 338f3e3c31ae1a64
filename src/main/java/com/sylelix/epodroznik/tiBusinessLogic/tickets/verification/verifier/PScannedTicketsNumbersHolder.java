/*
 * Keeps a record of ticket scans so a verifier can tell whether, and how often, a ticket has
 * already been used. Scans made on this device wait in a local list until they are sent to the
 * server. Scans known from the server are held in two time buckets. Local scans enter through
 * addLocalScannedTicket or addLocalManuallyVerifiedTicket. After a send,
 * updateLocalToGlobalScannedTicketNumbers moves them into the buckets, and
 * updateWithGlobalScannedTicketNumbers merges downloaded scans and stores the server time of that
 * sync. Bucket 0 takes scans after lastBucketShiftTime and bucket 1 the period before it;
 * shiftGlobalBuckets ages them. Public methods lock on the holder itself.
 */
package com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.verifier;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

public class PScannedTicketsNumbersHolder implements Serializable {
	
	private static final long serialVersionUID = 2226351687882032212L;

	/**
	 * Scans recorded here but not yet confirmed as sent; they are removed with Collection.remove,
	 * so the objects passed back after a send must equal the stored entries.
	 */
	private Collection<PScannedTicketData> localScannedTicketsWithTimes = new LinkedList<PScannedTicketData>();
	
	
	/**
	 * Index 0 holds the newest period; the array length is always BUCKETS_COUNT.
	 */
	private PScannedTicketDataShortBucket[] globalScannedTicketBuckets;
	
	/**
	 * Server time of the last download, 0 until the first call to
	 * updateWithGlobalScannedTicketNumbers.
	 */
	private volatile long lastSynchronizationServerTime = 0;
	
	private volatile long lastBucketShiftTime;
	
	
	/**
	 * One day in milliseconds, 86,400,000, which fits in int arithmetic before widening.
	 */
	private static final long SHIFT_PERIOD = 24 *60 *60 *1000;
	
	private static final int BUCKETS_COUNT = 2;

	
	/**
	 * Both buckets start empty, and the shift time starts at construction time, so server scans
	 * from more than one day before it get no bucket and are dropped.
	 */
	public PScannedTicketsNumbersHolder() {
		globalScannedTicketBuckets = new PScannedTicketDataShortBucket[BUCKETS_COUNT];
		lastBucketShiftTime  = System.currentTimeMillis();
		for (int i = 0; i < BUCKETS_COUNT; i++) {
			if (globalScannedTicketBuckets[i] == null) {
				globalScannedTicketBuckets[i] = new PScannedTicketDataShortBucket();
			}
		}
	}
	
	
	/**
	 * Scans with a null code or a non-positive time are dropped silently; the code goes into the
	 * verification-code position with a null login code, so getLocalCount matches it through its
	 * verification-code branch.
	 */
	public void addLocalManuallyVerifiedTicket(
			String ticketLoginCode, 
			long   scanEpochTime,
			ETicketVerificationResult verificationResult,
			PScannedTicketBaseData scanBaseData) {
		
		if (ticketLoginCode != null && scanEpochTime > 0) {
			synchronized (this) {
				localScannedTicketsWithTimes.add(new PScannedTicketData(null, ticketLoginCode, scanEpochTime, verificationResult, null, scanBaseData));
			}
		}
	}
	
	

	/**
	 * Both codes and a positive time are required, otherwise nothing is stored.
	 */
	public void addLocalScannedTicket(
			String ticketLoginCode, 
			String ticketVerificationCode, 
			long   scanEpochTime,
			ETicketVerificationResult verificationResult,
			Collection<PScannedPlaceGroupData> scannedPlaceGroups, PScannedTicketBaseData scanBaseData) {
		
		if (ticketLoginCode != null && ticketVerificationCode != null && scanEpochTime > 0) {
			synchronized (this) {
				localScannedTicketsWithTimes.add(new PScannedTicketData(ticketLoginCode, ticketVerificationCode, scanEpochTime, verificationResult, scannedPlaceGroups, scanBaseData));
			}
		}
	}
	
	
	/**
	 * Removes the given local scans and stores them as global scans.
	 */
	
	public void updateLocalToGlobalScannedTicketNumbers(Collection<PScannedTicketData> scansSentToServer) {
		
		// Merging before removing, under one lock, means a concurrent reader never finds a sent
		// scan in neither store.
		if (scansSentToServer != null) {
			synchronized (this) {
				mergeGlobalTickets(scansSentToServer);
				removeLocalTickets(scansSentToServer);
			}
		}
	}
	

	/**
	 * Null entries are skipped, and scans too old for either bucket are lost; the sync time is
	 * stored only when the list is non-null.
	 */
	public void updateWithGlobalScannedTicketNumbers(Collection<PScannedTicketDataShort> scannedTickets, long lastSynchronizationServerTime) {
		
		if (scannedTickets != null) {
			synchronized (this) {
				for (PScannedTicketDataShort ticketForMerge : scannedTickets) {
					if (ticketForMerge != null) {
						mergeGlobalTicket(ticketForMerge);
					}
				}
				this.lastSynchronizationServerTime = lastSynchronizationServerTime;
			}
		}
	}


	/**
	 * True when either code is given and a successful local scan or any bucket matches; |= keeps
	 * every bucket consulted after an earlier hit.
	 */
	public boolean contains(String ticketLoginCode, String ticketVerificationCode) {
		
		boolean result = false;
		
		if (ticketLoginCode != null || ticketVerificationCode != null) {
			synchronized (this) {
				result = getLocalCount(ticketLoginCode, ticketVerificationCode) > 0;
				for (PScannedTicketDataShortBucket bucket : globalScannedTicketBuckets) {
					result |= bucket.contains(ticketLoginCode, ticketVerificationCode);
				}
			}
		}
		
		return result;
	}
	
	
	public long getLastSynchronizationServerTime() {
		synchronized (this) {
			return lastSynchronizationServerTime;
		}
	}
	
	
	/**
	 * Returns 0 unless both codes are given; local entries count only successful verifications,
	 * while bucket counting is left to the bucket.
	 */
	public int getCount(String ticketLoginCode, String ticketVerificationCode) {
		
		int result = 0;
		
		if (ticketLoginCode != null && ticketVerificationCode != null) {
			synchronized (this) {
				result += getLocalCount(ticketLoginCode, ticketVerificationCode);
				result += getGlobalCount(ticketLoginCode, ticketVerificationCode);
			}
		}
		
		return result;
	}
	
	/**
	 * Counts by verification code alone, with a null login code forcing the verification-code
	 * comparison locally.
	 */
	public int getCount(String ticketVerificationCode) {
		
		int result = 0;
		
		if (ticketVerificationCode != null) {
			synchronized (this) {
				result += getLocalCount(null, ticketVerificationCode);
				result += getGlobalCount(null, ticketVerificationCode);
			}
		}
		
		return result;
	}
	
	/**
	 * The new holder's own fresh buckets are replaced by copies; the local entries are shared by
	 * reference, not duplicated.
	 */
	public PScannedTicketsNumbersHolder getCopy() {
		
		PScannedTicketsNumbersHolder result = new PScannedTicketsNumbersHolder();
		
		synchronized (this) {
			result.localScannedTicketsWithTimes.addAll(this.localScannedTicketsWithTimes);
			// Both times are copied, so a stored copy keeps its bucket boundaries and asks the
			// server only for scans after the last sync.
			result.lastSynchronizationServerTime = this.lastSynchronizationServerTime;
			result.lastBucketShiftTime = this.lastBucketShiftTime;
			for (int i = 0; i < BUCKETS_COUNT; i++) {
				if (globalScannedTicketBuckets[i] != null) {
					result.globalScannedTicketBuckets[i] = globalScannedTicketBuckets[i].getCopy();	
				} else {
					result.globalScannedTicketBuckets[i] = null;
				}
			}
		}
		
		return result;
	}
	
	
	/**
	 * A new list, so the caller can iterate without the lock, but its elements are the stored
	 * objects.
	 */
	public Collection<PScannedTicketData> getLocallyScannedTicketNumbersCopy() {
		
		Collection<PScannedTicketData> result = new LinkedList<PScannedTicketData>();
		
		synchronized (this) {
			result.addAll(localScannedTicketsWithTimes);
		}
		
		return result;
	}
	
	/**
	 * Shifts only when more than one period has passed, and at most once per call: with
	 * lastBucketShiftTime 0 and newShiftTime 86,400,001, bucket 1 is disposed, bucket 0 becomes
	 * bucket 1, a new empty bucket 0 is created, and the shift time becomes 86,400,001.
	 */
	public void shiftGlobalBuckets(long newShiftTime) {
		
		synchronized (this) {
			if ((newShiftTime - lastBucketShiftTime) > SHIFT_PERIOD) {
				PScannedTicketDataShortBucket disposableBucket = globalScannedTicketBuckets[BUCKETS_COUNT - 1];
				for (int i = (BUCKETS_COUNT - 1); i > 0; i--) {
					globalScannedTicketBuckets[i] = globalScannedTicketBuckets[i - 1];
				}
				globalScannedTicketBuckets[0] = new PScannedTicketDataShortBucket();
				disposableBucket.dispose();
				lastBucketShiftTime = newShiftTime;
			}
		}
	}
	
	
	private void mergeGlobalTickets(Collection<PScannedTicketData> scannedTickets) {
		
		if (scannedTickets != null) {
			for (PScannedTicketData ticketForMerge : scannedTickets) {
				// Entries without short scan data have nothing to merge and are skipped.
				if (ticketForMerge != null && ticketForMerge.getScanData() != null) {
					mergeGlobalTicket(ticketForMerge.getScanData());
				}
			}
		}
	}

	private void mergeGlobalTicket(PScannedTicketDataShort scanData) {
		
		if (scanData != null ) {
			int bucketIndex = calculateBucketIndex(scanData.getScanEpochTime());
			if (bucketIndex >= 0) {
				if (globalScannedTicketBuckets[bucketIndex] == null) {
					globalScannedTicketBuckets[bucketIndex] = new PScannedTicketDataShortBucket();
				}
				globalScannedTicketBuckets[bucketIndex].addScan(
						scanData.getTicketLoginCode(), 
						scanData.getTicketVerificationCode(), 
						scanData.getScanEpochTime(), 
						scanData.getVerificationResult());
			}
		}
	}


	/**
	 * The first index whose lower bound lies strictly before the scan wins: with shift time T, a
	 * scan at T+5 gives 0, T-1000 gives 1, and T-86,400,000 gives -1, so it is ignored.
	 */
	private int calculateBucketIndex(long scanEpochTime) {
		
		for (int i = 0; i < BUCKETS_COUNT; i++) {
			if ((lastBucketShiftTime - (i * SHIFT_PERIOD)) < scanEpochTime) {
				return i;
			}
		}
		
		return -1;
	}
	
	
	private void removeLocalTickets(Collection<PScannedTicketData> scannedTickets) {
		
		if (scannedTickets != null) {
			for (PScannedTicketData ticketForRemoval : scannedTickets) {
				if (ticketForRemoval != null) {
					localScannedTicketsWithTimes.remove(ticketForRemoval);
				}
			}
		}
	}

	private int getGlobalCount(String ticketLoginCode, String ticketVerificationCode) {
		
		int result = 0;
		
		if (ticketLoginCode != null || ticketVerificationCode != null) {
			for (PScannedTicketDataShortBucket bucket : globalScannedTicketBuckets) {
				if (bucket != null) {
					result += bucket.scansCountFor(ticketLoginCode, ticketVerificationCode);
				}
			}
		}
		
		return result;
	}


	/**
	 * Compares login codes when both the query and the entry have one, otherwise verification
	 * codes: an entry with a null login code and code A matches query (L, A). Failed verifications
	 * are never counted.
	 */
	private int getLocalCount(String ticketLoginCode, String ticketVerificationCode) {
		
		int result = 0;
		
		if (ticketLoginCode != null || ticketVerificationCode != null) {
			for (PScannedTicketData ticketData : localScannedTicketsWithTimes) {
				
				boolean isSuccessfullVerification = ETicketVerificationResult.isSuccessfullVerification(ticketData.getVerificationResult());
				
				boolean isTicketLoginCodeComparison = (ticketData.getTicketLoginCode() != null && ticketLoginCode != null);
				
				boolean sameTicketOrSeasonTicket = false;
				if (isTicketLoginCodeComparison) {
					sameTicketOrSeasonTicket = ticketLoginCode.equals(ticketData.getTicketLoginCode());
				} else {
					sameTicketOrSeasonTicket = ticketVerificationCode != null 
											&& ticketVerificationCode.equals(ticketData.getTicketVerificationCode());
				}
				
				if (isSuccessfullVerification && sameTicketOrSeasonTicket) {
					result++;	
				}
			}
		}
		
		return result;
	}
	
	//iteruje sie po localScannedTicketsWithTimes i bierze te, ktore zostaly juz przeskanowane, tj. bedace w (by definicji)
	//lokalnym magazynie skanow i zwraca je, a skany globalne
	//ta metoda jest bezpieczna, bo klonuje obiekty przed zwroceniem ich, wiec nie mozna zmieniac ich pol
	public synchronized List<PScannedTicketDataShort> getAllScannedTickets(){

		// Local scans come first, then each bucket in index order, with no filter on the
		// verification result, unlike the count methods.
		List<PScannedTicketDataShort> result = new ArrayList<PScannedTicketDataShort>();
		
		for(PScannedTicketData sc : localScannedTicketsWithTimes){
			PScannedTicketDataShort npsc =  new PScannedTicketDataShort(sc.getTicketLoginCode(), sc.getTicketVerificationCode(),
					sc.getScanEpochTime(), sc.getVerificationResult());
			result.add(npsc);
		}
		
		for(PScannedTicketDataShortBucket bucket : globalScannedTicketBuckets){
			for(PScannedTicketDataShortBucket.TicketDataShort sd : bucket.getScans()){
				// The bucket's ticket number goes into the login-code position of the new object.
				PScannedTicketDataShort npsc = new PScannedTicketDataShort(sd.getTicketNumber(), sd.getTicketVerificationCode(),
						sd.getScanEpochTime(), sd.getVerificationResult());
				result.add(npsc);
			}
		}
		
		return result;
	}

}
