package com.sylelix.epodroznik.tracking.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CTrackingEngineTest {
	private final List<Integer> sentSizes = new ArrayList<Integer>();

	private CTrackingEngine engine(CTrackingDataManager manager, final boolean serverAccepts) {
		PNavigationLoggerFactory loggers = new PNavigationLoggerFactory();
		return new CTrackingEngine(new CTrackingDataProvider(null, loggers, new PDistanceMeasure()), manager, new ITrackingDataSender() {
			public boolean sendData(List<PUserLocationInfo> data) {
				sentSizes.add(data.size());
				return serverAccepts;
			}

			public void setTrackedCourse(CCourseDetails course) {
			}
		}, loggers);
	}

	/** Sends what is left at the end of a course and, as CTrackingComponent.stop does, stores it when that fails. */
	private boolean endCourse(CTrackingEngine engine) {
		assertTrue(engine.start(null));
		boolean sent = engine.sendRemainingData();
		if (!sent) {
			engine.persistData();
		}
		engine.stop();
		return sent;
	}

	// The data model follows Robolectric's clock, which the test moves past the two minutes between kept points.
	@Test
	@Config(instrumentedPackages = "com.sylelix.epodroznik.navigation.datamodel")
	public void pointsTheServerRefusesAreStoredAndGoneOnceSent() {
		CTrackingInternalStorage storage = new CTrackingInternalStorage(RuntimeEnvironment.getApplication());
		CTrackingDataManager manager = new CTrackingDataManager(storage);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
		manager.handleNewLocation(null, new PUserLocationInfo(52.0, 21.0));
		assertFalse(endCourse(engine(manager, false)));
		assertEquals(1, storage.loadData().size());

		assertTrue(endCourse(engine(new CTrackingDataManager(storage), true)));
		assertEquals(1, (int) sentSizes.get(1));
		assertTrue(new CTrackingDataManager(storage).getDataSnapshot().isEmpty());
	}
}
