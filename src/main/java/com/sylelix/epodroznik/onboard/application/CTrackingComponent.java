/*
 * Keeps one tracking pipeline per process and lets callers start or stop it for a course.
 * initializeForTracking builds the parts once. A location provider feeds a tracking data provider,
 * and the driver-assistant engine and the tracking engine both read from that data provider. The
 * logger factory and distance measure are shared. start restarts all three for a new course, and
 * stop flushes or persists tracking data before stopping them. initializeForTracking must run
 * before start, stop or the listener methods, because they use the fields directly.
 */
package com.sylelix.epodroznik.onboard.application;

import android.content.Context;

import com.sylelix.epodroznik.android.navigation.PNavigationLoggerFactory;
import com.sylelix.epodroznik.driverAssistant.IDriverAssistantEngine;
import com.sylelix.epodroznik.driverAssistant.IDriverAssistantListener;
import com.sylelix.epodroznik.driverAssistant.impl.CDriverAssistantEngine;
import com.sylelix.epodroznik.navigation.IDistanceMeasure;
import com.sylelix.epodroznik.navigation.ILocationProvider;
import com.sylelix.epodroznik.navigation.datamodel.PUserLocationInfo;
import com.sylelix.epodroznik.navigation.impl.PDistanceMeasure;
import com.sylelix.epodroznik.navigation.log.ILoggerFactory;
import com.sylelix.epodroznik.onboard.data.CCourseDetails;
import com.sylelix.epodroznik.onboard.storage.impl.CTrackingInternalStorage;
import com.sylelix.epodroznik.onboard.tracking.COnboardTrackingDataSender;
import com.sylelix.epodroznik.onboard.tracking.CTrackingDataManager;
import com.sylelix.epodroznik.onboard.tracking.CTrackingLocationInfoFactory;
import com.sylelix.epodroznik.tracking.ITrackingDataProvider;
import com.sylelix.epodroznik.tracking.ITrackingDataUpdateListener;
import com.sylelix.epodroznik.tracking.ITrackingEngine;
import com.sylelix.epodroznik.tracking.impl.CLocationProvider;
import com.sylelix.epodroznik.tracking.impl.CTrackingDataProvider;
import com.sylelix.epodroznik.tracking.impl.CTrackingEngine;

public class CTrackingComponent {

	/**
	 * The holder class is loaded only on the first getInstance call, so the JVM's class
	 * initialization creates the instance lazily and once.
	 */
	private static class CTrackingComponentInstanceHolder {
		public static final CTrackingComponent instance = new CTrackingComponent();
	}
	
	public static CTrackingComponent getInstance() {
		return CTrackingComponentInstanceHolder.instance;
	}
	
	// Tracking data sources
	private IDistanceMeasure distanceMeasurer;

	// Tracking engine core
	private ILocationProvider locationProvider;
	private ITrackingDataProvider trackingDataProvider;
	private IDriverAssistantEngine driverAssistantEngine;
	private ITrackingEngine trackingEngine;
	private ILoggerFactory loggerFactory;

	// Tracking state
	boolean isRunning = false;
	private CCourseDetails trackedCourse = null;
	
	// PUBLIC METHODS
	
	public void initializeForTracking(Context context) {
		// Component elements initialization
										
		if (this.locationProvider == null) {
			this.locationProvider = new CLocationProvider(context.getApplicationContext(), new CTrackingLocationInfoFactory());
		}
		if (this.loggerFactory == null) {
			this.loggerFactory = new PNavigationLoggerFactory();
		}
		if (this.distanceMeasurer == null) {
			this.distanceMeasurer = new PDistanceMeasure();
		}
		if (this.trackingDataProvider == null) {
			this.trackingDataProvider = new CTrackingDataProvider(this.locationProvider, this.loggerFactory, this.distanceMeasurer);
		}
		if (this.driverAssistantEngine == null) {
			this.driverAssistantEngine = new CDriverAssistantEngine(this.trackingDataProvider, this.distanceMeasurer, this.loggerFactory);
		}
		if (this.trackingEngine == null) {
			this.trackingEngine = new CTrackingEngine(
				this.trackingDataProvider,
				new CTrackingDataManager(new CTrackingInternalStorage(context.getApplicationContext())),
				new COnboardTrackingDataSender(this.loggerFactory, context.getApplicationContext()),
				this.loggerFactory);
		}
	}
	
	/**
	 * If the same course is already tracked, this returns true without restarting. Otherwise each
	 * part is stopped and then started, in the order data provider, driver assistant, tracking
	 * engine. Because &= does not short-circuit, every start runs even after one fails. For
	 * example, true, false, true gives false. State is updated only when all three succeed, so
	 * isRunningFor stays false and a later call retries.
	 */
	public boolean start(CCourseDetails course) {
		if (!isRunningFor(course)) {
			boolean started = true; 
			this.trackingDataProvider.stop(); 
			started &= this.trackingDataProvider.start(course);
			this.driverAssistantEngine.stop();
			started &= this.driverAssistantEngine.start(course);
			this.trackingEngine.stop();
			started &= this.trackingEngine.start(course);
			
			if (started) { 
				trackedCourse = course; 
				isRunning = true; 
			}
			
			return started;
		}
		else {
			return true;
		}		
	}
	
	public void stop() {				
		// Data that cannot be sent now is persisted instead of being lost.
		if (!trackingEngine.sendRemainingData()) {
			trackingEngine.persistData();
		}
		
		// Parts stop in the reverse of the start order: the consumers first, then the data
		// provider they read from.
		trackingEngine.stop();
		driverAssistantEngine.stop();
		trackingDataProvider.stop();
		trackedCourse = null;
		isRunning = false;
	}
	
	/**
	 * Returns null before initializeForTracking has created the provider.
	 */
	public PUserLocationInfo getCurrentLocation() {
		if (locationProvider != null) {
			return locationProvider.getLocation();
		}
		
		return null;
	}
		
	/**
	 * Compares courses with equals, so an equal CCourseDetails object counts as the same course.
	 */
	public boolean isRunningFor(CCourseDetails course) {
		return isRunning &&	trackedCourse != null && trackedCourse.equals(course);
	}
	
	/**
	 * A null listener is ignored instead of being registered.
	 */
	public void addTrackingDataUpdateListener(ITrackingDataUpdateListener listener) {
		if (listener != null) {
			this.trackingDataProvider.addListener(listener);
		}
	}
	
	public void removeTrackingDataUpdateListener(ITrackingDataUpdateListener listener) {
		if (listener != null) {
			this.trackingDataProvider.removeListener(listener);
		}
	}
	
	public void addDriverAssistantListener(IDriverAssistantListener listener) {
		if (listener != null) {
			this.driverAssistantEngine.addListener(listener);
		}
	}
	
	/**
	 * A null listener is ignored here as well, matching the add method.
	 */
	public void removeDriverAssistantListener(IDriverAssistantListener listener) {
		if (listener != null) {
			this.driverAssistantEngine.removeListener(listener);
		}
	}
}
