/*
 * Declares the server operations that CWebServiceClient.getService exposes through a proxy. The
 * @WSMethod strings on each method become the keys of the JSON args object and must follow the
 * parameter order. The generic return type is what Jackson reads a 200 reply into. The throws
 * clause lists the only exception classes an error reply may be turned into; any other named class
 * surfaces as CWSUnknownResponseTypeException.
 */
package com.sylelix.epodroznik.onboard.webService;

import com.sylelix.epodroznik.businessLogic.webService.annotations.WSMethod;
import com.sylelix.epodroznik.businessLogic.webService.data.PListImpl;
import com.sylelix.epodroznik.businessLogic.webService.data.PWSCarrierId;
import com.sylelix.epodroznik.businessLogic.webService.data.PWSCoursesDetailsParams;
import com.sylelix.epodroznik.businessLogic.webService.data.PWSGeoLocation;
import com.sylelix.epodroznik.businessLogic.webService.data.PWSInformicaConnection;
import com.sylelix.epodroznik.businessLogic.webService.data.PWSResultRouteDetails;
import com.sylelix.epodroznik.businessLogic.webService.data.PWSUser;
import com.sylelix.epodroznik.businessLogic.webService.data.PWSUserInfo;
import com.sylelix.epodroznik.businessLogic.webService.data.connectionRoute.PWSConnectionRoute;
import com.sylelix.epodroznik.businessLogic.webService.data.exception.PWSDataAccessException;
import com.sylelix.epodroznik.businessLogic.webService.data.exception.PWSLoginException;
import com.sylelix.epodroznik.businessLogic.webService.data.exception.PWSNoConnException;
import com.sylelix.epodroznik.businessLogic.webService.data.exception.PWSNoSuchCarrierException;
import com.sylelix.epodroznik.businessLogic.webService.data.exception.PWSSavingScannedTicketsException;
import com.sylelix.epodroznik.businessLogic.webService.data.exception.PWSScannedTicketsException;
import com.sylelix.epodroznik.businessLogic.webService.data.exception.PWSTiHoldersMatrixComparisonException;
import com.sylelix.epodroznik.businessLogic.webService.data.exception.PWSTiHoldersMatrixException;
import com.sylelix.epodroznik.businessLogic.webService.data.onBoardComputer.PWSOnBoardComputerConfiguration;
import com.sylelix.epodroznik.businessLogic.webService.data.ticket.PWSTiHoldersMatrix;
import com.sylelix.epodroznik.businessLogic.webService.data.ticket.PWSTiHoldersMatrixComparisonData;
import com.sylelix.epodroznik.businessLogic.webService.data.ticket.PWSTiHoldersMatrixComparisonDataForDate;
import com.sylelix.epodroznik.businessLogic.webService.data.ticket.PWSTiHoldersMatrixComparisonParams;
import com.sylelix.epodroznik.businessLogic.webService.data.ticket.PWSTiHoldersMatrixDataToSynchronize;
import com.sylelix.epodroznik.businessLogic.webService.data.ticket.PWSTiHoldersMatrixResponse;
import com.sylelix.epodroznik.businessLogic.webService.data.ticket.PWSTiPartialHoldersMatrixParams;
import com.sylelix.epodroznik.businessLogic.webService.data.ticket.PWSTiPartialHoldersMatrixParamsForDate;
import com.sylelix.epodroznik.businessLogic.webService.data.ticket.PWSTiScannedTicketsData;
import com.sylelix.epodroznik.businessLogic.webService.data.ticket.PWSTiScannedTicketsDataShort;
import com.sylelix.epodroznik.businessLogic.webService.data.ticket.PWSTiScannedTicketsDataShortParams;
import com.sylelix.epodroznik.businessLogic.webService.data.tracking.PWSOnboardTrackingData;
import com.sylelix.epodroznik.businessLogic.webService.data.tracking.PWSTrackableConnectionParams;

import java.util.Date;

public interface IWebService {
	
	/**
	 * Example: login("u","p") posts method=login with args keyed username and password; an error
	 * reply naming PWSLoginException is thrown as that exception.
	 */
	@WSMethod({"username","password"})
	public PWSUser login(String username, String password) throws PWSLoginException;
	
	/**
	 * No exception types are declared, so an error reply naming any class becomes
	 * CWSUnknownResponseTypeException.
	 */
	@WSMethod({"wsUser"})
	public boolean logout(PWSUserInfo wsUser);
	
	/**
	 * Sends only the user object under the key wsUser; an error reply may carry PWSLoginException.
	 */
	@WSMethod({"wsUser"})
	public PWSOnBoardComputerConfiguration getOnBoardComputerConfiguration(PWSUserInfo wsUser) throws PWSLoginException;
	
	/**
	 * Returns void, so the body of a successful response is ignored; a server-side error for this
	 * call is still read and thrown.
	 */
	@WSMethod({"scannedTicketsData", "wsUser"})
	public void saveScannedTicketData(PWSTiScannedTicketsData scannedTicketsData, PWSUserInfo wsUser) throws PWSLoginException, PWSSavingScannedTicketsException, PWSDataAccessException;

	/**
	 * The error header may name PWSLoginException, PWSScannedTicketsException or
	 * PWSDataAccessException, or a subclass of one.
	 */
	@WSMethod({"queryParams", "wsUser"})
	public PWSTiScannedTicketsDataShort getShortScannedTicketData(PWSTiScannedTicketsDataShortParams queryParams, PWSUserInfo wsUser) throws PWSLoginException, PWSScannedTicketsException, PWSDataAccessException;

	/**
	 * Unlike getPartialHoldersMatrixForTickets, PWSDataAccessException is not declared here, so a
	 * reply naming it is reported as an unknown response type.
	 */
	@WSMethod({"params", "wsUser"})
	public PWSTiHoldersMatrix getPartialHoldersMatrixForParentCarrierByDate(PWSTiPartialHoldersMatrixParamsForDate params, PWSUserInfo wsUser) throws PWSLoginException, PWSTiHoldersMatrixException;

	/**
	 * Same PWSTiHoldersMatrix reply as the by-date variant, but takes
	 * PWSTiPartialHoldersMatrixParams and also accepts PWSDataAccessException.
	 */
	@WSMethod({"params", "wsUser"})
	public PWSTiHoldersMatrix getPartialHoldersMatrixForTickets(PWSTiPartialHoldersMatrixParams params, PWSUserInfo wsUser) throws PWSLoginException, PWSTiHoldersMatrixException, PWSDataAccessException;

	/**
	 * The reply is read as PWSTiHoldersMatrixDataToSynchronize; login, data-access and comparison
	 * exceptions are accepted.
	 */
	@WSMethod({"comparisonData", "wsUser"})
	public PWSTiHoldersMatrixDataToSynchronize getHoldersMatrixDataToSynchronize(PWSTiHoldersMatrixComparisonData comparisonData, PWSUserInfo wsUser) throws PWSLoginException, PWSDataAccessException, PWSTiHoldersMatrixComparisonException;
	
	/**
	 * Same reply type as getHoldersMatrixDataToSynchronize, but PWSDataAccessException is not
	 * among the accepted exceptions.
	 */
	@WSMethod({"comparisonData", "wsUser"})
	public PWSTiHoldersMatrixDataToSynchronize getHoldersMatrixDataToSynchronizeForParentCarrierByDate(PWSTiHoldersMatrixComparisonDataForDate comparisonData, PWSUserInfo wsUser) throws PWSLoginException, PWSTiHoldersMatrixComparisonException;
	
	/**
	 * Returns PWSTiHoldersMatrixComparisonData, the same type that
	 * getHoldersMatrixDataToSynchronize takes as input.
	 */
	@WSMethod({"params", "wsUser"})
	public PWSTiHoldersMatrixComparisonData getModifiedHoldersMatrixDataToCompare(PWSTiHoldersMatrixComparisonParams params, PWSUserInfo wsUser) throws PWSLoginException, PWSDataAccessException, PWSTiHoldersMatrixComparisonException;
	
	/**
	 * Three keys are sent. Jackson writes goDate as a numeric timestamp, since the mapper keeps
	 * its default date setting, and writes a null connectionId as JSON null.
	 */
	@WSMethod({"connectionId", "goDate", "wsUser"})
	public PWSTiHoldersMatrixResponse getHoldersMatrixByConnectionId(Long connectionId, Date goDate, PWSUserInfo wsUser) throws PWSLoginException, PWSTiHoldersMatrixException, PWSDataAccessException;

	/**
	 * Same reply type as getHoldersMatrixByConnectionId but keyed only by date;
	 * PWSDataAccessException is not declared.
	 */
	@WSMethod({"date", "wsUser"})
	public PWSTiHoldersMatrixResponse getHoldersMatrixForParentCarrierByDate(Date date, PWSUserInfo wsUser) throws PWSLoginException, PWSTiHoldersMatrixException;

	/**
	 * The reply is read as boolean; besides login and data-access errors, PWSNoConnException may
	 * be thrown.
	 */
	@WSMethod({"trackingData", "wsUSer"})
	public boolean saveOnboardTrackingData(PWSOnboardTrackingData trackingData, PWSUserInfo wsUser) throws PWSLoginException, PWSDataAccessException, PWSNoConnException;

	/**
	 * The generic return type is resolved in full, so the reply elements are read as
	 * PWSInformicaConnection.
	 */
	@WSMethod({"wsCarrierIds","courseNo", "wsUser"})
	public PListImpl<PWSInformicaConnection> getConnectionsForCarriersByCourseNo (PListImpl<PWSCarrierId> wsCarrierIds, Long courseNo, PWSUserInfo wsUser) throws PWSLoginException, PWSDataAccessException, PWSNoSuchCarrierException, PWSNoConnException;
	/**
	 * Same reply type and exceptions as the carrier-list variant, with only courseNo and the user
	 * sent.
	 */
	@WSMethod({"courseNo", "wsUser"})
	public PListImpl<PWSInformicaConnection> getTrackableConnectionsForUserByCourseNo (Long courseNo, PWSUserInfo wsUser) throws PWSLoginException, PWSDataAccessException, PWSNoSuchCarrierException, PWSNoConnException;
	/**
	 * Same as the courseNo variant, except the query goes in a PWSTrackableConnectionParams object
	 * under the key params.
	 */
	@WSMethod({"params", "wsUser"})
	public PListImpl<PWSInformicaConnection> getTrackableConnectionsForUserByCourseMark (PWSTrackableConnectionParams params, PWSUserInfo wsUser) throws PWSLoginException, PWSDataAccessException, PWSNoSuchCarrierException, PWSNoConnException;
	
	/**
	 * The reply is read as PWSResultRouteDetails; PWSNoSuchCarrierException is not declared here.
	 */
	@WSMethod({"params", "wsUser"})
	public PWSResultRouteDetails getRoutesDetailsCarrierSpecific(PWSCoursesDetailsParams params, PWSUserInfo wsUser) throws PWSLoginException, PWSDataAccessException, PWSNoConnException;
	
	/**
	 * Sends five keys, with the Long arrays written as JSON arrays; only PWSLoginException may be
	 * thrown from an error reply.
	 */
	@WSMethod({"stickFirstStopIds", "stickLastStopIds", "sourceLocation", "destinationLocation", "wsUser"})
	public PWSConnectionRoute getConnectionRoute(Long[] stickFirstStopIds, Long[] stickLastStopIds, PWSGeoLocation sourceLocation, PWSGeoLocation destinationLocation, PWSUserInfo wsUser) throws PWSLoginException;

}
