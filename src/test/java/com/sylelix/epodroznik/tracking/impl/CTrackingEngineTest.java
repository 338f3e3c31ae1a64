/*
 * Tests CTrackingEngine wired to a real CTrackingDataProvider and CTrackingDataManager, plus a
 * fake sender. The sender records each batch size, can run a hook mid-send and always gives one
 * fixed answer. The cases cover four behaviours: refused points are stored and removed once sent,
 * a point kept during a send survives it, a restarted engine does not reuse the last course's
 * location, and updates that race stop throw nothing. Robolectric supplies the Android storage and
 * the main looper's clock.
 */
package com.sylelix.epodroznik.tracking.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.sylelix.epodroznik.android.navigation.PNavigationLoggerFactory;
import com.sylelix.epodroznik.navigation.datamodel.PUserLocationInfo;
import com.sylelix.epodroznik.navigation.impl.PDistanceMeasure;
import com.sylelix.epodroznik.onboard.data.CCourseDetails;
import com.sylelix.epodroznik.onboard.storage.impl.CTrackingInternalStorage;
import com.sylelix.epodroznik.onboard.tracking.CTrackingDataManager;
import com.sylelix.epodroznik.tracking.ITrackingDataSender;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Robolectric runs with the plain Android Application instead of the one the manifest names.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CTrackingEngineTest {
	/**
	 * Holds the sizes of every send in one test, in order. A new test instance starts it empty.
	 */
	private final List<Integer> sentSizes = new ArrayList<Integer>();
	/** Run by the sender while a send is in progress, when set. */
	private Runnable duringSend;

	private CTrackingEngine engine(CTrackingDataManager manager, final boolean serverAccepts) {
		PNavigationLoggerFactory loggers = new PNavigationLoggerFactory();
		// The provider gets null as its first argument. The sender ignores the tracked course.
		return new CTrackingEngine(new CTrackingDataProvider(null, loggers, new PDistanceMeasure()), manager, new ITrackingDataSender() {
			public boolean sendData(List<PUserLocationInfo> data) {
				sentSizes.add(data.size());
				// The hook runs after the batch size is recorded and before the answer is
				// returned, so it acts while the send is still in progress.
				if (duringSend != null) {
					duringSend.run();
				}
				return serverAccepts;
			}

			public void setTrackedCourse(CCourseDetails course) {
			}
		}, loggers);
	}

	/** Sends what is left at the end of a course and, as CTrackingComponent.stop does, stores it when that fails. */
	private boolean endCourse(CTrackingEngine engine) {
		// Each course must start with a null argument, and start must accept it.
		assertTrue(engine.start(null));
		boolean sent = engine.sendRemainingData();
		if (!sent) {
			// Points are persisted only when the send failed, so a successful send leaves storage
			// alone.
			engine.persistData();
		}
		engine.stop();
		return sent;
	}

	// The data model follows Robolectric's clock, which the test moves past the two minutes between kept points.
	@Test
	@Config(instrumentedPackages = "com.sylelix.epodroznik.navigation.datamodel")
	public void pointsTheServerRefusesAreStoredAndGoneOnceSent() {
		// This storage is shared by every manager in the test, which is how the refused point
		// reaches the second run.
		CTrackingInternalStorage storage = new CTrackingInternalStorage(RuntimeEnvironment.getApplication());
		CTrackingDataManager manager = new CTrackingDataManager(storage);
		// The clock moves three minutes, one minute past the two-minute gap.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
		manager.handleNewLocation(null, new PUserLocationInfo(52.0, 21.0));
		assertFalse(endCourse(engine(manager, false)));
		// The single refused point is now in storage.
		assertEquals(1, storage.loadData().size());

		// A new manager over the same storage loads the stored point and sends it. Index 0 of
		// sentSizes is the refused send, so index 1 is this send.
		assertTrue(endCourse(engine(new CTrackingDataManager(storage), true)));
		assertEquals(1, (int) sentSizes.get(1));
		// A third manager over the same storage sees nothing, so the sent point was removed from
		// storage as well.
		assertTrue(new CTrackingDataManager(storage).getDataSnapshot().isEmpty());
	}

	@Test
	@Config(instrumentedPackages = "com.sylelix.epodroznik.navigation.datamodel")
	public void aPointKeptWhileTheBufferIsSentStaysForTheNextSend() {
		// No storage here, so nothing is persisted and only the manager's in-memory buffer counts.
		final CTrackingDataManager manager = new CTrackingDataManager(null);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
		PUserLocationInfo sent = new PUserLocationInfo(52.0, 21.0);
		sent.setSpeed(10f);
		manager.handleNewLocation(null, sent);
		// About 1.1 km north of the first point, with a tenth of its speed.
		final PUserLocationInfo slower = new PUserLocationInfo(52.01, 21.0);
		slower.setSpeed(1f);
		// The location thread keeps a slower point while the sending thread waits for the server.
		duringSend = new Runnable() {
			public void run() {
				manager.handleNewLocation(null, slower);
			}
		};
		assertTrue(endCourse(engine(manager, true)));
		// The point that was sent is gone, but the one kept during the send is still buffered for
		// the next send.
		assertEquals(Arrays.asList(slower), manager.getDataSnapshot());
	}

	@Test
	public void aNewCourseDoesNotStartFromThePreviousCoursesLocation() {
		CTrackingEngine engine = engine(new CTrackingDataManager(null), true);
		assertTrue(engine.start(null));
		engine.onTrackingDataUpdate(new PUserLocationInfo(52.0, 21.0));
		engine.stop();
		// Restarting the same engine must not carry over the location from the first course.
		assertTrue(engine.start(null));
		PUserLocationInfo first = new PUserLocationInfo(52.01, 21.0);
		engine.onTrackingDataUpdate(first);
		engine.stop();
		// Bearing is derived only from a previous location.
		assertFalse(first.hasBearing());
	}

	@Test
	public void updatesArrivingWhileTheEngineStopsAreDropped() throws Exception {
		final CTrackingEngine engine = engine(new CTrackingDataManager(null), true);
		assertTrue(engine.start(null));
		final AtomicBoolean stopped = new AtomicBoolean();
		// Exceptions thrown on another thread do not fail a JUnit test, so the provider thread
		// hands them over here.
		final AtomicReference<RuntimeException> thrown = new AtomicReference<RuntimeException>();
		final PUserLocationInfo location = new PUserLocationInfo(52.0, 21.0);
		// Stands in for the data provider's thread, which keeps delivering fixes until the engine is stopped.
		Thread provider = new Thread() {
			public void run() {
				try {
					while (!stopped.get()) {
						engine.onTrackingDataUpdate(location);
					}
				} catch (RuntimeException e) {
					thrown.set(e);
				}
			}
		};
		provider.start();
		// Gives the provider thread time to be delivering updates before stop runs.
		Thread.sleep(50);
		engine.stop();
		// The flag is set only after stop returns, so updates keep arriving both during stop and
		// just after it.
		stopped.set(true);
		provider.join();
		// No update delivered around the stop may have thrown.
		assertNull(thrown.get());
	}
}
