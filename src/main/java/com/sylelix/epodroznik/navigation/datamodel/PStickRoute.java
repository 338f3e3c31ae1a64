/*
 * Models one leg of a route (a stick) served by one carrier line and transport type. It holds two
 * point lists, a route geometry as strings, captions and flags, plus prev and next links that
 * chain legs together. It is Parcelable and Serializable: its parcel embeds each point through
 * PRoutePoint.CREATOR, and after reading it calls setParentStickForPoints so every point refers
 * back to the rebuilt stick. The prev and next links are not parcelled, so a rebuilt stick reports
 * itself as both first and last through isFirstStick and isLastStick until they are set again.
 */
package com.sylelix.epodroznik.navigation.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.sylelix.epodroznik.android.common.StringUtils;
import com.sylelix.epodroznik.businessLogic.searching.impl.ETransportType;
import com.sylelix.epodroznik.onboard.utils.CParcelUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PStickRoute implements Parcelable, Serializable {

    /**
     * The constructor creates both point lists empty; setters and the parcel reader may replace
     * them.
     */
    private List<PRoutePoint> pointsWithGroups;
    private List<PRoutePoint> regularPoints;

    /**
     * The constructor does not create this list, so it stays null until setRouteGeometry is
     * called.
     */
    private List<String> routeGeometry;

    private String sourceCaption;
    private String targetCaption;

    private boolean isSourceLocUnknown;
    private boolean isTargetLocUnknown;

    private String carrName;

    private String line;

    private ETransportType transportType;

    private String connectionIcoName;

    private boolean isRouteUnknown;

    private int resultIndex;

    private boolean isLastResultStick;
    private boolean isFirstResultStick;

    /**
     * Neighbour links in the chain of sticks; a null link is what isFirstStick and isLastStick
     * test.
     */
    private PStickRoute nextStick;
    private PStickRoute prevStick;

    /**
     * Defaults to None and is parcelled by ordinal as the last field.
     */
    private EStickProgress progress = EStickProgress.None;

    private String connectionTypeShortName;

    public PStickRoute(){
        pointsWithGroups = new ArrayList<PRoutePoint>();
        regularPoints = new ArrayList<PRoutePoint>();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here defines the parcel layout and must match createFromParcel step by step.
     * Each point in both lists is written through PRoutePoint.writeToParcel, so the points' own
     * layout is nested inside this one.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        // Uses ordinal encoding, so transportType must be non-null. Reordering the ETransportType
        // constants changes how stored parcels decode.
        dest.writeInt(this.transportType.ordinal());
        dest.writeTypedList(this.pointsWithGroups);
        dest.writeTypedList(this.regularPoints);
        dest.writeStringList(this.routeGeometry);
        dest.writeString(this.carrName);
        dest.writeString(this.line);
        dest.writeString(this.connectionIcoName);
        dest.writeString(this.sourceCaption);
        dest.writeString(this.targetCaption);

        dest.writeByte(CParcelUtils.boolToByte(isSourceLocUnknown));
        dest.writeByte(CParcelUtils.boolToByte(isTargetLocUnknown));
        dest.writeByte(CParcelUtils.boolToByte(isRouteUnknown));
        dest.writeInt(this.resultIndex);
        dest.writeByte(CParcelUtils.boolToByte(isLastResultStick));
        dest.writeByte(CParcelUtils.boolToByte(isFirstResultStick));
        dest.writeString(this.connectionTypeShortName);
        dest.writeInt(this.progress.ordinal());
    }

    public static final Parcelable.Creator<PStickRoute> CREATOR = new Parcelable.Creator<PStickRoute>() {
        @Override
        public PStickRoute createFromParcel(Parcel source) {
            // Built with the constructor, so nextStick and prevStick stay null after reading.
            PStickRoute stick = new PStickRoute();

            stick.setTransportType(ETransportType.values()[source.readInt()]);
            stick.setPointsWithGroups(source.createTypedArrayList(PRoutePoint.CREATOR));
            stick.setRegularPoints(source.createTypedArrayList(PRoutePoint.CREATOR));
            stick.setRouteGeometry(source.createStringArrayList());
            stick.setCarrName(source.readString());
            stick.setLine(source.readString());
            // Reads nothing from the parcel; it sets every freshly read point's parentStick to
            // this stick, which the point parcel does not carry. It must come after both lists are
            // set.
            stick.setParentStickForPoints();
            stick.setConnectionIcoName(source.readString());
            stick.setSourceCaption(source.readString());
            stick.setTargetCaption(source.readString());

            stick.setSourceLocUnknown(CParcelUtils.byteToBool(source.readByte()));
            stick.setTargetLocUnknown(CParcelUtils.byteToBool(source.readByte()));
            stick.setRouteUnknown(CParcelUtils.byteToBool(source.readByte()));

            // The stored index goes back through setResultStickIndex, which is the setter for
            // resultIndex.
            stick.setResultStickIndex(source.readInt());
            stick.setIsLastResultStick(CParcelUtils.byteToBool(source.readByte()));
            stick.setIsFirstResultStick(CParcelUtils.byteToBool(source.readByte()));

            stick.setConnectionTypeShortname(source.readString());

            stick.setProgress(EStickProgress.values()[source.readInt()]);

            return stick;
        }

        @Override
        public PStickRoute[] newArray(int size) {
            return new PStickRoute[size];
        }
    };

    public List<PRoutePoint> getPointsWithGroups() {
        return pointsWithGroups;
    }

    public void setPointsWithGroups(List<PRoutePoint> pointsWithGroups) {
        this.pointsWithGroups = pointsWithGroups;
    }

    public List<String> getRouteGeometry() {
        return routeGeometry;
    }

    public void setRouteGeometry(List<String> routeGeometry) {
        this.routeGeometry = routeGeometry;
    }

    public String getSourceCaption() {
        return sourceCaption;
    }

    public void setSourceCaption(String sourceCaption) {
        this.sourceCaption = sourceCaption;
    }

    public String getTargetCaption() {
        return targetCaption;
    }

    public void setTargetCaption(String targetCaption) {
        this.targetCaption = targetCaption;
    }

    public boolean isSourceLocUnknown() {
        return isSourceLocUnknown;
    }

    public void setSourceLocUnknown(boolean isSourceLocUnknown) {
        this.isSourceLocUnknown = isSourceLocUnknown;
    }

    public boolean isTargetLocUnknown() {
        return isTargetLocUnknown;
    }

    public void setTargetLocUnknown(boolean isTargetLocUnknown) {
        this.isTargetLocUnknown = isTargetLocUnknown;
    }

    public String getCarrName() {
        return carrName;
    }

    public void setCarrName(String carrName) {
        this.carrName = carrName;
    }

    public String getLine() {
        return line;
    }

    public void setLine(String line) {
        this.line = line;
    }

    public ETransportType getTransportType() {
        return transportType;
    }

    public void setTransportType(ETransportType transportType) {
        this.transportType = transportType;
    }

    public String getConnectionIcoName() {
        return connectionIcoName;
    }

    public void setConnectionIcoName(String connectionIcoName) {
        this.connectionIcoName = connectionIcoName;
    }

    public boolean isRouteUnknown() {
        return isRouteUnknown;
    }

    public void setRouteUnknown(boolean isRouteUnknown) {
        this.isRouteUnknown = isRouteUnknown;
    }

    public int getResultIndex() {
        return resultIndex;
    }

    public void setResultStickIndex(int resultIndex) {
        this.resultIndex = resultIndex;
    }

    /**
     * Derived from the chain rather than stored: true when no next stick is linked. This differs
     * from isLastResultStick, a flag set explicitly and carried in the parcel.
     */
    public boolean isLastStick() {
        return this.nextStick == null;
    }

    public boolean isLastResultStick() {
        return isLastResultStick;
    }

    public void setIsLastResultStick(boolean isLastResultStick) {
        this.isLastResultStick = isLastResultStick;
    }

    public boolean isFirstStick() {
        return this.prevStick == null;
    }

    public boolean isFirstResultStick() {
        return isFirstResultStick;
    }

    public void setIsFirstResultStick(boolean isFirstResultStick) {
        this.isFirstResultStick = isFirstResultStick;
    }

    /**
     * Returns null instead of throwing when the list is null or empty.
     */
    public PRoutePoint getFirstRegularPoint() {
        if (this.regularPoints != null && this.regularPoints.size() > 0) {
            return this.regularPoints.get(0);
        }
        else{
            return null;
        }
    }

    /**
     * For a list of three points, returns the one at index 2; a null or empty list gives null.
     */
    public PRoutePoint getLastRegularPoint() {
        if (this.regularPoints != null && this.regularPoints.size() > 0) {
            return this.regularPoints.get(this.regularPoints.size() - 1);
        }
        else {
            return null;
        }
    }

    public String getConnectionTypeShortName() {
        return connectionTypeShortName;
    }

    /**
     * Prefers the line label and falls back to the connection type short name when
     * StringUtils.isEmpty reports line as empty. For example, line "12" gives "12", while an empty
     * line gives connectionTypeShortName.
     */
    public String getShortName(){
        if(StringUtils.isEmpty(line))
            return connectionTypeShortName;
        else
            return line;
    }

    public void setConnectionTypeShortname(String connectionTypeShortName) {
        this.connectionTypeShortName = connectionTypeShortName;
    }

    public PStickRoute getNextStick() {
        return nextStick;
    }

    public void setNextStick(PStickRoute nextStick) {
        this.nextStick = nextStick;
    }

    public PStickRoute getPrevStick() {
        return prevStick;
    }

    public void setPrevStick(PStickRoute prevStick) {
        this.prevStick = prevStick;
    }

    public EStickProgress getProgress() {
        return progress;
    }

    public void setProgress(EStickProgress progress) {
        this.progress = progress;
    }

    /**
     * Returns the live list, so changes made through it are seen by getFirstRegularPoint and
     * getLastRegularPoint.
     */
    public List<PRoutePoint> getRegularPoints() {
        return regularPoints;
    }

    public void setRegularPoints(List<PRoutePoint> regularPoints) {
        this.regularPoints = regularPoints;
    }

    /**
     * Includes carrier, transport type and captions; point lists, geometry and flags are omitted.
     */
    @Override
    public String toString() {
        return "PStickRoute [carrName=" + carrName + ", transportType="
                + transportType + ", sourceCaption=" + sourceCaption + ", targetCaption=" + targetCaption
                + "]";
    }

    /**
     * Sets this stick as the parent of every point in both lists. Both lists must be non-null,
     * since they are iterated directly. A point found in both lists is simply set twice to the
     * same stick.
     */
    public void setParentStickForPoints() {
        for(PRoutePoint point : regularPoints){
            point.setParentStick(this);
        }

        for(PRoutePoint point : pointsWithGroups){
            point.setParentStick(this);
        }
    }
}
