/*
 * Identifies a group of travellers by an optional id and a name, and passes it between components
 * as a Parcel. Value equality over both fields lets two instances with the same id and name be
 * treated as the same group, including in hash-based collections. GROUP_WITHOUT_DISCOUNT is a
 * shared instance with a null id and NO_DISCOUNT_NAME, standing for the no-discount choice.
 */
package com.sylelix.epodroznik.onboard.data.tickets;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class CTravelGroup implements Parcelable, Serializable {

	public static final String NO_DISCOUNT_NAME = "Bez ulgi";
	/**
	 * Has a null id, so any group with a null id and the same name equals it, such as a copy
	 * rebuilt from a Parcel.
	 */
	public static final CTravelGroup GROUP_WITHOUT_DISCOUNT = new CTravelGroup(null, NO_DISCOUNT_NAME);
	
	/**
	 * Reads the id and then the name, mirroring writeToParcel; readValue returns null when a null
	 * id was written.
	 */
	public static final Parcelable.Creator<CTravelGroup> CREATOR = new Parcelable.Creator<CTravelGroup>() {
		public CTravelGroup createFromParcel(Parcel in) {
            Long travelGroupId = (Long) in.readValue(Long.class.getClassLoader());
            String travelGroupName = in.readString();
            return new CTravelGroup(travelGroupId, travelGroupName);
        }

        public CTravelGroup[] newArray(int size) {
            return new CTravelGroup[size];
        }
    };
	
	private Long travelGroupId;
	
	/**
	 * Nazwa grupy podrozujacych.
	 */
	private String travelGroupName;
	
	public CTravelGroup(Long travelGroupId, String travelGroupName) {
		this.travelGroupId = travelGroupId;
		this.travelGroupName = travelGroupName;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(travelGroupId);
		dest.writeString(travelGroupName);
	}

	/**
	 * Uses the same two fields as equals, counting null as 0, so equal groups always hash equally.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((travelGroupId == null) ? 0 : travelGroupId.hashCode());
		result = prime * result	+ ((travelGroupName == null) ? 0 : travelGroupName.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Comparing with getClass rather than instanceof means a subclass instance never equals a
		// plain CTravelGroup.
		if (getClass() != obj.getClass())
			return false;
		CTravelGroup other = (CTravelGroup) obj;
		// Null-aware comparison: two null ids match, while a null id against a non-null one does
		// not.
		if (travelGroupId == null) {
			if (other.travelGroupId != null)
				return false;
		} else if (!travelGroupId.equals(other.travelGroupId))
			return false;
		if (travelGroupName == null) {
			if (other.travelGroupName != null)
				return false;
		} else if (!travelGroupName.equals(other.travelGroupName))
			return false;
		return true;
	}

	public Long getTravelGroupId() {
		return travelGroupId;
	}
	
	public String getTravelGroupName() {
		return travelGroupName;
	}
}
