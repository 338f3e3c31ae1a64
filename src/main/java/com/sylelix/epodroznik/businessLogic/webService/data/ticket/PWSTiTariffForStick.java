/*
 * Holds one tariff's settings as a serializable bean: flags, hour and money limits, texts, nested
 * price, validity, management and purchasing objects, and lists typed by PWSTiPrice and
 * PWSEnumParam. Every field is read and written only through its own getter and setter, with no
 * validation, defaulting or cross-field logic, so any field the producer leaves unset stays null.
 * Each setter stores the reference it is given and each getter returns that same reference, so
 * nested objects and lists are shared with the caller, not copied. Related fields such as
 * tariffType and tariffTypeCode, or priceId and prices, are stored separately and never kept in
 * step here.
 */
package com.sylelix.epodroznik.businessLogic.webService.data.ticket;

import com.sylelix.epodroznik.businessLogic.webService.data.PListImpl;
import com.sylelix.epodroznik.businessLogic.webService.data.PWSEnumParam;

import java.io.Serializable;

public class PWSTiTariffForStick implements Serializable {

	/**
	 * Fixed serialization version. Adding a field stays compatible, and the new field reads as
	 * null from streams written before it existed, but changing the type of an existing field does
	 * not.
	 */
	private static final long serialVersionUID = -8280210746257348588L;
	/**
	 * A single Long held apart from the prices list; nothing in this class ties it to any entry of
	 * that list.
	 */
	private Long priceId;
	/**
	 * All flags here use the Boolean wrapper, so each can be true, false or null; unboxing one
	 * directly, as in if (getEpTariff()), throws NullPointerException when it was never set.
	 */
	private Boolean epTariff;
	private Boolean kasaTariff;
	private Boolean legal;
	/**
	 * hoursToStartB and hoursToStartE are independent Longs; the class never compares them, so any
	 * ordering between the two is up to whoever fills them.
	 */
	private Long hoursToStartB;
	private Long hoursToStartE;
	@Deprecated
	private Long returnMoneyHours;
	@Deprecated
	private Float returnMoneyPercent;
	/**
	 * The payer fields and the holder fields below have the same shape: an Integer month and year
	 * pair with a Boolean beside it, then a Float month and year pair with another Boolean. No
	 * method here combines them, so how each Boolean relates to its pair is decided outside this
	 * class.
	 */
	private Integer payerMonthNo;
	private Integer payerYearNo;
	private Boolean payerNoOr;
	/**
	 * Float keeps binary approximations, so an amount such as 0.1 is stored as the nearest float
	 * value; comparisons against exact decimals need a tolerance.
	 */
	private Float payerMonthVal;
	private Float payerYearVal;
	private Boolean payerValOr;
	private Integer holderMonthNo;
	private Integer holderYearNo;
	private Boolean holderNoOr;
	private Float holderMonthVal;
	private Float holderYearVal;
	private Boolean holderValOr;
	/**
	 * Set and returned as the same reference, so a list obtained from getPrices is the one this
	 * tariff holds.
	 */
	private PListImpl<PWSTiPrice> prices;
	private Boolean backTariff;
	/**
	 * The getter returns the held instance, so changing its dates through that reference changes
	 * this tariff's data too.
	 */
	private PWSTiTicketManagementData ticketManagementData;
	private String name;
	/**
	 * Stored apart from tariffType; setting one leaves the other unchanged, so the code and the
	 * enum parameter can disagree.
	 */
	private String tariffTypeCode;
	private String description;
	/**
	 * forbidDiscountSelection is only carried here; nothing in this class acts on it.
	 */
	private Boolean forbidDiscountSelection;
	/**
	 * notGovDiscountValid and govDiscountValid are separate fields with no check between them, so
	 * both may be true, both false or both null at once.
	 */
	private Boolean notGovDiscountValid;
	private PWSEnumParam tariffType;
	private Boolean smsSendTypeEnable;
	private Boolean isDefault;
	private Boolean isDynamicTariff;
	/**
	 * As an Integer it can be null as well as 0, and readers must handle both cases before using
	 * it as a count.
	 */
	private Integer availablePlacesCount;
	private Boolean govDiscountValid;
	private PWSTiTicketValidity ticketValidity;
	private Boolean isGenerated;
	private PListImpl<PWSEnumParam> tgTypesForNGovDisc;
	private PWSTiPriceIdsForDiscountValidation priceIdsForDiscountValidation;
	private EWSTravelingEntityType travellingEntityType;
	private Boolean isLongTimeTicket;
	private Boolean forEveryone;
	private Boolean availableForUser;
	private PWSTiTariffPurchasingProcessData purchasingProcessData;
	private Boolean useNameAsDoc;

	public PListImpl<PWSTiPrice> getPrices() {
		return prices;
	}

	public void setPrices(PListImpl<PWSTiPrice> prices) {
		this.prices = prices;
	}

	public Long getPriceId() {
		return priceId;
	}

	public void setPriceId(Long priceId) {
		this.priceId = priceId;
	}

	public Boolean getEpTariff() {
		return epTariff;
	}

	public void setEpTariff(Boolean epTariff) {
		this.epTariff = epTariff;
	}

	public Boolean getKasaTariff() {
		return kasaTariff;
	}

	public void setKasaTariff(Boolean kasaTariff) {
		this.kasaTariff = kasaTariff;
	}

	public Boolean getBackTariff() {
		return backTariff;
	}

	public void setBackTariff(Boolean backTariff) {
		this.backTariff = backTariff;
	}

	public PWSTiTicketManagementData getTicketManagementData() {
		return ticketManagementData;
	}

	public void setTicketManagementData(PWSTiTicketManagementData ticketManagementData) {
		this.ticketManagementData = ticketManagementData;
	}

	public Long getHoursToStartB() {
		return hoursToStartB;
	}

	public void setHoursToStartB(Long hoursToStartB) {
		this.hoursToStartB = hoursToStartB;
	}

	public Long getHoursToStartE() {
		return hoursToStartE;
	}

	public void setHoursToStartE(Long hoursToStartE) {
		this.hoursToStartE = hoursToStartE;
	}

	@Deprecated
	public Long getReturnMoneyHours() {
		return returnMoneyHours;
	}

	public void setReturnMoneyHours(Long returnMoneyHours) {
		this.returnMoneyHours = returnMoneyHours;
	}

	public Float getReturnMoneyPercent() {
		return returnMoneyPercent;
	}

	public void setReturnMoneyPercent(Float returnMoneyPercent) {
		this.returnMoneyPercent = returnMoneyPercent;
	}

	public Integer getPayerMonthNo() {
		return payerMonthNo;
	}

	public void setPayerMonthNo(Integer payerMonthNo) {
		this.payerMonthNo = payerMonthNo;
	}

	public Integer getPayerYearNo() {
		return payerYearNo;
	}

	public void setPayerYearNo(Integer payerYearNo) {
		this.payerYearNo = payerYearNo;
	}

	public Boolean getPayerNoOr() {
		return payerNoOr;
	}

	public void setPayerNoOr(Boolean payerNoOr) {
		this.payerNoOr = payerNoOr;
	}

	public Float getPayerMonthVal() {
		return payerMonthVal;
	}

	public void setPayerMonthVal(Float payerMonthVal) {
		this.payerMonthVal = payerMonthVal;
	}

	public Float getPayerYearVal() {
		return payerYearVal;
	}

	public void setPayerYearVal(Float payerYearVal) {
		this.payerYearVal = payerYearVal;
	}

	public Boolean getPayerValOr() {
		return payerValOr;
	}

	public void setPayerValOr(Boolean payerValOr) {
		this.payerValOr = payerValOr;
	}

	public Integer getHolderMonthNo() {
		return holderMonthNo;
	}

	public void setHolderMonthNo(Integer holderMonthNo) {
		this.holderMonthNo = holderMonthNo;
	}

	public Integer getHolderYearNo() {
		return holderYearNo;
	}

	public void setHolderYearNo(Integer holderYearNo) {
		this.holderYearNo = holderYearNo;
	}

	public Boolean getHolderNoOr() {
		return holderNoOr;
	}

	public void setHolderNoOr(Boolean holderNoOr) {
		this.holderNoOr = holderNoOr;
	}

	public Float getHolderMonthVal() {
		return holderMonthVal;
	}

	public void setHolderMonthVal(Float holderMonthVal) {
		this.holderMonthVal = holderMonthVal;
	}

	public Float getHolderYearVal() {
		return holderYearVal;
	}

	public void setHolderYearVal(Float holderYearVal) {
		this.holderYearVal = holderYearVal;
	}

	public Boolean getHolderValOr() {
		return holderValOr;
	}

	public void setHolderValOr(Boolean holderValOr) {
		this.holderValOr = holderValOr;
	}

	public Boolean getLegal() {
		return legal;
	}

	public void setLegal(Boolean legal) {
		this.legal = legal;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public PWSEnumParam getTariffType() {
		return tariffType;
	}

	public void setTariffType(PWSEnumParam tariffType) {
		this.tariffType = tariffType;
	}

	public String getTariffTypeCode() {
		return tariffTypeCode;
	}

	public void setTariffTypeCode(String tariffTypeCode) {
		this.tariffTypeCode = tariffTypeCode;
	}

	public Boolean getForbidDiscountSelection() {
		return forbidDiscountSelection;
	}

	public void setForbidDiscountSelection(Boolean forbidDiscountSelection) {
		this.forbidDiscountSelection = forbidDiscountSelection;
	}

	public Boolean getNotGovDiscountValid() {
		return notGovDiscountValid;
	}

	public void setNotGovDiscountValid(Boolean notGovDiscountValid) {
		this.notGovDiscountValid = notGovDiscountValid;
	}

	public Boolean getSmsSendTypeEnable() {
		return smsSendTypeEnable;
	}

	public void setSmsSendTypeEnable(Boolean smsSendTypeEnable) {
		this.smsSendTypeEnable = smsSendTypeEnable;
	}

	/**
	 * Because the field and accessors all use isDefault, the exposed property name matches the
	 * field name, unlike longTimeTicket below.
	 */
	public Boolean getIsDefault() {
		return isDefault;
	}

	public void setIsDefault(Boolean isDefault) {
		this.isDefault = isDefault;
	}

	public Boolean getIsDynamicTariff() {
		return isDynamicTariff;
	}

	public void setIsDynamicTariff(Boolean isDynamicTariff) {
		this.isDynamicTariff = isDynamicTariff;
	}

	public Integer getAvailablePlacesCount() {
		return availablePlacesCount;
	}

	public void setAvailablePlacesCount(Integer availablePlacesCount) {
		this.availablePlacesCount = availablePlacesCount;
	}

	public Boolean getGovDiscountValid() {
		return govDiscountValid;
	}

	public void setGovDiscountValid(Boolean govDiscountValid) {
		this.govDiscountValid = govDiscountValid;
	}

	public PWSTiTicketValidity getTicketValidity() {
		return ticketValidity;
	}

	public void setTicketValidity(PWSTiTicketValidity ticketValidity) {
		this.ticketValidity = ticketValidity;
	}

	/**
	 * Returns the Boolean wrapper, so it may return null; its paired setter is setGenerated, not
	 * setIsGenerated.
	 */
	public Boolean isGenerated() {
		return isGenerated;
	}

	public void setGenerated(Boolean isGenerated) {
		this.isGenerated = isGenerated;
	}

	/**
	 * Element type PWSEnumParam; held by reference like prices.
	 */
	public PListImpl<PWSEnumParam> getTgTypesForNGovDisc() {
		return tgTypesForNGovDisc;
	}

	public void setTgTypesForNGovDisc(PListImpl<PWSEnumParam> tgTypesForNGovDisc) {
		this.tgTypesForNGovDisc = tgTypesForNGovDisc;
	}

	public PWSTiPriceIdsForDiscountValidation getPriceIdsForDiscountValidation() {
		return priceIdsForDiscountValidation;
	}

	public void setPriceIdsForDiscountValidation(PWSTiPriceIdsForDiscountValidation priceIdsForDiscountValidation) {
		this.priceIdsForDiscountValidation = priceIdsForDiscountValidation;
	}

    public PWSTiTariffPurchasingProcessData getPurchasingProcessData() {
        return purchasingProcessData;
    }

    public void setPurchasingProcessData(PWSTiTariffPurchasingProcessData purchasingProcessData) {
        this.purchasingProcessData = purchasingProcessData;
    }

    /**
     * This pair exposes the property as longTimeTicket while the field is named isLongTimeTicket,
     * so mappings that read field names and those that read accessor names give it different keys.
     */
    public Boolean getLongTimeTicket() {
        return isLongTimeTicket;
    }

    public void setLongTimeTicket(Boolean longTimeTicket) {
        isLongTimeTicket = longTimeTicket;
    }

    public EWSTravelingEntityType getTravellingEntityType() {
        return travellingEntityType;
    }

    /**
     * The parameter name differs in spelling from the field, but the value goes straight into
     * travellingEntityType.
     */
    public void setTravellingEntityType(EWSTravelingEntityType travelingEntityType) {
        this.travellingEntityType = travelingEntityType;
    }

    public Boolean getForEveryone() {
        return forEveryone;
    }

    public void setForEveryone(Boolean forEveryone) {
        this.forEveryone = forEveryone;
    }

    public Boolean getAvailableForUser() {
        return availableForUser;
    }

    public void setAvailableForUser(Boolean availableForUser) {
        this.availableForUser = availableForUser;
    }

    public Boolean getUseNameAsDoc() {
        return useNameAsDoc;
    }

    public void setUseNameAsDoc(Boolean useNameAsDoc) {
        this.useNameAsDoc = useNameAsDoc;
    }
}
