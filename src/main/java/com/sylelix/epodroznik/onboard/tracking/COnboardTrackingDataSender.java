/*
 * Uploads buffered tracking locations to the web service and reports whether the upload succeeded.
 * Each call builds the payload from the course given to setTrackedCourse, the application's
 * current vehicle and the given locations, and attaches user data from a credentials check made
 * with the stored context. courseDetails stays null until setTrackedCourse is called and is passed
 * on as it is.
 */
package com.sylelix.epodroznik.onboard.tracking;

import android.content.Context;

import com.sylelix.epodroznik.navigation.datamodel.PUserLocationInfo;
import com.sylelix.epodroznik.navigation.log.ILogger;
import com.sylelix.epodroznik.navigation.log.ILoggerFactory;
import com.sylelix.epodroznik.onboard.application.COnboardApplication;
import com.sylelix.epodroznik.onboard.auth.COnboardAuthenticatorHelper;
import com.sylelix.epodroznik.onboard.data.CCourseDetails;
import com.sylelix.epodroznik.onboard.webService.CWebServiceClient;
import com.sylelix.epodroznik.onboard.webService.CWebServiceUtils;
import com.sylelix.epodroznik.onboard.webService.IWebService;
import com.sylelix.epodroznik.tracking.ITrackingDataSender;

import java.util.List;

public class COnboardTrackingDataSender implements ITrackingDataSender {
	private ILogger logger;
	
	private CCourseDetails courseDetails;
	
	private Context context;
			
	public COnboardTrackingDataSender(ILoggerFactory loggerFactory, Context context) {
		super();
		logger = loggerFactory.getClassLogger(this);
		this.context = context;
	}

	/**
	 * Any exception from building the payload, checking credentials or the call itself is logged
	 * and turned into false, so callers only ever see the boolean.
	 */
	public boolean sendData(List<PUserLocationInfo> data) {
		boolean success;
		IWebService webService = CWebServiceClient.getService();
		try {
			// On a normal return the service's own boolean becomes the result.
			success = webService.saveOnboardTrackingData(
				CWebServiceUtils.convertOnboardTrackingData(courseDetails, COnboardApplication.getVehicle(), data),
				CWebServiceUtils.convertUserData(COnboardAuthenticatorHelper.checkCredentials(context, null)));		
		} catch (Exception e) {
			logger.error(e.toString());
			success = false;
		}
		return success;
	}

	public void setTrackedCourse(CCourseDetails course) {
		this.courseDetails = course;
	}
}
