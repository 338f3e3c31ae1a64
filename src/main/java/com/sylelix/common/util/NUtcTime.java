package com.sylelix.common.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * A set of handy timing functions. If a {@code time} is a number expressed in
 * milliseconds, the full length of its name will be appended to the name of the
 * variable holding. Variables from outside of this class holding UTC times
 * shall use {@code Gmt} in their names. Variables holding durations shall not
 * use {@code Gmt}.
 */
@SuppressWarnings("all")
public class NUtcTime {
    public static final long MILISECONDS_IN_MINUTE = 1000L * 60L;
    public static final long MILISECONDS_IN_HOUR = MILISECONDS_IN_MINUTE * 60L;
    public static final long MILISECONDS_IN_DAY = MILISECONDS_IN_HOUR * 24L;
    public static final long MILISECONDS_IN_24_HOURS = MILISECONDS_IN_DAY;

    
    public static final long MILISECONDS_IN_YEAR_APPROX = MILISECONDS_IN_DAY * 366;
    
    /** Magic value marking a time point in the far past. */
    public static final long FAR_IN_THE_PAST = 2 * MILISECONDS_IN_YEAR_APPROX;
    
    /** Magic value marking an infinite future time point (a midnight). */
    public static final long MIDNIGHT_FAR_IN_THE_FUTURE = 750300L * MILISECONDS_IN_DAY;
    public static final long FAR_IN_THE_FUTURE = MIDNIGHT_FAR_IN_THE_FUTURE;

       
    /**
     * Returns the first day time point at or after {@code dayTime} which
     * coincides with {@code dayTime2} when displayed by clock.
     * 
     * @param dayTime The source time point to convert.
     * @param dayTime2 The same time (modulo to day), but at a different date.
     */
    public static long dayTime2absoluteTimeFor(long dayTime, long dayTime2) {
        // Only the upper bound of dayTime2 is checked; a negative dayTime2 is not rejected here.
        if (dayTime2 >= MILISECONDS_IN_DAY) {
            throw new AssertionError(dayTime2);
        }
        // When both points already show the same clock time the input is returned unchanged.
        // Integer division truncates toward zero, so the two branches add a different number of
        // days.
        if (((dayTime - dayTime2) % MILISECONDS_IN_DAY != 0) && dayTime < dayTime2) {
            dayTime = dayTime2 - ((dayTime2 - dayTime) / MILISECONDS_IN_DAY) * MILISECONDS_IN_DAY;
        } else if (((dayTime - dayTime2) % MILISECONDS_IN_DAY != 0) && dayTime > dayTime2) {
            // Example: dayTime 30h, dayTime2 2h gives 2h + (28h / 24h + 1) * 24h = 50h, the first
            // 2:00 at or after 30h.
            dayTime = dayTime2 + ((dayTime - dayTime2) / MILISECONDS_IN_DAY + 1) * MILISECONDS_IN_DAY;
        }
        return dayTime;
    }
    
    /**
     * Returns the last day time point at or before {@code dayTime} which
     * coincides with {@code dayTime2} when displayed by clock.
     * 
     * @param dayTime The source time point to convert.
     * @param dayTime2 The same time (modulo to day), but at a different date.
     */
    public static long dayTime2absoluteTimeBak(long dayTime, long dayTime2) {
        if (((dayTime - dayTime2) % MILISECONDS_IN_DAY != 0) && dayTime < dayTime2) {
            // Example: dayTime 1h, dayTime2 50h gives 50h - (49h / 24h + 1) * 24h = -22h, the last
            // 2:00 clock time at or before 1h.
            dayTime = dayTime2 - (((dayTime2 - dayTime) / MILISECONDS_IN_DAY) + 1) * MILISECONDS_IN_DAY;
        } else if (((dayTime - dayTime2) % MILISECONDS_IN_DAY != 0) && dayTime > dayTime2) {
            dayTime = dayTime2 + ((dayTime - dayTime2) / MILISECONDS_IN_DAY) * MILISECONDS_IN_DAY;
        }
        return dayTime;
    }
    
    /** @return Daytime representation of absolute time. */
    public static long absoluteTime2DayTime(long absoluteTime) {
        // Java remainder keeps the sign, so a negative absolute time yields a negative day time.
        return absoluteTime % MILISECONDS_IN_DAY;
    }
    
    /** @return Daytime representation of daytime with overnight component. */
    public static long dayTimeWithOvernights2DayTime(long dayTimeWithOvernights) {
        return dayTimeWithOvernights % MILISECONDS_IN_DAY;
    }
    
    public static String getGmtTimeString(long time) {
        // Negative times are also reported as infinity, unlike getGmtDayTimeString, which returns
        // "-" for them.
        if (time < 0 || time >= FAR_IN_THE_FUTURE) {
            return "FUTURE_INFINITY";
        }
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        cal.setTimeInMillis(time);
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss.SSS");
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            // The day count is the number of whole days since the epoch, right-aligned in five
            // characters, e.g. "13:05:00.000 +19000d".
            return String.format("%s +%5dd", dateFormat.format(cal.getTime()), getTimeDays(time));
        } catch (Exception e) {
            return "-";
        }
    }
    
    public static String getGmtDayTimeString(long time) {
        if (time >= FAR_IN_THE_FUTURE) {
            return "FUTURE_INFINITY";
        }
        if (time < 0) {
            return "-";
        }
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        cal.setTimeInMillis(time);
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        
        try {
            return String.format("%s", dateFormat.format(cal.getTime()));
        } catch (Exception e) {
            return "-";
        }
    }
    
    /** @return Number of full days in {@code time}. */
    public static long getTimeDays(long time) {
        return time / MILISECONDS_IN_DAY;
    }
    
    /** @return The number of milliseconds elapsed since the epoch (1970-01-01 00:00 GMT). */
    public static long createGmtTime(int year, int month, int date, int hour, int minute) {
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        // The month is zero-based as in Calendar, so 0 is January. Seconds and milliseconds are
        // cleared so equal inputs give equal results.
        cal.set(year, month, date, hour, minute, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }
    
    /** @return Rounded {@code time}. */
    public static long roundTime(long time, long period) {
        // This truncates toward zero, so negative times round up toward zero rather than down.
        return (time / period) * period;
    }
    
    /** @return Rounded up {@code time}. */
    public static long roundTimeUp(long time, long period) {
        long nowBasicTime = time;
        
        // With a negative time the remainder is negative, and adding period minus it overshoots by
        // a whole period.
        long roundMillis = nowBasicTime % period;
        if (roundMillis != 0) {
            nowBasicTime += period - roundMillis;
        }
        
        return nowBasicTime;
    }
    
    /**
     * @return How far (in milliseconds) {@code dayTime1} and {@code dayTime2}
     *         are from each other. Both {@code daytime}s are considered to be
     *         in the same day. Distances over midnight are used if crossing
     *         it yields a closer distance between the day times.
     * 
     * @param dayTime1 First day time point.
     * @param dayTime2 Second day time point.
     */
    public static long getDaytimeAbsDiff(long dayTime1, long dayTime2) {
        long diff = Math.abs(dayTime2 - dayTime1);
        // Both inputs are expected within one day. For 23:00 and 01:00 the direct gap is 22h and
        // over midnight it is 2h, so 2h is returned.
        return Math.min(diff, MILISECONDS_IN_DAY - diff);
    }
    
    /**
     * @param dayTime1 First day time point.
     * @param dayTime2 Second day time point.
     * @return true if the second point is deemed to be "after" the first one.
     */
    public static boolean isDayTimeBefore(long dayTime1, long dayTime2, long extendTime1toOvernights) {
        // Both points are reduced to one day. Adding a day to dayTime2 before the remainder keeps
        // inputs down to minus one day non-negative.
        dayTime1 += extendTime1toOvernights;
        dayTime1 %= MILISECONDS_IN_DAY;
        dayTime2 += MILISECONDS_IN_DAY;
        dayTime2 %= MILISECONDS_IN_DAY;
        
        if (dayTime2 < dayTime1) {
            dayTime2 += MILISECONDS_IN_DAY;
        }
        
        // The result is true only when the forward gap is the shorter way around. A gap of exactly
        // half a day counts as forward, and equal points give true.
        return dayTime2 - dayTime1 == NUtcTime.getDaytimeAbsDiff(dayTime1, dayTime2);
    }
    
    /**
     * @return UTC absolute hours. Warning: it may be different from local hour
     *         due to time zone differences.
     */
    public static long getUtcHours(long absoluteTime) {
        return (absoluteTime % MILISECONDS_IN_DAY) / MILISECONDS_IN_HOUR;
    }
    
    /**
     * @return absolute time value set to last midnight (including). Warning: it
     *         may be different from local hour due to time zone differences.
     */
    public static long getLastMidnight(long absoluteTime) {
        return (absoluteTime / MILISECONDS_IN_DAY) * MILISECONDS_IN_DAY;
    }
    
    /**
     * @return UTC absolute time with daytime information erased. Warning: it
     *         may be different from local date due to time zone differences.
     */
    public static long getUtcDate(long absoluteTime) {
        return roundTime(absoluteTime, MILISECONDS_IN_DAY);
    }
    
    /** @return {@code to - from} with {@code to} seen to be a part of the past. */
    public static long getDaytimeDiffBackward(long from, long to) {
        long diff = to - from;
        if (diff > 0) {
            // A zero difference stays zero rather than becoming a full day backward.
            diff -= NUtcTime.MILISECONDS_IN_DAY;
        }
        return diff;
    }
    
    /** @return {@code to - from} with {@code to} seen in the future. */
    public static long getDaytimeDiffForward(long from, long to) {
        long diff = to - from;
        if (diff < 0) {
            diff += NUtcTime.MILISECONDS_IN_DAY;
        }
        return diff;
    }
    
    public static boolean isAbsoluteTime(long time) {
        // Values up to one approximate year are treated as day or duration values, not points on
        // the calendar.
        return time > MILISECONDS_IN_YEAR_APPROX;
    }
    
    public static boolean isDayTime(long time) {
        return time >= 0 && time < MILISECONDS_IN_DAY;
    }
    
    public static boolean isFiniteTime(long time) {
        // The margins of seven years above zero and five years below FAR_IN_THE_FUTURE exclude
        // FAR_IN_THE_PAST and values close to the sentinels.
        return (time > 7L * MILISECONDS_IN_YEAR_APPROX) && (time < FAR_IN_THE_FUTURE - 5L * MILISECONDS_IN_YEAR_APPROX);
    }
}
