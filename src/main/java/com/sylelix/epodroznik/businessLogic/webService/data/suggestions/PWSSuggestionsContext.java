/*
 * Bundles the inputs of a suggestions request: user locale, optional country and city scopes, the
 * user's location city, requested suggestion types, a request kind, an extended-list flag and
 * carrier ids. It is a plain bean with no logic and enforces no rule on which fields are set.
 */
package com.sylelix.epodroznik.businessLogic.webService.data.suggestions;

import com.sylelix.epodroznik.businessLogic.webService.data.PListImpl;
import com.sylelix.epodroznik.businessLogic.webService.data.PWSLocale;

public class PWSSuggestionsContext {

	private PWSLocale userLocale;

	/**
	 * The three ids are Long wrappers, so an absent scope or location can be null; all three are
	 * null until set.
	 */
	private Long scopeCountryId;
	private Long scopeCityId;
	private Long userLocationCityId;

	private PListImpl<EWSSuggestionsRequestType> suggestionType;
	private EWSSuggestionsRequestKind requestKind;
	/**
	 * Primitive, so it defaults to false rather than null.
	 */
	private boolean requestingExtendedList;
	/**
	 * Stored by reference through setCarrierIds, with null as the default.
	 */
	private long[] carrierIds;

	public PWSLocale getUserLocale() {
		return userLocale;
	}

	public void setUserLocale(PWSLocale userLocale) {
		this.userLocale = userLocale;
	}

	public Long getScopeCountryId() {
		return scopeCountryId;
	}

	public void setScopeCountryId(Long scopeCountryId) {
		this.scopeCountryId = scopeCountryId;
	}

	public Long getScopeCityId() {
		return scopeCityId;
	}

	public void setScopeCityId(Long scopeCityId) {
		this.scopeCityId = scopeCityId;
	}

	public Long getUserLocationCityId() {
		return userLocationCityId;
	}

	public void setUserLocationCityId(Long userLocationCityId) {
		this.userLocationCityId = userLocationCityId;
	}

	public PListImpl<EWSSuggestionsRequestType> getSuggestionType() {
		return suggestionType;
	}

	public void setSuggestionType(PListImpl<EWSSuggestionsRequestType> suggestionType) {
		this.suggestionType = suggestionType;
	}

	public EWSSuggestionsRequestKind getRequestKind() {
		return requestKind;
	}

	public void setRequestKind(EWSSuggestionsRequestKind requestKind) {
		this.requestKind = requestKind;
	}

	public boolean isRequestingExtendedList() {
		return requestingExtendedList;
	}

	public void setRequestingExtendedList(boolean requestingExtendedList) {
		this.requestingExtendedList = requestingExtendedList;
	}

	public long[] getCarrierIds() {
		return carrierIds;
	}

	public void setCarrierIds(long[] carrierIds) {
		this.carrierIds = carrierIds;
	}

}
