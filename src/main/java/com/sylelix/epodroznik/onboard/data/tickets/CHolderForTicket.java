/*
 * Describes the holder of a ticket (name, surname, identifying document type and value, and
 * contact phone) and parcels or serializes it. Setting a name or surname also derives a lowercase
 * copy through CStringUtils.toAscii for searching. Those copies are not parcelled, because
 * createFromParcel passes the read names through the same setters and so rebuilds them.
 * BY_FULL_NAME_COMPARATOR orders holders by surname and then name, ignoring case.
 */
package com.sylelix.epodroznik.onboard.data.tickets;

import android.os.Parcel;
import android.os.Parcelable;

import com.sylelix.epodroznik.onboard.utils.CStringUtils;

import java.io.Serializable;
import java.util.Comparator;

public class CHolderForTicket implements Parcelable ,Serializable {


    private CDocumentType documentType;
    private String identifyingDocValue;
    private String name;
    private String surname;
    /**
     * Written only by setName and setSurname from non-null input; these two fields have no setters
     * of their own.
     */
    private String nameForSearching;
    private String surnameForSearching;
    private String contactPhone;

    public static final Creator<CHolderForTicket> CREATOR = new Creator<CHolderForTicket>() {
        @Override
        public CHolderForTicket createFromParcel(Parcel in) {
            final CHolderForTicket holderForTicket = new CHolderForTicket();
            // Name and surname are read through their setters so the search keys are recomputed;
            // the order here must match writeToParcel.
            holderForTicket.setName(in.readString());
            holderForTicket.setSurname(in.readString());
            // The document type is Parcelable, so writeValue stores it with its class name and
            // readValue needs CDocumentType's class loader to recreate it.
            holderForTicket.setDocumentType((CDocumentType)in.readValue(CDocumentType.class.getClassLoader()));
            holderForTicket.setIdentifyingDocValue((String)in.readValue(String.class.getClassLoader()));
            holderForTicket.setContactPhone((String)in.readValue(String.class.getClassLoader()));
            return holderForTicket;
        }

        @Override
        public CHolderForTicket[] newArray(int size) {
            return new CHolderForTicket[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(surname);
        dest.writeValue(documentType);
        dest.writeValue(identifyingDocValue);
        dest.writeValue(contactPhone);
    }

    public CDocumentType getDocumentType() {
        return documentType;
    }

    public void setDocumentType(CDocumentType documentType) {
        this.documentType = documentType;
    }

    public String getIdentifyingDocValue() {
        return identifyingDocValue;
    }

    public void setIdentifyingDocValue(String identifyingDocValue) {
        this.identifyingDocValue = identifyingDocValue;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        if (name != null) {
            // Conversion runs once here, so searches compare against the stored key without
            // converting again.
            this.nameForSearching = CStringUtils.toAscii(name).toLowerCase();
        }
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
        if (surname != null) {
            this.surnameForSearching = CStringUtils.toAscii(surname).toLowerCase();
        }
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getNameForSearching() {
        return nameForSearching;
    }

    public String getSurnameForSearching() {
        return surnameForSearching;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Comparator<CHolderForTicket> BY_FULL_NAME_COMPARATOR = new Comparator<CHolderForTicket>() {
        @Override
        public int compare(CHolderForTicket lhs, CHolderForTicket rhs) {
            // Null holders sort after non-null ones.
            if (lhs == null) {
                return 1;
            }
            if (rhs == null) {
                return -1;
            }

            // A missing surname or name counts as an empty string, so a holder without a surname
            // sorts before any holder that has one.
            String lhsSurname = "";
            if (lhs.getSurname() != null) {
                lhsSurname = lhs.getSurname();
            }
            String rhsSurname = "";
            if (rhs.getSurname() != null) {
                rhsSurname = rhs.getSurname();
            }
            String lhsName = "";
            if (lhs.getName() != null) {
                lhsName = lhs.getName();
            }
            String rhsName = "";
            if (rhs.getName() != null) {
                rhsName = rhs.getName();
            }

            // Surname decides first and name breaks ties. For example, Nowak/Jan against
            // nowak/Anna: the surnames match ignoring case (0), then "Jan" against "Anna" is
            // positive, so Anna comes first.
            int cmp = lhsSurname.compareToIgnoreCase(rhsSurname);
            return (0 == cmp) ? lhsName.compareToIgnoreCase(rhsName) : cmp;
        }
    };
}
