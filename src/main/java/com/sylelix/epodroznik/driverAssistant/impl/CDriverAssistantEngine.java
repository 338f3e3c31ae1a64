package com.sylelix.epodroznik.driverAssistant.impl;

import com.sylelix.epodroznik.driverAssistant.CPositionChangeResult;
import com.sylelix.epodroznik.driverAssistant.IDriverAssistantEngine;
import com.sylelix.epodroznik.driverAssistant.IDriverAssistantListener;
import com.sylelix.epodroznik.navigation.IDistanceMeasure;
import com.sylelix.epodroznik.navigation.datamodel.PUserLocationInfo;
import com.sylelix.epodroznik.navigation.impl.PListenerRegistry;
import com.sylelix.epodroznik.navigation.log.ILogger;
import com.sylelix.epodroznik.navigation.log.ILoggerFactory;
import com.sylelix.epodroznik.onboard.data.CCourseDetails;
import com.sylelix.epodroznik.onboard.data.route.CStopInTime;
import com.sylelix.epodroznik.tracking.ITrackingDataProvider;
import com.sylelix.epodroznik.tracking.ITrackingDataUpdateListener;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * Główna logika wsparcia pokładowego kierowcy podczas jazdy.
 * 
 */
public class CDriverAssistantEngine extends
		PListenerRegistry<IDriverAssistantListener> implements
		IDriverAssistantEngine, ITrackingDataUpdateListener {
	// minimalna różnica między prędkością rekomendowaną a faktyczna wymagana
	// do rozesłania zdarzenia - 5 km/h
	private final static float EPSILON_SPEED_KMPH = 5f;

	// nazwa wątku, który będzie obsługiwał przychodzące zdarzenia z nawigacji
	protected final static String LOCATION_UPDATE_HANDLER_THREAD_NAME = "DriverAssistantThread";

	// lokalizacyjna informacja o tym co się dzieje.
	private class CLocationUpdateInfo {
		/**
		 * Null means no position has arrived yet. isValid depends on this.
		 */
		private PUserLocationInfo location;
		private CStopInTime reachedStop;
		private boolean isAtStop;

		public CLocationUpdateInfo(PUserLocationInfo location,
				CStopInTime reachedStop, boolean isAtStop) {
			this.location = location;
			this.reachedStop = reachedStop;
			this.isAtStop = isAtStop;
		}

		public boolean isValid() {
			return location != null;
		}
	}

	// uchwyt do logiki, która aktualnie działa
	private CDriverAssistantLogic driverAssistantLogic;

	// uchwyt do ostatniej lokalizacji
	private CLocationUpdateInfo lastLocation;

	// uchwyt do poprzedniej lokalizacji
	private CLocationUpdateInfo previousLocation;

	// copy of the previous location taken with the last one handed to the worker
	private CLocationUpdateInfo servedPreviousLocation;

	// flaga, czy ostatnia lokalizacja została już obsłużona
	// (ułatwia zabezpieczenie zdarzeń przychodzących dużo szybciej, niż wątek
	// przetwarza)
	private boolean wasLastLocationServed;

	// obiekt do synchronizacji wątków
	private Object synchObject = new Object();

	// egzekutor obsługujący nowe zdarzenia GPS
	private ExecutorService executor;

	// zadanie, które będzie przetwarzało wątek
	private Runnable worker;

	// obliczona odległość od ostatniego zatrzymania
	private float distanceFromLastDetectedStopInKm;

	// aktualna rekomendowana prędkość
	private float currentSpeed;

	// aktualne opóźnienie w minutach
	private int currentDelayInMin;

	// rozwiązanie do dostarczenia danych o lokalizacji i zdarzeniach navi,
	// które posłużą do podejmowania akcji
	private ITrackingDataProvider trackingDataProvider;

	private IDistanceMeasure distanceMeasurer;

	private ILogger logger;

	/**
	 * Konstruktor asystenta kierowcy
	 * 
	 * @param trackingDataProvider
	 *            silnik nawigacji, z którego pobierane będzie info o pozycji i
	 *            zdarzeniach nawigacyjnych
	 * @param distanceMeasurer
	 *            licznik dystansu pomiędzy dwoma punktami
	 */
	public CDriverAssistantEngine(ITrackingDataProvider trackingDataProvider,
			IDistanceMeasure distanceMeasurer, ILoggerFactory loggerFactory) {
		// przekazywane parametry
		this.trackingDataProvider = trackingDataProvider;
		this.distanceMeasurer = distanceMeasurer;
		this.logger = loggerFactory.getClassLogger(this);
		// stworzenie workera do wątku
		this.worker = new CLocationUpdateHandler();

		// ustawienie pozostałych
		initialize();
	}

	@Override
	public synchronized boolean start(CCourseDetails courseDetails) {
		// czy aby na pewno nie jest już uruchomiony?
		boolean result = false;
		// A non-null executor is what marks the engine as running. Both start and stop rely on it.
		if (this.executor == null) {
			// stworzenie nowego kalkulatora
			this.driverAssistantLogic = new CDriverAssistantLogic(
					courseDetails, this.distanceMeasurer);
			// ustawienie poprzedniego zatrzymania
			this.lastLocation.reachedStop = getFirstStopInTime(courseDetails);
			// stworzenie egzekutora, który obsłuży strumień zdarzeń z nawigacji
			this.executor = Executors
					.newSingleThreadExecutor(new ThreadFactory() {
						@Override
						public Thread newThread(Runnable r) {
							// oddzielny watek na obsługę zdarzeń - sama ma
							// obsłużyć przychodzące zdarzenia
							Thread daemonThread = new Thread(r);
							// wątek nie blokuje zakończenia aplikacji
							daemonThread.setDaemon(true);
							// nadaj nazwę, aby wiedzieć do czego ten wątek
							// służy (debug etc.)
							daemonThread
									.setName(LOCATION_UPDATE_HANDLER_THREAD_NAME);
							return daemonThread;
						}
					});
			// zarejestrowanie, aby otrzymywać aktualizację z lokalizacji
			this.trackingDataProvider.addListener(this);
			this.logger.info("Driver assistant engine started");
			result = true;
		} else {
			this.logger
					.error("Could not start driver assisstant - already running.");
		}
		return result;
	}

	/**
	 * Returns the first route element, or null for an empty course.
	 */
	private CStopInTime getFirstStopInTime(CCourseDetails courseDetails) {
		if (!courseDetails.isEmpty())
			return courseDetails.getRoute().get(0);
		return null;
	}

	@Override
	public synchronized void stop() {
		if (this.executor != null) {
			// Unregistered first, so no new tasks are queued while the executor shuts down.
			this.trackingDataProvider.removeListener(this);
			// przestań podążać za zdarzeniami navi
			this.executor.shutdown();

			// Waits up to 5 seconds for the queued work. After an interrupt or a timeout, it falls
			// through to shutdownNow. The interrupt flag is not restored.
			try {
				// powinien zostać zatrzymany prawidłowo w ciągu 5 sekund
				this.executor.awaitTermination(5, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
				// nie dało się, ale mamy czelność zabić proces
			}
			if (!this.executor.isTerminated()) {
				// zabij go sobie
				this.executor.shutdownNow();
			}
			// inicjalizacja klasy do stanu wyjściowego
			initialize();
			// nagraj, że przestano obsługę jazdy
			this.logger.info("Driver assistant engine stopped.");
		} else {
			this.logger
					.error("Could not stop driver assistant engine - already stopped.");
		}
	}

	/**
	 * Obsługa zwykłego uaktualnienia położenia (bez rozpoznawania stanu
	 * zatrzymania/jazdy)
	 * 
	 * @param newLocationInfo
	 *            informacja o nowej lokalizacji
	 */
	@Override
	public void onTrackingDataUpdate(final PUserLocationInfo newLocationInfo) {
		// Runs on the tracking provider's thread. Only the state swap happens here. The
		// computation runs on the worker thread.
		scheduleLocationUdateTask(new ILastLocationPreparer() {
			@Override
			public void prepareLocation() {
				lastLocation.location = newLocationInfo;
			}
		});
	}

	/**
	 * Obsługa dojazdu do przystanku
	 * 
	 * @param reachedStopInTime
	 *            przystanek, który osiągnęliśmy
	 * @param surroundingLocationInfo
	 *            lokacja, która jest najbliższa danemu przystankowi
	 */
	@Override
	public void onStopReached(final CStopInTime reachedStopInTime,
			final PUserLocationInfo surroundingLocationInfo) {
		scheduleLocationUdateTask(new ILastLocationPreparer() {
			@Override
			public void prepareLocation() {
				lastLocation.location = surroundingLocationInfo;
				lastLocation.reachedStop = reachedStopInTime;
				lastLocation.isAtStop = true;
			}
		});
	}

	@Override
	public void onStopLeft(final CStopInTime leftStopInTime,
			CStopInTime nextStopInTime,
			final PUserLocationInfo surroundingLocationInfo) {
		// Records the stop that was left, and isAtStop false, so the distance from it starts to
		// accumulate. nextStopInTime is ignored.
		scheduleLocationUdateTask(new ILastLocationPreparer() {
			@Override
			public void prepareLocation() {
				lastLocation.location = surroundingLocationInfo;
				lastLocation.reachedStop = leftStopInTime;
				lastLocation.isAtStop = false;
			}
		});
	}

	private interface ILastLocationPreparer {
		public void prepareLocation();
	}

	/**
	 * Synchronized on this, the same lock as start and stop, so no event can race a start or stop.
	 */
	private synchronized void scheduleLocationUdateTask(
			ILastLocationPreparer locationPreparer) {
		if (this.executor != null) {
			// skopiuj ostatnie powiadomienie o lokacji do poprzedniego (do
			// celów obliczenia przesunięcia
			synchronized (synchObject) {
				// skopiuj sobie informacje o poprzedniej lokalizacji
				previousLocation.location = lastLocation.location;
				previousLocation.reachedStop = lastLocation.reachedStop;
				previousLocation.isAtStop = lastLocation.isAtStop;
				// przygotuj nowa lokalizację
				locationPreparer.prepareLocation();
				// If several events arrive before the worker runs, only the newest is processed.
				// Previous then holds the one before it, so intermediate moves are not counted.
				wasLastLocationServed = false;
			}
			// zaplanuj uruchomić to w wątku
			this.executor.execute(worker);
		}
	}

	private void initialize() {
		// ustaw stan wyjściowy
		this.executor = null;
		// Starting with isAtStop true means the first valid position resets the distance to zero.
		this.lastLocation = new CLocationUpdateInfo(null, null, true);
		this.previousLocation = new CLocationUpdateInfo(null, null, true);
		this.distanceFromLastDetectedStopInKm = 0;
		this.currentSpeed = 0;
		this.currentDelayInMin = 0;
	}

	// Daj nową informację (aby nie przeoczyć nic).
	private CLocationUpdateInfo getLastLocationInfo() {
		// Hands out each update only once. For example, three queued runs after one event process
		// it once, and the other two get null. The worker gets copies of both locations, as the
		// event thread keeps changing their fields.
		synchronized (synchObject) {
			if (!this.wasLastLocationServed) {
				CLocationUpdateInfo result = new CLocationUpdateInfo(
						this.lastLocation.location, this.lastLocation.reachedStop,
						this.lastLocation.isAtStop);
				this.servedPreviousLocation = new CLocationUpdateInfo(
						this.previousLocation.location,
						this.previousLocation.reachedStop,
						this.previousLocation.isAtStop);
				this.wasLastLocationServed = true;
				return result;
			}
			return null;
		}
	}

	// Wykonywane w wątku obsługi zdarzeń.
	private class CLocationUpdateHandler implements Runnable {
		@Override
		public void run() {
			// logika w worker
			CLocationUpdateInfo lastKnownLocationInfo = getLastLocationInfo();
			if (lastKnownLocationInfo != null && lastKnownLocationInfo.isValid()) {
				// jeżeli ostatnim zdarzeniem było zatrzymanie to ustaw
				// dystans
				// naliczony na zero (jedziemy od nowa)
				if (lastKnownLocationInfo.isAtStop) {
					distanceFromLastDetectedStopInKm = 0;
				} else {
					// przecież jedziemy - policz dystans od ostatniego
					// zdarzenia (no niestety jeżeli mamy wygenerowane zbyt
					// wiele
					// zdarzeń w krótkim czasie, to nie obsłużymy dobrze
					// tego, mimo że to nie jest prawda
					if (servedPreviousLocation != null && servedPreviousLocation.isValid())
						distanceFromLastDetectedStopInKm += driverAssistantLogic
								.straightDistance(servedPreviousLocation.location,
										lastKnownLocationInfo.location);
				}

				// zleć wykonanie kalkulacji
				CPositionChangeResult currentResult = driverAssistantLogic
						.updateCurrentPosition(servedPreviousLocation.location,
								lastKnownLocationInfo.location,
								lastKnownLocationInfo.reachedStop,
								// Not the course beginning: at a stop the delay is taken from that
								// stop, and the logic measures distances in metres.
								false,
								distanceFromLastDetectedStopInKm * 1000);

				// zmiana przyrostu opóźniena? (w minutach)
				if (currentResult.getDelay() != currentDelayInMin) {
					currentDelayInMin = currentResult.getDelay();
					// Powiadom listenerów o aktualizacji opóźnienia
					notifyDelayChanged(currentDelayInMin);
				}

				// jeżeli ruszyliśmy lub zmieniła się rekomendacja o
				// EPSILON_SPEED_KMPH, przekaż aktualizację
				if (Math.abs(currentResult.getRequiredSpeed() - currentSpeed) >= EPSILON_SPEED_KMPH) {
					currentSpeed = currentResult.getRequiredSpeed();
					notifyRequiredSpeedChanged(currentSpeed);
				}
			}
		}
	}

	/**
	 * Listeners are called on the worker thread, not on the thread that delivered the event.
	 */
	private void notifyDelayChanged(int newDelay) {
		for (IDriverAssistantListener listener : getListeners()) {
			listener.onDelayChange(newDelay);
		}
	}

	private void notifyRequiredSpeedChanged(float requiredSpeed) {
		for (IDriverAssistantListener listener : getListeners()) {
			listener.onRequiredSpeedChange(requiredSpeed);
		}
	}
}
