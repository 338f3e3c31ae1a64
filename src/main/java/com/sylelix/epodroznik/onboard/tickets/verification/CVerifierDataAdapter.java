/*
 * Turns a list of tickets into the verifier's PPlacesForTicket records. For each ticket, its valid
 * and cancelled place groups are flattened into one list of place identifications, each tagged
 * with a cancelled flag. That list is bundled with the ticket's login code, code to verify and
 * rebooked flag.
 */
package com.sylelix.epodroznik.onboard.tickets.verification;

import com.sylelix.epodroznik.onboard.data.tickets.CPlaceGroup;
import com.sylelix.epodroznik.onboard.data.tickets.CTicket;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.verifier.PPlacesForTicket;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CVerifierDataAdapter {

	/**
	 * A null list yields an empty collection; otherwise there is one record per ticket, in list
	 * order. Valid groups are added before cancelled ones, so two valid groups and one cancelled
	 * group give placeIds [valid, valid, cancelled].
	 */
	public Collection<PPlacesForTicket> getPlacesForTickets(List<CTicket> tickets) {
		Collection<PPlacesForTicket> verifiablePlaces = new ArrayList<PPlacesForTicket>();
		if (tickets != null) {
			for (CTicket ticket : tickets) {
				ArrayList<PPlacesForTicket.PlaceIdentyfication> placeIds = new ArrayList<PPlacesForTicket.PlaceIdentyfication>();
				convertPlaceGroups(placeIds, ticket.getValidPlaceGroups(), false);
				convertPlaceGroups(placeIds, ticket.getCancelledPlaceGroups(), true);
				verifiablePlaces.add(new PPlacesForTicket(ticket.getTicketLoginCode(), ticket.getCodeToVerify(), placeIds, ticket.getRebooked()));
			}
		}
		return verifiablePlaces;
	}
	
	/**
	 * Appends one identification per group in list order; the for-each needs placeGroups to be
	 * non-null.
	 */
	private void convertPlaceGroups(Collection<PPlacesForTicket.PlaceIdentyfication> placeIds, List<CPlaceGroup> placeGroups, boolean cancelled) {
		for (CPlaceGroup placeGroup : placeGroups)
			placeIds.add(convertPlaceGroup(placeGroup, cancelled));
	}

	private PPlacesForTicket.PlaceIdentyfication convertPlaceGroup(CPlaceGroup placeGroup, boolean cancelled) {
		// A place is identified by its travel group's name and carries the group's place count
		// unchanged.
		return new PPlacesForTicket.PlaceIdentyfication(placeGroup.getTravelGroup().getTravelGroupName(), placeGroup.getPlacesCount(), cancelled);			
	}
}
