/*
 * Bundles a stick with the data needed to sell it: the sticks themselves, free place counts and
 * prices, tariff options with place limits, sold places, a sellable flag with its cause lists, and
 * autopromotion parameters. It is a plain mutable bean with no logic; every field starts null and
 * every setter stores its argument unchecked. Several members are marked @Deprecated next to
 * fields of similar kind, such as simpleStick beside the simpleSticks list, so both may be filled
 * in. Unlike the ticket beans around it, this class does not implement Serializable.
 */
package com.sylelix.epodroznik.businessLogic.webService.data.ticket;

import com.sylelix.epodroznik.businessLogic.webService.data.PListImpl;
import com.sylelix.epodroznik.businessLogic.webService.data.PWSEnumParam;
import com.sylelix.epodroznik.businessLogic.webService.data.PWSStick;
import com.sylelix.epodroznik.businessLogic.webService.data.PWSStop;
import com.sylelix.epodroznik.businessLogic.webService.data.autopromotion.PWSStickAutopromotionParams;

public class PWSTiStickWithSellingData {

    @Deprecated
    private PWSStick simpleStick;

    private PListImpl<PWSStick> simpleSticks;

    @Deprecated
    private Integer freePlaces;

    private Integer freePlacesForStickPrice;

    private Float defaultStickPrice;

    private Boolean promotionalPriceAvailable;

    /**
     * Kept separately from availableTariffsWithPlaceLimit; nothing here checks that it is one of
     * that list's entries.
     */
    private PWSTiTariffWithPlaceLimitInfo bestAvailableTariffWithPlaceLimit;

    private PListImpl<PWSTiTariffWithPlaceLimitInfo> availableTariffsWithPlaceLimit;

    /**
     * Element type is Integer, so a null entry can appear in the list, and the list itself is null
     * until set.
     */
    private PListImpl<Integer> soldPlacesNumbers;

    /**
     * Boxed Boolean, so it has three states: true, false, or null when unset; an if on it unboxes
     * and throws NullPointerException on null.
     */
    private Boolean sellable;

    /**
     * The two cause lists hold PWSEnumParam entries and are set independently of sellable; nothing
     * here keeps them consistent with it.
     */
    private PListImpl<PWSEnumParam> ticketCauses;

    private PListImpl<PWSEnumParam> placeCauses;

    @Deprecated
    private PWSStop relationFrom;

    @Deprecated
    private PWSStop relationTo;

    private PWSStickAutopromotionParams autopromotionParams;

    @Deprecated
    public PWSStick getSimpleStick() {
        return simpleStick;
    }

    @Deprecated
    public void setSimpleStick(PWSStick simpleStick) {
        this.simpleStick = simpleStick;
    }

    public PListImpl<PWSStick> getSimpleSticks() {
        return simpleSticks;
    }

    public void setSimpleSticks(PListImpl<PWSStick> simpleSticks) {
        this.simpleSticks = simpleSticks;
    }

    /**
     * The field is deprecated but this getter and setter are not annotated, so callers get no
     * deprecation warning when using them.
     */
    public Integer getFreePlaces() {
        return freePlaces;
    }

    public void setFreePlaces(Integer freePlaces) {
        this.freePlaces = freePlaces;
    }

    public Integer getFreePlacesForStickPrice() {
        return freePlacesForStickPrice;
    }

    public void setFreePlacesForStickPrice(Integer freePlacesForStickPrice) {
        this.freePlacesForStickPrice = freePlacesForStickPrice;
    }

    public Float getDefaultStickPrice() {
        return defaultStickPrice;
    }

    public void setDefaultStickPrice(Float defaultStickPrice) {
        this.defaultStickPrice = defaultStickPrice;
    }

    public Boolean getPromotionalPriceAvailable() {
        return promotionalPriceAvailable;
    }

    public void setPromotionalPriceAvailable(Boolean promotionalPriceAvailable) {
        this.promotionalPriceAvailable = promotionalPriceAvailable;
    }

    public PWSTiTariffWithPlaceLimitInfo getBestAvailableTariffWithPlaceLimit() {
        return bestAvailableTariffWithPlaceLimit;
    }

    public void setBestAvailableTariffWithPlaceLimit(PWSTiTariffWithPlaceLimitInfo bestAvailableTariffWithPlaceLimit) {
        this.bestAvailableTariffWithPlaceLimit = bestAvailableTariffWithPlaceLimit;
    }

    public PListImpl<PWSTiTariffWithPlaceLimitInfo> getAvailableTariffsWithPlaceLimit() {
        return availableTariffsWithPlaceLimit;
    }

    public void setAvailableTariffsWithPlaceLimit(PListImpl<PWSTiTariffWithPlaceLimitInfo> availableTariffsWithPlaceLimit) {
        this.availableTariffsWithPlaceLimit = availableTariffsWithPlaceLimit;
    }

    public PListImpl<Integer> getSoldPlacesNumbers() {
        return soldPlacesNumbers;
    }

    public void setSoldPlacesNumbers(PListImpl<Integer> soldPlacesNumbers) {
        this.soldPlacesNumbers = soldPlacesNumbers;
    }

    public Boolean getSellable() {
        return sellable;
    }

    public void setSellable(Boolean sellable) {
        this.sellable = sellable;
    }

    public PListImpl<PWSEnumParam> getTicketCauses() {
        return ticketCauses;
    }

    public void setTicketCauses(PListImpl<PWSEnumParam> ticketCauses) {
        this.ticketCauses = ticketCauses;
    }

    public PListImpl<PWSEnumParam> getPlaceCauses() {
        return placeCauses;
    }

    public void setPlaceCauses(PListImpl<PWSEnumParam> placeCauses) {
        this.placeCauses = placeCauses;
    }

    @Deprecated
    public PWSStop getRelationFrom() {
        return relationFrom;
    }

    @Deprecated
    public void setRelationFrom(PWSStop relationFrom) {
        this.relationFrom = relationFrom;
    }

    @Deprecated
    public PWSStop getRelationTo() {
        return relationTo;
    }

    @Deprecated
    public void setRelationTo(PWSStop relationTo) {
        this.relationTo = relationTo;
    }

    public PWSStickAutopromotionParams getAutopromotionParams() {
        return autopromotionParams;
    }

    public void setAutopromotionParams(PWSStickAutopromotionParams autopromotionParams) {
        this.autopromotionParams = autopromotionParams;
    }

}
