/*
 * Builds an onboard CTicket from verifier ticket data by copying the route, holder, codes,
 * validity and tariff fields, expanding each places group into individual places, and converting
 * the price and document type with two private helpers. toTicket is the only entry point, and each
 * helper reads its argument and returns a new object.
 */
package com.sylelix.epodroznik.verification;

import com.sylelix.epodroznik.onboard.data.tickets.CDiscountEntitlement;
import com.sylelix.epodroznik.onboard.data.tickets.CDocumentType;
import com.sylelix.epodroznik.onboard.data.tickets.CHolderForTicket;
import com.sylelix.epodroznik.onboard.data.tickets.CMoney;
import com.sylelix.epodroznik.onboard.data.tickets.CPlace;
import com.sylelix.epodroznik.onboard.data.tickets.CPlaceGroup;
import com.sylelix.epodroznik.onboard.data.tickets.CStickForTicket;
import com.sylelix.epodroznik.onboard.data.tickets.CTicket;
import com.sylelix.epodroznik.onboard.data.tickets.CTravelGroup;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.impl.EPTiDocType;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.verifier.PTicketData;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.verifier.PTicketPlacesData;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.verifier.PTicketPrice;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CTicketConverter {

	public CTicket toTicket(PTicketData data) {
		CTicket ticket = new CTicket();
		CStickForTicket stick = new CStickForTicket();

		stick.setFromStopName(data.getFromStop());
		stick.setToStopName(data.getToStop());
		stick.setConnectionDate(data.getTicketGoDate());
		stick.setGoDate(data.getRelationGoDate());
		ticket.setStickForTicket(stick);

		CHolderForTicket holder = new CHolderForTicket();
		holder.setName(data.getName());
		holder.setSurname(data.getSurname());
		// The document type becomes a CDocumentType that holds both the enum's codes and its
		// Polish labels.
		holder.setDocumentType(matchDocType(data.getDocType()));
		holder.setIdentifyingDocValue(data.getIdDocValue());
		ticket.setHolderData(holder);

		ticket.setTicketLoginCode(data.getTicketNo());
		ticket.setCodeToVerify(data.getCodeToVerify());

		List<CPlaceGroup> placeGroups = new ArrayList<CPlaceGroup>();
		CPlaceGroup placeGroup;
		// Each places group becomes one CPlaceGroup, and a group with a count of 3 yields three
		// CPlace objects that share the same entitlement instance.
		for (PTicketPlacesData placesData : data.getPlacesGroups()) {
			CDiscountEntitlement entitlement = null;
			CTravelGroup travelGroup = new CTravelGroup(null, placesData.getGroupName());
			// Without a discount entitlement the places get null, and the expiration date is then
			// ignored.
			if (placesData.getDiscountEntitlement() != null) {
				entitlement = new CDiscountEntitlement(placesData.getDiscountEntitlement(),
						placesData.getDiscountEntitlementExpirationDate());
			}
			List<CPlace> places = new ArrayList<CPlace>();
			for (int i = 0; i < placesData.getCount().intValue(); i++) {
				CPlace place = new CPlace();
				// TODO brakuje id miejsca
				place.setId(1L);
				place.setDiscountEntitlement(entitlement);
				places.add(place);
			}
			placeGroup = new CPlaceGroup(travelGroup, places);
			placeGroups.add(placeGroup);
		}
		// Groups are ordered by CPlaceGroup's natural ordering, not by their order in the input
		// data.
		Collections.sort(placeGroups);
		ticket.setValidPlaceGroups(placeGroups);

		// Without a price the overall price is left unset rather than set to zero.
		if (data.getPrice() != null) {
			ticket.setGrossTicketOverallPrice(convertMoney(data.getPrice()));
		}

		ticket.setTariffName(data.getTariffName());
		ticket.setParentTickets(data.getParentTickets());
		ticket.setBeginOfValidity(data.getValidFrom());
		ticket.setEndOfValidity(data.getValidUntil());

		return ticket;
	}

	/**
	 * Copies the amount in fractional units and the ISO 4217 currency code as they are, so no
	 * rounding or currency conversion takes place.
	 */
	private CMoney convertMoney(PTicketPrice price) {
		CMoney money = new CMoney();
		money.setFractionalUnitValue(price.getFractionalUnitValue());
		money.setISO4217CurrencyCode(price.getISO4217CurrencyCode());
		return money;
	}

	/**
	 * The long code comes from the enum's toString and the short code from its single-character
	 * form.
	 */
	private CDocumentType matchDocType(EPTiDocType type) {
		CDocumentType document = new CDocumentType();
		document.setLongCode(type.toString());
		document.setShortCode(type.getAsChar().toString());
		document.setLongPrinatble(type.getFullPolishPrinatble());
		document.setShortPrinatble(type.getShortPolishPrinatble());
		return document;
	}

}
