/*
 * Identifies a connection route by two parallel arrays of ids, one entry per stick for its first
 * stop-in-time and one for its last. Value equality, hashing and a text key all follow the array
 * contents. The two-argument constructor rejects null arrays and arrays of different lengths. The
 * Parcel form writes the first array and then the last, and CREATOR reads them back through that
 * same constructor.
 */
package com.sylelix.epodroznik.navigation.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Arrays;

public class PConnectionRouteId implements Parcelable, Serializable {
    /**
     * Entry i pairs with entry i of stickLastStopInTimeIds; both arrays are stored as passed, not
     * copied.
     */
    private long[] stickFirstStopIntimeIds;
    private long[] stickLastStopInTimeIds;

    public static final Parcelable.Creator<PConnectionRouteId> CREATOR = new Parcelable.Creator<PConnectionRouteId>() {
        public PConnectionRouteId createFromParcel(Parcel in) {
            long[] stickFirstStopIntimeIds = in.createLongArray();
            long[] stickLastStopInTimeIds = in.createLongArray();

            return new PConnectionRouteId(stickFirstStopIntimeIds, stickLastStopInTimeIds);
        }

        public PConnectionRouteId[] newArray(int size) {
            return new PConnectionRouteId[size];
        }
    };

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLongArray(stickFirstStopIntimeIds);
        dest.writeLongArray(stickLastStopInTimeIds);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Empty route id, equal to any other id whose two arrays are empty.
     */
    public PConnectionRouteId() {
        this.stickFirstStopIntimeIds = new long[0];
        this.stickLastStopInTimeIds = new long[0];
    }

    public PConnectionRouteId(long[] stickFirstStopIntimeIds, long[] stickLastStopInTimeIds) {
        super();
        if (stickFirstStopIntimeIds == null) {
            throw new IllegalArgumentException("stickFirstStopIntimeIds cannot be null");
        }

        if (stickLastStopInTimeIds == null) {
            throw new IllegalArgumentException("stickLastStopInTimeIds cannot be null");
        }

        if (stickFirstStopIntimeIds.length != stickLastStopInTimeIds.length) {
            throw new IllegalArgumentException("stickFirstStopIntimeIds stickLastStopInTimeIds shoul be the same length");
        }
        this.stickFirstStopIntimeIds = stickFirstStopIntimeIds;
        this.stickLastStopInTimeIds = stickLastStopInTimeIds;
    }

    /**
     * Returns the stored array itself, so changing its elements changes equals, hashCode and the
     * key.
     */
    public long[] getStickFirstStopIntimeIds() {
        return stickFirstStopIntimeIds;
    }

    public void setStickFirstStopIntimeIds(long[] stickFirstStopIntimeIds) {
        this.stickFirstStopIntimeIds = stickFirstStopIntimeIds;
    }

    public long[] getStickLastStopInTimeIds() {
        return stickLastStopInTimeIds;
    }

    public void setStickLastStopInTimeIds(long[] stickLastStopInTimeIds) {
        this.stickLastStopInTimeIds = stickLastStopInTimeIds;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Hashes array contents, matching equals, which compares elements rather than array
        // identity.
        result = prime * result + Arrays.hashCode(stickFirstStopIntimeIds);
        result = prime * result + Arrays.hashCode(stickLastStopInTimeIds);
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        PConnectionRouteId other = (PConnectionRouteId) obj;

        // Only the first arrays' lengths are compared, relying on each object's two arrays having
        // equal length as the checking constructor requires.
        if (stickFirstStopIntimeIds.length != other.stickFirstStopIntimeIds.length) {
            return false;
        }

        for (int i = 0; i < stickFirstStopIntimeIds.length; i++) {
            if (stickFirstStopIntimeIds[i] != other.stickFirstStopIntimeIds[i]) {
                return false;
            }

            if (stickLastStopInTimeIds[i] != other.stickLastStopInTimeIds[i]) {
                return false;
            }
        }

        return true;
    }

    /**
     * Appends one bracketed pair per stick. For example, {5, 9} and {7, 12} give
     * CONNECTION_ROUTE[5,7][9,12], and empty arrays give just CONNECTION_ROUTE.
     */
    public String getConnectionRouteKey() {
        String key = "CONNECTION_ROUTE";
        for (int i = 0; i < stickFirstStopIntimeIds.length; i++) {
            key += "[" + stickFirstStopIntimeIds[i] + "," + stickLastStopInTimeIds[i] + "]";
        }
        return key;
    }

}
