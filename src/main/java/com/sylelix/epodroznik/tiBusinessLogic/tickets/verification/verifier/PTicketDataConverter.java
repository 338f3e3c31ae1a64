/*
 * Turns a parsed ticket envelope into a PTicketData. convertEnvelopeV1 and convertEnvelopeV2 each
 * cast the envelope message to their own version's type, so the caller must pick the method
 * matching the envelope or get a ClassCastException. V1 messages lack reusability, parent tickets,
 * price, tariff and validFrom, which are set to false or null, and their document type may be
 * replaced by matchDocType. V2 messages supply those fields and take the code to verify from the
 * envelope CRC.
 */
package com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.verifier;

import com.sylelix.epodroznik.tiBusinessLogic.tickets.impl.EPTiDocType;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.PDisposableTicketPlacesDataV1;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.PDisposableTicketPlacesDataV2;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.PDisposableTicketVerificationDataV1;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.PDisposableTicketVerificationDataV2;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.PTicketEnvelope;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.PTicketMoneyV2;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.PTicketVerificationHelper;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.qrcode.EQRCodeVersion;

import java.util.ArrayList;
import java.util.List;

public class PTicketDataConverter {
	
	public PTicketData convertEnvelopeV1(PTicketEnvelope ticketEnvelope) {
		
		PTicketData result = new PTicketData();
		
		PDisposableTicketVerificationDataV1 msg = (PDisposableTicketVerificationDataV1)ticketEnvelope.getMsg();
		
		// The raw V1 type is not trusted as is: an international-id type whose value was derived
		// from the name is turned into NAME.
		result.setDocType(matchDocType(msg.getDocType(), msg.getIdDocValue(), msg.getName(), msg.getSurname()));
		result.setFromStop(msg.getFromStop());
		result.setToStop(msg.getToStop());
		result.setIdDocValue(msg.getIdDocValue());
		result.setIsReusable(false);
		result.setName(msg.getName());
		result.setNrKursu(msg.getNrKursu());
		result.setParentTickets(null);
		
		// A null list leaves placesGroups null rather than empty.
		if(msg.getPlacesGroups() != null) {
			List<PTicketPlacesData> ticketPlacesGroups = new ArrayList<PTicketPlacesData>();
			for(PDisposableTicketPlacesDataV1 placesData : msg.getPlacesGroups()) {
				ticketPlacesGroups.add(convertPlacesV1(placesData));
			}
			result.setPlacesGroups(ticketPlacesGroups);
		}
	
		result.setPrice(null);
		result.setSurname(msg.getSurname());
		result.setTariffName(null);
		result.setTicketNo(msg.getTicketNo());
		// V1 go date becomes the relation date and its connection date the ticket's own date.
		result.setRelationGoDate(msg.getGoDate());
		result.setTicketGoDate(msg.getConnDate());
		result.setValidUntil(msg.getValUntil());
		result.setCodeToVerify(msg.getVerCode());
		result.setVersion(EQRCodeVersion.V1);
		
		return result;
	}
	
	private PTicketPlacesData convertPlacesV1(PDisposableTicketPlacesDataV1 placesData) {
		PTicketPlacesData result = new PTicketPlacesData();
		
		result.setCount(placesData.getPlCnt());
		result.setGroupName(placesData.getPlGrName());
		
		return result;
	}



	public PTicketData convertEnvelopeV2(PTicketEnvelope ticketEnvelope) {
		
		PTicketData result = new PTicketData();
		
		PDisposableTicketVerificationDataV2 msg = (PDisposableTicketVerificationDataV2)ticketEnvelope.getMsg();
		
		result.setDocType(msg.getDocType());
		result.setFromStop(msg.getFromStop());
		result.setToStop(msg.getToStop());
		result.setIdDocValue(msg.getIdDocValue());
		// A missing flag counts as not reusable.
		result.setIsReusable(Boolean.TRUE.equals(msg.getIsReusable()));
		result.setName(msg.getName());
		result.setNrKursu(msg.getNrKursu());
		result.setParentTickets(msg.getParentTickets());
		
		if(msg.getPlacesGroups() != null) {
			
			List<PTicketPlacesData> ticketPlacesGroups = new ArrayList<PTicketPlacesData>();
			for(PDisposableTicketPlacesDataV2 placesData : msg.getPlacesGroups()) {
				ticketPlacesGroups.add(convertPlacesV2(placesData));
			}
			result.setPlacesGroups(ticketPlacesGroups);
		}
	
		// The price is converted only when present, otherwise it stays null.
		result.setPrice(msg.getPrice() != null ? convertPrice(msg.getPrice()) : null);
		result.setSurname(msg.getSurname());
		result.setTariffName(msg.getTariffName());
		result.setTicketNo(msg.getTicketNo());
		result.setValidFrom(msg.getValFrom());
		result.setValidUntil(msg.getValUntil());
		result.setCodeToVerify(ticketEnvelope.getCrc());
		result.setVersion(EQRCodeVersion.V2);
		
		return result;
	}


	private PTicketPrice convertPrice(PTicketMoneyV2 price) {
		PTicketPrice result = new PTicketPrice();
		
		result.setFractionalUnitValue(price.getFractionalUnitValue());
		result.setISO4217CurrencyCode(price.getISO4217CurrencyCode());
		
		return result;
	}
	

	/**
	 * Unlike V1, also carries the discount entitlement and its expiry date.
	 */
	private PTicketPlacesData convertPlacesV2(PDisposableTicketPlacesDataV2 placesData) {
		PTicketPlacesData result = new PTicketPlacesData();
		
		result.setCount(placesData.getPlCnt());
		result.setGroupName(placesData.getPlGrName());
		result.setDiscountEntitlement(placesData.getDiscountEntitlement());
		result.setDiscountEntitlementExpirationDate(placesData.getDiscountEntitlementExpirationDate());
		return result;
	}

	
	// Android QR Codes v1.0.5 is not using identityDocType field.
	
	private EPTiDocType matchDocType(EPTiDocType docType, String idDocValue, String name, String surname) {
		
		boolean emptyDocFromAndroidApp105 = emptyDocFromAndroidApp105(docType, idDocValue, name, surname);
		
		if (!emptyDocFromAndroidApp105) {
			return docType;
		} else {
			return EPTiDocType.NAME;
		}
	}


	/**
	 * True only for INTERNATIONAL_ID whose non-null id value equals what PTicketVerificationHelper
	 * derives from name and surname; a null id value or any other type gives false.
	 */
	private boolean emptyDocFromAndroidApp105(EPTiDocType docType, String idDocValue, String name, String surname) {
		
		boolean result = false;
		
		if (docType == EPTiDocType.INTERNATIONAL_ID ) {
			String realIdValueFromNameFromClient = PTicketVerificationHelper.getHolderIdDocValueFromName(name, surname);
			if (idDocValue != null && idDocValue.equals(realIdValueFromNameFromClient)) {
				result = true;
			}
		}
		
		return result;
	}
	
}
