/*
 * Compact form of disposable ticket verification data, in which every field has a short JSON key
 * and nulls are omitted. Compared with the first form, it drops the version, the travel and
 * connection dates and the verification code. It adds a validity window, a reusable flag, parent
 * ticket references, a tariff name and a price. Places groups use the second places type, so each
 * group may carry a discount entitlement.
 */
package com.sylelix.epodroznik.tiBusinessLogic.tickets.verification;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.impl.EPTiDocType;

import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Class-level NON_NULL means any unset field, including isReusable and price, is left out of the
 * output entirely.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PDisposableTicketVerificationDataV2 {

	@JsonProperty(value = "dT")
	private EPTiDocType docType;
	@JsonProperty(value = "dV")
	private String idDocValue;
	@JsonProperty(value = "n")
	private String name;
	@JsonProperty(value = "sn")
	private String surname;
	@JsonProperty(value = "cno")
	private String nrKursu;
	@JsonProperty(value = "fst")
	private String fromStop;
	@JsonProperty(value = "tst")
	private String toStop;
	/**
	 * The set keeps insertion order. setPlacesGroups copies its input into a new LinkedHashSet and
	 * throws NullPointerException on null, while the getter hands out the live set.
	 */
	@JsonProperty(value = "pg")
	private LinkedHashSet<PDisposableTicketPlacesDataV2> placesGroups;
	@JsonProperty(value = "tno")
	private String ticketNo;
	@JsonProperty(value = "vfm")
	private Date valFrom;
	@JsonProperty(value = "vut")
	private Date valUntil;
	/**
	 * As a Boolean this flag can stay null and is then omitted, whereas a primitive would always
	 * be written.
	 */
	@JsonProperty(value = "rsn")
	private Boolean isReusable;
	@JsonProperty(value = "ptc")
	private List<String> parentTickets;	
	@JsonProperty(value = "tnm")
	private String tariffName;
	/**
	 * Serialized as a nested object with the keys "c" and "v" defined in PTicketMoneyV2.
	 */
	@JsonProperty(value = "prc")
	private PTicketMoneyV2 price;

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

	public HashSet<PDisposableTicketPlacesDataV2> getPlacesGroups() {
		return placesGroups;
	}
	
	public void setPlacesGroups(final Collection<PDisposableTicketPlacesDataV2> placesGroups) {
		this.placesGroups = new LinkedHashSet<>(placesGroups);
	}
	
	public String getTicketNo() {
		return ticketNo;
	}

	public void setTicketNo(String ticketNo) {
		this.ticketNo = ticketNo;
	}

	public Date getValFrom() {
		return valFrom;
	}

	public void setValFrom(Date valFrom) {
		this.valFrom = valFrom;
	}

	public Date getValUntil() {
		return valUntil;
	}
	
	public void setValUntil(final Date value) {
		this.valUntil = value;
	}

	public Boolean getIsReusable() {
		return isReusable;
	}

	public void setIsReusable(Boolean isReusable) {
		this.isReusable = isReusable;
	}

	public List<String> getParentTickets() {
		return parentTickets;
	}

	/**
	 * Stores the caller's list reference directly, so later changes to that list show up in this
	 * object.
	 */
	public void setParentTickets(List<String> parentTickets) {
		this.parentTickets = parentTickets;
	}

	public String getTariffName() {
		return tariffName;
	}

	public void setTariffName(String tariffName) {
		this.tariffName = tariffName;
	}

	public PTicketMoneyV2 getPrice() {
		return price;
	}

	public void setPrice(PTicketMoneyV2 price) {
		this.price = price;
	}
}
