/*
 * Filters incoming locations into a buffer and decides when that buffer is due for upload.
 * handleNewLocation first fills a missing bearing or speed from the previous fix. It then keeps
 * the location only if enough time has passed since the last kept one, the heading has turned, or
 * the speed has dropped sharply. A sender checks shouldDataBeSent, calls onSendingAttempt and
 * sends getDataSnapshot; clearBuffer then removes what was sent and rewrites storage. The buffer
 * starts out with whatever storage held at construction.
 */
package com.sylelix.epodroznik.onboard.tracking;

import com.sylelix.common.util.EDistanceUnit;
import com.sylelix.common.util.NDistanceCalculator;
import com.sylelix.common.util.geo.NGeoUtils;
import com.sylelix.epodroznik.navigation.datamodel.PUserLocationInfo;
import com.sylelix.epodroznik.onboard.storage.ITrackingDataStorage;
import com.sylelix.epodroznik.tracking.ITrackingDataManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CTrackingDataManager implements ITrackingDataManager {
	/**
	 * Times are in milliseconds: one minute between send attempts and two minutes between accepted
	 * locations.
	 */
	private static final long MINIMUM_MILLIS_SINCE_LAST_ATTEMPT = 1 * 60 * 1000;
	private static final long MINIMUM_TIME_SINCE_LAST_LOCATION_ACCEPTANCE = 2 * 60 * 1000;
	/**
	 * A new speed below 70% of the last accepted one counts as slowing down; 6 after 10 gives a
	 * ratio of 0.6 and is accepted.
	 */
	private static final float SPEED_LOWERING_RATIO_THREASHOLD = 0.7f;
	/**
	 * Bearing differences within 10 degrees count as unchanged, checked on both sides of the 0/360
	 * wrap.
	 */
	private static final float EPSILON_BEARING_CHANGE = 10.0f;
	private static final float MINIMUM_SPEED = 1f;
	/**
	 * Sending is wanted only once the buffer holds more than 20 locations, that is 21 or more.
	 */
	private static final int MAX_BUFFER_SIZE = 20;
	
	private ITrackingDataStorage storage;
	private List<PUserLocationInfo> trackingDataBuffer;
	private long lastAttemptTime;
	private PUserLocationInfo lastAcceptedLocation;

	public CTrackingDataManager(ITrackingDataStorage storage) {
		super();
		this.storage = storage;
		trackingDataBuffer = new ArrayList<PUserLocationInfo>();
		loadFromStorage();
		// Starting the clock at construction makes the first send wait at least one minute.
		lastAttemptTime = Calendar.getInstance().getTimeInMillis();
		// A zero-filled placeholder gives the first comparisons a last location. Its speed of 0
		// makes both the slowing and the turning tests false, so only the time test can accept the
		// first real location.
		lastAcceptedLocation = new PUserLocationInfo(0, 0);
		lastAcceptedLocation.setBearing(0);
		lastAcceptedLocation.setSpeed(0);
	}

	public synchronized void handleNewLocation(PUserLocationInfo original, PUserLocationInfo current) {
		fillLocationInfo(original, current);
		// The tests are ORed and short-circuit, so the time check runs first and a location
		// passing any one test is kept.
		boolean accepted = (longEnoughSinceLastAcceptance(current)) || (isChangingBearing(current)) || (isLoweringSpeed(current));
		if (accepted) {
			trackingDataBuffer.add(current);
			lastAcceptedLocation = current;
		}
	}
		
	private boolean isLoweringSpeed(PUserLocationInfo current) {
		boolean speedLowered = false;
		// The test applies only when the last kept speed exceeds MINIMUM_SPEED, which also keeps
		// the division away from zero.
		if (current.hasSpeed() && lastAcceptedLocation.getSpeed() > MINIMUM_SPEED) {
			float ratio = current.getSpeed() / lastAcceptedLocation.getSpeed();
			speedLowered = ratio < SPEED_LOWERING_RATIO_THREASHOLD;
		}
		return speedLowered;
	}

	private boolean isChangingBearing(PUserLocationInfo current) {
		boolean changing = false;
		if (isMoving(current) && isMoving(lastAcceptedLocation) && current.hasBearing()) {
			// The raw difference is not wrapped. A turn from 355 to 5 gives 350, which is outside
			// the open range (10, 350) and counts as no change; 30 to 60 gives 30 and counts as a
			// turn.
			float bearingChange = Math.abs(current.getBearing() - lastAcceptedLocation.getBearing());
			changing = bearingChange > EPSILON_BEARING_CHANGE && bearingChange < 360 - EPSILON_BEARING_CHANGE;
		}
		return changing;
	}

	private boolean isMoving(PUserLocationInfo location) {
		return location.hasSpeed() && location.getSpeed() > MINIMUM_SPEED;
	}

	/**
	 * Fills only what current lacks, changing it in place. At the same position as original the
	 * bearing is copied; otherwise the initial bearing from original to current is computed. A
	 * missing speed is distance in metres times 1000 over the creation-time difference, so with
	 * millisecond times 50 m over 5000 ms gives 10 per second.
	 */
	private void fillLocationInfo(PUserLocationInfo original, PUserLocationInfo current) {
		if (original != null) {
			if (!current.hasBearing()) {
				if (original.getLocation().equals(current.getLocation())) {
					if (original.hasBearing()) {
						current.setBearing(original.getBearing());
					}
				} else {
					current.setBearing((float)NGeoUtils.getInitialBearing(original.getLocation().getLatitude(), original.getLocation().getLongitude(), current.getLocation().getLatitude(), current.getLocation().getLongitude()));
				}
			}
			if (!current.hasSpeed()) {
				double distance = NDistanceCalculator.distance(original.getLocation().getLatitude(), original.getLocation().getLongitude(), current.getLocation().getLatitude(), current.getLocation().getLongitude(), EDistanceUnit.METERS);
				current.setSpeed((float)(((1000 * distance)) / (current.getCreationTime() - original.getCreationTime())));
			}
		}
	}

	/**
	 * The comparison is strict, so exactly two minutes is not enough.
	 */
	private boolean longEnoughSinceLastAcceptance(PUserLocationInfo current) {
		return current.getCreationTime() - lastAcceptedLocation.getCreationTime() > MINIMUM_TIME_SINCE_LAST_LOCATION_ACCEPTANCE;
	}

	/**
	 * Returns a copy, so the sender can iterate it while new locations keep arriving.
	 */
	public synchronized List<PUserLocationInfo> getDataSnapshot() {
		return new ArrayList<PUserLocationInfo>(trackingDataBuffer);
	}
	
	public boolean shouldDataBeSent() {
		// Both conditions must hold: more than 20 buffered locations and over a minute since the
		// last attempt.
		return bufferOverflow() && longEnoughSinceLastAttempt();
	}

	public void onSendingAttempt() {
		// Recorded whatever the outcome, so a failed send also restarts the one-minute wait.
		lastAttemptTime = Calendar.getInstance().getTimeInMillis();
	}

	public synchronized void clearBuffer(List<PUserLocationInfo> sentData) {
		// Drops every buffered item equal to one in sentData, which keeps locations added after
		// the snapshot was taken.
		trackingDataBuffer.removeAll(sentData);
		// What was stored before is sent now, so the storage keeps only what came since.
		saveToStorage();
	}

	/**
	 * Appends stored data to the current buffer; the constructor calls it only after the buffer
	 * exists, and a null storage is skipped.
	 */
	public void loadFromStorage() {
		if ((storage != null) && (trackingDataBuffer != null)) {
			trackingDataBuffer.addAll(storage.loadData());
		}
	}

	public synchronized void saveToStorage() {
		if (storage != null) {
			// The whole current buffer is handed to storage, not just the newest items.
			storage.saveData(trackingDataBuffer);
		}		
	}

	private boolean longEnoughSinceLastAttempt() {
		return Calendar.getInstance().getTimeInMillis() - lastAttemptTime > MINIMUM_MILLIS_SINCE_LAST_ATTEMPT;
	}

	private boolean bufferOverflow() {
		return trackingDataBuffer.size() > MAX_BUFFER_SIZE;
	}
}
