/*
 * Groups a list of places under one travel group and carries them in a Parcel or by Java
 * serialization. The places are written first as a typed list and the group after them by
 * writeValue, and createFromParcel reads them back in that order into the constructor. It also
 * implements Comparable so groups can be sorted.
 */
package com.sylelix.epodroznik.onboard.data.tickets;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Natural order is by travel group name, with a null group or null name last; two groups that both
 * lack a group, or both lack a name, compare as equal.
 */
public class CPlaceGroup implements Parcelable, Comparable<CPlaceGroup>, Serializable {

    private CTravelGroup travelGroup;
    private List<CPlace> places;

    public static final Creator<CPlaceGroup> CREATOR = new Creator<CPlaceGroup>() {
        @Override
        public CPlaceGroup createFromParcel(Parcel in) {
            final List<CPlace> list = new ArrayList<>();
            // readTypedList fills the empty list, using CPlace.CREATOR for each element.
            in.readTypedList(list, CPlace.CREATOR);
            final CTravelGroup travelGroup = (CTravelGroup)in.readValue(CTravelGroup.class.getClassLoader());
            return new CPlaceGroup(travelGroup, list);
        }

        @Override
        public CPlaceGroup[] newArray(int size) {
            return new CPlaceGroup[size];
        }
    };

    @Override
    public int compareTo(CPlaceGroup another) {
        // A null argument makes this group come first, which keeps nulls at the end of a sorted
        // list.
        if (another == null) {
            return -1;
        }

        if (travelGroup == null) {
            return another.travelGroup == null ? 0 : 1;
        }

        if (another.travelGroup == null) {
            return -1;
        }

        if (travelGroup.getTravelGroupName() == null) {
            return another.travelGroup.getTravelGroupName() == null ? 0 : 1;
        }

        if (another.travelGroup.getTravelGroupName() == null) {
            return -1;
        }
        
        // Names compare case-sensitively by character code, so "Zone" (Z is 90) sorts before
        // "area" (a is 97).
        return travelGroup.getTravelGroupName().compareTo(another.travelGroup.getTravelGroupName());
    }
    
    public CPlaceGroup(CTravelGroup travelGroup, List<CPlace> places) {
        this.travelGroup = travelGroup;
        this.places = places;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(places);
        dest.writeValue(travelGroup);
    }

    public CTravelGroup getTravelGroup() {
        return travelGroup;
    }

    public List<CPlace> getPlaces() {
        return places;
    }

    public int getPlacesCount() {
        // Reports 0 for a null list instead of failing.
        return places != null ? places.size() : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
