/*
 * Holds a country name and code that can travel in a parcel. The CREATOR builds an empty object
 * and fills it through the setters in the order writeToParcel writes: name, then code.
 */
package com.sylelix.epodroznik.onboard.data.tickets;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Country of a price, by name and code.
 */
public class CTiCountry implements Parcelable, Serializable {

	private String name;
	private String code;

	public static final Creator<CTiCountry> CREATOR = new Creator<CTiCountry>() {
		@Override
		public CTiCountry createFromParcel(Parcel in) {
			final CTiCountry country = new CTiCountry();
			country.setName(in.readString());
			country.setCode(in.readString());
			return country;
		}

		@Override
		public CTiCountry[] newArray(int size) {
			return new CTiCountry[size];
		}
	};

	/**
	 * Null strings survive, because writeString and readString both carry null.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		dest.writeString(code);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
