package com.sylelix.epodroznik.tracking.impl;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sylelix.epodroznik.android.navigation.PNavigationLoggerFactory;
import com.sylelix.epodroznik.navigation.datamodel.PUserLocationInfo;
import com.sylelix.epodroznik.navigation.impl.PDistanceMeasure;
import com.sylelix.epodroznik.onboard.data.CCourseDetails;
import com.sylelix.epodroznik.onboard.tracking.CTrackingDataManager;
import com.sylelix.epodroznik.tracking.ITrackingDataSender;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CTrackingEngineTest {
	@Test
	public void remainingDataTheServerRefusesIsNotReportedAsSent() {
		PNavigationLoggerFactory loggers = new PNavigationLoggerFactory();
		CTrackingEngine engine = new CTrackingEngine(new CTrackingDataProvider(null, loggers, new PDistanceMeasure()),
				new CTrackingDataManager(null), new ITrackingDataSender() {
					public boolean sendData(List<PUserLocationInfo> data) {
						return false;
					}

					public void setTrackedCourse(CCourseDetails course) {
					}
				}, loggers);
		assertTrue(engine.start(null));
		// CTrackingComponent.stop then persists the data.
		assertFalse(engine.sendRemainingData());
		engine.stop();
	}
}
