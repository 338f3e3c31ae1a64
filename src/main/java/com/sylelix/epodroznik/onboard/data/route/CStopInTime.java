/*
 * Ties a stop to one position in a course, with its departure and arrival times and its distance
 * along the route, and can be parcelled or serialized. The nested stop is written with
 * writeParcelable, so its own CREATOR rebuilds it. CCourseData sorts courses by this object's
 * departure time.
 */
package com.sylelix.epodroznik.onboard.data.route;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Date;

/**
 * A stop of a course with its times. Stops order by sequence number, that is in route order.
 */
public class CStopInTime implements Parcelable, Serializable, Comparable<CStopInTime> {

    public static final Parcelable.Creator<CStopInTime> CREATOR = new Parcelable.Creator<CStopInTime>() {
        // Reads in the order writeToParcel writes; the times may be null.
        public CStopInTime createFromParcel(Parcel in) {
            // The id, sequence number and distance are primitives written with writeLong, so they
            // never read back as null.
            return new CStopInTime(in.readLong(), in.readParcelable(CStop.class.getClassLoader()), in.readLong(),
                    (Date) in.readValue(Date.class.getClassLoader()), (Date) in.readValue(Date.class.getClassLoader()), in.readLong());
        }

        public CStopInTime[] newArray(int size) {
            return new CStopInTime[size];
        }
    };

    private long id;
    private CStop stop;
    private long sequenceNumber;
    private Date departureTime;
    private Date arrivalTime;
    /**
     * Distance from the first stop of the course, in metres.
     */
    private long distanceFromFirst;

    public CStopInTime(long id, CStop stop, long sequenceNumber, Date departureTime, Date arrivalTime, long distanceFromFirst) {
        this.id = id;
        this.stop = stop;
        this.sequenceNumber = sequenceNumber;
        this.departureTime = departureTime;
        this.arrivalTime = arrivalTime;
        this.distanceFromFirst = distanceFromFirst;
    }

    @Override
    public int compareTo(CStopInTime another) {
        // Comparing directly avoids overflow. For example, stops numbered 2 and 10 give -1, and
        // two stops with the same number compare equal even if they differ in other fields.
        return sequenceNumber < another.sequenceNumber ? -1 : (sequenceNumber == another.sequenceNumber ? 0 : 1);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        // writeParcelable accepts a null stop, and readParcelable returns it as null.
        dest.writeParcelable(stop, flags);
        dest.writeLong(sequenceNumber);
        dest.writeValue(departureTime);
        dest.writeValue(arrivalTime);
        dest.writeLong(distanceFromFirst);
    }

    public long getId() {
        return id;
    }

    public CStop getStop() {
        return stop;
    }

    public long getSequenceNumber() {
        return sequenceNumber;
    }

    public Date getDepartureTime() {
        return departureTime;
    }

    public Date getArrivalTime() {
        return arrivalTime;
    }

    public long getDistanceFromFirst() {
        return distanceFromFirst;
    }
}
