/*
 * Holds one course run: its departure time, the ordered list of stops, main course data and an
 * optional connection route. The constructor maps each stop's id to its position, so
 * getPositionOnRoute is a map lookup, while getStopInTimeById scans the list. Instances are passed
 * between components as a Parcel, written and read in a fixed field order. Two instances are equal
 * when departure time and course data match.
 */
package com.sylelix.epodroznik.onboard.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.sylelix.epodroznik.navigation.datamodel.PConnectionRoute;
import com.sylelix.epodroznik.onboard.data.route.CCourseData;
import com.sylelix.epodroznik.onboard.data.route.CStopInTime;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.TreeMap;

public class CCourseDetails implements Parcelable, Serializable {

    private Calendar courseDepartureTime;
    private List<CStopInTime> route;
    /**
     * Built once in the constructor from route. Later changes to the list returned by getRoute are
     * not reflected here.
     */
    private Map<Long, Integer> onRoutePositionMap = new TreeMap<Long, Integer>();
    private CCourseData courseMainData;
    private PConnectionRoute connectionRoute;

    public CCourseDetails(Calendar courseDepartureTime, List<CStopInTime> route, CCourseData courseMainData) {
        this.courseDepartureTime = courseDepartureTime;
        this.courseMainData = courseMainData;
        this.route = route;

        // Example: a route with stop ids 7 then 9 maps 7 to 0 and 9 to 1. If an id appears twice,
        // the later position overwrites the earlier one. A null route leaves the map empty.
        if( route != null) {
            ListIterator<CStopInTime> it = route.listIterator();
            while (it.hasNext() ){
                int position = it.nextIndex();
                CStopInTime el = it.next();
                onRoutePositionMap.put(el.getId(), Integer.valueOf(position) );
            }
        }
    }

    public static final Parcelable.Creator<CCourseDetails > CREATOR =
            new Parcelable.Creator	<CCourseDetails>() {
                public CCourseDetails[] newArray(int size) {
                    return new CCourseDetails[size];
                }

                // Reads fields in exactly the order writeToParcel writes them: time, stop list,
                // connection route, course data. Changing either side alone corrupts the stream.
                public CCourseDetails createFromParcel(Parcel in) {
                    long time = in.readLong();
                    List<CStopInTime> routeList = new ArrayList<CStopInTime>();
                    in.readTypedList(routeList, CStopInTime.CREATOR);
                    PConnectionRoute connectionRoute = in.readParcelable(PConnectionRoute.class.getClassLoader());
                    CCourseData courseData = CCourseData.CREATOR.createFromParcel(in);

                    // Only the instant in milliseconds was stored, so the rebuilt Calendar takes
                    // this device's default time zone and locale.
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(time);
                    // Going through the constructor rebuilds the position map. The connection
                    // route is set afterwards because the constructor does not take it.
                    CCourseDetails ret = new CCourseDetails(calendar, routeList, courseData);
                    ret.setConnectionRoute(connectionRoute);
                    return ret;
                }

            };

    @Override
    public int describeContents() {
        return 0;
    }



    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Departure time and course data are dereferenced directly, so both must be non-null to
        // write. The connection route may be null.
        long time = courseDepartureTime.getTimeInMillis();
        dest.writeLong(time);
        dest.writeTypedList(route);
        dest.writeParcelable(connectionRoute, flags);
        courseMainData.writeToParcel(dest, flags);
    }

    /**
     * Uses the same two fields as equals, which keeps equal objects' hash codes equal. Route and
     * connection route play no part.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((courseDepartureTime == null) ? 0 : courseDepartureTime.hashCode());
        result = prime * result + ((courseMainData == null) ? 0 : courseMainData.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        CCourseDetails other = (CCourseDetails) obj;
        if (courseDepartureTime == null) {
            if (other.courseDepartureTime != null)
                return false;
        } else if (!courseDepartureTime.equals(other.courseDepartureTime))
            return false;
        if (courseMainData == null) {
            if (other.courseMainData != null)
                return false;
        } else if (!courseMainData.equals(other.courseMainData))
            return false;
        return true;
    }

    public Calendar getCourseDepartureTime() {
        return courseDepartureTime;
    }

    public void setCourseDepartureTime(Calendar courseDepartureTime) {
        this.courseDepartureTime = courseDepartureTime;
    }


    public CCourseData getCourseMainData() {
        return courseMainData;
    }

    public List<CStopInTime> getRoute() {
        return route;
    }

    /**
     * Linear scan that returns the first stop with this id, or null when none matches or the route
     * is null.
     */
    public CStopInTime getStopInTimeById(long stopInTimeId) {
        if (route != null) {
            for (CStopInTime os : route) {
                if (os.getId() == stopInTimeId) {
                    return os;
                }
            }
        }
        return null;
    }

    /**
     *
     * @param stopInTimeId
     * @return pozycja przystanku na trasie pociągu, portcząwszy od zera. Gdy przystanku nie ma na trasie, zwraca -1
     */
    public int getPositionOnRoute(Long stopInTimeId) {
        // A null id throws NullPointerException, because the TreeMap uses natural key ordering.
        Integer ret = onRoutePositionMap.get(stopInTimeId);
        if( ret != null) return ret; else return -1;
    }

    /**
     *
     * @return za pustą trasę uznajemy taką, która nie zawiera jakiegokolwiek
     *         przystanku CStopInTime
     */
    public boolean isEmpty() {
        // A null route counts as empty.
        if (route != null) {
            return route.isEmpty();
        }
        return true;
    }

    public PConnectionRoute getConnectionRoute() {
        return connectionRoute;
    }

    public void setConnectionRoute(PConnectionRoute connectionRoute) {
        this.connectionRoute = connectionRoute;
    }
}
