/*
 * Holds a price with its VAT figures and the country they apply to, and carries it in a Parcel or
 * by Java serialization. createFromParcel reads the four values in the same order writeToParcel
 * writes them.
 */
package com.sylelix.epodroznik.onboard.data.tickets;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Gross price, VAT rate and VAT value are boxed and parcelled with writeValue, so each may be null.
 */
public class CPrice implements Parcelable, Serializable {

	private Float grossPrice;
	private Float vatRate;
	private Float vatValue;
	private CTiCountry country;

	public static final Creator<CPrice> CREATOR = new Creator<CPrice>() {
		@Override
		public CPrice createFromParcel(Parcel in) {
			final CPrice price = new CPrice();
			// Each readValue needs the class loader of the type that was written; the country is a
			// nested object restored with CTiCountry's loader.
			price.setGrossPrice((Float) in.readValue(Float.class.getClassLoader()));
			price.setVatRate((Float) in.readValue(Float.class.getClassLoader()));
			price.setVatValue((Float) in.readValue(Float.class.getClassLoader()));
			price.setCountry((CTiCountry) in.readValue(CTiCountry.class.getClassLoader()));
			return price;
		}

		@Override
		public CPrice[] newArray(int size) {
			return new CPrice[size];
		}
	};

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Every field is written with writeValue, so each may be null.
		dest.writeValue(grossPrice);
		dest.writeValue(vatRate);
		dest.writeValue(vatValue);
		// The country goes last; a new field must be appended to both methods at the same
		// position.
		dest.writeValue(country);
	}

	public Float getGrossPrice() {
		return grossPrice;
	}

	public void setGrossPrice(Float grossPrice) {
		this.grossPrice = grossPrice;
	}

	public Float getVatRate() {
		return vatRate;
	}

	public void setVatRate(Float vatRate) {
		this.vatRate = vatRate;
	}

	public Float getVatValue() {
		return vatValue;
	}

	public void setVatValue(Float vatValue) {
		this.vatValue = vatValue;
	}

	public CTiCountry getCountry() {
		return country;
	}

	public void setCountry(CTiCountry country) {
		this.country = country;
	}

	@Override
	public int describeContents() {
		return 0;
	}

}
