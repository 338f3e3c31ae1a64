package com.sylelix.epodroznik.onboard.tickets.synchronization;

import com.sylelix.epodroznik.businessLogic.webService.data.exception.PWSDataAccessException;
import com.sylelix.epodroznik.businessLogic.webService.data.exception.PWSLoginException;
import com.sylelix.epodroznik.businessLogic.webService.data.exception.PWSTiHoldersMatrixComparisonException;
import com.sylelix.epodroznik.businessLogic.webService.data.exception.PWSTiHoldersMatrixException;
import com.sylelix.epodroznik.businessLogic.webService.data.ticket.PWSTiHoldersMatrix;
import com.sylelix.epodroznik.businessLogic.webService.data.ticket.PWSTiHoldersMatrixDataToSynchronize;
import com.sylelix.epodroznik.businessLogic.webService.data.ticket.PWSTiHoldersMatrixResponse;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.impl.PTiHoldersMatrixRowDataToCompare;

import java.util.Collection;
import java.util.List;

/**
 * Source of holders matrix data for synchronization; implementations fix the scope (course or
 * date) at construction, so callers pass only tickets, ids and the last server sync time.
 */
public interface ISyncDataProvider {

	/**
	 * Gets synchronization data based on stored tickets
	 * 
	 * @param ticketsToCompare
	 * @param lastSynchronizationServerTime
	 * @throws PWSLoginException
	 * @throws PWSDataAccessException 
	 * @throws PWSTiHoldersMatrixComparisonException 
	 */
	public PWSTiHoldersMatrixDataToSynchronize getDataToSynchronize(Collection<PTiHoldersMatrixRowDataToCompare> ticketsToCompare, long lastSynchronizationServerTime) 
	throws PWSLoginException, PWSDataAccessException, PWSTiHoldersMatrixComparisonException;
	
	/**
	 * Gets the full holders matrix from the server
	 * @throws PWSTiHoldersMatrixException
	 * @throws PWSLoginException
	 * @throws PWSDataAccessException
	 */
	public PWSTiHoldersMatrixResponse getFull() throws PWSTiHoldersMatrixException, PWSLoginException, PWSDataAccessException;
	
	/**
	 * Gets the holders matrix for given ticketIds
	 * 
	 * @param ticketIds
	 * @throws PWSLoginException 
	 * @throws PWSTiHoldersMatrixException 
	 * @throws PWSDataAccessException 
	 */
	public PWSTiHoldersMatrix getPartial(List<Long> ticketIds) throws PWSLoginException, PWSTiHoldersMatrixException, PWSDataAccessException;
}
