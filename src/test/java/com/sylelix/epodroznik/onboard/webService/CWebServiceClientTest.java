package com.sylelix.epodroznik.onboard.webService;

import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sylelix.epodroznik.businessLogic.webService.data.PWSResultRouteDetails;
import com.sylelix.epodroznik.businessLogic.webService.data.PWSUserInfo;
import com.sylelix.epodroznik.businessLogic.webService.data.exception.PWSLoginException;
import com.sylelix.epodroznik.businessLogic.webService.data.exception.PWSNoConnException;
import com.sylelix.epodroznik.businessLogic.webService.data.onBoardComputer.EWSTicketSortOrder;
import com.sylelix.epodroznik.businessLogic.webService.data.onBoardComputer.PWSOnBoardComputerConfiguration;
import com.sylelix.epodroznik.businessLogic.webService.data.ticket.PWSTiHoldersMatrixComparisonData;
import com.sylelix.epodroznik.businessLogic.webService.data.ticket.PWSTiHoldersMatrixResponse;
import com.sylelix.epodroznik.navigation.datamodel.PUserLocationInfo;
import com.sylelix.epodroznik.onboard.data.CCourseDetails;
import com.sylelix.epodroznik.onboard.data.CCourseParams;
import com.sylelix.epodroznik.onboard.data.route.CCourseData;
import com.sylelix.epodroznik.onboard.data.route.CVehicle;
import com.sylelix.epodroznik.onboard.data.tickets.CTicket;
import com.sylelix.epodroznik.onboard.data.tickets.CTravelGroup;
import com.sylelix.epodroznik.onboard.tickets.synchronization.CTicketsChecksumProvider;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.verifier.ETicketVerificationResult;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.verifier.PScannedTicketData;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.verifier.PScannedTicketDataShort;

import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyFactory;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The app's web-service jobs, through its client, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CWebServiceClientTest {

    private PWSUserInfo user;
    private IWebService ws;

    @Before
    public void logIn() throws Exception {
        user = CStandIn.login();
        ws = CWebServiceClient.getService();
    }

    @Test
    public void loginGivesSessionAndThenTheConfiguration() throws Exception {
        assertEquals("Jan Kowalski", user.getUsername().getFullName());
        assertTrue(user.getSessionId().getSessionId().length() > 0);

        PWSOnBoardComputerConfiguration configuration = ws.getOnBoardComputerConfiguration(user);

        assertEquals(16, configuration.getKey().length);
        KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(configuration.getRsakey()));
        assertEquals(EWSTicketSortOrder.BY_HOLDER_NAME, configuration.getTicketListSortOrder());
    }

    @Test(expected = PWSLoginException.class)
    public void wrongPasswordIsRefused() throws Exception {
        ws.login(CStandIn.LOGIN, "wrong");
    }

    private CCourseData findCourse(long courseNo) throws Exception {
        return CWebServiceUtils.convertInformicaConnectionList(ws.getTrackableConnectionsForUserByCourseMark(
                CWebServiceUtils.convertCourseParams(new CCourseParams(courseNo, Calendar.getInstance())), user)).get(0);
    }

    @Test
    public void courseNumberFindsTodaysConnection() throws Exception {
        CCourseData course = findCourse(1520);

        assertEquals(11, course.getEpConnectionId());
        assertEquals("Krosno, Dworzec", course.getSourceStopInTime().getStop().getName());
        assertEquals("Strzyżów, Rynek", course.getTargetStopInTime().getStop().getName());
    }

    @Test(expected = PWSNoConnException.class)
    public void unknownCourseNumberFindsNone() throws Exception {
        findCourse(9999);
    }

    @Test
    public void courseDetailsRouteAndTicketsOfTheConnection() throws Exception {
        CCourseData course = findCourse(1520);
        Calendar goDate = Calendar.getInstance();
        PWSResultRouteDetails route = ws.getRoutesDetailsCarrierSpecific(CWebServiceUtils.convertCourseDetailsParams(course), user);
        CCourseDetails details = CWebServiceUtils.convertCourseDetailsResult(CWebServiceUtils.correctGoDate(goDate, route), course, route);
        CWebServiceUtils.addOsmConnectionRoute(details, ws.getConnectionRoute(new Long[]{course.getSourceStopInTime().getId()},
                new Long[]{course.getTargetStopInTime().getId()}, null, null, user));
        PWSTiHoldersMatrixResponse response = ws.getHoldersMatrixByConnectionId(course.getEpConnectionId(), goDate.getTime(), user);
        List<CTicket> tickets = CWebServiceUtils.convertHoldersMatrixResponse(response);

        assertEquals(6, goDate.get(Calendar.HOUR_OF_DAY));
        assertEquals(4, details.getRoute().size());
        assertEquals(4, details.getConnectionRoute().getSticks().get(0).getRegularPoints().size());
        assertTrue(response.getSynchronizationServerTime() > 0);
        assertEquals(3, tickets.size());
        CTicket ticket = tickets.get(1);
        assertEquals(Long.valueOf(5002), ticket.getTicketId());
        assertEquals("Odrzykoń, Centrum", ticket.getStickForTicket().getFromStopName());
        assertEquals(new CTravelGroup(2L, "Student 51%"), ticket.getValidPlaceGroups().get(0).getTravelGroup());
        assertEquals(Integer.valueOf(15), ticket.getCancelledPlaceGroups().get(0).getPlaces().get(0).getPlaceNumber());
    }

    @Test
    public void partialSyncGivesOnlyTheTicketChangedOnTheServer() throws Exception {
        long goDate = System.currentTimeMillis();
        List<CTicket> tickets = CWebServiceUtils.convertHoldersMatrixResponse(ws.getHoldersMatrixByConnectionId(11L, new Date(goDate), user));
        PWSTiHoldersMatrixComparisonData rows = CWebServiceUtils.convertHoldersMatrixComparisonData(
                new CTicketsChecksumProvider().getDataToCompareFor(tickets).getDataToCompare(), 11L, goDate, 0L);

        assertEquals(Collections.emptyList(), ws.getHoldersMatrixDataToSynchronize(rows, user).getTicketIdsToSynchronize());

        Path file = CStandIn.dataFile();
        String data = new String(Files.readAllBytes(file), "UTF-8");
        try {
            Files.write(file, data.replace("\"600200300\"", "\"600200399\"").getBytes("UTF-8"));
            assertEquals(singletonList(5002L), ws.getHoldersMatrixDataToSynchronize(rows, user).getTicketIdsToSynchronize());
        } finally {
            Files.write(file, data.getBytes("UTF-8"));
        }
    }

    @Test
    public void scansOfOneInstanceReachTheOthersOnly() throws Exception {
        PScannedTicketData scan = new PScannedTicketData("K7Q2M9", "4810726639", System.currentTimeMillis(), ETicketVerificationResult.VERIFIED, null, null);
        ws.saveScannedTicketData(CWebServiceUtils.convertScannedTickets(singletonList(scan), "device-A", CStandIn.LOGIN), user);
        PScannedTicketDataShort sent = scan.getScanData();

        assertTrue(CWebServiceUtils.convertShortScannedTicketsData(ws.getShortScannedTicketData(
                CWebServiceUtils.convertShortScannedTicketDataParams("device-B", 0), user)).contains(sent));
        assertFalse(CWebServiceUtils.convertShortScannedTicketsData(ws.getShortScannedTicketData(
                CWebServiceUtils.convertShortScannedTicketDataParams("device-A", 0), user)).contains(sent));
    }

    @Test
    public void trackingPointsAreAccepted() throws Exception {
        assertTrue(ws.saveOnboardTrackingData(CWebServiceUtils.convertOnboardTrackingData(null, new CVehicle("RZ 12345"),
                Arrays.asList(new PUserLocationInfo(49.69, 21.77), new PUserLocationInfo(49.74, 21.76))), user));
    }
}
