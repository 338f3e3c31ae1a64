/*
 * Describes a disposable ticket for verification: the holder's document type and value, the
 * holder's name, the course number, travel and connection dates, stops, places groups, the ticket
 * number, a verification code and an optional validity end. It is a plain mutable bean with no
 * custom JSON names, so property names follow the getters and setters.
 */
package com.sylelix.epodroznik.tiBusinessLogic.tickets.verification;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.impl.EPTiDocType;

import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashSet;

public class PDisposableTicketVerificationDataV1 {
	
	/**
	 * Only this field and valUntil carry NON_NULL, so only they disappear from JSON when null. The
	 * other fields are written as null unless the mapper is configured otherwise.
	 */
	@JsonInclude(JsonInclude.Include.NON_NULL)
	private String ver;
	private EPTiDocType docType;
	private String idDocValue;
	private String name;
	private String surname;
	private String nrKursu;
	private Date goDate;
	private Date connDate;
	private String fromStop;
	private String toStop;
	/**
	 * A LinkedHashSet keeps groups in insertion order, and the getter returns this live set typed
	 * as HashSet.
	 */
	private LinkedHashSet<PDisposableTicketPlacesDataV1> placesGroups;
	private String ticketNo;
	private String verCode;
	
	@JsonInclude(JsonInclude.Include.NON_NULL)
	private Date valUntil;

	public String getVer() {
		return ver;
	}

	public void setVer(String ver) {
		this.ver = ver;
	}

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
	
	public Date getGoDate() {
		return goDate;
	}
	
	public void setGoDate(Date goDate) {
		this.goDate = goDate;
	}
	
	public Date getConnDate() {
		return connDate;
	}
	
	public void setConnDate(Date connDate) {
		this.connDate = connDate;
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

	public HashSet<PDisposableTicketPlacesDataV1> getPlacesGroups() {
		return placesGroups;
	}
	
	/**
	 * Copies the given collection into a new LinkedHashSet in its iteration order, so later
	 * changes to the caller's collection are not seen here. A null argument makes the constructor
	 * throw NullPointerException. Because the places class defines no equals, only repeats of the
	 * same instance are dropped.
	 */
	public void setPlacesGroups(final Collection<PDisposableTicketPlacesDataV1> placesGroups) {
		this.placesGroups = new LinkedHashSet<>(placesGroups);
	}
	
	public String getTicketNo() {
		return ticketNo;
	}

	public void setTicketNo(String ticketNo) {
		this.ticketNo = ticketNo;
	}

	public String getVerCode() {
		return verCode;
	}

	public void setVerCode(String verCode) {
		this.verCode = verCode;
	}

	public Date getValUntil() {
		return valUntil;
	}
	
	public void setValUntil(final Date value) {
		this.valUntil = value;
	}	
}
