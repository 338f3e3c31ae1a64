package com.sylelix.epodroznik.driverAssistant.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sylelix.epodroznik.android.navigation.PNavigationLoggerFactory;
import com.sylelix.epodroznik.driverAssistant.ERequiredDriveAction;
import com.sylelix.epodroznik.driverAssistant.IDriverAssistantListener;
import com.sylelix.epodroznik.navigation.datamodel.PRouteLocation;
import com.sylelix.epodroznik.navigation.datamodel.PUserLocationInfo;
import com.sylelix.epodroznik.navigation.impl.PDistanceMeasure;
import com.sylelix.epodroznik.onboard.data.CCourseDetails;
import com.sylelix.epodroznik.onboard.data.route.CCourseData;
import com.sylelix.epodroznik.onboard.data.route.CStop;
import com.sylelix.epodroznik.onboard.data.route.CStopInTime;
import com.sylelix.epodroznik.tracking.impl.CTrackingDataProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CDriverAssistantEngineTest {
	/**
	 * poll with a timeout returns null for a change that never comes, failing the assertion after
	 * 5 seconds instead of hanging.
	 */
	private final BlockingQueue<String> changes = new LinkedBlockingQueue<String>();

	@Test
	public void behindScheduleAsksForMoreSpeedUpToTheLastStop() throws Exception {
		List<CStopInTime> route = route();
		CDriverAssistantEngine engine = start(route, new PDistanceMeasure());

		// Leaves the middle stop now, 8 minutes after its time. The last stop, 2 km on, is due in
		// 2 minutes.
		engine.onStopLeft(route.get(1), route.get(2), new PUserLocationInfo(52.0, 21.0));
		assertEquals("delay 8", changes.poll(5, TimeUnit.SECONDS));
		// The timetable's speed is 12 km/h; the 2 km left in 2 minutes need 60.
		assertTrue(Integer.parseInt(changes.poll(5, TimeUnit.SECONDS).substring(6)) >= 60);
		// Halfway, 3 minutes are lost: 5 of the 10 minutes are due for the 1 km done.
		engine.onTrackingDataUpdate(new PUserLocationInfo(52.009, 21.0));
		assertEquals("delay 3", changes.poll(5, TimeUnit.SECONDS));
		// 1 km is left and the last stop is still 2 minutes away, so 30 km/h.
		assertEquals("speed 30", changes.poll(5, TimeUnit.SECONDS));
		// No stop follows the last one, so no speed is required there.
		engine.onStopReached(route.get(2), new PUserLocationInfo(52.018, 21.0));
		assertEquals("delay -1", changes.poll(5, TimeUnit.SECONDS));
		assertEquals("speed 0", changes.poll(5, TimeUnit.SECONDS));
		engine.stop();
	}

	@Test
	public void aStopReachedWhileAMoveIsWorkedOutWaitsForItsOwnTurn() throws Exception {
		final List<CStopInTime> route = route();
		final List<Double> measuredFrom = new CopyOnWriteArrayList<Double>();
		final AtomicReference<Runnable> duringMeasure = new AtomicReference<Runnable>();
		final CDriverAssistantEngine engine = start(route, new PDistanceMeasure() {
			@Override
			public double distanceInKm(PRouteLocation from, PRouteLocation to) {
				measuredFrom.add(from.getLatitude());
				// getAndSet clears the event, so it runs only inside the first measurement.
				Runnable event = duringMeasure.getAndSet(null);
				if (event != null)
					event.run();
				return super.distanceInKm(from, to);
			}
		});
		engine.onStopLeft(route.get(1), route.get(2), new PUserLocationInfo(52.0, 21.0));
		assertEquals("delay 8", changes.poll(5, TimeUnit.SECONDS));
		changes.poll(5, TimeUnit.SECONDS); // the speed, as in the test above
		// The last stop is reached while the move halfway is still measured: the move is still
		// worked out from its own two positions and stop, and the stop after it.
		duringMeasure.set(new Runnable() {
			public void run() {
				engine.onStopReached(route.get(2), new PUserLocationInfo(52.018, 21.0));
			}
		});
		engine.onTrackingDataUpdate(new PUserLocationInfo(52.009, 21.0));
		assertEquals("delay 3", changes.poll(5, TimeUnit.SECONDS));
		assertEquals("speed 30", changes.poll(5, TimeUnit.SECONDS));
		assertEquals("delay -1", changes.poll(5, TimeUnit.SECONDS));
		assertEquals("speed 0", changes.poll(5, TimeUnit.SECONDS));
		// The move is measured twice (distance, then speed) from where it started, the stop from
		// where the move ended.
		assertEquals(Arrays.asList(52.0, 52.0, 52.009), measuredFrom);
		engine.stop();
	}

	// Stops 2 km apart; the bus leaves the middle one at its time plus 8 minutes, with 2 minutes
	// left of the 10 the timetable gives to the last one.
	static List<CStopInTime> route() {
		// Times are relative to now, so the bus is 8 minutes late at the middle stop whenever the
		// test runs.
		long now = System.currentTimeMillis();
		List<CStopInTime> route = new ArrayList<CStopInTime>();
		int[] minutesFromNow = { -12, -8, 2 };
		for (int i = 0; i < 3; i++) {
			// int product: it would overflow past about 35,791 minutes, far beyond these offsets.
			Date time = new Date(now + minutesFromNow[i] * 60000);
			// 0.018 degrees of latitude is about 2 km, so the stops lie 2 km apart at 51.982,
			// 52.000 and 52.018. The last argument gives 0, 2000 and 4000 m from the start.
			route.add(new CStopInTime(11 + i, new CStop(1L + i, "S" + i, 51.982 + 0.018 * i, 21.0, 1L, "C", false),
					1000 + i, time, time, 2000 * i));
		}
		return route;
	}

	private CDriverAssistantEngine start(List<CStopInTime> route, PDistanceMeasure measure) {
		PNavigationLoggerFactory loggers = new PNavigationLoggerFactory();
		// The tracking provider and the engine share the one measure, so an overriding measure
		// sees every distance call.
		CDriverAssistantEngine engine = new CDriverAssistantEngine(new CTrackingDataProvider(null, loggers, measure),
				measure, loggers);
		engine.addListener(recorder);
		// start must accept the course, or nothing is ever sent to the queue.
		assertTrue(engine.start(new CCourseDetails(Calendar.getInstance(), route, new CCourseData())));
		return engine;
	}

	private final IDriverAssistantListener recorder = new IDriverAssistantListener() {
		public void onRequiredSpeedChange(float speed) {
			// Rounded, so the speeds are asserted in whole km/h.
			changes.add("speed " + Math.round(speed));
		}

		public void onDelayChange(int delay) {
			changes.add("delay " + delay);
		}

		// Actions are not recorded, so only speed and delay changes reach the queue.
		public void onRequiredActionChange(ERequiredDriveAction action) {
		}
	};
}
