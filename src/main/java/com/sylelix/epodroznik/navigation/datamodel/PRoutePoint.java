/*
 * Holds one point of a route: its city and stop ids, captions, current and original locations,
 * times and progress flags. It can be passed between Android components as a Parcelable or through
 * Java serialization. writeToParcel and CREATOR must handle the same fields in the same order,
 * because the parcel carries no field names. The children, parents and parentStick links are left
 * out of the parcel. A rebuilt point therefore starts with empty children and parents lists and a
 * null parentStick, until PStickRoute.setParentStickForPoints links it to its stick again.
 */
package com.sylelix.epodroznik.navigation.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.sylelix.epodroznik.onboard.utils.CParcelUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PRoutePoint implements Parcelable, Serializable {
    /**
     * The boxed ids may be null, because writeValue and readValue carry null across the parcel.
     */
    private Long cityId;
    private Long stopId;

    private boolean isStickBegin;
    private boolean isStickEnd;

    /**
     * Both locations start as fresh PRouteLocation objects, so a new point has one until a setter
     * or createFromParcel replaces it.
     */
    private PRouteLocation location = new PRouteLocation();
    private String caption;
    private boolean isLocationUnknown;

    private String stopType;

    private boolean isDepot;
    private boolean isBigCity;
    private boolean isVeryBigCity;

    /**
     * Children and parents are not parcelled, so after createFromParcel they are the empty lists
     * created here.
     */
    private List<PRoutePoint> children = new ArrayList<PRoutePoint>();

    private Long connectionId;

    private PRouteLocation originalLocation = new PRouteLocation();

    private Long stopInTimeId;

    private Date time;

    private Date arrivalTime;

    private boolean alreadyVisited;
    private boolean alreadyApproched;

    private int resultIndex;

    private ERoutePointType pointType;

    /**
     * Back reference to the stick that owns this point; it is set by
     * PStickRoute.setParentStickForPoints, not restored from the parcel.
     */
    private PStickRoute parentStick;

    private List<PRoutePoint> parents = new ArrayList<PRoutePoint>();

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here is the parcel format, and createFromParcel reads in exactly this
     * sequence. Any field added, removed or moved must change both methods together. Booleans are
     * stored as single bytes through CParcelUtils and read back with its matching byteToBool.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.cityId);
        dest.writeValue(this.stopId);
        dest.writeValue(this.stopInTimeId);
        dest.writeString(this.stopType);
        // Stored as the enum ordinal, so pointType must be non-null here. Reordering the
        // ERoutePointType constants changes what existing parcels decode to.
        dest.writeInt(this.pointType.ordinal());
        dest.writeByte(CParcelUtils.boolToByte(isStickBegin));
        dest.writeByte(CParcelUtils.boolToByte(isStickEnd));
        dest.writeString(caption);
        // Locations go through writeValue, so a null location survives and is rebuilt on read with
        // the PRouteLocation class loader.
        dest.writeValue(this.location);
        dest.writeValue(this.originalLocation);
        dest.writeByte(CParcelUtils.boolToByte(isLocationUnknown));
        dest.writeByte(CParcelUtils.boolToByte(isDepot));
        dest.writeByte(CParcelUtils.boolToByte(isBigCity));
        dest.writeByte(CParcelUtils.boolToByte(isVeryBigCity));
        dest.writeValue(this.connectionId);
        // Dates are written with writeValue, which stores a Date as a serialized value and allows
        // null.
        dest.writeValue(this.time);
        dest.writeValue(this.arrivalTime);
        dest.writeInt(this.resultIndex);
        dest.writeByte(CParcelUtils.boolToByte(alreadyVisited));
        dest.writeByte(CParcelUtils.boolToByte(alreadyApproched));
    }

    public static final Parcelable.Creator<PRoutePoint> CREATOR = new Parcelable.Creator<PRoutePoint>() {
        @Override
        public PRoutePoint createFromParcel(Parcel source) {
            // Starts from a no-argument instance, so fields not in the parcel keep their initial
            // values: empty children and parents lists and a null parentStick.
            PRoutePoint point = new PRoutePoint();

            point.setCityId((Long) source.readValue(Long.class.getClassLoader()));
            point.setStopId((Long) source.readValue(Long.class.getClassLoader()));
            point.setStopInTimeId((Long) source.readValue(Long.class.getClassLoader()));

            point.setStopType(source.readString());
            // Indexes values() with the stored ordinal; for example, an ordinal of 2 gives the
            // third constant in the current declaration order.
            point.setPointType(ERoutePointType.values()[source.readInt()]);

            point.setIsStickBegin(CParcelUtils.byteToBool(source.readByte()));
            point.setIsStickEnd(CParcelUtils.byteToBool(source.readByte()));

            point.setCaption(source.readString());

            point.setLocation((PRouteLocation)source.readValue(PRouteLocation.class.getClassLoader()));
            point.setOriginalLocation((PRouteLocation)source.readValue(PRouteLocation.class.getClassLoader()));
            point.setLocationUnknown(CParcelUtils.byteToBool(source.readByte()));

            point.setDepot(CParcelUtils.byteToBool(source.readByte()));
            point.setBigCity(CParcelUtils.byteToBool(source.readByte()));
            point.setVeryBigCity(CParcelUtils.byteToBool(source.readByte()));

            point.setConnectionId((Long) source.readValue(Long.class.getClassLoader()));

            point.setTime((Date)source.readValue(Date.class.getClassLoader()));
            point.setArrivalTime((Date)source.readValue(Date.class.getClassLoader()));

            point.setResultIndex(source.readInt());
            point.setAlreadyVisited(CParcelUtils.byteToBool(source.readByte()));
            point.setAlreadyApproched(CParcelUtils.byteToBool(source.readByte()));

            return point;
        }

        @Override
        public PRoutePoint[] newArray(int size) {
            return new PRoutePoint[size];
        }
    };

    public Long getCityId() {
        return cityId;
    }

    public void setCityId(Long cityId) {
        this.cityId = cityId;
    }

    public Long getStopId() {
        return stopId;
    }

    public void setStopId(Long stopId) {
        this.stopId = stopId;
    }

    public boolean isStickBegin() {
        return isStickBegin;
    }

    public void setIsStickBegin(boolean isStickBegin) {
        this.isStickBegin = isStickBegin;
    }

    public boolean isStickEnd() {
        return isStickEnd;
    }

    public void setIsStickEnd(boolean isStickEnd) {
        this.isStickEnd = isStickEnd;
    }

    public PRouteLocation getLocation() {
        return location;
    }

    public void setLocation(PRouteLocation location) {
        this.location = location;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public boolean isLocationUnknown() {
        return isLocationUnknown;
    }

    public void setLocationUnknown(boolean isLocationUnknown) {
        this.isLocationUnknown = isLocationUnknown;
    }

    public String getStopType() {
        return stopType;
    }

    public void setStopType(String stopType) {
        this.stopType = stopType;
    }

    public boolean isDepot() {
        return isDepot;
    }

    public void setDepot(boolean isDepot) {
        this.isDepot = isDepot;
    }

    public boolean isBigCity() {
        return isBigCity;
    }

    public void setBigCity(boolean isBigCity) {
        this.isBigCity = isBigCity;
    }

    public boolean isVeryBigCity() {
        return isVeryBigCity;
    }

    public void setVeryBigCity(boolean isVeryBigCity) {
        this.isVeryBigCity = isVeryBigCity;
    }

    /**
     * Returns the live list, so a caller that adds to it changes this point directly.
     */
    public List<PRoutePoint> getChildren() {
        return children;
    }

    public void setChildren(List<PRoutePoint> children) {
        this.children = children;
    }

    public Long getConnectionId() {
        return connectionId;
    }

    public void setConnectionId(Long connectionId) {
        this.connectionId = connectionId;
    }

    public PRouteLocation getOriginalLocation() {
        return originalLocation;
    }

    public void setOriginalLocation(PRouteLocation originalLocation) {
        this.originalLocation = originalLocation;
    }

    public Date getTime() {
        return time;
    }

    public void setTime(Date time) {
        this.time = time;
    }

    public Date getArrivalTime() {
        return arrivalTime;
    }

    public void setArrivalTime(Date arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public boolean isAlreadyVisited() {
        return alreadyVisited;
    }

    public void setAlreadyVisited(boolean alreadyVisited) {
        this.alreadyVisited = alreadyVisited;
    }

    public int getResultIndex() {
        return resultIndex;
    }

    public void setResultIndex(int resultIndex) {
        this.resultIndex = resultIndex;
    }

    public ERoutePointType getPointType() {
        return pointType;
    }

    public void setPointType(ERoutePointType pointType) {
        this.pointType = pointType;
    }

    public PStickRoute getParentStick() {
        return parentStick;
    }

    public void setParentStick(PStickRoute parentStick) {
        this.parentStick = parentStick;
    }

    public List<PRoutePoint> getParents() {
        return parents;
    }

    /**
     * Despite its name, this replaces the whole list that getParents returns.
     */
    public void setParentPoint(List<PRoutePoint> parents) {
        this.parents = parents;
    }

    public Long getStopInTimeId() {
        return stopInTimeId;
    }

    public void setStopInTimeId(Long stopInTimeId) {
        this.stopInTimeId = stopInTimeId;
    }

    @Override
    public String toString() {
        // Shows only caption and location; ids, flags and times are left out.
        return "PRoutePoint [caption=" + caption + ", location=" + location + "]";
    }

    public boolean isAlreadyApproched() {
        return alreadyApproched;
    }

    public void setAlreadyApproched(boolean alreadyApproched) {
        this.alreadyApproched = alreadyApproched;
    }
}
