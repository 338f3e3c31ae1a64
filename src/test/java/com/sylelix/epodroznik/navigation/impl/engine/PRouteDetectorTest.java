package com.sylelix.epodroznik.navigation.impl.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;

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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PRouteDetectorTest {
	private final ILoggerFactory loggers = new PNavigationLoggerFactory();
	private final PDistanceMeasure measure = new PDistanceMeasure();
	private final List<String> events = new ArrayList<String>();

	@Test
	public void drivingThroughStopsReportsReachedLeftAndApproachedStops() {
		// Three bus stops about 1.1 km apart along a meridian.
		PStickRoute stick = new PStickRoute();
		stick.setTransportType(ETransportType.BUS);
		for (int i = 0; i < 3; i++) {
			PRoutePoint stop = new PRoutePoint();
			stop.setStopInTimeId(11L + i);
			stop.getLocation().setLatitude(52.0 + 0.01 * i);
			stop.getLocation().setLongitude(21.0);
			stick.getRegularPoints().add(stop);
		}
		stick.setParentStickForPoints();
		PConnectionRoute route = new PConnectionRoute();
		route.setSticks(Arrays.asList(stick));

		INavigationDataHolder holder = new PSimpleNavigationDataHolder(loggers, measure);
		assertTrue(holder.build(route));
		PRouteDetector detector = new PRouteDetector(null, loggers, measure);
		detector.addListener(recorder);
		assertTrue(detector.startAsComponent(route, holder));
		// At stop 11, between, at 12, 330 m before 13, at 13.
		for (double lat : new double[] { 52.0, 52.005, 52.01, 52.017, 52.02 }) {
			PUserLocationInfo fix = new PUserLocationInfo(lat, 21.0);
			fix.setSpeed(10f);
			detector.onLocationUpdate(fix);
		}

		assertEquals(Arrays.asList("reached 11", "stick 12", "left 11", "reached 12", "left 12",
				"approaching 13", "reached 13"), events);
	}

	@Test
	public void nullRouteIsNotBuilt() {
		INavigationDataHolder holder = new PSimpleNavigationDataHolder(loggers, measure);
		assertFalse(holder.build(null));
		assertThrows(NException.class, () -> holder.build(new PUserLocationInfo(52.0, 21.0).getLocation(), null));
	}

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
