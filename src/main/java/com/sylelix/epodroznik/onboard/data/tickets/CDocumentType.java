/*
 * Holds four strings for a document type (a long and short code and a long and short printable
 * text) and carries them in a Parcel or by Java serialization. createFromParcel reads the strings
 * in the same order writeToParcel writes them and assigns them by position, so reordering either
 * side swaps the values silently.
 */
package com.sylelix.epodroznik.onboard.data.tickets;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class CDocumentType implements Parcelable, Serializable {

    private String longCode;
    private String shortCode;
    private String longPrinatble;
    private String shortPrinatble;

    public static final Creator<CDocumentType> CREATOR = new Creator<CDocumentType>() {
        @Override
        public CDocumentType createFromParcel(Parcel in) {
            // Created empty; every field comes only from the parcel, and writeString and
            // readString carry a null string as null.
            final CDocumentType documentType = new CDocumentType();
            documentType.setLongCode(in.readString());
            documentType.setShortCode(in.readString());
            documentType.setLongPrinatble(in.readString());
            documentType.setShortPrinatble(in.readString());
            return documentType;
        }

        @Override
        public CDocumentType[] newArray(int size) {
            return new CDocumentType[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Position is the only link between written and read values: longCode, shortCode,
        // longPrinatble, then shortPrinatble.
        dest.writeString(longCode);
        dest.writeString(shortCode);
        dest.writeString(longPrinatble);
        dest.writeString(shortPrinatble);
    }

    public String getLongCode() {
        return longCode;
    }

    public void setLongCode(String longCode) {
        this.longCode = longCode;
    }

    public String getShortCode() {
        return shortCode;
    }

    public void setShortCode(String shortCode) {
        this.shortCode = shortCode;
    }

    public String getLongPrinatble() {
        return longPrinatble;
    }

    public void setLongPrinatble(String longPrinatble) {
        this.longPrinatble = longPrinatble;
    }

    public String getShortPrinatble() {
        return shortPrinatble;
    }

    public void setShortPrinatble(String shortPrinatble) {
        this.shortPrinatble = shortPrinatble;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
