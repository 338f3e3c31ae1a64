/*
 * Pairs an entitling document id with its expiration date and passes them as a Parcel or through
 * Java serialization. The CREATOR reads the id and then the date, mirroring writeToParcel, and
 * builds the object through the two-argument constructor.
 */
package com.sylelix.epodroznik.onboard.data.tickets;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Date;

public class CDiscountEntitlement implements Parcelable, Serializable {

    private String entitlingDocumentId;
    private Date expirationDate;

    public CDiscountEntitlement(String entitlingDocumentId, Date expirationDate) {
        this.entitlingDocumentId = entitlingDocumentId;
        this.expirationDate = expirationDate;
    }

    public static final Creator<CDiscountEntitlement> CREATOR = new Creator<CDiscountEntitlement>() {
        @Override
        public CDiscountEntitlement createFromParcel(Parcel in) {
            final String entitlingDocumentId = in.readString();
            // Date has no dedicated Parcel type, so writeValue stores it as a Serializable and
            // readValue deserializes it; a null date comes back as null.
            final Date expirationDate = (Date)in.readValue(Date.class.getClassLoader());

            return new CDiscountEntitlement(entitlingDocumentId, expirationDate);
        }

        @Override
        public CDiscountEntitlement[] newArray(int size) {
            return new CDiscountEntitlement[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The id must stay first and the date second to match createFromParcel.
        dest.writeString(entitlingDocumentId);
        dest.writeValue(expirationDate);
    }

    public String getEntitlingDocumentId() {
        return entitlingDocumentId;
    }

    public void setEntitlingDocumentId(String entitlingDocumentId) {
        this.entitlingDocumentId = entitlingDocumentId;
    }

    public Date getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(Date expirationDate) {
        this.expirationDate = expirationDate;
    }

}
