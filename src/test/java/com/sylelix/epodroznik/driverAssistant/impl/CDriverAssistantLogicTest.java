/*
 * Calls CDriverAssistantLogic.updateCurrentPosition directly on the three-stop route from
 * CDriverAssistantEngineTest. The fixes have hand-set creation times, and each test checks the
 * required speed, action or delay returned.
 */
package com.sylelix.epodroznik.driverAssistant.impl;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.sylelix.epodroznik.driverAssistant.CPositionChangeResult;
import com.sylelix.epodroznik.driverAssistant.ERequiredDriveAction;
import com.sylelix.epodroznik.navigation.datamodel.PUserLocationInfo;
import com.sylelix.epodroznik.navigation.impl.PDistanceMeasure;
import com.sylelix.epodroznik.onboard.data.CCourseDetails;
import com.sylelix.epodroznik.onboard.data.route.CCourseData;
import com.sylelix.epodroznik.onboard.data.route.CStopInTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CDriverAssistantLogicTest {
	@Test
	public void aFixWithoutSpeedIsTimedOverTheKilometreFromThePreviousFix() {
		// Halfway to the last stop, the 1 km left in 2 minutes needs 30 km/h, and the first km took
		// the 2 minutes before.
		List<CStopInTime> route = CDriverAssistantEngineTest.route();
		// The previous fix lies 0.009 degrees of latitude, about 1 km, south of the current one
		// and is two minutes older.
		PUserLocationInfo twoMinutesAgo = fix(52.0, System.currentTimeMillis() - 120000);
		CPositionChangeResult result = logic(route).updateCurrentPosition(twoMinutesAgo,
				new PUserLocationInfo(52.009, 21.0), route.get(1), false, 1000);
		// 1 km left in the 2 minutes before the last stop's time gives 1 / (2/60) = 30 km/h.
		assertEquals(30, result.getRequiredSpeed());
		assertEquals(ERequiredDriveAction.DRIVE_AT_CURRENT_SPEED, result.getRequiredAction());
	}

	@Test
	public void theLastStopHasNoNextStopAlsoAtTheCourseBeginning() {
		// Reached a minute and a half after its arrival time, the last stop counts 1 minute late.
		List<CStopInTime> route = CDriverAssistantEngineTest.route();
		// The fix is dated 90 seconds after the last stop's arrival time, which the logic reports
		// as a delay of 1.
		PUserLocationInfo late = fix(52.018, route.get(2).getArrivalTime().getTime() + 90000);
		// There is no previous fix and the current stop is the last stop; with no next stop the
		// required speed is 0.
		CPositionChangeResult result = logic(route).updateCurrentPosition(null, late, route.get(2), true, 0);
		assertEquals(0, result.getRequiredSpeed());
		assertEquals(1, result.getDelay());
	}

	/**
	 * Overrides getCreationTime so each fix carries the timestamp the test chooses.
	 */
	private static PUserLocationInfo fix(double latitude, final long creationTime) {
		return new PUserLocationInfo(latitude, 21.0) {
			@Override
			public long getCreationTime() {
				return creationTime;
			}
		};
	}

	private static CDriverAssistantLogic logic(List<CStopInTime> route) {
		return new CDriverAssistantLogic(new CCourseDetails(Calendar.getInstance(), route, new CCourseData()),
				new PDistanceMeasure());
	}
}
