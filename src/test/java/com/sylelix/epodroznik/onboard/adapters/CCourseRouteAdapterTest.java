/*
 * Checks how CCourseRouteAdapter marks the course's stops once the last reached position is set.
 * It builds three stops with ids equal to their list positions, sets position 1 as the last
 * reached one and inflates a row for each position. Stops up to and including position 1 must use
 * the cancelled ticket text color, later ones the valid color, and only row 1 has its indicator in
 * the checked state. Each row must also show its stop's name.
 */
package com.sylelix.epodroznik.onboard.adapters;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import com.sylelix.epodroznik.onboard.R;
import com.sylelix.epodroznik.onboard.data.route.CStop;
import com.sylelix.epodroznik.onboard.data.route.CStopInTime;
import com.sylelix.epodroznik.onboard.layouts.CRouteInfoView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CCourseRouteAdapterTest {

    @Test
    public void stopsUpToTheLastReachedOneAreVisited() {
        Context context = RuntimeEnvironment.getApplication();
        List<CStopInTime> route = new ArrayList<>();
        for (String name : Arrays.asList("Krosno", "Jasło", "Rzeszów")) {
            // Ids and numbers equal the list position, 0 to 2, with no times and zero coordinates.
            route.add(new CStopInTime(route.size(), new CStop((long) route.size(), name, 0d, 0d, 1L, name, false), route.size(), null, null, 0));
        }
        CCourseRouteAdapter adapter = new CCourseRouteAdapter(context, route);
        // Position 1 means Krosno and Jasło are visited and Rzeszów is not.
        adapter.correctLastReachedPosition(1);

        int visited = context.getColor(R.color.ticket_text_cancelled);
        int notVisited = context.getColor(R.color.ticket_text_valid);
        int[] colors = new int[3];
        for (int i = 0; i < 3; i++) {
            // Rows are made without a recycled view or a parent, so each one is inflated fresh.
            CRouteInfoView row = (CRouteInfoView) adapter.getView(i, null, null);
            colors[i] = row.getStopNameView().getCurrentTextColor();
            assertEquals(route.get(i).getStop().getName(), row.getStopNameView().getText().toString());
            // The indicator's state holds state_checked only on the last reached row.
            assertEquals(i == 1, Arrays.stream(row.getIndicator().getDrawable().getState()).anyMatch(s -> s == android.R.attr.state_checked));
        }
        assertArrayEquals(new int[] {visited, visited, notVisited}, colors);
    }
}
