/*
 * Serializable, version-independent holder for the decoded contents of a ticket QR code. It is
 * filled field by field by PTicketDataConverter from either code version and then read during
 * verification.
 */
package com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.verifier;

import com.sylelix.epodroznik.tiBusinessLogic.tickets.impl.EPTiDocType;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.qrcode.EQRCodeVersion;

import java.io.Serializable;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

public class PTicketData implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private EPTiDocType docType; //typ dokumentu tozsamosci
	private String idDocValue; //wartosc dokumentu tozsamosci
	private String ticketNo; //numer biletu
	private String name; //imie nabywcy
	private String surname; //nazwisko nabywcy
	private String fromStop; //przystanek/stacja poczatkowa
	private String toStop; //przystanek/stacja koncowa
	private Date relationGoDate; //data wyjazdu dla relacji
	/**
	 * Set only from V1 codes; V2 codes leave it null and supply validFrom instead.
	 */
	private Date ticketGoDate; //data wyjazdu dla biletu, jesli podana
	private Date validFrom; //data/czas waznosci
	private Date validUntil; //data/czas waznosci
	private String nrKursu; //numer_kursu
	private String tariffName; //nazwa taryfy
	/**
	 * Always false for V1 codes; for V2, false also when the code carries no value.
	 */
	private boolean isReusable;
	/**
	 * Stays null when the code has no place groups, since setPlacesGroups is called only for a
	 * non-null list.
	 */
	private HashSet<PTicketPlacesData> placesGroups;
	/**
	 * Null for V1 codes and for V2 codes without a price.
	 */
	private PTicketPrice price;  

	/**
	 * For V1 the verification code from the message, for V2 the envelope CRC.
	 */
	private String codeToVerify;
	private EQRCodeVersion version;
	
	/**
	 * Null for V1; for V2 the list from the message is kept as the same reference.
	 */
	private List<String> parentTickets;
	
	

	public EPTiDocType getDocType() {
		return docType;
	}
	public void setDocType(EPTiDocType docType) {
		this.docType = docType;
	}
	
	
	public String getIdDocValue() {
		return idDocValue;
	}
	
	public void setIdDocValue(String idDocValue) {
		this.idDocValue = idDocValue;
	}

	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	
	
	
	public String getSurname() {
		return surname;
	}
	public void setSurname(String surname) {
		this.surname = surname;
	}
	
	
	
	public String getNrKursu() {
		return nrKursu;
	}
	public void setNrKursu(String nrKursu) {
		this.nrKursu = nrKursu;
	}
	
	
	
	
	public String getFromStop() {
		return fromStop;
	}
	public void setFromStop(String fromStop) {
		this.fromStop = fromStop;
	}
	
	
	
	public String getToStop() {
		return toStop;
	}
	public void setToStop(String toStop) {
		this.toStop = toStop;
	}
	
	
	
	/**
	 * Returns the stored set itself, so changes by the caller alter this object.
	 */
	public HashSet<PTicketPlacesData> getPlacesGroups() {
		return placesGroups;
	}
	
	/**
	 * Copies into a new HashSet, so later changes to the argument do not reach this object; a null
	 * argument makes the HashSet constructor throw NullPointerException.
	 */
	public void setPlacesGroups(Collection<PTicketPlacesData> placesGroups) {
		this.placesGroups = new HashSet<PTicketPlacesData>(placesGroups);
	}
	
	
	public String getTicketNo() {
		return ticketNo;
	}
	
	public void setTicketNo(String ticketNo) {
		this.ticketNo = ticketNo;
	}
	
	
	public Date getRelationGoDate() {
		return relationGoDate;
	}
	
	public void setRelationGoDate(Date relationGoDate) {
		this.relationGoDate = relationGoDate;
	}
	
	
	public Date getTicketGoDate() {
		return ticketGoDate;
	}
	
	public void setTicketGoDate(Date ticketGoDate) {
		this.ticketGoDate = ticketGoDate;
	}
	
	
	
	public Date getValidFrom() {
		return validFrom;
	}
	
	public void setValidFrom(Date validFrom) {
		this.validFrom = validFrom;
	}
	
	public Date getValidUntil() {
		return validUntil;
	}
	
	public void setValidUntil(Date validUntil) {
		this.validUntil = validUntil;
	}
	
	
	
	public boolean getIsReusable() {
		return isReusable;
	}
	
	public void setIsReusable(boolean isReusable) {
		this.isReusable = isReusable;
	}
	
	
	
	public List<String> getParentTickets() {
		return parentTickets;
	}
	
	public void setParentTickets(List<String> parentTickets) {
		this.parentTickets = parentTickets;
	}
	
	
	public String getTariffName() {
		return tariffName;
	}
	public void setTariffName(String tariffName) {
		this.tariffName = tariffName;
	}
	
	
	
	
	public PTicketPrice getPrice() {
		return price;
	}
	
	public void setPrice(PTicketPrice price) {
		this.price = price;
	}
	
	
	
	public String getCodeToVerify() {
		return codeToVerify;
	}
	
	public void setCodeToVerify(String codeToVerify) {
		this.codeToVerify = codeToVerify;
	}
	
	public EQRCodeVersion getVersion() {
		return version;
	}
	
	public void setVersion(EQRCodeVersion version) {
		this.version = version;
	}
}
