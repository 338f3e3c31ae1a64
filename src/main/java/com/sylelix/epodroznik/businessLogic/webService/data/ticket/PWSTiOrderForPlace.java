package com.sylelix.epodroznik.businessLogic.webService.data.ticket;

import java.io.Serializable;

/**
 * 
 * Class representing order for place entity.
 * 
 */
public class PWSTiOrderForPlace implements Serializable {
    /**
     * Changing this id breaks deserialization of places already stored in serialized form.
     */
    private static final long serialVersionUID = -5916775058510915478L;

    /** Place number for ticket. */
    private Integer placeNumber;

    /** Travel group id for ticket. */
    private Long travelGroupId;

    private PWSTiHolderForTicket holderData;

    /**
     * Boxed, so null is possible alongside true and false.
     */
    private Boolean fakeTravelGroupId;

    /** Discount entitlement */
    private PWSTiDiscountEntitlement discountEntitlement;

    /**
     * Copies the place; holder data is cloned, the discount entitlement is shared with the copy.
     */
    @Override
    public PWSTiOrderForPlace clone() {
        // This does not call super.clone.
        PWSTiOrderForPlace clonedPlace = new PWSTiOrderForPlace();
        clonedPlace.setPlaceNumber(placeNumber);
        clonedPlace.setTravelGroupId(travelGroupId);

        // The null check is needed because holderData.clone() would throw on a null holder;
        // without it the copy would fail for places with no holder.
        if (holderData != null) {
            clonedPlace.setHolderData(holderData.clone());
        }

        clonedPlace.setFakeTravelGroupId(fakeTravelGroupId);
        clonedPlace.setDiscountEntitlement(discountEntitlement);

        return clonedPlace;
    }

    /**
     * Gets place number.
     * 
     * @return place number
     */
    public Integer getPlaceNumber() {
        return placeNumber;
    }

    /**
     * Sets place number.
     * 
     * @param placeNumber
     *            place number
     */
    public void setPlaceNumber(Integer placeNumber) {
        this.placeNumber = placeNumber;
    }

    /**
     * Gets travel group id.
     * 
     * @return travel group id
     */
    public Long getTravelGroupId() {
        return travelGroupId;
    }

    /**
     * Sets travel group id.
     * 
     * @param travelGroupId
     *            travel group id
     */
    public void setTravelGroupId(Long travelGroupId) {
        this.travelGroupId = travelGroupId;
    }

    public PWSTiHolderForTicket getHolderData() {
        return holderData;
    }

    /**
     * The holder is stored by reference; only clone() makes a copy of it.
     */
    public void setHolderData(PWSTiHolderForTicket sendedHolderData) {
        this.holderData = sendedHolderData;
    }

    public Boolean getFakeTravelGroupId() {
        return fakeTravelGroupId;
    }

    public void setFakeTravelGroupId(Boolean fakeTravelGroupId) {
        this.fakeTravelGroupId = fakeTravelGroupId;
    }

    public PWSTiDiscountEntitlement getDiscountEntitlement() {
        return discountEntitlement;
    }

    public void setDiscountEntitlement(PWSTiDiscountEntitlement discountEntitlement) {
        this.discountEntitlement = discountEntitlement;
    }
}
