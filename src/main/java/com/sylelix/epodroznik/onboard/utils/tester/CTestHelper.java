/*
 * Supplies fixed test data: five sample passengers in random order, and an empty course list.
 */
package com.sylelix.epodroznik.onboard.utils.tester;

import com.sylelix.epodroznik.onboard.data.CPassengerInfo;
import com.sylelix.epodroznik.onboard.data.route.CCourseData;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class CTestHelper {

    public static List<CPassengerInfo> getMockPassengers() {
        List<CPassengerInfo> passengerList = Arrays.asList(
                new CPassengerInfo("Anna", "Zielinska", 3),
                new CPassengerInfo("Ewa", "Malinowska", 1),
                new CPassengerInfo("Tomasz", "Wrona", 4),
                new CPassengerInfo("Krzysztof", "Lis", 15),
                new CPassengerInfo("Pawel", "Dudek", 0)
        );

        // Arrays.asList is backed by an array, so the shuffle works in place, but the returned
        // list has a fixed size and add or remove throws UnsupportedOperationException.
        Collections.shuffle(passengerList);

        return passengerList;
    }

    public static List<CCourseData> getMockCourses() {
        // An empty array yields a list of size zero.
        return Arrays.asList(new CCourseData[0]);
    }

}
