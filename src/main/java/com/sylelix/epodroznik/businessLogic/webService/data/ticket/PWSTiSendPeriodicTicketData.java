/*
 * Holds the data sent for one periodic ticket as a mutable Serializable bean, covering the card
 * and holder, the lines, the validity window, pricing with VAT, discount, codes and carrier. Each
 * setter stores its argument as given and each getter returns the stored reference, so nested
 * objects and Date values are shared with the caller rather than copied. No method ties fields
 * together: the class does not check the validity dates against each other or against
 * periodLengthInDays, nor vatValue against grossPriceForPeriod and vatRate.
 */
package com.sylelix.epodroznik.businessLogic.webService.data.ticket;

import java.io.Serializable;
import java.util.Date;

public class PWSTiSendPeriodicTicketData implements Serializable {

    /**
     * Changing this value makes streams serialized with the old value fail to deserialize.
     */
    private static final long serialVersionUID = 4802800763178593075L;

    private PWSTiPeriodicCardIdentyfier periodicCardId;
    private PWSTiPeriodicTicketHolderData holder;
    private PWSTiPeriodicTicketLinesInfo linesInfo;
    /**
     * java.util.Date is mutable, so changing a Date after passing it to setEndOfValidity or
     * setStartOfValidity, or after reading it back, changes this object's value too.
     */
    private Date endOfValidity;
    private Date startOfValidity;
    /**
     * Boxed, like the price and VAT fields below, so each may be null when unset; unboxing a null
     * one throws NullPointerException.
     */
    private Integer periodLengthInDays;
    /**
     * Float holds binary floating-point values, so a decimal amount is stored as the nearest float
     * rather than exactly.
     */
    private Float grossPriceForPeriod;
    private String verifyingCode;
    private PWSTiDiscount discount;
    private String ticketLoginCode;
    private Date commitTimestamp;
    private String transactionTicketNumber;
    private String carrierName;
    /**
     * Set separately from carrierName; the class does not keep the two in step.
     */
    private Long carrierId;
    private Float vatValue;
    private Float vatRate;

    public PWSTiPeriodicCardIdentyfier getPeriodicCardId() {
        return periodicCardId;
    }

    public void setPeriodicCardId(PWSTiPeriodicCardIdentyfier periodicCardId) {
        this.periodicCardId = periodicCardId;
    }

    public PWSTiPeriodicTicketHolderData getHolder() {
        return holder;
    }

    public void setHolder(PWSTiPeriodicTicketHolderData holder) {
        this.holder = holder;
    }

    public PWSTiPeriodicTicketLinesInfo getLinesInfo() {
        return linesInfo;
    }

    public void setLinesInfo(PWSTiPeriodicTicketLinesInfo linesInfo) {
        this.linesInfo = linesInfo;
    }

    public Date getEndOfValidity() {
        return endOfValidity;
    }

    public void setEndOfValidity(Date endOfValidity) {
        this.endOfValidity = endOfValidity;
    }

    public Date getStartOfValidity() {
        return startOfValidity;
    }

    public void setStartOfValidity(Date startOfValidity) {
        this.startOfValidity = startOfValidity;
    }

    public Integer getPeriodLengthInDays() {
        return periodLengthInDays;
    }

    public void setPeriodLengthInDays(Integer periodLengthInDays) {
        this.periodLengthInDays = periodLengthInDays;
    }

    public Float getGrossPriceForPeriod() {
        return grossPriceForPeriod;
    }

    public void setGrossPriceForPeriod(Float grossPriceForPeriod) {
        this.grossPriceForPeriod = grossPriceForPeriod;
    }

    public String getVerifyingCode() {
        return verifyingCode;
    }

    public void setVerifyingCode(String verifyingCode) {
        this.verifyingCode = verifyingCode;
    }

    public PWSTiDiscount getDiscount() {
        return discount;
    }

    public void setDiscount(PWSTiDiscount discount) {
        this.discount = discount;
    }

    public String getTicketLoginCode() {
        return ticketLoginCode;
    }

    public void setTicketLoginCode(String ticketLoginCode) {
        this.ticketLoginCode = ticketLoginCode;
    }

    public Date getCommitTimestamp() {
        return commitTimestamp;
    }

    public void setCommitTimestamp(Date commitTimestamp) {
        this.commitTimestamp = commitTimestamp;
    }

    public String getTransactionTicketNumber() {
        return transactionTicketNumber;
    }

    public void setTransactionTicketNumber(String transactionTicketNumber) {
        this.transactionTicketNumber = transactionTicketNumber;
    }

    public String getCarrierName() {
        return carrierName;
    }

    public void setCarrierName(String carrierName) {
        this.carrierName = carrierName;
    }

    public Long getCarrierId() {
        return carrierId;
    }

    public void setCarrierId(Long carrierId) {
        this.carrierId = carrierId;
    }

    public Float getVatValue() {
        return vatValue;
    }

    public void setVatValue(Float vatValue) {
        this.vatValue = vatValue;
    }

    public Float getVatRate() {
        return vatRate;
    }

    public void setVatRate(Float vatRate) {
        this.vatRate = vatRate;
    }

}
