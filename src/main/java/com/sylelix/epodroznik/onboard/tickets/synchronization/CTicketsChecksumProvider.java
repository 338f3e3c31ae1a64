/*
 * Turns each stored ticket into a checksum row that can be compared with the server's holders
 * matrix. getDataToCompareFor walks the tickets and builds a checksum base for each from holder
 * data, dates, the verification code and the places of both valid and cancelled place groups,
 * sorted by one shared comparator. The shared calculator turns that base into a checksum. Tickets
 * whose base cannot be built end up as invalid ids, and both lists come back together in one
 * result.
 */
package com.sylelix.epodroznik.onboard.tickets.synchronization;

import com.sylelix.epodroznik.onboard.data.tickets.CPlace;
import com.sylelix.epodroznik.onboard.data.tickets.CPlaceGroup;
import com.sylelix.epodroznik.onboard.data.tickets.CTicket;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.common.checksum.PHoldersMatrixChecksumCalculator;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.common.checksum.PHoldersMatrixRowChecksumBase;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.common.checksum.PPlaceChecksumBase;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.common.checksum.PTicketChecksumBase;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.common.checksum.comparison.PPlaceChecksumBaseComparator;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.impl.PTiHoldersMatrixRowDataToCompare;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Calculates a checksum for each ticket and collects the data needed
 * to compare the tickets with the data on server side.
 */
public class CTicketsChecksumProvider {

	/**
	 * Every checksum base built here gets this flag as false, so no row from this class is marked
	 * as rolled back.
	 */
	private static final boolean IS_ROLLED_BACK = false;
	/**
	 * Places are sorted with this before hashing, so the order of places in the base follows the
	 * comparator rather than the order of the groups.
	 */
	private static final Comparator<PPlaceChecksumBase> PLACE_BASE_COMPARATOR = new PPlaceChecksumBaseComparator();
	
	private PHoldersMatrixChecksumCalculator checksumCalculator = new PHoldersMatrixChecksumCalculator();
	
	/**
	 * Builds ticket ids with checksums for the given tickets; tickets whose
	 * checksum cannot be calculated are collected as invalid.
	 * 
	 * @param tickets
	 */
	public CTicketSynchronizationData getDataToCompareFor(Collection<CTicket> tickets) {
		// Both collections are always returned, and they are empty when tickets is null or empty.
		Collection<PTiHoldersMatrixRowDataToCompare> list = new ArrayList<PTiHoldersMatrixRowDataToCompare>();
		Collection<Long> invalidTicketIds = new ArrayList<Long>();
		
		if (tickets != null) {
			for (CTicket ticket : tickets) {
				// A null ticket is skipped and appears in neither list.
				if (ticket != null) {
					try {
						// Built inside the try, so a ticket without holder data or document type is
						// collected as invalid instead of stopping the whole run.
						PHoldersMatrixRowChecksumBase checksumBase = createChecksumBase(ticket);
						
						PTiHoldersMatrixRowDataToCompare dataToCompare = new PTiHoldersMatrixRowDataToCompare();
						
						dataToCompare.setTicketId(ticket.getTicketId());
						dataToCompare.setChecksum(checksumCalculator.calculateHoldersMatrixRowChecksum(checksumBase));
						
						list.add(dataToCompare);
					} catch (IllegalArgumentException | NullPointerException e) {
						// Only these two exception types mark a ticket invalid; any other
						// exception leaves the loop and the whole call fails.
						invalidTicketIds.add(ticket.getTicketId());
					}
				}
			}
		}
		
		return new CTicketSynchronizationData(list, invalidTicketIds);
	}
	
	private PHoldersMatrixRowChecksumBase createChecksumBase(CTicket ticket) {
		PHoldersMatrixRowChecksumBase checksumBase = null;
		
		if (ticket != null) {
			ArrayList<PPlaceChecksumBase> placeBases = new ArrayList<PPlaceChecksumBase>();
			
			// Valid groups are added first and cancelled groups second into one list; the sort
			// that follows decides their final order.
			addPlaceChecksumBasesFromPlaceGroups(placeBases, ticket.getValidPlaceGroups());
			addPlaceChecksumBasesFromPlaceGroups(placeBases, ticket.getCancelledPlaceGroups());
			
			Collections.sort(placeBases, PLACE_BASE_COMPARATOR);
			
			// A null holder data or document type throws NullPointerException here, and the caller
			// turns that into an invalid ticket id.
			String documentTypeCode = ticket.getHolderData().getDocumentType().getShortCode();
			// Only the first character of the short code is used, so a code "AB" gives 'A'; a null
			// or empty code gives a null document type.
			Character documentType = documentTypeCode != null && documentTypeCode.length() > 0? documentTypeCode.charAt(0): null;
			
			PTicketChecksumBase ticketBase = new PTicketChecksumBase(ticket.getTicketId(), 
					ticket.getHolderData().getName(), 
					ticket.getHolderData().getSurname(), 
					documentType, 
					ticket.getHolderData().getIdentifyingDocValue(),
					ticket.getHolderData().getContactPhone(),
					ticket.getConnectionDate(),
					ticket.getGoDate(),
					ticket.getCodeToVerify(),
					placeBases);
			
			checksumBase = new PHoldersMatrixRowChecksumBase(IS_ROLLED_BACK, ticketBase);
		}
		
		return checksumBase;
	}
	
	private void addPlaceChecksumBasesFromPlaceGroups(List<PPlaceChecksumBase> placeBases, List<CPlaceGroup> placeGroups) {
		if (placeBases != null && placeGroups != null) {
			for (CPlaceGroup placeGroup : placeGroups) {
				// Groups that are null, have no place list or have no travel group are skipped
				// silently, and their places do not count toward the checksum.
				if (placeGroup != null && placeGroup.getPlaces() != null && placeGroup.getTravelGroup() != null) {
					for (CPlace place : placeGroup.getPlaces()) {
						// A null entry in the place list throws here, which makes the whole ticket
						// invalid.
						placeBases.add(new PPlaceChecksumBase(place.getId(), 
								placeGroup.getTravelGroup().getTravelGroupId(), 
								place.getCancelDate()));
					}
				}
			}
		}
	}
}
