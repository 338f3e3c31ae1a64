/*
 * Moves a stop between components as a parcel or through Java serialization. writeToParcel and the
 * CREATOR both go field by field in the constructor's order. Boxed fields use writeValue and
 * readValue so that null survives, and the depot flag is packed into one byte through
 * CParcelUtils.
 */
package com.sylelix.epodroznik.onboard.data.route;

import android.os.Parcel;
import android.os.Parcelable;

import com.sylelix.epodroznik.onboard.utils.CParcelUtils;

import java.io.Serializable;

/**
 * A timetable stop; the coordinates are boxed because a stop may have no known location.
 */
public class CStop implements Parcelable, Serializable {

    public static final Parcelable.Creator<CStop> CREATOR = new Parcelable.Creator<CStop>() {
        // Reads in the order writeToParcel writes.
        public CStop createFromParcel(Parcel in) {
            // Any change to the field order must also be made in writeToParcel, or later values
            // are read from the wrong position.
            return new CStop((Long) in.readValue(Long.class.getClassLoader()), in.readString(),
                    (Double) in.readValue(Double.class.getClassLoader()), (Double) in.readValue(Double.class.getClassLoader()),
                    (Long) in.readValue(Long.class.getClassLoader()), in.readString(), CParcelUtils.byteToBool(in.readByte()));
        }

        public CStop[] newArray(int size) {
            return new CStop[size];
        }
    };

    /**
     * Boxed as well, so a stop without an id or city id can still be parcelled.
     */
    private Long id;
    private String name;
    private Double latitude;
    private Double longitude;
    private Long cityId;
    private String cityName;
    private boolean depot;

    public CStop(Long id, String name, Double latitude, Double longitude, Long cityId, String cityName, boolean depot) {
        this.id = id;
        this.name = name;
        this.latitude = latitude;
        this.longitude = longitude;
        this.cityId = cityId;
        this.cityName = cityName;
        this.depot = depot;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeString(name);
        dest.writeValue(latitude);
        dest.writeValue(longitude);
        dest.writeValue(cityId);
        dest.writeString(cityName);
        // The boolean is sent as a byte, which the CREATOR turns back with byteToBool.
        dest.writeByte(CParcelUtils.boolToByte(depot));
    }

    public String getName() {
        return name;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }
}
