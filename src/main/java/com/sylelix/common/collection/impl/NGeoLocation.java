/*
 * Geographic point stored as two fixed-point longs at 3,600,000 units per degree (thousandths of
 * an arc-second), with static conversions between degrees and that unit. Offset, negate, scale and
 * add return new instances, while the setters and setToMin/setToMax change this one. The static
 * averaging methods sum in degrees and convert back through the double constructor, returning null
 * when nothing was averaged.
 */
package com.sylelix.common.collection.impl;

import com.sylelix.common.util.object.NDummyObjectPair;

import java.util.List;

public class NGeoLocation
{
    /**
     * Raw fixed-point values of degrees × 3,600,000, so 52.5° is stored as 189,000,000.
     */
    private long longitude;
    private long latitude;

    public static final int MILISECONDS_IN_DEGREE = 3600 * 1000;

    /**
     * Takes raw units, and int arguments also bind here rather than to the degree constructor, so
     * new NGeoLocation(1, 2) means 1 and 2 units, not degrees.
     */
    public NGeoLocation(long longitude, long latitude)
    {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public NGeoLocation(double longitudeDegrees, double latitudeDegrees)
    {
        longitude = pos2long(longitudeDegrees);
        latitude = pos2long(latitudeDegrees);
    }

    public static long pos2long(double pos)
    {
        // The cast truncates toward zero, so sub-unit fractions are dropped on both signs:
        // -0.0000004° gives -1.44, stored as -1.
        return (long) (pos * (double) MILISECONDS_IN_DEGREE);
    }

    public static double long2pos(long longPos)
    {
        return ((double) longPos) / (double) MILISECONDS_IN_DEGREE;
    }

    public long getLongitude()
    {
        return longitude;
    }

    public void setLongitude(long longitude)
    {
        this.longitude = longitude;
    }

    public long getLatitude()
    {
        return latitude;
    }

    public void setLatitude(long latitude)
    {
        this.latitude = latitude;
    }

    public NGeoLocation getOffsetLocation(NGeoLocation offset)
    {
        return new NGeoLocation(longitude + offset.longitude, latitude + offset.latitude);
    }

    public NGeoLocation getNegatedLocation()
    {
        return new NGeoLocation(-longitude, -latitude);
    }
    @Override
    public String toString()
    {
        // Prints latitude first, then longitude, in degrees.
        return long2pos(latitude) + ", " + long2pos(longitude);
    }
    //multipliesBy
    public NGeoLocation mult(double factor)
    {
        // Each product is truncated toward zero, so scaling 5 units by 0.5 gives 2.
        return new NGeoLocation( (long) (longitude * factor), (long) (latitude * factor) );
    }

    public NGeoLocation add(NGeoLocation location)
    {
        return new NGeoLocation(this.getLongitude() + location.getLongitude(), this.getLatitude() + location.getLatitude());
    }

    public double getLongitudeD()
    {
        return long2pos(getLongitude());
    }

    public double getLatitudeD()
    {
        return long2pos(getLatitude());
    }

    public static NGeoLocation computeAverage(List<NGeoLocation> locations)
    {
        double avgLatitude = 0.0;
        double avgLongitude = 0.0;


        for (NGeoLocation location : locations)
        {
            avgLatitude += location.getLatitudeD();
            avgLongitude += location.getLongitudeD();
        }

        // An empty list leaves both sums at zero and returns null instead of dividing by zero.
        if (locations.size() > 0)
        {
            return new NGeoLocation(avgLongitude / locations.size(), 
                                    avgLatitude / locations.size());
        }
        else
        {
            return null;
        }
    }

    /**
     * Works per component, so repeated calls leave the smallest longitude and latitude seen, which
     * need not come from the same location.
     */
    public void setToMin(NGeoLocation location)
    {
        longitude = Math.min(longitude, location.getLongitude());
        latitude = Math.min(latitude, location.getLatitude());
    }

    public void setToMax(NGeoLocation location)
    {
        longitude = Math.max(longitude, location.getLongitude());
        latitude = Math.max(latitude, location.getLatitude());
    }

    public static NGeoLocation computeWeightedAverage(List<NDummyObjectPair<NGeoLocation, Long>> locations)
    {
        double avgLatitude = 0.0;
        double avgLongitude = 0.0;
        long weightSum = 0;

        for (NDummyObjectPair<NGeoLocation, Long> location : locations)
        {
            NGeoLocation geoLocation = location.getObject1();
            // Weights of zero or less count as 1, so a non-empty list always has weightSum above
            // zero; weights 0 and 3 act as 1 and 3, giving shares of 1/4 and 3/4.
            long weight = Math.max(1L, location.getObject2());
            
            avgLatitude += weight * geoLocation.getLatitudeD();
            avgLongitude += weight * geoLocation.getLongitudeD();
            weightSum += weight;
        }

        if (weightSum > 0)
        {
            return new NGeoLocation(avgLongitude / (double) weightSum, avgLatitude / (double) weightSum);
        }
        else
        {
            return null;
        }
    }
}
