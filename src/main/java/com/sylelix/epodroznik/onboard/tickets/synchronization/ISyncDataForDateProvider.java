/*
 * Follows the same provider contract as the course variant, but it is scoped to every ticket valid
 * on one date for the parent carrier and uses no connection id. The validity date is fixed at
 * construction, and each method wraps it into request data and calls the matching by-date web
 * service method as the stored user. Its methods declare fewer exceptions than the interface
 * allows, without PWSDataAccessException.
 */
package com.sylelix.epodroznik.onboard.tickets.synchronization;

import com.sylelix.epodroznik.businessLogic.webService.data.PWSUserInfo;
import com.sylelix.epodroznik.businessLogic.webService.data.exception.PWSLoginException;
import com.sylelix.epodroznik.businessLogic.webService.data.exception.PWSTiHoldersMatrixComparisonException;
import com.sylelix.epodroznik.businessLogic.webService.data.exception.PWSTiHoldersMatrixException;
import com.sylelix.epodroznik.businessLogic.webService.data.ticket.PWSTiHoldersMatrix;
import com.sylelix.epodroznik.businessLogic.webService.data.ticket.PWSTiHoldersMatrixComparisonDataForDate;
import com.sylelix.epodroznik.businessLogic.webService.data.ticket.PWSTiHoldersMatrixDataToSynchronize;
import com.sylelix.epodroznik.businessLogic.webService.data.ticket.PWSTiHoldersMatrixResponse;
import com.sylelix.epodroznik.businessLogic.webService.data.ticket.PWSTiPartialHoldersMatrixParamsForDate;
import com.sylelix.epodroznik.onboard.webService.CWebServiceUtils;
import com.sylelix.epodroznik.onboard.webService.IWebService;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.impl.PTiHoldersMatrixRowDataToCompare;

import java.util.Collection;
import java.util.Date;
import java.util.List;

public class ISyncDataForDateProvider implements ISyncDataProvider {

	private PWSUserInfo wsUser;
	private IWebService webService;
	/**
	 * Milliseconds, passed raw to the conversion helpers and turned into a Date only for the full
	 * fetch.
	 */
	private long ticketValidityDate;
	
	public ISyncDataForDateProvider(PWSUserInfo wsUser, IWebService webService, long ticketValidityDate) {
		this.wsUser = wsUser;
		this.webService = webService;
		this.ticketValidityDate = ticketValidityDate;
	}
	
	@Override
	public PWSTiHoldersMatrixDataToSynchronize getDataToSynchronize(Collection<PTiHoldersMatrixRowDataToCompare> ticketsToCompare, long lastSynchronizationServerTime)
			throws PWSLoginException, PWSTiHoldersMatrixComparisonException {
		
		// Unlike the course variant, only the validity date and the last server sync time go with
		// the checksums.
		PWSTiHoldersMatrixComparisonDataForDate comparisonData = CWebServiceUtils.convertHoldersMatrixComparisonData(ticketsToCompare, ticketValidityDate, lastSynchronizationServerTime);
		// The result comes back unchanged, and login or comparison exceptions reach the caller.
		return webService.getHoldersMatrixDataToSynchronizeForParentCarrierByDate(comparisonData, wsUser);
	}

	@Override
	public PWSTiHoldersMatrixResponse getFull() throws PWSTiHoldersMatrixException, PWSLoginException {
		// Fetches the full matrix of the parent carrier for the validity date.
		return webService.getHoldersMatrixForParentCarrierByDate(new Date(ticketValidityDate), wsUser);
	}

	@Override
	public PWSTiHoldersMatrix getPartial(List<Long> ticketIds) throws PWSLoginException, PWSTiHoldersMatrixException {
		PWSTiPartialHoldersMatrixParamsForDate partialHoldersMatrixParams = CWebServiceUtils.createPartialHoldersMatrixParams(ticketValidityDate, ticketIds);
		// Fetches only the listed tickets, within the same validity date.
		return webService.getPartialHoldersMatrixForParentCarrierByDate(partialHoldersMatrixParams, wsUser);
	}

}
