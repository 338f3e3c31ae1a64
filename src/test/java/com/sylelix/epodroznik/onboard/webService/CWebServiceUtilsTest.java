/*
 * Plain JUnit tests of CWebServiceUtils conversions between web-service objects and the app's own
 * models. They cover a holders matrix response into tickets, and route details into course details
 * with a corrected go date. They also cover a login answer into user data and back, holders matrix
 * faults into app faults and their criticality, and tracking points into tracking data. Each test
 * builds the web-service objects by hand with setters and the helpers place() and sit(), runs one
 * or two conversions, and checks the fields copied or derived.
 */
package com.sylelix.epodroznik.onboard.webService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sylelix.epodroznik.businessLogic.webService.data.*;
import com.sylelix.epodroznik.businessLogic.webService.data.exception.*;
import com.sylelix.epodroznik.businessLogic.webService.data.ticket.*;
import com.sylelix.epodroznik.businessLogic.webService.data.tracking.PWSOnboardTrackingData;
import com.sylelix.epodroznik.navigation.datamodel.PUserLocationInfo;
import com.sylelix.epodroznik.onboard.data.CCourseDetails;
import com.sylelix.epodroznik.onboard.data.CUserData;
import com.sylelix.epodroznik.onboard.data.route.CCourseData;
import com.sylelix.epodroznik.onboard.data.route.CStopInTime;
import com.sylelix.epodroznik.onboard.data.tickets.*;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Test;

public class CWebServiceUtilsTest {

    @Test
    public void holdersMatrixBecomesTicketsWithPlacesGroupedByTravelGroup() {
        PWSTiStickIdWithDates stickIdWithDates = new PWSTiStickIdWithDates();
        stickIdWithDates.setStickId(new PWSTiStickId());
        // Route ids 11 and 14 become the converted stick's from and to stop-in-time ids.
        stickIdWithDates.getStickId().setFromRouteId(11L);
        stickIdWithDates.getStickId().setToRouteId(14L);
        PWSTiTicketsForStickForMatrix stick = new PWSTiTicketsForStickForMatrix();
        stick.setStickIdWithDates(stickIdWithDates);
        stick.setSourcePlaceName("Krosno");
        stick.setDestinationPlaceName("Rzeszow");
        // Of the two sequence numbers, only the to value 4000 is checked later.
        stick.setFromRouteSqNumber(1000L);
        stick.setToRouteSqNumber(4000L);
        PWSTiHolderForTicket holder = new PWSTiHolderForTicket();
        holder.setSurname("Lis");
        holder.setDocType(new PWSTiDocType());
        holder.getDocType().setShortCode("D");
        PWSTiDiscount student = new PWSTiDiscount();
        student.setName("Student");
        student.setTravelGroupId(7L);
        PWSTiTicketForMatrix ticket = new PWSTiTicketForMatrix();
        ticket.setTicketLoginCode("L5");
        ticket.setCodeToVerifyForTicket("V5");
        ticket.setGrossTicketOverallPrice(12.5f);
        ticket.setHolderData(holder);
        // Place 1 has the discount, place 2 none, and place 3 the discount plus a cancel date.
        // This yields two valid groups and one cancelled group.
        ticket.setPlaces(new PListImpl<PWSTiPlace>(Arrays.asList(place(1, student, null), place(2, null, null), place(3, student, new Date()))));
        // The null entry in the tickets list is skipped, so one ticket results.
        stick.setTickets(new PListImpl<PWSTiTicketForMatrix>(Arrays.asList(ticket, null)));
        PWSTiHoldersMatrixResponse response = new PWSTiHoldersMatrixResponse();
        response.setHoldersMatrix(new PWSTiHoldersMatrix());
        response.getHoldersMatrix().setTicketsForSticks(new PListImpl<PWSTiTicketsForStickForMatrix>(Collections.singletonList(stick)));

        List<CTicket> tickets = CWebServiceUtils.convertHoldersMatrixResponse(response);

        assertEquals(1, tickets.size());
        CTicket converted = tickets.get(0);
        assertEquals("L5", converted.getTicketLoginCode());
        assertEquals("V5", converted.getCodeToVerify());
        // A gross price of 12.5 becomes 1250 fractional units, 12.5 × 100.
        assertEquals(1250, converted.getGrossTicketOverallPrice().getFractionalUnitValue());
        assertEquals("Lis", converted.getHolderData().getSurname());
        assertEquals("D", converted.getHolderData().getDocumentType().getShortCode());
        CStickForTicket convertedStick = converted.getStickForTicket();
        assertEquals(11, convertedStick.getFromStopInTimeId());
        assertEquals(14, convertedStick.getToStopInTimeId());
        assertEquals("Krosno", convertedStick.getFromStopName());
        assertEquals("Rzeszow", convertedStick.getToStopName());
        assertEquals(Long.valueOf(4000), convertedStick.getToSequenceNumber());
        List<CPlaceGroup> valid = converted.getValidPlaceGroups();
        assertEquals(2, valid.size());
        // Place 2, which has no discount, falls into GROUP_WITHOUT_DISCOUNT, the first valid
        // group.
        assertEquals(CTravelGroup.GROUP_WITHOUT_DISCOUNT, valid.get(0).getTravelGroup());
        // Discount travel group 7 becomes an equal CTravelGroup with id 7 and the same name.
        assertEquals(new CTravelGroup(7L, "Student"), valid.get(1).getTravelGroup());
        assertEquals(Integer.valueOf(1), valid.get(1).getPlaces().get(0).getPlaceNumber());
        // Place 3, the only cancelled one, forms the first cancelled group.
        assertEquals(Integer.valueOf(3), converted.getCancelledPlaceGroups().get(0).getPlaces().get(0).getPlaceNumber());
    }

    private static PWSTiPlace place(int number, PWSTiDiscount discount, Date cancelDate) {
        PWSTiPlace place = new PWSTiPlace();
        place.setPlaceNumber(number);
        place.setDiscount(discount);
        place.setCancelDate(cancelDate);
        return place;
    }

    @Test
    public void routeBecomesCourseDetailsAndSetsTheGoTime() {
        Calendar departure = Calendar.getInstance();
        // Departure is 07:45 on the 6th, and arrival one hour (3,600,000 ms) later.
        departure.set(2024, Calendar.MAY, 6, 7, 45, 0);
        Date arrival = new Date(departure.getTimeInMillis() + 3600000L);
        PWSRoute route = new PWSRoute();
        route.setSits(new PListImpl<PWSStopInTime>(Arrays.asList(sit(21, "Krosno", 1000, departure.getTime(), null), sit(22, "Rzeszow", 2000, null, arrival))));
        PWSResultRouteDetails details = new PWSResultRouteDetails();
        details.setStickRoutes(new PListImpl<PWSRoute>(Collections.singletonList(route)));
        Calendar goDate = Calendar.getInstance();
        // The go date starts at midnight on the 7th.
        goDate.set(2024, Calendar.MAY, 7, 0, 0, 0);

        // The go date is corrected before the conversion uses it. The assertions show that it
        // takes the first stop's 07:45 but keeps day 7.
        CWebServiceUtils.correctGoDate(goDate, details);
        CCourseDetails course = CWebServiceUtils.convertCourseDetailsResult(goDate, new CCourseData(9L, null, null, "K1", 2, null), details);

        assertEquals(7, goDate.get(Calendar.DAY_OF_MONTH));
        assertEquals(7, goDate.get(Calendar.HOUR_OF_DAY));
        assertEquals(45, goDate.get(Calendar.MINUTE));
        assertEquals(9L, course.getCourseMainData().getEpConnectionId());
        assertEquals("K1", course.getCourseMainData().getNrKursu());
        // Stop-in-time 22 is second on the route, so its position is 1.
        assertEquals(1, course.getPositionOnRoute(22L));
        CStopInTime last = course.getStopInTimeById(22);
        assertEquals("Rzeszow", last.getStop().getName());
        assertEquals(arrival, last.getArrivalTime());
        // The latitude of 50.0 set by sit() carries over to the converted stop.
        assertEquals(Double.valueOf(50.0), last.getStop().getLatitude());
        // In the converted route the first stop compares before the last.
        assertTrue(course.getRoute().get(0).compareTo(last) < 0);
    }

    /**
     * Builds a stop-in-time whose departure is set through setTime, with latitude 50.0 and
     * distance 0 for every stop.
     */
    private static PWSStopInTime sit(long id, String name, long sequenceNumber, Date departure, Date arrival) {
        PWSStop stop = new PWSStop();
        stop.setName(name);
        stop.setLatitude(50.0);
        PWSStopInTime sit = new PWSStopInTime();
        sit.setId(id);
        sit.setStop(stop);
        sit.setSequenceNumber(sequenceNumber);
        sit.setTime(departure);
        sit.setArrivalTime(arrival);
        sit.setDistanceFromFirst(0L);
        return sit;
    }

    @Test
    public void loginAnswerBecomesTheUserSentWithEveryCall() {
        PWSUserInfo info = new PWSUserInfo(new PWSNamePrincipal("kontroler", "Jan Kowalski"), new PWSSessionIdPrincipal("s-1"));

        // The PWSUser gets null as its first argument, and only its user info feeds the
        // conversion.
        CUserData user = CWebServiceUtils.convertWSUser(new PWSUser(null, info));
        PWSUserInfo wsUser = CWebServiceUtils.convertUserData(user);

        assertEquals("kontroler", user.getLogin());
        assertEquals("Jan Kowalski", user.getFullName());
        assertEquals("s-1", user.getSessionId());
        assertEquals("Jan Kowalski", wsUser.getUsername().getFullName());
        assertEquals("s-1", wsUser.getSessionId().getSessionId());
        // convertUserData sets the client type to UNKNOWN.
        assertEquals(EWsClient.UNKNOWN, wsUser.getWsClientType());
    }

    @Test
    public void holdersMatrixFaultsAreCriticalOnlyForWrongParamsOrMissingConnection() {
        PWSTiHoldersMatrixException e = new PWSTiHoldersMatrixException();
        e.setData(new PWSTiHoldersMatrixFaultData());
        // A lone CONNECTION_UNAVAILABLE_FOR_DATE cause converts to the same-named fault, which is
        // not critical.
        e.getData().addCause(EWSTiHoldersMatrixExceptionCause.CONNECTION_UNAVAILABLE_FOR_DATE);

        List<EHoldersMatrixFault> faults = CWebServiceUtils.convertHoldersMatrixException(e);
        assertEquals(Collections.singletonList(EHoldersMatrixFault.CONNECTION_UNAVAILABLE_FOR_DATE), faults);
        assertFalse(CWebServiceUtils.areTicketsFaultsCritical(faults));

        // Adding a wrong-params cause makes the converted list critical.
        e.getData().addCause(EWSTiHoldersMatrixExceptionCause.WRONG_PARAMS_NO_GO_DATE);
        assertTrue(CWebServiceUtils.areTicketsFaultsCritical(CWebServiceUtils.convertHoldersMatrixException(e)));
        // Any other exception type converts to a list starting with OTHER_FAULT.
        assertEquals(EHoldersMatrixFault.OTHER_FAULT, CWebServiceUtils.convertHoldersMatrixException(new IllegalStateException()).get(0));
    }

    @Test
    public void trackingWithoutCourseSendsOnlyThePoints() {
        PUserLocationInfo point = new PUserLocationInfo(52.2, 21.0);
        point.setSpeed(10f);

        // With both course arguments null, the tracking type is 2 and there is no connection id.
        PWSOnboardTrackingData data = CWebServiceUtils.convertOnboardTrackingData(null, null, Collections.singletonList(point));

        assertEquals(2, data.getTrackRecodingType());
        assertNull(data.getConnectiondId());
        // Speed is converted to km/h: 10 × 3.6 = 36.
        assertEquals(36f, data.getTrackingData().getRecordedPoints().get(0).getSpeedKmpH(), 0.01f);
    }
}
