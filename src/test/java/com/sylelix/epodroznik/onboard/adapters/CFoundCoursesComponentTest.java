package com.sylelix.epodroznik.onboard.adapters;

import static org.junit.Assert.assertEquals;

import com.sylelix.epodroznik.onboard.data.route.CCourseData;

import java.util.ArrayList;
import java.util.Calendar;

import org.junit.Test;

public class CFoundCoursesComponentTest {

    @Test
    public void listenerIsNotCalledWithoutStopsWhenNoCourseWasFound() {
        CFoundCoursesComponent component = new CFoundCoursesComponent();
        component.setFoundCourses(new ArrayList<CCourseData>(), Calendar.getInstance());
        int[] calls = {0};
        component.registerCourseResultsChangeListener(() -> calls[0]++);
        assertEquals(0, calls[0]);
    }
}
