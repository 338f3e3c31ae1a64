/*
 * Turns raw location updates into route-aware tracking notifications for registered
 * ITrackingDataUpdateListener objects. start builds navigation data for the course, starts the
 * location provider and, when that data could be built, the route detector, then creates a single
 * daemon worker thread and subscribes to location updates. Each update stores only the newest
 * location under synchKey and queues the shared worker, which hands that location to the route
 * detector and falls back to a plain tracking update if no stop callback notified listeners.
 * Before any notification, the current lastLocationStatus is written into the location. stop tears
 * this down in reverse and resets state so start can run again.
 */
package com.sylelix.epodroznik.tracking.impl;

import com.sylelix.common.exception.NException;
import com.sylelix.epodroznik.navigation.IDistanceMeasure;
import com.sylelix.epodroznik.navigation.ILocationProvider;
import com.sylelix.epodroznik.navigation.ILocationUpdateListener;
import com.sylelix.epodroznik.navigation.IRouteDetectorListener;
import com.sylelix.epodroznik.navigation.datamodel.EWaypointStatus;
import com.sylelix.epodroznik.navigation.datamodel.PRoutePoint;
import com.sylelix.epodroznik.navigation.datamodel.PStickRoute;
import com.sylelix.epodroznik.navigation.datamodel.PUserLocationInfo;
import com.sylelix.epodroznik.navigation.impl.PListenerRegistry;
import com.sylelix.epodroznik.navigation.impl.engine.INavigationDataHolder;
import com.sylelix.epodroznik.navigation.impl.engine.PRouteDetector;
import com.sylelix.epodroznik.navigation.impl.engine.PSimpleNavigationDataHolder;
import com.sylelix.epodroznik.navigation.log.ILogger;
import com.sylelix.epodroznik.navigation.log.ILoggerFactory;
import com.sylelix.epodroznik.onboard.data.CCourseDetails;
import com.sylelix.epodroznik.onboard.data.route.CStopInTime;
import com.sylelix.epodroznik.tracking.ITrackingDataProvider;
import com.sylelix.epodroznik.tracking.ITrackingDataUpdateListener;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * Implementation of ITrackingDataProvider that uses on route detector component for providing the tracking data updates to client.<br>
 * If one of tracking data update or state changes occurs, one of the method from IRouteDetectorListener is invoked.
 * The initiative of invoking these methods which in turn invoke listeners part of the flow control resides in
 * location changes. Whenever the next location is given to the provider that location has to be processed.
 * The processing is done in asynchronous manner using runnable object on a single worker thread. If the route
 * detector did not notify the listeners about the processed location, a simple tracking data update is sent.
 * 
 * @see ITrackingDataUpdateListener
 */
public class CTrackingDataProvider extends PListenerRegistry<ITrackingDataUpdateListener> 
										   implements ITrackingDataProvider, ILocationUpdateListener, 
										   			  IRouteDetectorListener {

	protected static final String LOCATION_UPDATE_HANDLER_THREAD_NAME = "TrackingDataProviderThread";

	private CCourseDetails trackedCourseDetails;
	private ExecutorService executor;
	private Runnable worker;

	private ILocationProvider locationProvider;
	private ILoggerFactory loggerFactory;
	private IDistanceMeasure distanceMeasurer;

	/**
	 * Location the worker is processing now; the route detector callbacks carry no location, so
	 * they pass this one to listeners.
	 */
	private PUserLocationInfo locationBeingServed;
	private PUserLocationInfo currentLocationInfo;
	private Object synchKey = new Object();
	/**
	 * True from an update's arrival until the worker takes it; read and written only together with
	 * currentLocationInfo under synchKey.
	 */
	private boolean notServedLocationInfo;
	private boolean listenersNotified;
	/**
	 * Set by the route detector callbacks, stamped into every notified location, and reset to
	 * IN_RUN by initialize.
	 */
	private EWaypointStatus lastLocationStatus = EWaypointStatus.IN_RUN;

	private ILogger logger;
    /**
     * Set by onStopApproaching so the next reached stop counts as the last one; cleared when a new
     * stick starts or on stop.
     */
    private boolean isEndApproaching;
    private boolean withRouteDetector;


    private class CLocationUpdateHandler implements Runnable {
		/**
		 * Gives the part of location which has to be processed and performs its processing. As a result listeners of
		 * tracking data provider are informed.
		 */
		@Override
		public void run() {
			// Every update queues the same worker, so runs can outnumber fresh locations: if two
			// updates arrive before the worker runs, the first run serves the newer one and the
			// second gets null and does nothing.
			locationBeingServed = getLocationInfo();
			if (locationBeingServed != null) {
				// Cleared so that the check below can tell whether any notify method ran while the
				// route detector processed this location.
				listenersNotified = false;
				if (withRouteDetector) {
					routeDetector.onLocationUpdate(locationBeingServed);
				}
				if (!listenersNotified) {
					notifySimpleTrackingDataUpdate(locationBeingServed);
				}
			}
		}
	}

    private PRouteDetector routeDetector;

    /**
     * 
     * @param locationProvider entity that will give tracking data to the engine
     * @param loggerFactory factory of loggers
     * @param distanceMeasurer measure used for distance calculations
     */
	public CTrackingDataProvider(ILocationProvider locationProvider, ILoggerFactory loggerFactory,
								 IDistanceMeasure distanceMeasurer) {
		this.locationProvider = locationProvider;
		this.loggerFactory = loggerFactory;
		this.distanceMeasurer = distanceMeasurer;
		logger = this.loggerFactory.getClassLogger(this);
		// Registered once here, so detector callbacks reach this object across every start and
		// stop cycle.
		routeDetector = new PRouteDetector(this.locationProvider, this.loggerFactory, this.distanceMeasurer);
		routeDetector.addListener(this);
		worker = new CLocationUpdateHandler();
	}

	@Override
	public boolean start(CCourseDetails trackedCourseDetails) {
		// With a known location, the location-based build reports failure by throwing NException,
		// which leaves built false; without one, the route-only build returns its own result.
		final INavigationDataHolder navigationDataHolder = new PSimpleNavigationDataHolder(loggerFactory, distanceMeasurer);
		boolean built;
		PUserLocationInfo locationInfo = locationProvider.getLocation();
		if (locationInfo != null) {
			built = false;
			try {
				navigationDataHolder.build(locationInfo.getLocation(), trackedCourseDetails.getConnectionRoute());
				built = true;
			} catch (NException e) {
			}
		} else {
			built = navigationDataHolder.build(trackedCourseDetails.getConnectionRoute());
		}

		// A non-null executor means tracking is already running, so a second start returns false
		// and leaves the first one untouched.
		if (executor == null) {
			locationProvider.start();
			withRouteDetector = false;
			if (built) {
				// The detector is used only if the navigation data was built and the detector
				// accepted it; otherwise each location yields only simple tracking updates.
				withRouteDetector = routeDetector.startAsComponent(trackedCourseDetails.getConnectionRoute(),
																   navigationDataHolder);
			}
			this.trackedCourseDetails = trackedCourseDetails;
			// One thread processes locations one at a time in arrival order; being a daemon, it
			// does not keep the JVM alive.
			executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
				@Override
				public Thread newThread(Runnable r) {
					Thread t = new Thread(r);
					t.setDaemon(true);
					t.setName(LOCATION_UPDATE_HANDLER_THREAD_NAME);

					return t;
				}
			});
			// Subscribed last, after the executor exists, because onLocationUpdate drops any
			// update that arrives while the executor is null.
			locationProvider.addListener(this);

			logger.info("Starting providing tracking data");
		} else {
			logger.info("Could not start providing tracking data.");
			return false;
		}

		return true;
	}

	@Override
	public void stop() {
		if (executor != null) {
			// The listener is removed first so no new work is queued while the executor shuts
			// down.
			locationProvider.removeListener(this);
			locationProvider.stop();
			routeDetector.stopAsComponent();
			executor.shutdown();

			try {
				// Waits up to five seconds for the queued work to finish, then interrupts whatever
				// still runs.
				executor.awaitTermination(5, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
				// ignore
			}
			if (!executor.isTerminated()) {
				executor.shutdownNow();
			}

			// Nulling the executor lets start run again and makes late location updates be
			// ignored.
			initialize();
			logger.info("Providing tracking data stopped.");
		} else {
			logger.error("Could not stop providing tracking data.");
		}
	}

	/**
	 * Only the latest location is kept; it is published under synchKey before the worker is queued
	 * so the worker always sees it.
	 */
	public synchronized void onLocationUpdate(PUserLocationInfo locationInfo) {
		if (executor != null) {
			synchronized (synchKey) {
				currentLocationInfo = locationInfo;
				notServedLocationInfo = true;
			}
			executor.execute(worker);
		}
	}

	public void onMissedStop(PRoutePoint routeStop) {
		// ignore effort
	}

	/**
	 * The stop at index i is the new destination, and the route entry at i - 1 is reported as
	 * left: index 2 reports entry 1 left with entry 2 next. Index 0 has no predecessor, so nothing
	 * is sent.
	 */
	public void onStickStarted(PStickRoute stick, PRoutePoint routeStop) {
		lastLocationStatus = EWaypointStatus.IN_RUN;
        CStopInTime stopInTime = trackedCourseDetails.getStopInTimeById(routeStop.getStopInTimeId());
        if (stopInTime != null) {
            int stopRouteIndex = trackedCourseDetails.getPositionOnRoute(routeStop.getStopInTimeId());
            if (stopRouteIndex > 0 && stopRouteIndex <= trackedCourseDetails.getRoute().size()) {
            	CStopInTime previousStopInTime = trackedCourseDetails.getRoute().get(stopRouteIndex - 1);
            	notifyStopLeft(previousStopInTime, stopInTime, locationBeingServed);
            }
        }
        isEndApproaching = false;
    }

	/**
	 * For a five-stop route, index 4 or a pending approach gives AT_LAST_STOP, index 0 gives
	 * AT_FIRST_STOP, and index 2 gives AT_ROAD_POINT.
	 */
	public void onStopReached(PRoutePoint routeStop) {
		if (isEndApproaching || isLastStop(routeStop)) {
			lastLocationStatus = EWaypointStatus.AT_LAST_STOP;
		} else {
			if (isFirstStop(routeStop)) {
				lastLocationStatus = EWaypointStatus.AT_FIRST_STOP;
			} else {
				lastLocationStatus = EWaypointStatus.AT_ROAD_POINT;
			}
		}
        CStopInTime stopInTime = trackedCourseDetails.getStopInTimeById(routeStop.getStopInTimeId());
        if (stopInTime != null) {
        	notifyStopReached(stopInTime, locationBeingServed);
        }
	}

	/**
	 * A next stop exists only for indexes 0 to size - 2; leaving the last stop, or a stop with a
	 * negative index, reports a null next stop.
	 */
	public void onStopLeft(PRoutePoint routeStop) {
		lastLocationStatus = EWaypointStatus.IN_RUN;
        CStopInTime stopInTime = trackedCourseDetails.getStopInTimeById(routeStop.getStopInTimeId());
        if (stopInTime != null) {
            int stopRouteIndex = trackedCourseDetails.getPositionOnRoute(routeStop.getStopInTimeId());
            CStopInTime nextStop = null;
            if (stopRouteIndex >= 0 && stopRouteIndex < trackedCourseDetails.getRoute().size() - 1) {
            	nextStop = trackedCourseDetails.getRoute().get(stopRouteIndex + 1);
            }
        	notifyStopLeft(stopInTime, nextStop, locationBeingServed);
        }
	}

	public void onNoLocationProvider() {
		// ignore effort
	}

	public void onStopApproaching(PRoutePoint routeStop) {
		lastLocationStatus = EWaypointStatus.IN_RUN;
		isEndApproaching = true;
	}

	public void onGotLost() {
		// ignore effort
	}

	public void onFootstep(int potentialStepsNumber) {
		// ignore effort
	}

	/**
	 * Takes and clears the pending location in one step under synchKey, so each stored location is
	 * served at most once.
	 */
	private PUserLocationInfo getLocationInfo() {
		synchronized (synchKey) {
			if (notServedLocationInfo) {
				PUserLocationInfo locationInfo = currentLocationInfo;
				notServedLocationInfo = false;
				return locationInfo;
			} else {
				return null;
			}
		}
	}

	private void initialize() {
		executor = null;
		lastLocationStatus = EWaypointStatus.IN_RUN;
		isEndApproaching = false;
	}

	private boolean isFirstStop(PRoutePoint routeStop) {
		return isStopAtPosition(routeStop, 0);
	}

	private boolean isLastStop(PRoutePoint routeStop) {
		return isStopAtPosition(routeStop, trackedCourseDetails.getRoute().size() - 1);
	}
	
	/**
	 * A stop whose position lookup does not match, including a negative position, is treated as
	 * being at neither end.
	 */
	private boolean isStopAtPosition(PRoutePoint routeStop, int position) {
		return trackedCourseDetails.getPositionOnRoute(routeStop.getStopInTimeId()) == position;
	}

	private void notifySimpleTrackingDataUpdate(PUserLocationInfo locationInfo) {
		prepareLocationStatus(locationInfo);
		for (ITrackingDataUpdateListener listener : getListeners()) {
			listener.onTrackingDataUpdate(locationInfo);
		}
		listenersNotified = true;
	}

	private void notifyStopReached(CStopInTime stopInTime, PUserLocationInfo locationInfo) {
		prepareLocationStatus(locationInfo);
		for (ITrackingDataUpdateListener listener : getListeners()) {
			listener.onStopReached(stopInTime, locationInfo);
		}
		listenersNotified = true;
	}

	private void notifyStopLeft(CStopInTime previousStopInTime, CStopInTime stopInTime, PUserLocationInfo locationInfo) {
		prepareLocationStatus(locationInfo);
		for (ITrackingDataUpdateListener listener : getListeners()) {
			listener.onStopLeft(previousStopInTime, stopInTime, locationInfo);
		}
		listenersNotified = true;
	}
	
	/**
	 * Writes the status into the same object listeners receive, so they see the status that was
	 * current when they were notified.
	 */
	private void prepareLocationStatus(PUserLocationInfo locationInfo) {
		locationInfo.setTrackingStatus(lastLocationStatus);
	}
}
