package com.sylelix.epodroznik.tracking.impl;

import com.sylelix.epodroznik.navigation.datamodel.PUserLocationInfo;
import com.sylelix.epodroznik.navigation.log.ILogger;
import com.sylelix.epodroznik.navigation.log.ILoggerFactory;
import com.sylelix.epodroznik.onboard.data.CCourseDetails;
import com.sylelix.epodroznik.onboard.data.route.CStopInTime;
import com.sylelix.epodroznik.tracking.ITrackingDataManager;
import com.sylelix.epodroznik.tracking.ITrackingDataProvider;
import com.sylelix.epodroznik.tracking.ITrackingDataSender;
import com.sylelix.epodroznik.tracking.ITrackingDataUpdateListener;
import com.sylelix.epodroznik.tracking.ITrackingEngine;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * Runs location handling and data sending on two separate single-thread daemon executors, so a
 * slow send never delays processing of new locations; both executors are null while the engine is
 * stopped.
 */
public class CTrackingEngine implements ITrackingEngine, ITrackingDataUpdateListener {

	private ITrackingDataProvider trackingDataProvider;
	private ITrackingDataManager trackingDataManager;
	private ITrackingDataSender trackingDataSender;
	private ILogger logger;
	private ExecutorService executor;
	private ExecutorService sendingService;
	private PUserLocationInfo lastLocation;
	/**
	 * True once the worker has taken lastLocation, so repeated worker runs for the same update do
	 * nothing.
	 */
	private boolean wasLastLocationServed;
	private Object synchObject = new Object();
	private Runnable worker;
	private Runnable sender;
	/**
	 * The location that was current before lastLocation, handed to the data manager together with
	 * the newest one.
	 */
	private volatile PUserLocationInfo previousLocation;

	protected static final String LOCATION_UPDATE_HANDLER_THREAD_NAME = "TrackingEngineThread";
	protected static final String SENDING_DATA_THREAD_NAME = "SendingTrackingDataThread";

	/**
	 * Create {@link CTrackingEngine}
	 * 
	 * @param trackingDataProvider
	 *            provider for new data
	 * @param trackingDataManager
	 *            data manager
	 * @param trackingDataSender
	 *            data sender
	 * @param loggerFactory
	 *            logger factory
	 */
	public CTrackingEngine(ITrackingDataProvider trackingDataProvider, ITrackingDataManager trackingDataManager,
			ITrackingDataSender trackingDataSender, ILoggerFactory loggerFactory) {

		this.trackingDataProvider = trackingDataProvider;
		this.trackingDataManager = trackingDataManager;
		this.trackingDataSender = trackingDataSender;
		this.logger = loggerFactory.getClassLogger(this);
		this.worker = new CLocationUpdateHandler();
		this.sender = new CLocationDataSendingHandler();
		initialize();
	}

	@Override
	public synchronized boolean start(CCourseDetails courseDetails) {
		// A non-null executor means the engine is running; a second start is refused and returns
		// false.
		if (executor == null) {

			ThreadFactory tf = new ThreadFactory() {
				@Override
				public Thread newThread(Runnable runnable) {
					Thread t = new Thread(runnable);
					t.setDaemon(true);
					t.setName(LOCATION_UPDATE_HANDLER_THREAD_NAME);
					return t;
				}
			};

			ThreadFactory sendingFactory = new ThreadFactory() {
				@Override
				public Thread newThread(Runnable runnable) {
					Thread t = new Thread(runnable);
					t.setDaemon(true);
					t.setName(SENDING_DATA_THREAD_NAME);
					return t;
				}
			};

			executor = Executors.newSingleThreadExecutor(tf);
			sendingService = Executors.newSingleThreadExecutor(sendingFactory);

			// Registered only after both executors exist, because updates arriving earlier would
			// be dropped by the null check in scheduleLocationUpdateTask.
			trackingDataProvider.addListener(this);
			trackingDataSender.setTrackedCourse(courseDetails);
			logger.info("Tracking engine started");
			return true;
		}
		logger.error("Could not start tracking engine - already running.");
		return false;
	}

	@Override
	public boolean sendRemainingData() {
		// False when the engine is not started, when the send fails or times out, or when handing
		// the task to the executor throws.
		if (sendingService != null) {
			try {
				// Waits for the send itself, as long as stop() waits for the sending service, so
				// the caller can persist what was not sent.
				return sendingService.submit(new Callable<Boolean>() {
					@Override
					public Boolean call() {
						return sendAndClear();
					}
				}).get(4, TimeUnit.SECONDS);
			} catch (Exception e) {
				return false;
			}
		}
		return false;
	}

	@Override
	public void persistData() {
		trackingDataManager.saveToStorage();
	}

	@Override
	public synchronized void stop() {

		// The location executor is shut down before the sender so that its last requestSending
		// calls can still be queued.
		shutdownService(executor);
		shutdownService(sendingService);

		// Listener removal comes after shutdown; updates that arrive between the two steps wait for
		// stop() to finish and are then dropped by the null check in scheduleLocationUpdateTask.
		trackingDataProvider.removeListener(this);

		initialize();
		logger.info("Tracking engine stopped.");

	}

	private void shutdownService(ExecutorService service) {
		if (service != null) {
			service.shutdown();
			try {
				// Each service gets up to 4 seconds to finish, so stop() can block for up to 8
				// seconds.
				service.awaitTermination(4, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
				// we do not handle one way or any other, just interrupt waiting
			}
			if (!service.isTerminated()) {
				service.shutdownNow();
			}
		}
	}

	@Override
	public void onTrackingDataUpdate(PUserLocationInfo newLocation) {
		scheduleLocationUpdateTask(newLocation);
	}

	@Override
	public void onStopReached(CStopInTime stopInTime, PUserLocationInfo userLocation) {
		scheduleLocationUpdateTask(userLocation);
	}

	@Override
	public void onStopLeft(CStopInTime firstStopInTime, CStopInTime secondStopInTime, PUserLocationInfo userLocation) {
		scheduleLocationUpdateTask(userLocation);
	}

	/**
	 * Only the newest location is kept; if several updates arrive before the worker runs, the
	 * earlier ones are overwritten and the queued runs after the first find nothing to serve.
	 */
	private synchronized void scheduleLocationUpdateTask(PUserLocationInfo lastLocation) {
		if (executor != null) {
			synchronized (synchObject) {
				previousLocation = this.lastLocation;
				this.lastLocation = lastLocation;
				this.wasLastLocationServed = false;
			}
			executor.execute(worker);
		}

	}

	/**
	 * Returns the latest location once per update and null afterwards, until a new location is
	 * scheduled.
	 */
	private PUserLocationInfo getLastLocationInfo() {
		PUserLocationInfo lastLocation;
		synchronized (synchObject) {
			if (!wasLastLocationServed) {
				lastLocation = this.lastLocation;
				wasLastLocationServed = true;
			} else {
				lastLocation = null;
			}

		}
		return lastLocation;
	}

	private void initialize() {
		executor = null;
		sendingService = null;
		// A new course starts without a location from the previous one.
		lastLocation = null;
		previousLocation = null;
	}

	private void requestSending() {
		// local copy, the field may be cleared by stop() meanwhile
		ExecutorService sendingService = this.sendingService;
		if (sendingService != null) {
			sendingService.execute(sender);
		}
	}

	private boolean sendAndClear() {
		// The snapshot is taken before the send, and only its points are removed and only on
		// success, so a failed send leaves the data for the next attempt and points added meanwhile
		// stay.
		List<PUserLocationInfo> dataSnapshot = trackingDataManager.getDataSnapshot();
		trackingDataManager.onSendingAttempt();
		boolean result = trackingDataSender.sendData(dataSnapshot);
		if (result) {
			trackingDataManager.clearBuffer(dataSnapshot);
		}
		return result;
	}

	private class CLocationUpdateHandler implements Runnable {

		@Override
		public void run() {
			PUserLocationInfo singleLocation;
			PUserLocationInfo previous;
			// Read together, so a newer update cannot replace the previous location of the one
			// taken here.
			synchronized (synchObject) {
				singleLocation = getLastLocationInfo();
				previous = previousLocation;
			}
			if (singleLocation != null) {
				trackingDataManager.handleNewLocation(previous, singleLocation);
				if (trackingDataManager.shouldDataBeSent()) {
					requestSending();
				}
			}
		}
	}

	private class CLocationDataSendingHandler implements Runnable {

		@Override
		public void run() {
			sendAndClear();
		}
	}
}
