/*
 * Fetches holders matrix data from the web service for a single course. The course is identified
 * by the connection id and go date given at construction. Each method converts its arguments with
 * CWebServiceUtils, together with the stored course keys, and makes one web service call as the
 * stored user. No field changes after construction, so every call on one instance targets the same
 * course.
 */
package com.sylelix.epodroznik.onboard.tickets.synchronization;

import com.sylelix.epodroznik.businessLogic.webService.data.PWSUserInfo;
import com.sylelix.epodroznik.businessLogic.webService.data.exception.PWSDataAccessException;
import com.sylelix.epodroznik.businessLogic.webService.data.exception.PWSLoginException;
import com.sylelix.epodroznik.businessLogic.webService.data.exception.PWSTiHoldersMatrixComparisonException;
import com.sylelix.epodroznik.businessLogic.webService.data.exception.PWSTiHoldersMatrixException;
import com.sylelix.epodroznik.businessLogic.webService.data.ticket.PWSTiHoldersMatrix;
import com.sylelix.epodroznik.businessLogic.webService.data.ticket.PWSTiHoldersMatrixComparisonData;
import com.sylelix.epodroznik.businessLogic.webService.data.ticket.PWSTiHoldersMatrixDataToSynchronize;
import com.sylelix.epodroznik.businessLogic.webService.data.ticket.PWSTiHoldersMatrixResponse;
import com.sylelix.epodroznik.businessLogic.webService.data.ticket.PWSTiPartialHoldersMatrixParams;
import com.sylelix.epodroznik.onboard.webService.CWebServiceUtils;
import com.sylelix.epodroznik.onboard.webService.IWebService;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.impl.PTiHoldersMatrixRowDataToCompare;

import java.util.Collection;
import java.util.Date;
import java.util.List;

public class ISyncDataForCourseProvider implements ISyncDataProvider {

	private PWSUserInfo wsUser;
	private IWebService webService;
	private long connectionId;
	/**
	 * Stored as milliseconds. It is passed unchanged to the conversion helpers and wrapped in a
	 * Date only for the full fetch.
	 */
	private long goDateInMillis;
	
	/**
	 * The constructor does no checks, so null arguments are stored as given and fail only when a
	 * method uses them.
	 */
	public ISyncDataForCourseProvider(PWSUserInfo wsUser, IWebService webService, long connectionId, long goDateInMillis) {
		this.wsUser = wsUser;
		this.webService = webService;
		this.connectionId = connectionId;
		this.goDateInMillis = goDateInMillis;
	}
	
	@Override
	public PWSTiHoldersMatrixDataToSynchronize getDataToSynchronize(Collection<PTiHoldersMatrixRowDataToCompare> ticketsToCompare, long lastSynchronizationServerTime)
			throws PWSLoginException, PWSDataAccessException, PWSTiHoldersMatrixComparisonException {
		
		// The last server sync time goes with the comparison data so the server reports only the
		// changes made since then.
		PWSTiHoldersMatrixComparisonData comparisonData = CWebServiceUtils.convertHoldersMatrixComparisonData(ticketsToCompare, connectionId, goDateInMillis, lastSynchronizationServerTime);
		// The server's answer is returned unchanged, and web service exceptions pass straight to
		// the caller.
		return webService.getHoldersMatrixDataToSynchronize(comparisonData, wsUser);
	}

	@Override
	public PWSTiHoldersMatrixResponse getFull() throws PWSLoginException, PWSTiHoldersMatrixException, PWSDataAccessException {
		// Asks for the whole matrix of the course, keyed by connection id and the go date as a
		// Date.
		return webService.getHoldersMatrixByConnectionId(connectionId, new Date(goDateInMillis), wsUser);
	}

	@Override
	public PWSTiHoldersMatrix getPartial(List<Long> ticketIds) throws PWSLoginException, PWSTiHoldersMatrixException, PWSDataAccessException {
		// Limits the request to the listed ticket ids within the same connection and go date.
		PWSTiPartialHoldersMatrixParams partialHoldersMatrixParams = CWebServiceUtils.createPartialHoldersMatrixParams(connectionId, goDateInMillis, ticketIds);
		return webService.getPartialHoldersMatrixForTickets(partialHoldersMatrixParams, wsUser);
	}

}
