/*
 * Static helpers that translate between the onboard app's own data classes and the objects
 * exchanged with the web service, in both directions. Requests are built from login, course, user,
 * tracking, scanned-ticket and holders-matrix comparison data. Responses are turned back into
 * course details, tickets sorted into place groups by discount travel group, user data, fault
 * lists and navigation routes. Most methods build new result objects and hand field mapping to
 * private converters; the class itself holds only constants. addOsmConnectionRoute reads the
 * source and target stops of the CCourseDetails that convertCourseDetailsResult returns, and uses
 * their ids to key the route it attaches.
 */
package com.sylelix.epodroznik.onboard.webService;

import com.sylelix.epodroznik.businessLogic.searching.impl.ETransportType;
import com.sylelix.epodroznik.businessLogic.webService.data.PListImpl;
import com.sylelix.epodroznik.businessLogic.webService.data.PWSCoursesDetailsParams;
import com.sylelix.epodroznik.businessLogic.webService.data.PWSEnumParam;
import com.sylelix.epodroznik.businessLogic.webService.data.PWSGeoLocation;
import com.sylelix.epodroznik.businessLogic.webService.data.PWSInformicaConnection;
import com.sylelix.epodroznik.businessLogic.webService.data.PWSMoney;
import com.sylelix.epodroznik.businessLogic.webService.data.PWSNamePrincipal;
import com.sylelix.epodroznik.businessLogic.webService.data.PWSPasswordCredential;
import com.sylelix.epodroznik.businessLogic.webService.data.PWSResultRouteDetails;
import com.sylelix.epodroznik.businessLogic.webService.data.PWSRoute;
import com.sylelix.epodroznik.businessLogic.webService.data.PWSSessionIdPrincipal;
import com.sylelix.epodroznik.businessLogic.webService.data.PWSStop;
import com.sylelix.epodroznik.businessLogic.webService.data.PWSStopInTime;
import com.sylelix.epodroznik.businessLogic.webService.data.PWSUser;
import com.sylelix.epodroznik.businessLogic.webService.data.PWSUserInfo;
import com.sylelix.epodroznik.businessLogic.webService.data.PWSVehicle;
import com.sylelix.epodroznik.businessLogic.webService.data.connectionRoute.PWSConnectionRoute;
import com.sylelix.epodroznik.businessLogic.webService.data.connectionRoute.PWSRoutePoint;
import com.sylelix.epodroznik.businessLogic.webService.data.connectionRoute.PWSStickRoute;
import com.sylelix.epodroznik.businessLogic.webService.data.exception.EWSTiHoldersMatrixExceptionCause;
import com.sylelix.epodroznik.businessLogic.webService.data.exception.PWSTiHoldersMatrixException;
import com.sylelix.epodroznik.businessLogic.webService.data.ticket.PWSTiCountry;
import com.sylelix.epodroznik.businessLogic.webService.data.ticket.PWSTiDiscount;
import com.sylelix.epodroznik.businessLogic.webService.data.ticket.PWSTiDocType;
import com.sylelix.epodroznik.businessLogic.webService.data.ticket.PWSTiHolderForTicket;
import com.sylelix.epodroznik.businessLogic.webService.data.ticket.PWSTiHoldersMatrix;
import com.sylelix.epodroznik.businessLogic.webService.data.ticket.PWSTiHoldersMatrixComparisonData;
import com.sylelix.epodroznik.businessLogic.webService.data.ticket.PWSTiHoldersMatrixComparisonDataForDate;
import com.sylelix.epodroznik.businessLogic.webService.data.ticket.PWSTiHoldersMatrixComparisonParams;
import com.sylelix.epodroznik.businessLogic.webService.data.ticket.PWSTiHoldersMatrixComparisonParamsForDate;
import com.sylelix.epodroznik.businessLogic.webService.data.ticket.PWSTiHoldersMatrixResponse;
import com.sylelix.epodroznik.businessLogic.webService.data.ticket.PWSTiHoldersMatrixRowDataToCompare;
import com.sylelix.epodroznik.businessLogic.webService.data.ticket.PWSTiOnboardAppInstance;
import com.sylelix.epodroznik.businessLogic.webService.data.ticket.PWSTiPartialHoldersMatrixParams;
import com.sylelix.epodroznik.businessLogic.webService.data.ticket.PWSTiPartialHoldersMatrixParamsForDate;
import com.sylelix.epodroznik.businessLogic.webService.data.ticket.PWSTiPlace;
import com.sylelix.epodroznik.businessLogic.webService.data.ticket.PWSTiPrice;
import com.sylelix.epodroznik.businessLogic.webService.data.ticket.PWSTiScannedPlaceGroup;
import com.sylelix.epodroznik.businessLogic.webService.data.ticket.PWSTiScannedPlacesData;
import com.sylelix.epodroznik.businessLogic.webService.data.ticket.PWSTiScannedTicketBaseData;
import com.sylelix.epodroznik.businessLogic.webService.data.ticket.PWSTiScannedTicketData;
import com.sylelix.epodroznik.businessLogic.webService.data.ticket.PWSTiScannedTicketDataShort;
import com.sylelix.epodroznik.businessLogic.webService.data.ticket.PWSTiScannedTicketsData;
import com.sylelix.epodroznik.businessLogic.webService.data.ticket.PWSTiScannedTicketsDataShort;
import com.sylelix.epodroznik.businessLogic.webService.data.ticket.PWSTiScannedTicketsDataShortParams;
import com.sylelix.epodroznik.businessLogic.webService.data.ticket.PWSTiStickId;
import com.sylelix.epodroznik.businessLogic.webService.data.ticket.PWSTiStickIdWithDates;
import com.sylelix.epodroznik.businessLogic.webService.data.ticket.PWSTiTariffForStick;
import com.sylelix.epodroznik.businessLogic.webService.data.ticket.PWSTiTicketForMatrix;
import com.sylelix.epodroznik.businessLogic.webService.data.ticket.PWSTiTicketsForStickForMatrix;
import com.sylelix.epodroznik.businessLogic.webService.data.tracking.PWSLocation;
import com.sylelix.epodroznik.businessLogic.webService.data.tracking.PWSOnboardTrackingData;
import com.sylelix.epodroznik.businessLogic.webService.data.tracking.PWSTrackableConnectionParams;
import com.sylelix.epodroznik.businessLogic.webService.data.tracking.PWSTrackingData;
import com.sylelix.epodroznik.navigation.datamodel.ERoutePointType;
import com.sylelix.epodroznik.navigation.datamodel.EWaypointStatus;
import com.sylelix.epodroznik.navigation.datamodel.PConnectionRoute;
import com.sylelix.epodroznik.navigation.datamodel.PConnectionRouteId;
import com.sylelix.epodroznik.navigation.datamodel.PRouteLocation;
import com.sylelix.epodroznik.navigation.datamodel.PRoutePoint;
import com.sylelix.epodroznik.navigation.datamodel.PStickRoute;
import com.sylelix.epodroznik.navigation.datamodel.PUserLocationInfo;
import com.sylelix.epodroznik.onboard.data.CCourseDetails;
import com.sylelix.epodroznik.onboard.data.CCourseParams;
import com.sylelix.epodroznik.onboard.data.CLoginParams;
import com.sylelix.epodroznik.onboard.data.CUserData;
import com.sylelix.epodroznik.onboard.data.route.CCourseData;
import com.sylelix.epodroznik.onboard.data.route.CStop;
import com.sylelix.epodroznik.onboard.data.route.CStopInTime;
import com.sylelix.epodroznik.onboard.data.route.CVehicle;
import com.sylelix.epodroznik.onboard.data.tickets.CDiscount;
import com.sylelix.epodroznik.onboard.data.tickets.CDocumentType;
import com.sylelix.epodroznik.onboard.data.tickets.CHolderForTicket;
import com.sylelix.epodroznik.onboard.data.tickets.CMoney;
import com.sylelix.epodroznik.onboard.data.tickets.CPlace;
import com.sylelix.epodroznik.onboard.data.tickets.CPlaceGroup;
import com.sylelix.epodroznik.onboard.data.tickets.CPrice;
import com.sylelix.epodroznik.onboard.data.tickets.CStickForTicket;
import com.sylelix.epodroznik.onboard.data.tickets.CTariffForStick;
import com.sylelix.epodroznik.onboard.data.tickets.CTiCountry;
import com.sylelix.epodroznik.onboard.data.tickets.CTicket;
import com.sylelix.epodroznik.onboard.data.tickets.CTravelGroup;
import com.sylelix.epodroznik.onboard.data.tickets.EHoldersMatrixFault;
import com.sylelix.epodroznik.onboard.data.tickets.EPTiTariffType;
import com.sylelix.epodroznik.onboard.data.tickets.EPriceRounding;
import com.sylelix.epodroznik.onboard.utils.CGeoUtils;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.impl.EPTiDocType;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.impl.PTiHoldersMatrixRowDataToCompare;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.verifier.ETicketVerificationResult;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.verifier.PScannedPlaceGroupData;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.verifier.PScannedTicketBaseData;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.verifier.PScannedTicketData;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.verifier.PScannedTicketDataShort;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.verifier.PTicketPrice;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * All members are static and the only state is the constants below, so the methods can be called
 * from any thread without setup.
 */
public class CWebServiceUtils {

    /**
     * Modulus applied to the overnights count in connectionDateFromGoDate: only the remainder is
     * added as days, so 3 adds three days and 1002 adds two.
     */
    private static final int OVERNIGHTS_MASK = 1000;

    /**
     * Map key under which convertAndSetPlaces files places that have no discount;
     * createSortedPlaceGroups turns this key into CTravelGroup.GROUP_WITHOUT_DISCOUNT instead of a
     * named group, so a discount whose travel group id is also 0 lands in that same group.
     */
    private static final Long FAKE_NO_DISCOUNT_TRAVEL_GROUP_ID = Long.valueOf(0);

    /**
     * Faults that make areTicketsFaultsCritical return true; all other faults, such as
     * CONNECTION_UNAVAILABLE_FOR_DATE or OTHER_FAULT, count as non-critical.
     */
    private static final Collection< EHoldersMatrixFault > CRITICAL_TICKETS_FAULTS = EnumSet
        .of( EHoldersMatrixFault.CONNECTION_NOT_EXISTS, EHoldersMatrixFault.CONNECTION_UNAVAILABLE_FOR_SELLING,
            EHoldersMatrixFault.WRONG_PARAMS );

    /**
     * Only the first element is read and any further login params are ignored; an empty array
     * gives null rather than an exception.
     */
    public static String getUsernameFromLoginParams( CLoginParams[] params ) {
        if( params.length > 0 )
            return params[ 0 ].getUsername();
        else
            return null;
    }

    /**
     * Mirrors getUsernameFromLoginParams: the password of the first element, or null for an empty
     * array.
     */
    public static String getPasswordFromLoginParams( CLoginParams[] params ) {
        if( params.length > 0 )
            return params[ 0 ].getPassword();
        else
            return null;
    }

    /**
     * Ustawia czas wyjazdu w kalendarzu podanym w parametrze.
     */
    public static Calendar correctGoDate( Calendar goDate, PWSResultRouteDetails routeDetails ) {
        // Every level of the route details is checked for null or emptiness, and if any is missing
        // goDate is returned untouched, so callers always get a usable calendar back.
        if( routeDetails != null ) {
            PListImpl< PWSRoute > stickRoutes = routeDetails.getStickRoutes();
            if( stickRoutes != null && !stickRoutes.isEmpty() ) {
                PWSRoute firstRoute = stickRoutes.get( 0 );
                if( firstRoute != null ) {
                    PListImpl< PWSStopInTime > firstRouteSits = firstRoute.getSits();
                    if( firstRouteSits != null && !firstRouteSits.isEmpty() ) {
                        PWSStopInTime firstRouteFirstStopInTime = firstRouteSits.get( 0 );
                        if( firstRouteFirstStopInTime != null ) {
                            Date firstRouteFirstTime = null;
                            // Prefers the departure time of the first stop and falls back to its
                            // arrival time when no departure time is set.
                            if( firstRouteFirstStopInTime.getTime() != null ) {
                                firstRouteFirstTime = firstRouteFirstStopInTime.getTime();
                            } else {
                                firstRouteFirstTime = firstRouteFirstStopInTime.getArrivalTime();
                            }
                            if( firstRouteFirstTime != null ) {
                                // Only the time of day is copied, read through the Date getters in
                                // the JVM default time zone; the date part of goDate stays, so a
                                // goDate at midnight and a first stop at 14:35:10 give the same
                                // day at 14:35:10.000.
                                goDate.set( Calendar.HOUR_OF_DAY, firstRouteFirstTime.getHours() );
                                goDate.set( Calendar.MINUTE, firstRouteFirstTime.getMinutes() );
                                goDate.set( Calendar.SECOND, firstRouteFirstTime.getSeconds() );
                                // Milliseconds are cleared so the result holds whole seconds
                                // whatever goDate held before.
                                goDate.set( Calendar.MILLISECOND, 0 );
                            }
                        }
                    }
                }
            }
        }
        // The caller's own calendar is changed in place and the same instance is returned.
        return goDate;
    }

    /**
     * The course mark is the string form of the informica course number, which must therefore be
     * set; a missing go date is passed on as a null date.
     */
    public static PWSTrackableConnectionParams convertCourseParams( CCourseParams cp ) {
        PWSTrackableConnectionParams params = new PWSTrackableConnectionParams();
        params.setCourseMark( cp.getInfCourseNo().toString() );
        Calendar goDateCalendar = cp.getGoDate();
        params.setGoDate( goDateCalendar != null ? goDateCalendar.getTime() : null );
        return params;
    }

    /**
     * The request always asks for exactly one connection: the connection id of the given course
     * data.
     */
    public static PWSCoursesDetailsParams convertCourseDetailsParams( CCourseData courseData ) {
        PWSCoursesDetailsParams wscp = new PWSCoursesDetailsParams();
        PListImpl< Long > connectionsIds = new PListImpl< Long >();
        connectionsIds.add( courseData.getEpConnectionId() );
        wscp.setConnectionIds( connectionsIds );
        return wscp;
    }

    /**
     * Only the first stick route of the response becomes the stop list, and null comes back when
     * there is none; routeDetails itself must not be null. A new CCourseData is built from the
     * caller's values rather than passing courseData itself.
     */
    public static CCourseDetails convertCourseDetailsResult( Calendar goDate, CCourseData courseData, PWSResultRouteDetails routeDetails ) {
        PListImpl< PWSRoute > stickRoutes = routeDetails.getStickRoutes();
        if( stickRoutes != null && !stickRoutes.isEmpty() ) {
            PWSRoute stickRoute = stickRoutes.get( 0 );
            List< CStopInTime > routeStops = convertRoute( stickRoute );
            return new CCourseDetails( goDate, routeStops, new CCourseData( courseData.getEpConnectionId(), courseData.getSourceStopInTime(),
                courseData.getTargetStopInTime(), courseData.getNrKursu(), courseData.getWariant(), courseData.getWaznyOd() ) );
        }
        return null;
    }

    /**
     * One CCourseData per connection, in the order received; an empty list gives an empty result.
     */
    public static List< CCourseData > convertInformicaConnectionList( PListImpl< PWSInformicaConnection > informicaConnections ) {
        List< CCourseData > courseDataList = new ArrayList< CCourseData >();
        for( PWSInformicaConnection wsInformicaConnection : informicaConnections )
            courseDataList.add( convertInformicaConnection( wsInformicaConnection ) );
        return courseDataList;
    }

    /**
     * Stops keep the order of the route's stop-in-time list; a route without that list yields an
     * empty list instead of null.
     */
    private static List< CStopInTime > convertRoute( PWSRoute stickRoute ) {
        List< CStopInTime > routeStops = new ArrayList< CStopInTime >();
        if( stickRoute.getSits() != null )
            for( PWSStopInTime wsStopInTime : stickRoute.getSits() ) {
                routeStops.add( convertStopInTime( wsStopInTime ) );
            }
        return routeStops;
    }

    /**
     * Each field is mapped one to one, with the nested stop converted by convertStop; the stop
     * must not be null.
     */
    private static CStopInTime convertStopInTime( PWSStopInTime wsStopInTime ) {
        return new CStopInTime( wsStopInTime.getId(), convertStop( wsStopInTime.getStop() ), wsStopInTime.getSequenceNumber(), wsStopInTime.getTime(),
            wsStopInTime.getArrivalTime(), wsStopInTime.getDistanceFromFirst() );
    }

    private static CStop convertStop( PWSStop wsStop ) {
        return new CStop( wsStop.getId(), wsStop.getName(), wsStop.getLatitude(), wsStop.getLongitude(), wsStop.getCityId(), wsStop.getCityName(),
            wsStop.isDepot() );
    }

    /**
     * The source and target stops set here are the ones addOsmConnectionRoute later uses to build
     * the route id.
     */
    private static CCourseData convertInformicaConnection( PWSInformicaConnection informicaConnection ) {
        CCourseData courseData = new CCourseData();
        courseData.setEpConnectionId( informicaConnection.getConnectionId() );
        courseData.setNrKursu( informicaConnection.getCourseMark() );
        courseData.setWariant( informicaConnection.getWariant() );
        courseData.setWaznyOd( informicaConnection.getWaznyOd() );
        courseData.setSourceStopInTime( convertStopInTime( informicaConnection.getFromStopInTime() ) );
        courseData.setTargetStopInTime( convertStopInTime( informicaConnection.getToStopIntime() ) );
        return courseData;
    }

    /**
     * The recording type is 1 when course details are given. Otherwise it is 2, and no connection id
     * or departure date is sent. The vehicle may be null, and then no vehicle is sent.
     */
    public static PWSOnboardTrackingData convertOnboardTrackingData( CCourseDetails courseDetails, CVehicle vehicle, List< PUserLocationInfo > userLocationInfo ) {
        PWSOnboardTrackingData trackingData = new PWSOnboardTrackingData();
        trackingData.setConnectiondId( courseDetails != null ? courseDetails.getCourseMainData().getEpConnectionId() : null );
        trackingData.setTrackRecodingType( courseDetails != null ? 1 : 2 );
        // The departure time comes from the course details, so without them the tracking data
        // carries a null course departure date.
        trackingData.setTrackingData( convertTrackingData( courseDetails != null ? courseDetails.getCourseDepartureTime() : null, userLocationInfo ) );
        trackingData.setVehicle( convertVehicle( vehicle ) );
        return trackingData;
    }

    /**
     * Only the vehicle number is passed on; null input gives null, which leaves the vehicle out of
     * the tracking data.
     */
    private static PWSVehicle convertVehicle( CVehicle vehicle ) {
        if( vehicle != null ) {
            PWSVehicle wsVehicle = new PWSVehicle();
            wsVehicle.setVehicleNumber( vehicle.getVehicleNumber() );
            return wsVehicle;
        }
        return null;
    }

    /**
     * A null departure time becomes a null date; recordedPoints must be a list, since it is
     * iterated without a null check.
     */
    private static PWSTrackingData convertTrackingData( Calendar departureTime, List< PUserLocationInfo > recordedPoints ) {
        PWSTrackingData trackingData = new PWSTrackingData();
        trackingData.setCourseDepartureDate( departureTime != null ? departureTime.getTime() : null );
        trackingData.setRecordedPoints( convertRecordedPoints( recordedPoints ) );
        return trackingData;
    }

    /**
     * One location per recorded point, in recording order, so the server sees the track in the
     * same sequence.
     */
    private static PListImpl< PWSLocation > convertRecordedPoints( List< PUserLocationInfo > recordedPoints ) {
        PListImpl< PWSLocation > locations = new PListImpl< PWSLocation >();
        for( PUserLocationInfo point : recordedPoints ) {
            locations.add( convertLocation( point ) );
        }
        return locations;
    }

    /**
     * Accuracy, bearing and speed are set only when the point reports them, so absent values keep
     * whatever default PWSLocation has instead of a measured zero. Speed goes through
     * CGeoUtils.convertSpeedMpSToKmpH before it is stored as speedKmpH. A point without tracking
     * status is sent with the IN_RUN status value.
     */
    private static PWSLocation convertLocation( PUserLocationInfo userLocationInfo ) {
        PWSLocation wsLocation = new PWSLocation();
        wsLocation.setLatitude( userLocationInfo.getLocation().getLatitude() );
        wsLocation.setLongitude( userLocationInfo.getLocation().getLongitude() );
        wsLocation.setCreationTime( userLocationInfo.getCreationTime() );
        if( userLocationInfo.hasAccuracy() ) {
            wsLocation.setAccuracy( userLocationInfo.getAccuracy() );
        }
        if( userLocationInfo.hasBearing() ) {
            wsLocation.setBearing( userLocationInfo.getBearing() );
        }
        if( userLocationInfo.hasSpeed() ) {
            wsLocation.setSpeedKmpH( CGeoUtils.convertSpeedMpSToKmpH( userLocationInfo.getSpeed() ) );
        }
        if( userLocationInfo.getTrackingStatus() != null ) {
            wsLocation.setStatus( userLocationInfo.getTrackingStatus().intValue() );
        } else {
            wsLocation.setStatus( EWaypointStatus.IN_RUN.intValue() );
        }
        return wsLocation;
    }

    /**
     * A null response is treated like a response without a matrix and yields an empty list, never
     * null.
     */
    public static List< CTicket > convertHoldersMatrixResponse( PWSTiHoldersMatrixResponse holderMatrixResponse ) {
        if( holderMatrixResponse != null ) {
            return convertHoldersMatrix( holderMatrixResponse.getHoldersMatrix() );
        } else {
            return convertHoldersMatrix( null );
        }
    }

    /**
     * Tickets of all sticks are put into one flat list, stick by stick in response order; a
     * missing matrix or stick list gives an empty list.
     */
    public static List< CTicket > convertHoldersMatrix( PWSTiHoldersMatrix holderMatrix ) {
        List< CTicket > tickets = new ArrayList< CTicket >();
        if( holderMatrix != null && holderMatrix.getTicketsForSticks() != null ) {
            for( PWSTiTicketsForStickForMatrix ticketForStick : holderMatrix.getTicketsForSticks() ) {
                tickets.addAll( convertTicketsForStick( ticketForStick ) );
            }
        }
        return tickets;
    }

    /**
     * Keys are stop-in-time ids, kept in ascending order by the TreeMap; if two stops share an id,
     * the later one replaces the earlier.
     */
    private static Map< Long, CStopInTime > createRouteMap( List< CStopInTime > routeStops ) {
        Map< Long, CStopInTime > routeStopsMap = new TreeMap< Long, CStopInTime >();
        for( CStopInTime stopInTime : routeStops ) {
            routeStopsMap.put( stopInTime.getId(), stopInTime );
        }
        return routeStopsMap;
    }

    /**
     * The stick data is converted once and that single CStickForTicket instance is shared by every
     * ticket of the stick, so changing it on one ticket affects all of them.
     */
    private static List< CTicket > convertTicketsForStick( PWSTiTicketsForStickForMatrix ticketForStick ) {
        if( ticketForStick != null ) {
            return convertTickets( ticketForStick.getTickets(), convertStickForTicket( ticketForStick ) );
        } else {
            return new ArrayList< CTicket >();
        }
    }

    /**
     * Ids come from the nested stick id, dates from the stick-with-dates wrapper, and stop names
     * and sequence numbers from the stick itself; the wrapper and its stick id must both be
     * present.
     */
    private static CStickForTicket convertStickForTicket( PWSTiTicketsForStickForMatrix ticketForStick ) {
        CStickForTicket stickForTicket = new CStickForTicket();
        PWSTiStickIdWithDates stickIdWithDates = ticketForStick.getStickIdWithDates();
        PWSTiStickId stickId = stickIdWithDates.getStickId();
        stickForTicket.setFromStopInTimeId( stickId.getFromRouteId() );
        stickForTicket.setFromStopName( ticketForStick.getSourcePlaceName() );
        stickForTicket.setToStopName( ticketForStick.getDestinationPlaceName() );
        stickForTicket.setConnectionDate( stickIdWithDates.getConnectionDate() );
        stickForTicket.setGoDate( stickIdWithDates.getGoDate() );
        stickForTicket.setToStopIntimeId( stickId.getToRouteId() );
        stickForTicket.setFromSequenceNumber( ticketForStick.getFromRouteSqNumber() );
        stickForTicket.setToSequenceNumber( ticketForStick.getToRouteSqNumber() );
        return stickForTicket;
    }

    /**
     * Starts from a copy of goDate, replaces its time of day with timeStart and adds the overnight
     * days. For example, goDate on day D, timeStart 23:50 and overnights 1001 give day D+1 at
     * 23:50, with goDate's milliseconds kept. If either overnights or timeStart is null, goDate's
     * own time is returned.
     */
    private static Date connectionDateFromGoDate( Calendar goDate, Date timeStart, Long overnights ) {
        if( overnights != null && timeStart != null ) {
            Calendar connectionDate = Calendar.getInstance();
            connectionDate.setTimeInMillis( goDate.getTimeInMillis() );
            connectionDate.set( Calendar.HOUR_OF_DAY, timeStart.getHours() );
            connectionDate.set( Calendar.MINUTE, timeStart.getMinutes() );
            connectionDate.set( Calendar.SECOND, timeStart.getSeconds() );
            // Makes the calendar compute its time from the fields just set before the day shift is
            // applied; the returned value itself is not used.
            connectionDate.getTimeInMillis();
            // Adding to DAY_OF_MONTH rolls over month and year ends, so one day after the last day
            // of a month lands on the first of the next.
            connectionDate.add( Calendar.DAY_OF_MONTH, overnights.intValue() % OVERNIGHTS_MASK );
            return connectionDate.getTime();
        } else {
            return goDate.getTime();
        }
    }

    /**
     * Null entries are skipped rather than stored, and a missing ticket list gives an empty
     * result.
     */
    private static List< CTicket > convertTickets( PListImpl< PWSTiTicketForMatrix > ticketsForMatrix, CStickForTicket stickForTicket ) {
        List< CTicket > tickets = new ArrayList< CTicket >();
        if( ticketsForMatrix != null ) {
            for( PWSTiTicketForMatrix ticketForMatrix : ticketsForMatrix ) {
                CTicket ticket = convertTicket( ticketForMatrix, stickForTicket );
                if( ticket != null ) {
                    tickets.add( ticket );
                }
            }
        }
        return tickets;
    }

    /**
     * The gross price is turned into minor units by convertMoneyFromFloat and must be present;
     * places are split into valid and cancelled groups by convertAndSetPlaces.
     */
    private static CTicket convertTicket( PWSTiTicketForMatrix wsTiTicketForMatrix, CStickForTicket stickForTicket ) {
        if( wsTiTicketForMatrix != null ) {
            CTicket cTicket = new CTicket();
            cTicket.setTicketId( wsTiTicketForMatrix.getTicketId() );
            cTicket.setStickForTicket( stickForTicket );
            cTicket.setHolderData( convertHolderData( wsTiTicketForMatrix.getHolderData() ) );
            cTicket.setTicketLoginCode( wsTiTicketForMatrix.getTicketLoginCode() );
            cTicket.setCodeToVerify( wsTiTicketForMatrix.getCodeToVerifyForTicket() );
            cTicket.setGrossTicketOverallPrice( convertMoneyFromFloat( wsTiTicketForMatrix.getGrossTicketOverallPrice() ) );
            cTicket.setBeginOfValidity( wsTiTicketForMatrix.getBeginOfValidity() );
            cTicket.setEndOfValidity( wsTiTicketForMatrix.getEndOfValidity() );
            cTicket.setRebooked( wsTiTicketForMatrix.getRebooked() );
            cTicket.setReusable( wsTiTicketForMatrix.getReusable() );
            convertAndSetPlaces( cTicket, wsTiTicketForMatrix.getPlaces() );
            return cTicket;
        } else {
            return null;
        }
    }

    /**
     * The holder's forename becomes the name field; a null holder gives null rather than an empty
     * holder.
     */
    private static CHolderForTicket convertHolderData( PWSTiHolderForTicket holderData ) {
        if( holderData != null ) {
            CHolderForTicket cHolderForTicket = new CHolderForTicket();
            cHolderForTicket.setName( holderData.getForename() );
            cHolderForTicket.setSurname( holderData.getSurname() );
            cHolderForTicket.setDocumentType( convertDocumentType( holderData.getDocType() ) );
            cHolderForTicket.setIdentifyingDocValue( holderData.getIdentifyingDocValue() );
            cHolderForTicket.setContactPhone( holderData.getContactPhone() );
            return cHolderForTicket;
        } else {
            return null;
        }
    }

    /**
     * All four code and printable fields are copied unchanged, keeping the property names as
     * spelled.
     */
    private static CDocumentType convertDocumentType( PWSTiDocType docType ) {
        if( docType != null ) {
            CDocumentType cDocumentType = new CDocumentType();
            cDocumentType.setLongCode( docType.getLongCode() );
            cDocumentType.setShortCode( docType.getShortCode() );
            cDocumentType.setLongPrinatble( docType.getLongPrinatble() );
            cDocumentType.setShortPrinatble( docType.getShortPrinatble() );
            return cDocumentType;
        } else {
            return null;
        }
    }

    /**
     * Places are grouped by the travel group of their discount, with discount-less places under
     * the placeholder key, and each place goes to the cancelled map if it has a cancel date,
     * otherwise to the valid map. For example, A without discount, B in group 5 and cancelled C in
     * group 5 give valid groups 0:[A] and 5:[B] and cancelled group 5:[C]. Both lists are always
     * set, empty when there are no places.
     */
    private static void convertAndSetPlaces( CTicket cTicket, PListImpl< PWSTiPlace > ticketPlaceList ) {
        TreeMap< Long, List< CPlace > > travelGroupIdToValidPlacesMap = new TreeMap< Long, List< CPlace > >();
        TreeMap< Long, List< CPlace > > travelGroupIdToCancelPlacesMap = new TreeMap< Long, List< CPlace > >();
        if( ticketPlaceList != null ) {
            for( PWSTiPlace wsTiPlace : ticketPlaceList ) {
                CPlace cPlace = convertPlace( wsTiPlace );
                if( cPlace != null ) {
                    Long travelGroupId = FAKE_NO_DISCOUNT_TRAVEL_GROUP_ID;
                    if( cPlace.getDiscount() != null ) {
                        travelGroupId = cPlace.getDiscount().getTravelGroupId();
                    }
                    if( cPlace.getCancelDate() == null ) {
                        addPlaceToMap( travelGroupIdToValidPlacesMap, travelGroupId, cPlace );
                    } else {
                        addPlaceToMap( travelGroupIdToCancelPlacesMap, travelGroupId, cPlace );
                    }
                }
            }
        }
        cTicket.setValidPlaceGroups( createSortedPlaceGroups( travelGroupIdToValidPlacesMap ) );
        cTicket.setCancelledPlaceGroups( createSortedPlaceGroups( travelGroupIdToCancelPlacesMap ) );
    }

    /**
     * The list for a travel group is created on first use, so places within a group keep the order
     * in which they arrived.
     */
    private static void addPlaceToMap( Map< Long, List< CPlace >> travelGroupIdToPlacesMap, Long travelGroupId, CPlace place ) {
        List< CPlace > placeList = travelGroupIdToPlacesMap.get( travelGroupId );
        if( placeList == null ) {
            placeList = new ArrayList< CPlace >();
            travelGroupIdToPlacesMap.put( travelGroupId, placeList );
        }
        placeList.add( place );
    }

    /**
     * Non-placeholder groups are named after the discount of their first place; every place under
     * such a key has a discount, since the key was read from it. The final order comes from
     * CPlaceGroup's natural ordering, not from the ascending key order of the map.
     */
    private static List< CPlaceGroup > createSortedPlaceGroups( Map< Long, List< CPlace >> travelGroupIdToPlacesMap ) {
        List< CPlaceGroup > placeGroups = new ArrayList< CPlaceGroup >();
        for( Long travelGroupId : travelGroupIdToPlacesMap.keySet() ) {
            List< CPlace > places = travelGroupIdToPlacesMap.get( travelGroupId );
            CTravelGroup travelGroup = null;
            if( !FAKE_NO_DISCOUNT_TRAVEL_GROUP_ID.equals( travelGroupId ) ) {
                String discountName = places != null && !places.isEmpty() ? places.get( 0 ).getDiscount().getName() : "";
                travelGroup = new CTravelGroup( travelGroupId, discountName );
            } else {
                travelGroup = CTravelGroup.GROUP_WITHOUT_DISCOUNT;
            }
            CPlaceGroup placeGroup = new CPlaceGroup( travelGroup, places );
            placeGroups.add( placeGroup );
        }
        Collections.sort( placeGroups );
        return placeGroups;
    }

    /**
     * Null places give null, which convertAndSetPlaces skips.
     */
    private static CPlace convertPlace( PWSTiPlace wsTiPlace ) {
        if( wsTiPlace != null ) {
            CPlace cPlace = new CPlace();
            cPlace.setId( wsTiPlace.getId() );
            cPlace.setPlaceNumber( wsTiPlace.getPlaceNumber() );
            cPlace.setDiscount( convertDiscount( wsTiPlace.getDiscount() ) );
            cPlace.setCancelDate( wsTiPlace.getCancelDate() );
            return cPlace;
        } else {
            return null;
        }
    }

    /**
     * Every discount field is copied as is, apart from the rounding type, which is matched to
     * EPriceRounding by name.
     */
    private static CDiscount convertDiscount( PWSTiDiscount discount ) {
        if( discount != null ) {
            CDiscount cDiscount = new CDiscount();
            cDiscount.setCode( discount.getCode() );
            cDiscount.setDefaultDis( discount.getDefaultDis() );
            cDiscount.setDescription( discount.getDescription() );
            cDiscount.setDiscountValue( discount.getDiscountValue() );
            cDiscount.setName( discount.getName() );
            cDiscount.setPercent( discount.getPercent() );
            cDiscount.setRoundType( convertRoundingType( discount.getRoundType() ) );
            cDiscount.setT10grRoundBound( discount.getT10grRoundBound() );
            cDiscount.setT5grRoundBound( discount.getT5grRoundBound() );
            cDiscount.setTravelGroupId( discount.getTravelGroupId() );
            cDiscount.setValueAfterDiscount( discount.getValueAfterDiscount() );
            return cDiscount;
        } else {
            return null;
        }
    }

    /**
     * Enum.valueOf throws IllegalArgumentException for a name EPriceRounding does not declare, and
     * that exception is not caught here.
     */
    private static EPriceRounding convertRoundingType( PWSEnumParam roundType ) {
        if( roundType != null ) {
            return EPriceRounding.valueOf( roundType.getName() );
        } else {
            return null;
        }
    }

    /**
     * Copies every tariff field one to one; the price list goes through convertPrices and the
     * tariff type is matched by enum name, throwing for unknown names.
     */
    private static CTariffForStick convertLuggage( PWSTiTariffForStick wsTiTariffForStick ) {
        if( wsTiTariffForStick != null ) {
            CTariffForStick tariffForStick = new CTariffForStick();
            tariffForStick.setBackTariff( wsTiTariffForStick.getBackTariff() );
            tariffForStick.setEpTariff( wsTiTariffForStick.getEpTariff() );
            tariffForStick.setHolderMonthNo( wsTiTariffForStick.getHolderMonthNo() );
            tariffForStick.setHolderMonthVal( wsTiTariffForStick.getHolderMonthVal() );
            tariffForStick.setHolderNoOr( wsTiTariffForStick.getHolderNoOr() );
            tariffForStick.setHolderValOr( wsTiTariffForStick.getHolderValOr() );
            tariffForStick.setHolderYearNo( wsTiTariffForStick.getHolderYearNo() );
            tariffForStick.setHolderYearVal( wsTiTariffForStick.getHolderYearVal() );
            tariffForStick.setHoursToStartB( wsTiTariffForStick.getHoursToStartB() );
            tariffForStick.setHoursToStartE( wsTiTariffForStick.getHoursToStartE() );
            tariffForStick.setKasaTariff( wsTiTariffForStick.getKasaTariff() );
            tariffForStick.setLegal( wsTiTariffForStick.getLegal() );
            tariffForStick.setName( wsTiTariffForStick.getName() );
            tariffForStick.setNotGovDiscountValid( wsTiTariffForStick.getNotGovDiscountValid() );
            tariffForStick.setPayerMonthNo( wsTiTariffForStick.getPayerMonthNo() );
            tariffForStick.setPayerMonthVal( wsTiTariffForStick.getPayerMonthVal() );
            tariffForStick.setPayerNoOr( wsTiTariffForStick.getPayerNoOr() );
            tariffForStick.setPayerValOr( wsTiTariffForStick.getPayerValOr() );
            tariffForStick.setPayerYearNo( wsTiTariffForStick.getPayerYearNo() );
            tariffForStick.setPayerYearVal( wsTiTariffForStick.getPayerYearVal() );
            tariffForStick.setPriceId( wsTiTariffForStick.getPriceId() );
            tariffForStick.setPrices( convertPrices( wsTiTariffForStick.getPrices() ) );
            tariffForStick.setReturnMoneyHours( wsTiTariffForStick.getReturnMoneyHours() );
            tariffForStick.setReturnMoneyPercent( wsTiTariffForStick.getReturnMoneyPercent() );
            tariffForStick.setSmsSendTypeEnable( wsTiTariffForStick.getSmsSendTypeEnable() );
            tariffForStick.setTariffType( convertTariffType( wsTiTariffForStick.getTariffType() ) );
            tariffForStick.setTariffTypeCode( wsTiTariffForStick.getTariffTypeCode() );
            return tariffForStick;
        } else {
            return null;
        }
    }

    /**
     * A null price list gives an empty list, but null entries inside it stay as null elements,
     * unlike convertTickets, which drops them.
     */
    private static List< CPrice > convertPrices( PListImpl< PWSTiPrice > wsPrices ) {
        List< CPrice > prices = new ArrayList< CPrice >();
        if( wsPrices != null ) {
            for( PWSTiPrice price : wsPrices ) {
                prices.add( convertPrice( price ) );
            }
        }
        return prices;
    }

    /**
     * Gross price, VAT rate and VAT value are copied unchanged, and the nested country goes
     * through convertPriceCountry.
     */
    private static CPrice convertPrice( PWSTiPrice wsPrice ) {
        if( wsPrice != null ) {
            CPrice cPrice = new CPrice();
            cPrice.setGrossPrice( wsPrice.getGrossPrice() );
            cPrice.setVatRate( wsPrice.getVatRate() );
            cPrice.setVatValue( wsPrice.getVatValue() );
            cPrice.setCountry( convertPriceCountry( wsPrice.getCountry() ) );
            return cPrice;
        } else {
            return null;
        }
    }

    /**
     * Only name and code are carried over; null gives null.
     */
    private static CTiCountry convertPriceCountry( PWSTiCountry wsCountry ) {
        if( wsCountry != null ) {
            CTiCountry cCountry = new CTiCountry();
            cCountry.setName( wsCountry.getName() );
            cCountry.setCode( wsCountry.getCode() );
            return cCountry;
        } else {
            return null;
        }
    }

    /**
     * Like convertRoundingType, an unknown name makes valueOf throw rather than returning null.
     */
    private static EPTiTariffType convertTariffType( PWSEnumParam wsEnumParam ) {
        if( wsEnumParam != null ) {
            return EPTiTariffType.valueOf( wsEnumParam.getName() );
        } else {
            return null;
        }
    }

    /**
     * A null userData still gives a PWSUserInfo, just with nothing set. The session id is attached
     * only when one exists, and a fixed client version string goes with every request built from
     * user data.
     */
    public static PWSUserInfo convertUserData( CUserData userData ) {
        PWSUserInfo wsUserInfo = new PWSUserInfo();
        if( userData != null ) {
            wsUserInfo.setUsername( new PWSNamePrincipal( userData.getLogin(), userData.getFullName() ) );
            wsUserInfo.setPassword( new PWSPasswordCredential( userData.getPassword() ) );
            if( userData.getSessionId() != null ) 
                wsUserInfo.setSessionId( new PWSSessionIdPrincipal(userData.getSessionId()));
            wsUserInfo.setVersion( userData.getServiceVersion() );
            wsUserInfo.setWsClientVersion( "pl.teroplan.onboardcomp.bus|1.2.7 (Bus)|7" );
        }
        return wsUserInfo;
    }

    /**
     * Returns null when the user or its info is missing; each part is copied only if present, so
     * absent parts leave the matching CUserData fields unset.
     */
    public static CUserData convertWSUser( PWSUser wsUser ) {
        if( wsUser != null && wsUser.getUserInfo() != null ) {
            PWSUserInfo wsUserInfo = wsUser.getUserInfo();
            CUserData userData = new CUserData();
            if( wsUserInfo.getUsername() != null ) {
                userData.setLogin( wsUserInfo.getUsername().getName() );
                userData.setFullName( wsUserInfo.getUsername().getFullName() );
            }
            if( wsUserInfo.getPassword() != null ) {
                userData.setPassword( wsUserInfo.getPassword().getPassword() );
            }
            if( wsUserInfo.getSessionId() != null ) {
                userData.setSessionId( wsUserInfo.getSessionId().getSessionId() );
            }
            return userData;
        } else {
            return null;
        }
    }

    /**
     * Any exception other than a holders matrix exception becomes a single OTHER_FAULT. Causes map
     * one by one and duplicates are kept, so WRONG_PARAMS_NO_GO_DATE together with
     * WRONG_PARAMS_NO_TICKETS_OR_CONNECTION_ID give WRONG_PARAMS twice. A matrix exception with no
     * cause list gives an empty list.
     */
    public static ArrayList< EHoldersMatrixFault > convertHoldersMatrixException( Exception e ) {
        ArrayList< EHoldersMatrixFault > holdersMatrixFaultList = new ArrayList< EHoldersMatrixFault >();
        if( e instanceof PWSTiHoldersMatrixException ) {
            PWSTiHoldersMatrixException holderMatrixException = ( ( PWSTiHoldersMatrixException )e );
            PListImpl< EWSTiHoldersMatrixExceptionCause > causes = holderMatrixException.getData().getCauses();
            if( causes != null ) {
                for( EWSTiHoldersMatrixExceptionCause cause : causes )
                    holdersMatrixFaultList.add( convertHoldersMatrixExceptionCause( cause ) );
            }
        } else {
            holdersMatrixFaultList.add( EHoldersMatrixFault.OTHER_FAULT );
        }
        return holdersMatrixFaultList;
    }

    /**
     * Both wrong-params causes collapse to WRONG_PARAMS and any cause not listed becomes
     * OTHER_FAULT; a null cause throws NullPointerException, since switching on a null enum does.
     */
    private static EHoldersMatrixFault convertHoldersMatrixExceptionCause( EWSTiHoldersMatrixExceptionCause cause ) {
        switch( cause ) {
            case CONNECTION_NOT_EXISTS:
                return EHoldersMatrixFault.CONNECTION_NOT_EXISTS;
            case CONNECTION_UNAVAILABLE_FOR_DATE:
                return EHoldersMatrixFault.CONNECTION_UNAVAILABLE_FOR_DATE;
            case CONNECTION_UNAVAILABLE_FOR_SELLING:
                return EHoldersMatrixFault.CONNECTION_UNAVAILABLE_FOR_SELLING;
            case WRONG_PARAMS_NO_GO_DATE:
                return EHoldersMatrixFault.WRONG_PARAMS;
            case WRONG_PARAMS_NO_TICKETS_OR_CONNECTION_ID:
                return EHoldersMatrixFault.WRONG_PARAMS;
            case INF_NR_KURSU_NOT_UNIQUE:
                return EHoldersMatrixFault.INF_NR_KURSU_NOT_UNIQUE;
            default:
                return EHoldersMatrixFault.OTHER_FAULT;
        }
    }

    /**
     * Does nothing when no route came back; otherwise the route is keyed by the stop-in-time ids
     * of the course's source and target stops, which must both be set.
     */
    public static void addOsmConnectionRoute( CCourseDetails courseDetailsResult, PWSConnectionRoute connectionRoute ) {
        if( connectionRoute != null ) {
            CCourseData courseMainData = courseDetailsResult.getCourseMainData();
            courseDetailsResult
                .setConnectionRoute( convertOsmConnectionRoute( courseMainData.getSourceStopInTime().getId(), courseMainData.getTargetStopInTime().getId(),
                    connectionRoute ) );
        }
    }

    /**
     * Sticks keep the order of the response, and the web route must carry a stick list, since it
     * is iterated without a null check.
     */
    public static PConnectionRoute convertOsmConnectionRoute( long sourceId, long targetId, PWSConnectionRoute wsConnectionRoute ) {
        PConnectionRoute connectionRoute = new PConnectionRoute();
        connectionRoute.setId( createConnectionrouteId( sourceId, targetId ) );
        List< PStickRoute > sticks = new ArrayList< PStickRoute >();
        for( PWSStickRoute wsStickRoute : wsConnectionRoute.getSticks() ) {
            sticks.add( convertOsmStickRoute( wsStickRoute ) );
        }
        connectionRoute.setSticks( sticks );
        return connectionRoute;
    }

    /**
     * Each end of the id holds exactly one stop-in-time id.
     */
    private static PConnectionRouteId createConnectionrouteId( long sourceId, long targetId ) {
        return new PConnectionRouteId( new long[] { sourceId }, new long[] { targetId } );
    }

    /**
     * Builds two views of the stick: every converted top-level point in pointsWithGroups, and the
     * points meant for display in regularPoints.
     */
    private static PStickRoute convertOsmStickRoute( PWSStickRoute wsStickRoute ) {
        PStickRoute stickRoute = new PStickRoute();
        ETransportType transportType = convertTransportType( wsStickRoute.getTransportType() );
        stickRoute.setTransportType( transportType );
        stickRoute.setCarrName( wsStickRoute.getCarrName() );
        stickRoute.setLine( wsStickRoute.getLine() );
        stickRoute.setConnectionIcoName( wsStickRoute.getConnectionIcoName() );
        stickRoute.setSourceCaption( wsStickRoute.getSourceCaption() );
        stickRoute.setTargetCaption( wsStickRoute.getTargetCaption() );
        stickRoute.setSourceLocUnknown( wsStickRoute.getIsSourceLocUnknown() );
        stickRoute.setTargetLocUnknown( wsStickRoute.getIsTargetLocUnknown() );
        stickRoute.setRouteUnknown( wsStickRoute.getIsRouteUnknown() );
        stickRoute.setConnectionTypeShortname(wsStickRoute.getConnectionTypeShortName());
        // The list is created before the loop because convertOsmStop results are added straight
        // into it.
        stickRoute.setPointsWithGroups( new PListImpl< PRoutePoint >() );
        // A fresh list per stick, shared by every top-level stop of that stick, so a child
        // referenced by several stops becomes one object within the stick but is never shared
        // between sticks.
        ArrayList< PRoutePoint > convertedChildren = new ArrayList< PRoutePoint >();
        if( wsStickRoute.getStops() != null ) {
            for( PWSRoutePoint wsStopPoint : wsStickRoute.getStops() ) {
                stickRoute.getPointsWithGroups().add( convertOsmStop( wsStopPoint, convertedChildren, stickRoute ) );
            }
        }
        // Geometry steps are copied into a new list in order; without geometry the route geometry
        // is left unset.
        if(wsStickRoute.getRouteGeometry()!=null){
            stickRoute.setRouteGeometry(new PListImpl< String >());
            for(String geometryStep:wsStickRoute.getRouteGeometry()){
                stickRoute.getRouteGeometry().add(geometryStep);
            }
        }
        
        // Each point is placed at its result index when that index is below the current size,
        // otherwise appended. With two regular points, result index 1 inserts in the middle and
        // shifts the second point right, while result index 5 simply appends at position 2.
        for( PRoutePoint stopPoint : stickRoute.getPointsWithGroups() ) {
            // Points with an unknown location are left out, except on foot sticks, where every
            // point is kept.
            if( !stopPoint.isLocationUnknown() || transportType == ETransportType.FOOT ) {
                if(stopPoint.getResultIndex()<stickRoute.getRegularPoints().size()){
                    stickRoute.getRegularPoints().add( stopPoint.getResultIndex(), stopPoint );
                }else{
                    stickRoute.getRegularPoints().add( stopPoint );
                }
            }
            // Children are added with the same index rule, whatever their location flag; the
            // contains check, which uses equals, stops a child shared by several parents from
            // being added more than once.
            if( stopPoint.getChildren() != null && stopPoint.getChildren().size() > 0 ) {
                for( PRoutePoint children : stopPoint.getChildren() ) {
                    if( !stickRoute.getRegularPoints().contains( children ) ) {
                        if(children.getResultIndex()<stickRoute.getRegularPoints().size()){
                            stickRoute.getRegularPoints().add( children.getResultIndex(), children );
                        }else{
                            stickRoute.getRegularPoints().add( children );
                        }
                    }
                }
            }
        }
        return stickRoute;
    }

    /**
     * Null gives null, which then never equals FOOT in convertOsmStickRoute; an unknown name makes
     * valueOf throw.
     */
    private static ETransportType convertTransportType( PWSEnumParam transportType ) {
        if( transportType != null ) {
            return ETransportType.valueOf( transportType.getName() );
        } else {
            return null;
        }
    }

    /**
     * Converts one point and, recursively, its children, using convertedChildren to reuse a child
     * already converted for the same stop-in-time id within the stick.
     */
    private static PRoutePoint convertOsmStop( PWSRoutePoint wsStopPoint, ArrayList< PRoutePoint > convertedChildren, PStickRoute parent ) {
        PRoutePoint point = new PRoutePoint();
        point.setCityId( wsStopPoint.getCityId() );
        point.setStopId( wsStopPoint.getStopId() );
        point.setStopInTimeId( wsStopPoint.getStopInTimeId() );
        point.setStopType( wsStopPoint.getType() );
        // The point is a CITY point when the web point is flagged as a city-type stop, otherwise a
        // STOP point.
        point.setPointType( wsStopPoint.getIsCityTypeStop() ? ERoutePointType.CITY : ERoutePointType.STOP );
        point.setIsStickBegin( wsStopPoint.getIsStickBegin() );
        point.setIsStickEnd( wsStopPoint.getIsStickEnd() );
        point.setCaption( wsStopPoint.getCaption() );
        point.setLocationUnknown( wsStopPoint.getIsLocationUnknown() );
        point.setDepot( wsStopPoint.getIsDepot() );
        point.setBigCity( wsStopPoint.getIsBigCity() );
        point.setVeryBigCity( wsStopPoint.getIsVeryBigCity() );
        point.setConnectionId( wsStopPoint.getConnectionId() );
        point.setTime( wsStopPoint.getTime() );
        point.setArrivalTime( wsStopPoint.getArrivalTime() );
        point.setResultIndex( wsStopPoint.getResultIndex() );

        // The displayed location and the original location are converted separately, and either
        // may be null.
        point.setLocation(  convertOsmLocation(wsStopPoint.getLocation() ));
        point.setOriginalLocation(  convertOsmLocation(wsStopPoint.getOriginalLocation() ));

        // The stick is passed down unchanged through the recursion, so nested children also point
        // to the stick that owns the top-level point.
        point.setParentStick( parent );
        if( wsStopPoint.getChildren() != null ) {
            point.setChildren( new PListImpl< PRoutePoint >() );
            for( PWSRoutePoint wsChild : wsStopPoint.getChildren() ) {
                PRoutePoint alreadyConverted = findConvertedChildStop( wsChild.getStopInTimeId(), convertedChildren );
                // A child is converted only the first time its stop-in-time id is met. For
                // example, if P1 and P2 both list child 7, P1 creates it and it takes P1's
                // location, while P2 only adds itself to the child's parents.
                if( alreadyConverted == null ) {
                    alreadyConverted = convertOsmStop( wsChild, convertedChildren, parent );
                    // The child's own converted location is replaced by this parent's location, so
                    // a child always sits where its first parent is.
                    alreadyConverted.setLocation( point.getLocation() );
                    convertedChildren.add( alreadyConverted );
                }
                alreadyConverted.getParents().add( point );
                point.getChildren().add( alreadyConverted );
            }
        }
        return point;
    }

    /**
     * Only latitude and longitude are carried over; null gives null.
     */
    private static PRouteLocation convertOsmLocation( PWSGeoLocation wsLocation ) {
        if( wsLocation != null ) {
            PRouteLocation location = new PRouteLocation();
            location.setLatitude( wsLocation.getLatitude() );
            location.setLongitude( wsLocation.getLongitude() );
            return location;
        } else {
            return null;
        }
    }

    /**
     * Linear search comparing the given id with each point's stop-in-time id; the id must not be
     * null, since equals is called on it.
     */
    private static PRoutePoint findConvertedChildStop( Long stopId, List< PRoutePoint > convertedChildren ) {
        for( PRoutePoint p : convertedChildren ) {
            if( stopId.equals( p.getStopInTimeId() ) ) return p;
        }
        return null;
    }

    /**
     * The result is sent by enum constant name; the argument must not be null.
     */
    private static PWSEnumParam convertTicketVerificationResult( ETicketVerificationResult verificationResult ) {
        PWSEnumParam enumParam = new PWSEnumParam();
        enumParam.setName( verificationResult.name() );
        return enumParam;
    }

    /**
     * A null stays null, and a name this app does not know becomes UNKNOWN instead of throwing,
     * unlike the other name-based enum conversions here.
     */
    private static ETicketVerificationResult convertTicketVerificationResult( PWSEnumParam verificationResult ) {
        if( verificationResult == null ) return null;
        try {
            return Enum.valueOf( ETicketVerificationResult.class, verificationResult.getName() );
        } catch( IllegalArgumentException e ) {
            return ETicketVerificationResult.UNKNOWN;
        }
    }

    /**
     * A null collection gives an empty data object with no app instance, controller login or
     * ticket list set. Otherwise each scanned ticket becomes one entry in iteration order, and the
     * instance is null when no instance id is given.
     */
    public static PWSTiScannedTicketsData convertScannedTickets( Collection< PScannedTicketData > scannedTickets, String onboardAppInstanceId,
                                                                 String controllerLogin ) {
        PWSTiScannedTicketsData scannedTicketsData = new PWSTiScannedTicketsData();
        if( scannedTickets != null ) {
            scannedTicketsData.setOnboardAppInstance( convertOnboardAppInstance( onboardAppInstanceId ) );
            scannedTicketsData.setControllerLogin( controllerLogin );
            PListImpl< PWSTiScannedTicketData > scannedTicketDataList = new PListImpl< PWSTiScannedTicketData >();
            for( PScannedTicketData scannedTicket : scannedTickets ) {
                PWSTiScannedTicketData scannedTicketData = new PWSTiScannedTicketData();
                scannedTicketData.setTicketLoginCode( scannedTicket.getTicketLoginCode() );
                scannedTicketData.setTicketVerificationCode( scannedTicket.getTicketVerificationCode() );
                scannedTicketData.setTicketBaseData( convertTicketBaseData( scannedTicket.getTicketBaseData() ) );
                scannedTicketData.setScanEpochTime( scannedTicket.getScanEpochTime() );
                scannedTicketData.setScannedPlaceGroups( convertScannedPlacesData( scannedTicket.getScannedPlaceGroups() ) );
                scannedTicketData.setVerificationResult( convertTicketVerificationResult( scannedTicket.getVerificationResult() ) );
                scannedTicketDataList.add( scannedTicketData );
            }
            scannedTicketsData.setScannedTicketsDataList( scannedTicketDataList );
        }
        return scannedTicketsData;
    }

    /**
     * The amount is multiplied by 100 and rounded to a whole number of hundredths, for example
     * 12.5 gives 1250. The currency is always PLN.
     */
    private static CMoney convertMoneyFromFloat( Float grossPrice ) {
        CMoney cMoney = new CMoney();
        // Math.round on a float rounds half up to an int, so 19.999 becomes 1999.9 and then 2000
        // minor units.
        cMoney.setFractionalUnitValue( Math.round( grossPrice * 100 ) );
        cMoney.setISO4217CurrencyCode( "PLN" );
        return cMoney;
    }

    /**
     * Value and currency code are copied as given, without any conversion between units.
     */
    private static PWSMoney convertMoney( PTicketPrice grossPrice ) {
        PWSMoney cMoney = new PWSMoney();
        cMoney.setFractionalUnitValue( grossPrice.getFractionalUnitValue() );
        cMoney.setISO4217CurrencyCode( grossPrice.getISO4217CurrencyCode() );
        return cMoney;
    }

    /**
     * The gross price is converted only when present, so a ticket without a price is sent with no
     * price object.
     */
    private static PWSTiScannedTicketBaseData convertTicketBaseData( PScannedTicketBaseData ticketBaseData ) {
        if( ticketBaseData != null ) {
            PWSTiScannedTicketBaseData scannedTicketBaseData = new PWSTiScannedTicketBaseData();
            scannedTicketBaseData.setCourseMark( ticketBaseData.getCourseMark() );
            scannedTicketBaseData.setGoDate( ticketBaseData.getGoDate() );
            scannedTicketBaseData.setIdDocType( convertDocType( ticketBaseData.getIdDocumentType() ) );
            scannedTicketBaseData.setIdDocValue( ticketBaseData.getIdDocumentValue() );
            scannedTicketBaseData.setVersion( ticketBaseData.getVersion() );
            scannedTicketBaseData.setValidFrom( ticketBaseData.getValidFrom() );
            scannedTicketBaseData.setValidUntil( ticketBaseData.getValidUntil() );
            scannedTicketBaseData.setTariffName( ticketBaseData.getTariffName() );
            if( ticketBaseData.getGrossPrice() != null ) scannedTicketBaseData.setGrossPrice( convertMoney( ticketBaseData.getGrossPrice() ) );
            scannedTicketBaseData.setIsReusable( ticketBaseData.getIsReusable() );
            return scannedTicketBaseData;
        } else {
            return null;
        }
    }

    /**
     * The long code is the enum's toString and the short code its single-character form; both
     * printable fields come from the enum's Polish texts.
     */
    private static PWSTiDocType convertDocType( EPTiDocType idDocType ) {
        if( idDocType != null ) {
            PWSTiDocType docType = new PWSTiDocType();
            docType.setLongCode( idDocType.toString() );
            docType.setShortCode( EPTiDocType.getAsChar( idDocType ).toString() );
            docType.setLongPrinatble( idDocType.getFullPolishPrinatble() );
            docType.setShortPrinatble( idDocType.getShortPolishPrinatble() );
            return docType;
        } else {
            return null;
        }
    }

    /**
     * Null id gives null, so the request then names no app instance at all.
     */
    private static PWSTiOnboardAppInstance convertOnboardAppInstance( String onboardAppInstanceId ) {
        if( onboardAppInstanceId != null ) {
            PWSTiOnboardAppInstance onboardAppInstance = new PWSTiOnboardAppInstance();
            onboardAppInstance.setOnboardAppInstanceId( onboardAppInstanceId );
            return onboardAppInstance;
        } else {
            return null;
        }
    }

    /**
     * Always returns a wrapper, holding an empty list when there are no groups.
     */
    private static PWSTiScannedPlacesData convertScannedPlacesData( Collection< PScannedPlaceGroupData > scannedPlaceGroups ) {
        PWSTiScannedPlacesData scannedPlacesData = new PWSTiScannedPlacesData();
        scannedPlacesData.setScannedPlaceGroups( convertScannedPlacesCollection( scannedPlaceGroups ) );
        return scannedPlacesData;
    }

    /**
     * Null groups are skipped, so the list holds only converted groups.
     */
    private static PListImpl< PWSTiScannedPlaceGroup > convertScannedPlacesCollection( Collection< PScannedPlaceGroupData > scannedPlaceGroups ) {
        PListImpl< PWSTiScannedPlaceGroup > list = new PListImpl< PWSTiScannedPlaceGroup >();
        if( scannedPlaceGroups != null ) {
            for( PScannedPlaceGroupData scannedPlaceGroup : scannedPlaceGroups ) {
                if( scannedPlaceGroup != null ) {
                    PWSTiScannedPlaceGroup convertedScannedPlaceGroup = convertScannedPlaceGroup( scannedPlaceGroup );
                    if( convertedScannedPlaceGroup != null ) {
                        list.add( convertedScannedPlaceGroup );
                    }
                }
            }
        }
        return list;
    }

    /**
     * Only the lower-case group name and the count of valid scanned places are sent.
     */
    private static PWSTiScannedPlaceGroup convertScannedPlaceGroup( PScannedPlaceGroupData scannedPlaceGroup ) {
        if( scannedPlaceGroup != null ) {
            PWSTiScannedPlaceGroup wsTiScannedPlaceGroup = new PWSTiScannedPlaceGroup();
            wsTiScannedPlaceGroup.setGroupNameLowerCase( scannedPlaceGroup.getNameLowerCase() );
            wsTiScannedPlaceGroup.setGroupCount( scannedPlaceGroup.getScannedValidPlacesCount() );
            return wsTiScannedPlaceGroup;
        } else {
            return null;
        }
    }

    /**
     * Scans from the excluded instance id are left out by the server; getEveryResultScans is
     * always false here, and a null id excludes no instance.
     */
    public static PWSTiScannedTicketsDataShortParams convertShortScannedTicketDataParams( String excludedInstanceId, long lastSyncServerTime ) {
        PWSTiScannedTicketsDataShortParams wsParams = new PWSTiScannedTicketsDataShortParams();
        wsParams.setExcludedInstance( convertOnboardAppInstance( excludedInstanceId ) );
        wsParams.setLastSynchronizationServerTime( lastSyncServerTime );
        wsParams.setGetEveryResultScans( false );
        return wsParams;
    }

    /**
     * Results go into a HashSet, so entries equal under PScannedTicketDataShort's equals collapse
     * into one; entries without a scan time are dropped.
     */
    public static Collection< PScannedTicketDataShort > convertShortScannedTicketsData( PWSTiScannedTicketsDataShort wsScannedTicketsDataShort ) {
        Collection< PScannedTicketDataShort > scannedTicketDataShortSet = new HashSet< PScannedTicketDataShort >();
        if( wsScannedTicketsDataShort != null && wsScannedTicketsDataShort.getScanneTicketDataShort() != null ) {
            for( PWSTiScannedTicketDataShort wsScannedTicketDataShort : wsScannedTicketsDataShort.getScanneTicketDataShort() ) {
                PScannedTicketDataShort scannedTicketDataShort = convertShortScannedTicketData( wsScannedTicketDataShort );
                if( scannedTicketDataShort != null ) {
                    scannedTicketDataShortSet.add( scannedTicketDataShort );
                }
            }
        }
        return scannedTicketDataShortSet;
    }

    /**
     * A scan time is required; the verification result may be null, or UNKNOWN when the server
     * sends a name this app does not know.
     */
    private static PScannedTicketDataShort convertShortScannedTicketData( PWSTiScannedTicketDataShort wsScannedTicketDataShort ) {
        if( wsScannedTicketDataShort != null && wsScannedTicketDataShort.getScansEpochTime() != null ) {
            ETicketVerificationResult verificationResult = convertTicketVerificationResult( wsScannedTicketDataShort.getVerificationResult() );
            return new PScannedTicketDataShort( wsScannedTicketDataShort.getTicketLoginCode(), wsScannedTicketDataShort.getTicketVerificationCode(),
                wsScannedTicketDataShort.getScansEpochTime(), verificationResult );
        } else {
            return null;
        }
    }

    /**
     * goDate and the synchronization time are epoch milliseconds; goDate becomes a Date.
     */
    public static PWSTiHoldersMatrixComparisonParams createHoldersMatrixComparisonParams( long connectionId, long goDate, long lastSynchronizationServerTime ) {
        PWSTiHoldersMatrixComparisonParams params = new PWSTiHoldersMatrixComparisonParams();
        params.setConnectionId( connectionId );
        params.setGoDate( new Date( goDate ) );
        params.setLastSynchronizationServerTime( lastSynchronizationServerTime );
        return params;
    }

    /**
     * The connection-based variant; the ticket ids go into a new PListImpl built from the given
     * collection.
     */
    public static PWSTiPartialHoldersMatrixParams createPartialHoldersMatrixParams( long connectionId, long goDate, Collection< Long > ticketIds ) {
        PWSTiPartialHoldersMatrixParams params = new PWSTiPartialHoldersMatrixParams();
        params.setConnectionId( connectionId );
        params.setGoDate( new Date( goDate ) );
        params.setTicketIds( new PListImpl< Long >( ticketIds ) );
        return params;
    }

    /**
     * Date-based overload of the connection-based variant: no connection id, only a date, given in
     * epoch milliseconds, and the ticket ids.
     */
    public static PWSTiPartialHoldersMatrixParamsForDate createPartialHoldersMatrixParams( long date, Collection< Long > ticketIds ) {
        PWSTiPartialHoldersMatrixParamsForDate params = new PWSTiPartialHoldersMatrixParamsForDate();
        params.setDate( new Date( date ) );
        params.setTicketIds( new PListImpl< Long >( ticketIds ) );
        return params;
    }

    /**
     * Rows missing a ticket id or a checksum are dropped; a missing matrix or row list gives an
     * empty collection.
     */
    public static Collection< PTiHoldersMatrixRowDataToCompare > convertHoldersMatrixDataToCompare( PWSTiHoldersMatrixComparisonData holdersMatrix ) {
        Collection< PTiHoldersMatrixRowDataToCompare > coll = new ArrayList< PTiHoldersMatrixRowDataToCompare >();
        if( holdersMatrix != null && holdersMatrix.getDataToCompare() != null ) {
            for( PWSTiHoldersMatrixRowDataToCompare row : holdersMatrix.getDataToCompare() ) {
                PTiHoldersMatrixRowDataToCompare cell = convertHolderMatrixRowToCompare( row );
                if( cell != null ) coll.add( cell );
            }
        }
        return coll;
    }

    /**
     * Only ticket id and checksum are carried over; a row missing either gives null.
     */
    private static PTiHoldersMatrixRowDataToCompare convertHolderMatrixRowToCompare( PWSTiHoldersMatrixRowDataToCompare row ) {
        if( row != null && row.getTicketId() != null && row.getChecksum() != null ) {
            PTiHoldersMatrixRowDataToCompare result = new PTiHoldersMatrixRowDataToCompare();
            result.setTicketId( row.getTicketId() );
            result.setChecksum( row.getChecksum() );
            return result;
        } else {
            return null;
        }
    }

    /**
     * Packs the local rows together with connection, go date and sync time, so the server can
     * compare them with its own matrix.
     */
    public static PWSTiHoldersMatrixComparisonData convertHoldersMatrixComparisonData( Collection< PTiHoldersMatrixRowDataToCompare > rows,
                                                                                       long connectionId, long goDate, long lastSynchronizationServerTime ) {
        PWSTiHoldersMatrixComparisonData comparisonData = new PWSTiHoldersMatrixComparisonData();
        comparisonData.setComparisonParams( convertHoldersMatrixComparisonParams( connectionId, goDate, lastSynchronizationServerTime ) );
        comparisonData.setDataToCompare( convertHoldersMatrixDataToCompare( rows ) );
        return comparisonData;
    }

    private static PWSTiHoldersMatrixComparisonParams convertHoldersMatrixComparisonParams( long connectionId, Long goDate, long lastSynchronizationServerTime ) {
        PWSTiHoldersMatrixComparisonParams comparisonParams = new PWSTiHoldersMatrixComparisonParams();
        comparisonParams.setConnectionId( connectionId );
        comparisonParams.setGoDate( new Date( goDate ) );
        comparisonParams.setLastSynchronizationServerTime( lastSynchronizationServerTime );
        return comparisonParams;
    }

    /**
     * Date-only overload: the two-argument call below picks the params-for-date converter, which
     * carries no connection id.
     */
    public static PWSTiHoldersMatrixComparisonDataForDate convertHoldersMatrixComparisonData( Collection< PTiHoldersMatrixRowDataToCompare > rows, long goDate,
                                                                                              long lastSynchronizationServerTime ) {
        PWSTiHoldersMatrixComparisonDataForDate comparisonData = new PWSTiHoldersMatrixComparisonDataForDate();
        comparisonData.setComparisonParams( convertHoldersMatrixComparisonParams( goDate, lastSynchronizationServerTime ) );
        comparisonData.setDataToCompare( convertHoldersMatrixDataToCompare( rows ) );
        return comparisonData;
    }

    /**
     * The date and sync time are epoch milliseconds; the date becomes a Date.
     */
    private static PWSTiHoldersMatrixComparisonParamsForDate convertHoldersMatrixComparisonParams( long date, long lastSynchronizationServerTime ) {
        PWSTiHoldersMatrixComparisonParamsForDate comparisonParams = new PWSTiHoldersMatrixComparisonParamsForDate();
        comparisonParams.setDate( new Date( date ) );
        comparisonParams.setLastSynchronizationServerTime( lastSynchronizationServerTime );
        return comparisonParams;
    }

    /**
     * A null collection gives an empty list; entries are copied in iteration order and must not be
     * null.
     */
    private static PListImpl< PWSTiHoldersMatrixRowDataToCompare > convertHoldersMatrixDataToCompare( Collection< PTiHoldersMatrixRowDataToCompare > rows ) {
        PListImpl< PWSTiHoldersMatrixRowDataToCompare > coll = new PListImpl< PWSTiHoldersMatrixRowDataToCompare >();
        if( rows != null ) {
            for( PTiHoldersMatrixRowDataToCompare row : rows ) {
                PWSTiHoldersMatrixRowDataToCompare cell = new PWSTiHoldersMatrixRowDataToCompare();
                cell.setTicketId( row.getTicketId() );
                cell.setChecksum( row.getChecksum() );
                coll.add( cell );
            }
        }
        return coll;
    }

    /**
     * Returns true at the first critical fault. For example, CONNECTION_UNAVAILABLE_FOR_DATE
     * followed by WRONG_PARAMS gives true, while CONNECTION_UNAVAILABLE_FOR_DATE alone gives
     * false. A null or empty list gives false.
     */
    public static boolean areTicketsFaultsCritical( List< EHoldersMatrixFault > ticketFaults ) {
        if( ticketFaults != null ) {
            for( EHoldersMatrixFault fault : ticketFaults ) {
                if( CRITICAL_TICKETS_FAULTS.contains( fault ) ) {
                    return true;
                }
            }
        }
        return false;
    }

}
