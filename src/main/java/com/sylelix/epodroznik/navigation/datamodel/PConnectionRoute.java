/*
 * Holds a journey as an ordered list of sticks, each a leg whose transport type may be FOOT,
 * together with an id. It can travel through an Android Parcel or through Java serialization.
 * Setting the sticks runs fillInStickPositions, which numbers the non-foot sticks, marks the first
 * and last of them and links each stick to its neighbours. The read helpers derive source and
 * destination locations, the last transport leg and a caption from that list. Parcel writing puts
 * the sticks first and the id second, and CREATOR reads them back in that order before calling
 * setSticks.
 */
package com.sylelix.epodroznik.navigation.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.sylelix.epodroznik.businessLogic.searching.impl.ETransportType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PConnectionRoute implements Parcelable, Serializable {
    /**
     * Defaults to an id with two empty arrays.
     */
    private PConnectionRouteId id = new PConnectionRouteId(new long[0], new long[0]);

    public static final Parcelable.Creator<PConnectionRoute> CREATOR = new Parcelable.Creator<PConnectionRoute>() {
        public PConnectionRoute createFromParcel(Parcel in) {
            List<PStickRoute> sticks = new ArrayList<PStickRoute>();
            in.readTypedList(sticks, PStickRoute.CREATOR);
            PConnectionRouteId id = PConnectionRouteId.CREATOR.createFromParcel(in);
            PConnectionRoute route = new PConnectionRoute();
            route.setId(id);
            // setSticks also rebuilds stick indexes and neighbour links, so sticks read from a
            // parcel get them too.
            route.setSticks(sticks);
            return route;
        }

        public PConnectionRoute[] newArray(int size) {
            return new PConnectionRoute[size];
        }
    };

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(sticks);
        id.writeToParcel(dest, flags);
    }

    /**
     * Starts empty; setSticks replaces this list with the one passed rather than copying it.
     */
    private List<PStickRoute> sticks = new ArrayList<PStickRoute>();

    public List<PStickRoute> getSticks() {
        return sticks;
    }

    public void setSticks(List<PStickRoute> sticks) {
        this.sticks = sticks;
        fillInStickPositions();
    }

    /**
     * Location of the first point of the first stick; null when there are no sticks or the first
     * stick has no points.
     */
    public PRouteLocation getSourceLocation() {
        if (sticks != null && sticks.size() > 0) {
            PStickRoute stick = sticks.get(0);
            if (stick.getPointsWithGroups() != null && stick.getPointsWithGroups().size() > 0) {
                return stick.getPointsWithGroups().get(0).getLocation();
            }
        }

        return null;
    }

    /**
     * Same as getSourceLocation, but for the last point of the last stick.
     */
    public PRouteLocation getDestinationLocation() {
        if (sticks != null && sticks.size() > 0) {
            PStickRoute stick = sticks.get(sticks.size() - 1);
            if (stick.getPointsWithGroups() != null && stick.getPointsWithGroups().size() > 0) {
                return stick.getPointsWithGroups().get(stick.getPointsWithGroups().size() - 1).getLocation();
            }
        }

        return null;
    }

    /**
     * Expects a non-empty list. Returns the last stick unless it is FOOT, and then the one before
     * it without checking that stick's type. A single foot stick gives null.
     */
    public PStickRoute getLastTransportStick() {
        if (sticks.get(sticks.size() - 1).getTransportType() != ETransportType.FOOT) {
            return sticks.get(sticks.size() - 1);
        } else {
            if (sticks.size() > 1) {
                return sticks.get(sticks.size() - 2);
            }
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Builds "from - to" from regular point captions. A leading walk contributes the point where
     * it ends, a trailing walk the point where it begins, and transport sticks their own first or
     * last point. The separator follows only a non-empty start, so a missing start yields just the
     * end.
     */
    public String getRelationCaption() {
        StringBuilder caption = new StringBuilder();
        if (sticks != null && sticks.size() > 0) {
            PStickRoute fst = sticks.get(0);
            PStickRoute lst = sticks.get(sticks.size() - 1);

            if (fst.getTransportType() != ETransportType.FOOT) {
                PRoutePoint firstStop = fst.getFirstRegularPoint();
                if (firstStop != null) {
                    caption.append(firstStop.getCaption());
                }
            } else {
                PRoutePoint lastStop = fst.getLastRegularPoint();
                if (lastStop != null) {
                    caption.append(lastStop.getCaption());
                }
            }

            if (caption.length() > 0) {
                caption.append(" - ");
            }

            if (lst.getTransportType() == ETransportType.FOOT) {
                PRoutePoint firstStop = lst.getFirstRegularPoint();
                if (firstStop != null) {
                    caption.append(firstStop.getCaption());
                }
            } else {
                PRoutePoint lastStop = lst.getLastRegularPoint();
                if (lastStop != null) {
                    caption.append(lastStop.getCaption());
                }
            }
        }
        return caption.toString();
    }

    public PConnectionRouteId getId() {
        return id;
    }

    public void setId(PConnectionRouteId id) {
        this.id = id;
    }

    /**
     * Numbers only non-foot sticks, starting at 0, and gives foot sticks -1. For example, foot,
     * transport, transport, foot get -1, 0, 1, -1, with the first transport stick marked first and
     * the second marked last.
     */
    public void fillInStickPositions() {
        int resultIndex = 0;
        for (int i = 0; i < sticks.size(); i++) {
            PStickRoute stick = sticks.get(i);
            if (stick.getTransportType() != ETransportType.FOOT) {
                stick.setResultStickIndex(resultIndex);
                resultIndex++;
            } else {
                stick.setResultStickIndex(-1);
            }
        }

        // Scans from the end and stops at the first non-foot stick it finds; a route made only of
        // foot sticks gets no marks.
        for (int i = sticks.size() - 1; i >= 0; i--) {
            PStickRoute stick = sticks.get(i);
            if (stick.getTransportType() != ETransportType.FOOT) {
                stick.setIsLastResultStick(true);
                break;
            }
        }

        for (int i = 0; i < sticks.size(); i++) {
            PStickRoute stick = sticks.get(i);
            if (stick.getTransportType() != ETransportType.FOOT) {
                stick.setIsFirstResultStick(true);
                break;
            }
        }

        // Links every stick, foot ones included, to its list neighbours; the first stick gets no
        // previous link and the last no next link here.
        for (int i = 0; i < sticks.size(); i++) {
            PStickRoute stick = sticks.get(i);
            if (i > 0) {
                stick.setPrevStick(sticks.get(i - 1));
            }
            if (i < sticks.size() - 1) {
                stick.setNextStick(sticks.get(i + 1));
            }
        }
    }
}
