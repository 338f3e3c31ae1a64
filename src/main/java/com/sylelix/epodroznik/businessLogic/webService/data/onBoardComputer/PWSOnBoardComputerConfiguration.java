/*
 * Holds on-board computer settings as a mutable bean: display flags, a language code, two
 * byte-array keys and a ticket list sort order. Every field starts null and is read and written
 * only through its getter and setter pair, with no checks on the values.
 */
package com.sylelix.epodroznik.businessLogic.webService.data.onBoardComputer;

public class PWSOnBoardComputerConfiguration {

	/**
	 * The flags are Boolean wrappers, so each has three states; a caller that unboxes one must
	 * handle null, which is its value until its setter runs.
	 */
	private Boolean showRelationForEveryCourseSearchResult;
	private Boolean supportManualVerification;
	private String languageCode;
	private byte[] key;
	private byte[] rsakey;
	private Boolean showTicketRelation;
	private Boolean showTicketHolderPhone;
	private EWSTicketSortOrder ticketListSortOrder;

	public byte[] getKey() {
		return key;
	}

	/**
	 * Stores the caller's array itself, not a copy, so later writes to that array show through
	 * getKey; setRsakey behaves the same way.
	 */
	public void setKey(byte[] key) {
		this.key = key;
	}

	public byte[] getRsakey() {
		return rsakey;
	}

	public void setRsakey(byte[] rsakey) {
		this.rsakey = rsakey;
	}

	public String getLanguageCode() {
		return languageCode;
	}

	public void setLanguageCode(String languageCode) {
		this.languageCode = languageCode;
	}

	public Boolean getSupportManualVerification() {
		return supportManualVerification;
	}

	public void setSupportManualVerification(Boolean supportManualVerification) {
		this.supportManualVerification = supportManualVerification;
	}

	public Boolean getShowRelationForEveryCourseSearchResult() {
		return showRelationForEveryCourseSearchResult;
	}

	public void setShowRelationForEveryCourseSearchResult(Boolean showRelationForEveryCourseSearchResult) {
		this.showRelationForEveryCourseSearchResult = showRelationForEveryCourseSearchResult;
	}

	public Boolean getShowTicketRelation() {
		return showTicketRelation;
	}

	public void setShowTicketRelation(Boolean showTicketRelation) {
		this.showTicketRelation = showTicketRelation;
	}

	public Boolean getShowTicketHolderPhone() {
		return showTicketHolderPhone;
	}

	public void setShowTicketHolderPhone(Boolean showTicketHolderPhone) {
		this.showTicketHolderPhone = showTicketHolderPhone;
	}

	public EWSTicketSortOrder getTicketListSortOrder() {
		return ticketListSortOrder;
	}

	public void setTicketListSortOrder(EWSTicketSortOrder ticketListSortOrder) {
		this.ticketListSortOrder = ticketListSortOrder;
	}

}
