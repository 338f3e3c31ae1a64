/*
 * Holds an amount as a long count of fractional currency units together with an ISO 4217 currency
 * code, and carries both in a Parcel or by Java serialization.
 */
package com.sylelix.epodroznik.onboard.data.tickets;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class CMoney implements Parcelable, Serializable {

	/**
	 * A primitive long, so it defaults to 0 and cannot be null, unlike the boxed amounts in the
	 * other ticket classes.
	 */
	private long fractionalUnitValue;

	private String ISO4217CurrencyCode;

	public long getFractionalUnitValue() {
		return fractionalUnitValue;
	}

	public void setFractionalUnitValue(long fractionalUnitValue) {
		this.fractionalUnitValue = fractionalUnitValue;
	}

	public String getISO4217CurrencyCode() {
		return ISO4217CurrencyCode;
	}

	public void setISO4217CurrencyCode(String ISO4217CurrencyCode) {
		this.ISO4217CurrencyCode = ISO4217CurrencyCode;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The long goes first and the code second; createFromParcel reads them in that order.
		dest.writeLong(getFractionalUnitValue());
		dest.writeString(getISO4217CurrencyCode());
	}

	public static final Creator<CMoney> CREATOR = new Creator<CMoney>() {

		@Override
		public CMoney[] newArray(int size) {
			return new CMoney[size];
		}

		@Override
		public CMoney createFromParcel(Parcel in) {
			final CMoney money = new CMoney();
			money.setFractionalUnitValue(in.readLong());
			money.setISO4217CurrencyCode(in.readString());
			return money;
		}
	};
}
