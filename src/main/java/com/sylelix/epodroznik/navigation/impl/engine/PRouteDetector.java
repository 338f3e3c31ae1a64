/*
 * Turns location updates into route events for listeners: stops reached, left, approached or
 * missed, a new stick started, walking distance, and getting lost. start hooks the detector to the
 * location provider and to a single daemon thread, while startAsComponent runs each update on the
 * caller's thread; both stop methods reset state through initialize. Each update stores the
 * current and previous location under synchKey, and a handler takes the newest pair not yet
 * served, so updates queued behind a slow one are skipped. The handler asks PRouteDetectorLogic
 * for a result and compares it with the detector's own state to decide which notifications to
 * send.
 */
package com.sylelix.epodroznik.navigation.impl.engine;

import com.sylelix.epodroznik.businessLogic.searching.impl.ETransportType;
import com.sylelix.epodroznik.navigation.IDistanceMeasure;
import com.sylelix.epodroznik.navigation.ILocationProvider;
import com.sylelix.epodroznik.navigation.ILocationUpdateListener;
import com.sylelix.epodroznik.navigation.IRouteDetector;
import com.sylelix.epodroznik.navigation.IRouteDetectorListener;
import com.sylelix.epodroznik.navigation.datamodel.PConnectionRoute;
import com.sylelix.epodroznik.navigation.datamodel.PRoutePoint;
import com.sylelix.epodroznik.navigation.datamodel.PStickRoute;
import com.sylelix.epodroznik.navigation.datamodel.PUserLocationInfo;
import com.sylelix.epodroznik.navigation.impl.PListenerRegistry;
import com.sylelix.epodroznik.navigation.log.ILogger;
import com.sylelix.epodroznik.navigation.log.ILoggerFactory;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * Detects particular events during connection travel, like stops and sticks
 * reaching, deviating from route etc.
 */
public class PRouteDetector extends PListenerRegistry<IRouteDetectorListener> implements IRouteDetector, ILocationUpdateListener {
	protected static final String THREAD_NAME = "RouteDetectorThread";

	private final ILocationProvider locationProvider;

	private ILoggerFactory loggerFactory;
	private ILogger logger;
	private IDistanceMeasure distanceMeasure;
	
	private PRouteDetectorLogic logic;

	private ExecutorService executor;

	/**
	 * Stick waiting to be announced through onStickStarted, with nextRoutePointToReport;
	 * stickReported is false while it waits.
	 */
	private PStickRoute stickRouteToReport;
	private PRoutePoint reachedRoutePoint;
	private PRoutePoint finalRoutePointNearby;
	private PRoutePoint nextRoutePointToReport;
	/**
	 * Last reached point whose location is known; shouldReportNextStick passes it to
	 * isFarFromStop.
	 */
	private PRoutePoint lastKnownLocation;
	private List<PRoutePoint> routePointsToReportQueue;

	/**
	 * Only points whose parent stick is in this set are reported as reached, missed or approached.
	 */
	private Set<PStickRoute> reportableSticks;

	/**
	 * Starts true, so onStopLeft cannot fire before any stop is reached; becomes false again each
	 * time a stop is reported reached.
	 */
	private boolean lastReachedRoutePointLeft;

	private volatile PUserLocationInfo previousLocationInfo;
	private PUserLocationInfo currentLocationInfo;
	/**
	 * Previous location paired with the one getLocationInfo last handed out; it goes to the logic
	 * together with that location.
	 */
	private PUserLocationInfo servedPreviousLocationInfo;

	private boolean stickReported;
	
	
	private boolean asComponent;

	private Object synchKey = new Object();	

	/**
	 * Set by each update and cleared when a handler takes it, so each stored location is handled
	 * at most once.
	 */
	private boolean notServedLocationInfo;
	
	public PRouteDetector(ILocationProvider locationProvider,
			ILoggerFactory loggerFactory, IDistanceMeasure distanceMeasure) {		
		this.asComponent = false;
		this.locationProvider = locationProvider;
		this.loggerFactory = loggerFactory;
		this.logger = loggerFactory.getClassLogger(this);
		this.distanceMeasure = distanceMeasure;
		initialize();
	}

	@Override
	public synchronized boolean start(PConnectionRoute connectionRoute, INavigationDataHolder dataHolder) {
		// Returns false without changes when already running (executor set) or when the route or
		// data holder is null.
		if (executor == null && dataHolder != null && connectionRoute != null) {
			locationProvider.start();
			
			this.logic = new PRouteDetectorLogic(loggerFactory, distanceMeasure, dataHolder);			
			
			reportableSticks.addAll(connectionRoute.getSticks());

			// One thread runs the handlers one after another, so the unsynchronized route state is
			// never touched by two handlers at once; daemon status keeps the thread from holding
			// the JVM open.
			executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
				@Override
				public Thread newThread(Runnable r) {
					Thread thread = new Thread(r);
					thread.setDaemon(true);
					thread.setName(THREAD_NAME);
					return thread;
				}
			});
			
			// The listener is added after the executor exists, so onLocationUpdate never reaches a
			// null executor outside component mode.
			locationProvider.addListener(this);
			logger.info("Starting route detection");
			return true;
		} else {
			logger.error("Failed to start route detection");
			return false;
		}
	}

	@Override
	public synchronized void stop() {
		if (executor != null) {
			locationProvider.removeListener(this);
			locationProvider.stop();
			executor.shutdown();
			try {
				// Gives queued handlers up to 5 seconds to finish, then interrupts any still
				// running.
				executor.awaitTermination(5, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
				// continue...
			}
			if (!executor.isTerminated()) {
				executor.shutdownNow();
			}
			// Also sets executor back to null, so start can succeed again.
			initialize();
			logger.info("Route detection finished");
		} else {
			logger.error("Cannot stop route detection");
		}
	}

	@Override
	public synchronized void onLocationUpdate(PUserLocationInfo locationInfo) {
		// Updates that arrive while neither mode is started are dropped.
		if (executor != null || asComponent) {
			synchronized (synchKey) {
				this.previousLocationInfo = currentLocationInfo;
				this.currentLocationInfo = locationInfo;
				notServedLocationInfo = true;
			}
			// In component mode the handler runs on the caller's thread while this object's
			// monitor is held.
			if (!asComponent)
				executor.execute(new PLocationUpdateHandler());
			else
				new PLocationUpdateHandler().run();
		}
	}
	
	private class PLocationUpdateHandler implements Runnable {

		@Override
		public void run() {
			PUserLocationInfo locationInfo = getLocationInfo();
			if (locationInfo != null)
				handleNewLocationInfo(locationInfo);
		}

	}
	
	private PUserLocationInfo getLocationInfo() {
		synchronized (synchKey) {
			// A later handler finds the flag cleared and gets null, because an earlier handler
			// already took the newest location.
			if (notServedLocationInfo) {
				PUserLocationInfo lInfo = currentLocationInfo;
				servedPreviousLocationInfo = previousLocationInfo;
				notServedLocationInfo = false;	
				return lInfo;			
			} else 
				return null;
		}
	}

	private void handleNewLocationInfo(PUserLocationInfo locationInfo) {

		PRouteDetectionResult result;
		
		// While the current stick is announced, progress along it is followed; otherwise only the
		// travel mode is checked until the waiting stick can be announced.
		if (stickReported) {
			result = logic.handleLocationUpdate(locationInfo, servedPreviousLocationInfo);
			
			addStopsToReport(result);
			
			PStickRoute nextStick = result.getStick();
			PRoutePoint nextRoutePoint = result.getNextRoutePoint();

			// A stick is queued only if it belongs to the route, comes with a next point and
			// differs from the one already queued; clearing stickReported holds back progress
			// tracking until it is announced.
			if (nextStick != null && reportableSticks.contains(nextStick)
					&& nextRoutePoint != null
					&& !nextStick.equals(stickRouteToReport)) {
				stickRouteToReport = nextStick;
				nextRoutePointToReport = nextRoutePoint;
				stickReported = false;
			}
			
			// Fires when this update reached no points and the last reached stop has not yet been
			// reported as left.
			if (shouldNotifyStopLeft(result)) {
				notifyLastReachedStopLeft(result);
			}
			
			notifyStopsReached(result);
		} else {
			result = logic.checkTravelling(locationInfo, servedPreviousLocationInfo);
		}
		
		// Approaching final stop

		if (result.getApproachedTo() != null) {
			notifyLastStopNearby(result.getApproachedTo());
		}

		// After the announcement, approach reports start over, so a stop approached before can be
		// reported again on the new stick.
		if (shouldReportNextStick(result, locationInfo)) {
			notifyNewStickAndNextStop(stickRouteToReport,
					nextRoutePointToReport);
			stickReported = true;
			finalRoutePointNearby = null;
		}
		// On foot
		if (shouldNotifyOnFoot()) {
			notifyOnFoot(result.getDistanceFromNext());
		}

		// Connection has jumped over routePoint 
		if (result.getMissedPoint() != null) {
			notifyMissedPoint(result.getMissedPoint());
		}
				
		if (result.isLost()) {
			notifyGotLost();
		}
	}

	private void addStopsToReport(PRouteDetectionResult result) {
		if (result.getReachedPoints() != null) {
			for (PRoutePoint rp : result.getReachedPoints()) {
				if (reportableSticks.contains(rp.getParentStick())
						&& !routePointsToReportQueue.contains(rp)) {
					routePointsToReportQueue.add(rp);
				}
			}
		}
	}

	private boolean shouldReportNextStick(PRouteDetectionResult result,
			PUserLocationInfo locationInfo) {
		// Example: a FOOT stick is announced once traveling is false, any other stick once
		// traveling is true, and any stick when traveling is null; otherwise only when
		// isFarFromStop holds for the last known stop. stickRouteToReport is non-null here,
		// because stickReported turns false only together with setting a non-null stick.
		return !stickReported
		&& (result.getTraveling() == null
				|| stickRouteToReport.getTransportType() == ETransportType.FOOT
				&& !result.getTraveling()
				|| stickRouteToReport.getTransportType() != ETransportType.FOOT
				&& result.getTraveling() || logic.isFarFromStop(
						locationInfo.getLocation(), lastKnownLocation));
	}

	private boolean shouldNotifyOnFoot() {
		return stickRouteToReport != null
				&& stickReported
				&& stickRouteToReport.getTransportType() == ETransportType.FOOT;
	}
	
	private boolean shouldNotifyStopLeft(PRouteDetectionResult result) {
		return !lastReachedRoutePointLeft && (result.getReachedPoints() == null || result.getReachedPoints().isEmpty());
	}

	private void notifyStopsReached(PRouteDetectionResult result) {
		Iterator<PRoutePoint> it = routePointsToReportQueue.iterator();
		while (it.hasNext()) {
			PRoutePoint reachedPoint = it.next();
			if (reachedPoint != null) {		
				// A point equal to the last reached one is dropped without a second notification.
				boolean shouldNotify = reachedRoutePoint == null || !reachedRoutePoint.equals(reachedPoint);
				
				if (shouldNotify) {					
					// While the stick is not yet announced, its unlocated points other than the
					// first stay queued, because continue skips the removal below, and they are
					// tried again on later updates.
					if (!stickReported
						&& reachedPoint.isLocationUnknown() 
						&& stickRouteToReport.getRegularPoints().contains(reachedPoint)
						&& !reachedPoint.equals(stickRouteToReport.getRegularPoints().get(0))) {
						continue;
					}					
					for (IRouteDetectorListener listener : getListeners()) {
						listener.onStopReached(reachedPoint);
					}
					this.reachedRoutePoint = reachedPoint;
					if (!reachedPoint.isLocationUnknown()) {
						// Unlocated points are reported but never become the reference for
						// isFarFromStop.
						lastKnownLocation = reachedPoint;
					}					
					lastReachedRoutePointLeft = false;
				}
				// Removed whether it was reported or dropped as a repeat of the last reached
				// point.
				it.remove();	
			}			
		}
	}

	private void notifyLastReachedStopLeft(PRouteDetectionResult result) {
		for (IRouteDetectorListener listener : getListeners()) {
			listener.onStopLeft(reachedRoutePoint);
		}

		lastReachedRoutePointLeft = true;
	}
	
	private void notifyNewStickAndNextStop(PStickRoute nextStick, PRoutePoint nextRoutePoint) {
		if (nextStick != null && nextRoutePoint != null) {
			for (IRouteDetectorListener listener : getListeners()) {
				listener.onStickStarted(nextStick, nextRoutePoint);
			}
		}
	}

	private void notifyOnFoot(int distanceFromNext) {
		for (IRouteDetectorListener listener : getListeners()) {
			listener.onFootstep(distanceFromNext);
		}
	}

	private void notifyMissedPoint(PRoutePoint skippedPoint) {
		if (reportableSticks.contains(skippedPoint
				.getParentStick())) {

			for (IRouteDetectorListener listener : getListeners()) {
				listener.onMissedStop(skippedPoint);
			}
		}
	}

	private void notifyLastStopNearby(PRoutePoint approachedStop) {
		// finalRoutePointNearby keeps the same stop from being reported as approached on every
		// update.
		if (reportableSticks
				.contains(approachedStop
						.getParentStick())
				&& !approachedStop.equals(finalRoutePointNearby)) {
			for (IRouteDetectorListener listener : getListeners()) {
				listener.onStopApproaching(approachedStop);
			}
			finalRoutePointNearby = approachedStop;
		}
	}
		
	private void notifyGotLost() {
		for (IRouteDetectorListener listener : getListeners()) {
			listener.onGotLost();
		}		
	}

	private void initialize() {
		// stickReported true means no stick is waiting; together with an empty reportableSticks, a
		// fresh detector reports nothing until started.
		executor = null;
		asComponent = false;
		finalRoutePointNearby = null;
		lastKnownLocation = null;
		nextRoutePointToReport = null;
		reachedRoutePoint = null;
		routePointsToReportQueue = new ArrayList<PRoutePoint>();
		reportableSticks = new HashSet<PStickRoute>();
		stickReported = true;
		stickRouteToReport = null;
		lastReachedRoutePointLeft = true;
	}

	@Override
	public void onNoLocationProvider() {

	}

	public synchronized boolean startAsComponent(
			PConnectionRoute connectionRoute, INavigationDataHolder dataHolder) {	
		// Unlike start, this neither starts the location provider nor registers as its listener;
		// the caller must feed onLocationUpdate itself.
		this.logic = new PRouteDetectorLogic(loggerFactory, distanceMeasure, dataHolder);			
		
		reportableSticks.addAll(connectionRoute.getSticks());
		
		this.asComponent = true;
		
		logger.info("Starting route detection");
		return true;

	}

	public synchronized void stopAsComponent() {
		// Resets asComponent to false, so later updates are ignored until a new start.
		initialize();
		logger.info("Route detection finished");
	}

}
