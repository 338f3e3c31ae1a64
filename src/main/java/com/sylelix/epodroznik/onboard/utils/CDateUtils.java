/*
 * Formats dates for display with fixed patterns and returns an empty string for null instead of
 * throwing. It also compares two timestamps by calendar day. The shared formatters take the
 * default locale at class load, so month names follow that locale.
 */
package com.sylelix.epodroznik.onboard.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CDateUtils {
	private static final String EMPTY_STRING = "";
	/**
	 * In these patterns d has no leading zero, dd and MM are zero-padded, MMMM is the full month
	 * name and HH is the 24-hour hour.
	 */
	private static final SimpleDateFormat MONTH_NAMES_WITH_TIME_FORMAT = new SimpleDateFormat("d MMMM yyyy, HH:mm");
	private static final SimpleDateFormat MONTH_NAMES_FORMAT = new SimpleDateFormat("d MMMM yyyy");
	private static final SimpleDateFormat DAYTIME_ONLY_FORMAT = new SimpleDateFormat("HH:mm");
	private static final SimpleDateFormat DATE_ONLY_FORMAT = new SimpleDateFormat("dd.MM.yyyy");
	
	public static String asStringWithFullMonthNamesAndTime(Date date) {
		return (date != null) ? MONTH_NAMES_WITH_TIME_FORMAT.format(date) : EMPTY_STRING;
	}
	public static String asStringWithFullMonthNames(Date date) {
		return date != null ? MONTH_NAMES_FORMAT.format(date) : EMPTY_STRING;
	}
	public static String asStringDaytimeOnly(Date date) {
		return date != null ? DAYTIME_ONLY_FORMAT.format(date) : EMPTY_STRING;
	}
	public static String asStringDateOnly(Date date) {
		return date != null ? DATE_ONLY_FORMAT.format(date) : EMPTY_STRING;
	}
	/**
	 * Both times are read in the default time zone. Day of year alone would match the same date in
	 * different years, so the year is compared as well.
	 */
	public static boolean isSameDay(long dayA, long dayB) {
	    Calendar calDayA = Calendar.getInstance();
	    Calendar calDayB = Calendar.getInstance();
	    calDayA.setTimeInMillis(dayA);
        calDayB.setTimeInMillis(dayB);
	    return calDayA.get(Calendar.DAY_OF_YEAR) == calDayB.get(Calendar.DAY_OF_YEAR) &&
	           calDayA.get(Calendar.YEAR) == calDayB.get(Calendar.YEAR);
	}
}
