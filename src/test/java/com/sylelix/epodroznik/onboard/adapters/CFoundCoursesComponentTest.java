/*
 * Robolectric tests of CFoundCoursesComponent. The first checks that registering a results
 * listener after an empty course list does not call it. The second builds two courses and asks the
 * component's CCourseDataAdapter for the first row. It then asks for the second course's row,
 * passing the first row back as convertView. Fields the second course leaves null must come out
 * empty rather than keep the first course's values.
 */
package com.sylelix.epodroznik.onboard.adapters;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.sylelix.epodroznik.onboard.data.route.CCourseData;
import com.sylelix.epodroznik.onboard.data.route.CStop;
import com.sylelix.epodroznik.onboard.data.route.CStopInTime;
import com.sylelix.epodroznik.onboard.layouts.CCourseResultMoreView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CFoundCoursesComponentTest {

    @Test
    public void listenerIsNotCalledWithoutStopsWhenNoCourseWasFound() {
        CFoundCoursesComponent component = new CFoundCoursesComponent();
        component.setFoundCourses(new ArrayList<CCourseData>(), Calendar.getInstance());
        int[] calls = {0};
        // The lambda can only capture an effectively final variable, so it counts calls in a
        // one-element array. The assertion then shows that registering did not fire the listener
        // for the empty list.
        component.registerCourseResultsChangeListener(() -> calls[0]++);
        assertEquals(0, calls[0]);
    }

    @Test
    @SuppressWarnings("deprecation")
    public void aRecycledRowShowsNoVariantOrDateOfTheCourseItShowedBefore() {
        CStopInTime from = new CStopInTime(1, new CStop(1L, "Krosno", 0d, 0d, 1L, "Krosno", false), 1, new Date(1000), null, 0);
        CStopInTime to = new CStopInTime(2, new CStop(2L, "Jasło", 0d, 0d, 2L, "Jasło", false), 2, null, new Date(5000), 0);
        CFoundCoursesComponent component = new CFoundCoursesComponent(RuntimeEnvironment.getApplication());
        // The first course has variant 3 and a date, and the second has null for both. The second
        // row can therefore only show empty text if getView clears what the first course set.
        component.setFoundCourses(new ArrayList<>(Arrays.asList(new CCourseData(1L, from, to, "K1", 3, new Date()),
                new CCourseData(2L, from, to, "K2", null, null))), Calendar.getInstance());

        CCourseDataAdapter adapter = component.getFoundCoursesAdapter();
        // Passing null as convertView makes the adapter build a new row.
        CCourseResultMoreView row = (CCourseResultMoreView) adapter.getView(0, null, null);
        assertEquals("3", row.getWariantView().getText().toString());
        // Giving the first row back as convertView reuses it, as a ListView recycles rows. Stale
        // variant and date text would survive unless getView resets it.
        row = (CCourseResultMoreView) adapter.getView(1, row, null);
        assertEquals("K2", row.getNrKursuView().getText().toString());
        assertEquals("", row.getWariantView().getText().toString());
        assertEquals("", row.getWaznyOdView().getText().toString());
    }
}
