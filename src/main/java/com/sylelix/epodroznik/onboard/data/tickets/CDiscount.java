/*
 * Carries one discount option (its travel group id, name, code, description, the discount value
 * and the value after it, two flags, and a rounding type with two bounds) between Android
 * components as a Parcel or through Java serialization. The CREATOR rebuilds an instance by
 * reading fields in exactly the order writeToParcel writes them, so both lists must change
 * together. Getters and setters do no checking or conversion.
 */
package com.sylelix.epodroznik.onboard.data.tickets;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class CDiscount implements Parcelable, Serializable {

    /**
     * Boxed so it can be unset, yet writeToParcel unboxes it with writeLong, so it must be
     * non-null before the object is parcelled.
     */
    private Long travelGroupId;
    private String name;
    private Float valueAfterDiscount;
    private Float discountValue;
    private String code;
    private Boolean percent;
    private String description;
    private Boolean defaultDis;
    private EPriceRounding roundType;
    private Float t5grRoundBound;
    private Float t10grRoundBound;

    public static final Creator<CDiscount> CREATOR = new Creator<CDiscount>() {
        @Override
        public CDiscount createFromParcel(Parcel in) {
            // Built empty and filled through the setters; each read must match the write at the
            // same position in writeToParcel, or every later field gets the wrong bytes.
            final CDiscount discount = new CDiscount();
            discount.setTravelGroupId(in.readLong());
            discount.setName(in.readString());
            // readValue pairs with writeValue, which records a type tag before the value, so a
            // null Float round-trips as null.
            discount.setValueAfterDiscount((Float) in.readValue(Float.class.getClassLoader()));
            discount.setDiscountValue((Float) in.readValue(Float.class.getClassLoader()));
            discount.setCode((String) in.readValue(String.class.getClassLoader()));
            // Booleans travel as one byte, 1 for true and 0 for false; any non-zero byte reads
            // back as true.
            discount.setPercent(in.readByte() != 0);
            discount.setDescription(in.readString());
            discount.setDefaultDis(in.readByte() != 0);
            discount.setRoundType((EPriceRounding)in.readSerializable());
            discount.setT5grRoundBound((Float)in.readValue(Float.class.getClassLoader()));
            discount.setT10grRoundBound((Float)in.readValue(Float.class.getClassLoader()));
            return discount;
        }

        @Override
        public CDiscount[] newArray(int size) {
            return new CDiscount[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(travelGroupId);
        dest.writeString(name);
        dest.writeValue(valueAfterDiscount);
        dest.writeValue(discountValue);
        dest.writeValue(code);
        // percent and defaultDis are unboxed here, so both must be set; a null would make the
        // write fail rather than be stored.
        dest.writeByte((byte) (percent ? 1 : 0));
        dest.writeString(description);
        dest.writeByte((byte) (defaultDis ? 1 : 0));
        // The rounding type goes through Java serialization inside the parcel and comes back via
        // readSerializable and a cast.
        dest.writeSerializable(roundType);
        dest.writeValue(t5grRoundBound);
        dest.writeValue(t10grRoundBound);
    }

    public Long getTravelGroupId() {
        return travelGroupId;
    }

    public void setTravelGroupId(Long travelGroupId) {
        this.travelGroupId = travelGroupId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Float getValueAfterDiscount() {
        return valueAfterDiscount;
    }

    public void setValueAfterDiscount(Float valueAfterDiscount) {
        this.valueAfterDiscount = valueAfterDiscount;
    }

    public Float getDiscountValue() {
        return discountValue;
    }

    public void setDiscountValue(Float discountValue) {
        this.discountValue = discountValue;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Boolean getPercent() {
        return percent;
    }

    public void setPercent(Boolean percent) {
        this.percent = percent;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Boolean getDefaultDis() {
        return defaultDis;
    }

    public void setDefaultDis(Boolean defaultDis) {
        this.defaultDis = defaultDis;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public EPriceRounding getRoundType() {
        return roundType;
    }

    public void setRoundType(EPriceRounding roundType) {
        this.roundType = roundType;
    }

    public Float getT5grRoundBound() {
        return t5grRoundBound;
    }

    public void setT5grRoundBound(Float t5grRoundBound) {
        this.t5grRoundBound = t5grRoundBound;
    }

    public Float getT10grRoundBound() {
        return t10grRoundBound;
    }

    public void setT10grRoundBound(Float t10grRoundBound) {
        this.t10grRoundBound = t10grRoundBound;
    }
}
