/*
 * Checks stop detection in two ways: by feeding positions straight to PRouteDetector, and by
 * running a whole course through CTrackingComponent with GPS simulated on Robolectric's
 * LocationManager. Both listeners write their callbacks as short strings into one shared events
 * list, and each test compares that list with the exact expected order. The drive latitudes and
 * the three-stop busRoute are shared by both ways, so the same stops 11, 12 and 13 are passed in
 * each. A third test checks that a navigation data holder rejects a missing route.
 */
package com.sylelix.epodroznik.navigation.impl.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import com.sylelix.common.exception.NException;
import com.sylelix.epodroznik.android.navigation.PNavigationLoggerFactory;
import com.sylelix.epodroznik.businessLogic.searching.impl.ETransportType;
import com.sylelix.epodroznik.navigation.IRouteDetectorListener;
import com.sylelix.epodroznik.navigation.datamodel.PConnectionRoute;
import com.sylelix.epodroznik.navigation.datamodel.PRoutePoint;
import com.sylelix.epodroznik.navigation.datamodel.PStickRoute;
import com.sylelix.epodroznik.navigation.datamodel.PUserLocationInfo;
import com.sylelix.epodroznik.navigation.impl.PDistanceMeasure;
import com.sylelix.epodroznik.navigation.log.ILoggerFactory;
import com.sylelix.epodroznik.onboard.application.CTrackingComponent;
import com.sylelix.epodroznik.onboard.data.CCourseDetails;
import com.sylelix.epodroznik.onboard.data.route.CCourseData;
import com.sylelix.epodroznik.onboard.data.route.CStop;
import com.sylelix.epodroznik.onboard.data.route.CStopInTime;
import com.sylelix.epodroznik.onboard.tickets.synchronization.CTicketSyncTest;
import com.sylelix.epodroznik.onboard.webService.CStandIn;
import com.sylelix.epodroznik.tracking.ITrackingDataManager;
import com.sylelix.epodroznik.tracking.ITrackingDataUpdateListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PRouteDetectorTest {
	/**
	 * Shared by the holder and the detector, so both measure distances the same way.
	 */
	private final ILoggerFactory loggers = new PNavigationLoggerFactory();
	private final PDistanceMeasure measure = new PDistanceMeasure();
	/**
	 * Synchronized because in the tracking test the callbacks can come from the engine's thread
	 * while the test thread polls the list's size.
	 */
	private final List<String> events = Collections.synchronizedList(new ArrayList<String>());
	// At stop 11, between, at 12, 330 m before 13, at 13.
	private final double[] drive = { 52.0, 52.005, 52.01, 52.017, 52.02 };

	@Test
	public void drivingThroughStopsReportsReachedLeftAndApproachedStops() {
		// Stops 11 to 13 sit at latitudes 52.0, 52.01 and 52.02, so the drive latitudes fall at,
		// between and just before them.
		PConnectionRoute route = busRoute();
		INavigationDataHolder holder = new PSimpleNavigationDataHolder(loggers, measure);
		// The holder is built from the route before the detector starts, since startAsComponent is
		// given both.
		assertTrue(holder.build(route));
		PRouteDetector detector = new PRouteDetector(null, loggers, measure);
		detector.addListener(recorder);
		assertTrue(detector.startAsComponent(route, holder));
		// Every position uses longitude 21.0, the stops' own meridian, so only latitude changes
		// along the way.
		for (double lat : drive) {
			PUserLocationInfo fix = new PUserLocationInfo(lat, 21.0);
			fix.setSpeed(10f);
			detector.onLocationUpdate(fix);
		}

		// The whole list is compared, so any extra "missed" or "lost" event fails the test; the
		// stick to 12 is reported before stop 11 counts as left, and stop 13 is reported as
		// approaching at 52.017 before it is reached.
		assertEquals(Arrays.asList("reached 11", "stick 12", "left 11", "reached 12", "left 12",
				"approaching 13", "reached 13"), events);
	}

	// The data model is instrumented so that the fixes' creation times follow Robolectric's clock,
	// which the test moves past the two minutes the tracking data manager keeps between points.
	@Test
	@Config(instrumentedPackages = "com.sylelix.epodroznik.navigation.datamodel")
	public void trackingACourseReportsItsStopsAndSendsTheTrackWhenStopped() throws Exception {
		// The stand-in prints a line for each call; the test reads what it says it stored.
		CStandIn.dataFile();
		// Standard output is captured from here until the component stops, so that the line
		// printed about the sent track can be checked.
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		PrintStream out = System.out;
		System.setOut(new PrintStream(printed, true));
		CTicketSyncTest.storeAccount(RuntimeEnvironment.getApplication(), CStandIn.PASSWORD);

		// The stop-in-time ids 11 to 13 and their coordinates match busRoute's points, so the
		// tracking listener's stop ids line up with the detector's route points.
		List<CStopInTime> stops = new ArrayList<CStopInTime>();
		for (int i = 0; i < 3; i++) {
			stops.add(new CStopInTime(11 + i, new CStop(1L + i, "S" + i, 52.0 + 0.01 * i, 21.0, 1L, "C", false),
					1000 + i, new Date(), new Date(), 1112 * i));
		}
		// Course data id 7 is the connection number expected in the printed line below.
		CCourseDetails course = new CCourseDetails(Calendar.getInstance(), stops,
				new CCourseData(7L, stops.get(0), stops.get(2), "7", 1, new Date()));
		course.setConnectionRoute(busRoute());
		Application app = RuntimeEnvironment.getApplication();
		LocationManager locationManager = (LocationManager) app.getSystemService(Application.LOCATION_SERVICE);
		CTrackingComponent component = CTrackingComponent.getInstance();
		component.initializeForTracking(app);
		// The course must be started before the listener is added and before any position arrives.
		assertTrue(component.start(course));
		component.addTrackingDataUpdateListener(trackingRecorder);
		// GPS goes off and on again before the bus sets off.
		shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		// The main looper is idled between the two switches so that the component handles the
		// disable before GPS comes back.
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		// Read through reflection so the test can count the points the engine has stored.
		ITrackingDataManager kept = ReflectionHelpers.getField(ReflectionHelpers.getField(component, "trackingEngine"), "trackingDataManager");
		// Counts the positions sent so far; the wait loop below needs the stored snapshot to hold
		// at least that many.
		int fixes = 0;
		for (double lat : drive) {
			fixes++;
			// Three minutes pass before each position, so with five positions all five are kept
			// and the stored count reaches 5.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
			Location fix = new Location(LocationManager.GPS_PROVIDER);
			fix.setLatitude(lat);
			fix.setLongitude(21.0);
			fix.setSpeed(10f);
			// Stamped with Robolectric's elapsed time, which idleFor has just moved on.
			fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
			int before = events.size();
			shadowOf(locationManager).simulateLocation(fix);
			shadowOf(Looper.getMainLooper()).idle();
			// The engine keeps only the newest fix for its thread, so each fix is waited for there too.
			for (int i = 0; i < 100 && (events.size() == before || kept.getDataSnapshot().size() < fixes); i++) {
				Thread.sleep(20);
			}
		}
		// Stopping the component sends the stored track, which prints the line checked below.
		component.stop();
		System.setOut(out);
		// The captured text is echoed to the real output so it still shows in the test log.
		out.print(printed);

		// Starting the stick also reports stop 11 as left.
		assertEquals(Arrays.asList("reached 11 AT_FIRST_STOP", "left 11 12", "left 11 12", "reached 12 AT_ROAD_POINT",
				"left 12 13", "reached 13 AT_LAST_STOP"), events);
		// The printed text is the assertion's message, so a failure shows everything that was
		// printed.
		assertTrue(printed.toString(), printed.toString().contains("saveOnboardTrackingData kontroler -> stored 5 points of connection 7"));
		// After stopping, no location listener may stay registered with the LocationManager.
		assertTrue(shadowOf(locationManager).getLocationUpdateListeners().isEmpty());
	}

	@Test
	public void nullRouteIsNotBuilt() {
		INavigationDataHolder holder = new PSimpleNavigationDataHolder(loggers, measure);
		assertFalse(holder.build(null));
		// Building from a location with a null route throws, unlike build(null), which only
		// returns false.
		assertThrows(NException.class, () -> holder.build(new PUserLocationInfo(52.0, 21.0).getLocation(), null));
	}

	// Three bus stops about 1.1 km apart along a meridian.
	private PConnectionRoute busRoute() {
		// One bus stick whose regular points are the three stops, ids 11 to 13, 0.01 degrees of
		// latitude apart.
		PStickRoute stick = new PStickRoute();
		stick.setTransportType(ETransportType.BUS);
		for (int i = 0; i < 3; i++) {
			PRoutePoint stop = new PRoutePoint();
			stop.setStopInTimeId(11L + i);
			stop.getLocation().setLatitude(52.0 + 0.01 * i);
			stop.getLocation().setLongitude(21.0);
			stick.getRegularPoints().add(stop);
		}
		// Called after the loop so that all three points are covered.
		stick.setParentStickForPoints();
		PConnectionRoute route = new PConnectionRoute();
		route.setSticks(Arrays.asList(stick));
		return route;
	}

	/**
	 * Records each stop with its tracking status, and each departure with the next stop's id;
	 * position updates are not recorded.
	 */
	private final ITrackingDataUpdateListener trackingRecorder = new ITrackingDataUpdateListener() {
		public void onTrackingDataUpdate(PUserLocationInfo location) {
		}

		public void onStopReached(CStopInTime stop, PUserLocationInfo location) {
			events.add("reached " + stop.getId() + " " + location.getTrackingStatus());
		}

		public void onStopLeft(CStopInTime stop, CStopInTime next, PUserLocationInfo location) {
			events.add("left " + stop.getId() + " " + next.getId());
		}
	};

	/**
	 * Records every callback except footsteps, so a missed stop or a lost route shows up in the
	 * compared list.
	 */
	private final IRouteDetectorListener recorder = new IRouteDetectorListener() {
		public void onStopReached(PRoutePoint point) {
			events.add("reached " + point.getStopInTimeId());
		}

		public void onStopLeft(PRoutePoint point) {
			events.add("left " + point.getStopInTimeId());
		}

		public void onMissedStop(PRoutePoint point) {
			events.add("missed " + point.getStopInTimeId());
		}

		public void onStopApproaching(PRoutePoint point) {
			events.add("approaching " + point.getStopInTimeId());
		}

		public void onFootstep(int count) {
		}

		public void onGotLost() {
			events.add("lost");
		}

		public void onStickStarted(PStickRoute route, PRoutePoint point) {
			events.add("stick " + point.getStopInTimeId());
		}
	};
}
