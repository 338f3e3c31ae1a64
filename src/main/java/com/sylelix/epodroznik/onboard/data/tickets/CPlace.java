/*
 * Describes one place (id, place number, discount, cancellation date, luggage tariff and discount
 * entitlement) and carries it in a Parcel or by Java serialization. Nested objects travel inside
 * it through writeValue, and createFromParcel restores them with their own class loaders, reading
 * in writeToParcel's order. The cancellation date is stored as epoch milliseconds and turned into
 * a Date only when asked.
 */
package com.sylelix.epodroznik.onboard.data.tickets;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Date;

public class CPlace implements Parcelable, Serializable {

    private Long id;
    private Integer placeNumber;
    private CDiscount discount;
    /**
     * Milliseconds since the epoch, or null when no cancellation date is set; kept as a Long so it
     * parcels as a plain value.
     */
    private Long cancelDateLong;
    private CTariffForStick luggage;
    private CDiscountEntitlement discountEntitlement;

    public static final Creator<CPlace> CREATOR = new Creator<CPlace>() {
        @Override
        public CPlace createFromParcel(Parcel in) {
            final CPlace place = new CPlace();
            // readLong pairs with the writeLong below, so id is always present after reading;
            // writing needs a non-null id because it is unboxed.
            place.setId(in.readLong());
            place.setPlaceNumber((Integer) in.readValue(Integer.class.getClassLoader()));
            place.setDiscount((CDiscount) in.readValue(CDiscount.class.getClassLoader()));
            place.setCancelDateLong((Long) in.readValue(Long.class.getClassLoader()));
            place.setLuggage((CTariffForStick) in.readValue(CTariffForStick.class.getClassLoader()));
            place.setDiscountEntitlement((CDiscountEntitlement) in.readValue(CDiscountEntitlement.class.getClassLoader()));
            return place;
        }

        @Override
        public CPlace[] newArray(int size) {
            return new CPlace[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeValue(placeNumber);
        dest.writeValue(discount);
        dest.writeValue(cancelDateLong);
        dest.writeValue(luggage);
        dest.writeValue(discountEntitlement);
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getPlaceNumber() {
        return placeNumber;
    }

    public void setPlaceNumber(Integer placeNumber) {
        this.placeNumber = placeNumber;
    }

    public CDiscount getDiscount() {
        return discount;
    }

    public void setDiscount(CDiscount discount) {
        this.discount = discount;
    }

    public Date getCancelDate() {
        if (cancelDateLong != null) {
            // Returns a fresh Date on every call, so changing the returned object does not change
            // this place.
            return new Date(cancelDateLong);
        } else {
            return null;
        }
    }

    public void setCancelDate(Date cancelDate) {
        if (cancelDate != null) {
            this.cancelDateLong = cancelDate.getTime();
        } else {
            this.cancelDateLong = null;
        }
    }

    /**
     * Protected setter used by the CREATOR to restore the raw milliseconds without building a
     * Date.
     */
    protected void setCancelDateLong(Long cancelDateLong) {
        this.cancelDateLong = cancelDateLong;
    }

    public CTariffForStick getLuggage() {
        return luggage;
    }

    public void setLuggage(CTariffForStick luggage) {
        this.luggage = luggage;
    }
    
    public CDiscountEntitlement getDiscountEntitlement() {
        return discountEntitlement;
    }

    public void setDiscountEntitlement(CDiscountEntitlement discountEntitlement) {
        this.discountEntitlement = discountEntitlement;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
