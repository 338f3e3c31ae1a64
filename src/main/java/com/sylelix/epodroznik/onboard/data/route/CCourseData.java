/*
 * Carries one course between a source and a target stop, through parcels or Java serialization,
 * and sorts found courses. Parcelling and reading back go field by field in one fixed order, so a
 * field added on one side must be added at the same place on the other. Nullable fields pass
 * through writeValue so that null survives the trip.
 */
package com.sylelix.epodroznik.onboard.data.route;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Date;

/**
 * A found course between two of its stops. Courses order by departure from the source stop (none
 * last), then by connection id; equality is by connection id.
 */
public class CCourseData implements Parcelable, Serializable, Comparable<CCourseData> {

    /**
     * wariant and waznyOd are read with readValue to match writeValue, so a null value comes back
     * as null.
     */
    public static final Parcelable.Creator<CCourseData> CREATOR = new Parcelable.Creator<CCourseData>() {
        // Reads in the order writeToParcel writes.
        public CCourseData createFromParcel(Parcel in) {
            return new CCourseData(in.readLong(), in.readParcelable(CStopInTime.class.getClassLoader()),
                    in.readParcelable(CStopInTime.class.getClassLoader()), in.readString(),
                    (Integer) in.readValue(Integer.class.getClassLoader()), (Date) in.readValue(Date.class.getClassLoader()));
        }

        public CCourseData[] newArray(int size) {
            return new CCourseData[size];
        }
    };

    private long epConnectionId;
    private CStopInTime sourceStopInTime;
    private CStopInTime targetStopInTime;
    private String nrKursu;
    private Integer wariant;
    private Date waznyOd;

    public CCourseData() {
    }

    public CCourseData(long epConnectionId, CStopInTime sourceStopInTime, CStopInTime targetStopInTime, String nrKursu, Integer wariant, Date waznyOd) {
        this.epConnectionId = epConnectionId;
        this.sourceStopInTime = sourceStopInTime;
        this.targetStopInTime = targetStopInTime;
        this.nrKursu = nrKursu;
        this.wariant = wariant;
        this.waznyOd = waznyOd;
    }

    @Override
    public int compareTo(CCourseData another) {
        // Example: a course leaving at 08:00 sorts before one whose source stop has no departure,
        // because that one counts as Long.MAX_VALUE. With equal times, ids 3 and 7 give -1.
        long time = departureMillis();
        long otherTime = another.departureMillis();
        if (time != otherTime) {
            return time < otherTime ? -1 : 1;
        }
        // Comparing directly instead of subtracting means ids far apart cannot overflow an int
        // result.
        return epConnectionId < another.epConnectionId ? -1 : (epConnectionId == another.epConnectionId ? 0 : 1);
    }

    /**
     * A missing source stop and a missing departure time are treated the same way.
     */
    private long departureMillis() {
        Date departure = sourceStopInTime != null ? sourceStopInTime.getDepartureTime() : null;
        return departure != null ? departure.getTime() : Long.MAX_VALUE;
    }

    @Override
    public int hashCode() {
        // Folds the high 32 bits into the low ones, as Long.hashCode does, so the hash agrees with
        // equals on epConnectionId. For example, id 5 hashes to 5.
        return (int) (epConnectionId ^ (epConnectionId >>> 32));
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        // Because getClass is compared, a subclass instance is never equal to a CCourseData.
        if (obj == null || getClass() != obj.getClass())
            return false;
        return epConnectionId == ((CCourseData) obj).epConnectionId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This is the constructor's argument order, which the CREATOR reads back.
        dest.writeLong(epConnectionId);
        dest.writeParcelable(sourceStopInTime, flags);
        dest.writeParcelable(targetStopInTime, flags);
        dest.writeString(nrKursu);
        dest.writeValue(wariant);
        dest.writeValue(waznyOd);
    }

    public long getEpConnectionId() {
        return epConnectionId;
    }

    public void setEpConnectionId(long epConnectionId) {
        this.epConnectionId = epConnectionId;
    }

    public CStopInTime getSourceStopInTime() {
        return sourceStopInTime;
    }

    public void setSourceStopInTime(CStopInTime sourceStopInTime) {
        this.sourceStopInTime = sourceStopInTime;
    }

    public CStopInTime getTargetStopInTime() {
        return targetStopInTime;
    }

    public void setTargetStopInTime(CStopInTime targetStopInTime) {
        this.targetStopInTime = targetStopInTime;
    }

    public String getNrKursu() {
        return nrKursu;
    }

    public void setNrKursu(String nrKursu) {
        this.nrKursu = nrKursu;
    }

    public Integer getWariant() {
        return wariant;
    }

    public void setWariant(Integer wariant) {
        this.wariant = wariant;
    }

    public Date getWaznyOd() {
        return waznyOd;
    }

    public void setWaznyOd(Date waznyOd) {
        this.waznyOd = waznyOd;
    }
}
