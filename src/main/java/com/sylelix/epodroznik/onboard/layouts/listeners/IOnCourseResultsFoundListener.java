/*
 * Callback that receives a list of course data together with a Calendar giving the request time.
 */
package com.sylelix.epodroznik.onboard.layouts.listeners;

import com.sylelix.epodroznik.onboard.data.route.CCourseData;

import java.util.Calendar;
import java.util.List;

public interface IOnCourseResultsFoundListener {
    void onResultsFound(List<CCourseData> courseData, Calendar requestTime);
}
