// A stand-in for the app's server, for local runs and tests: the web-service methods the app calls,
// answered from the data file (stubs/data.json), which is reread when it changes.
package stubs.server;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sylelix.epodroznik.businessLogic.webService.data.*;
import com.sylelix.epodroznik.businessLogic.webService.data.connectionRoute.*;
import com.sylelix.epodroznik.businessLogic.webService.data.exception.*;
import com.sylelix.epodroznik.businessLogic.webService.data.onBoardComputer.PWSOnBoardComputerConfiguration;
import com.sylelix.epodroznik.businessLogic.webService.data.ticket.*;
import com.sylelix.epodroznik.businessLogic.webService.data.tracking.*;
import com.sylelix.epodroznik.onboard.tickets.synchronization.CTicketsChecksumProvider;
import com.sylelix.epodroznik.onboard.webService.CWebServiceUtils;
import com.sylelix.epodroznik.onboard.webService.IWebService;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.impl.EPTiDocType;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.impl.PTiHoldersMatrixRowDataToCompare;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.verifier.ETicketVerificationResult;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.*;

public class StandInService implements IWebService {

	/** The data file's shape. */
	public static class Data {
		public List<User> users;
		public PWSOnBoardComputerConfiguration configuration;
		public List<PWSStop> stops;
		public List<PWSTiDiscount> discounts;
		public List<Connection> connections;
		public List<Ticket> tickets;
	}
	public static class User { public String login, password, fullName, carrier; }
	public static class Connection { public long id; public int variant; public String carrier, courseMark, validFrom; public List<Integer> days; public List<Sit> stops; }
	public static class Sit { public long id, stop, distance; public String arr, dep; }
	public static class Ticket {
		public long id, connection, from, to;
		public int day;
		public String loginCode, verifyCode, validFrom, validUntil;
		public float price;
		public boolean reusable;
		public Holder holder;
		public List<Place> places;
	}
	public static class Holder { public String forename, surname, docType, document, phone; }
	public static class Place { public long id; public int number; public String discount, cancelled; }

	private record Scan(String instance, long received, PWSTiScannedTicketData data) {}

	private final ObjectMapper om = new ObjectMapper().disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
	private final LocalDate startDay = LocalDate.now();
	private final Path file;
	private byte[] raw;
	private Data data;
	private final Map<String, String> sessions = new HashMap<>();
	private final List<Scan> scans = new ArrayList<>();
	private final List<PWSOnboardTrackingData> tracks = new ArrayList<>();
	/** What the last call did, for the server's log line. */
	String note;

	public StandInService(Path file) {
		this.file = file;
	}

	private Data data() {
		try {
			byte[] now = Files.readAllBytes(file);
			if (!Arrays.equals(now, raw)) {
				data = om.readValue(now, Data.class);
				raw = now;
				System.out.println("read " + file);
			}
			return data;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private User check(String login, String password) throws PWSLoginException {
		for (User u : data().users) {
			if (u.login.equals(login) && u.password.equals(password)) return u;
		}
		throw new PWSLoginException();
	}

	private User user(PWSUserInfo u) throws PWSLoginException {
		return check(u == null || u.getUsername() == null ? null : u.getUsername().getName(),
				u == null || u.getPassword() == null ? null : u.getPassword().getPassword());
	}

	@Override
	public PWSUser login(String username, String password) throws PWSLoginException {
		User u = check(username, password);
		String sessionId = UUID.randomUUID().toString();
		sessions.put(sessionId, u.login);
		note = "session " + sessionId + ", " + u.fullName;
		return new PWSUser(new PListImpl<PWSRolePrincipal>(), new PWSUserInfo(new PWSNamePrincipal(u.login, u.fullName), new PWSSessionIdPrincipal(sessionId)));
	}

	@Override
	public boolean logout(PWSUserInfo wsUser) {
		try {
			user(wsUser);
		} catch (PWSLoginException e) {
			return false;
		}
		String sessionId = wsUser.getSessionId() != null ? wsUser.getSessionId().getSessionId() : null;
		note = sessions.remove(sessionId) != null ? "ended session " + sessionId : "no session " + sessionId;
		return true;
	}

	@Override
	public PWSOnBoardComputerConfiguration getOnBoardComputerConfiguration(PWSUserInfo wsUser) throws PWSLoginException {
		user(wsUser);
		return data().configuration;
	}

	// Timetable

	private LocalDate day(Date date) {
		return date == null ? LocalDate.now() : date.toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
	}

	private static Date at(LocalDate day, String time) {
		return Date.from(day.atTime(LocalTime.parse(time)).atZone(ZoneId.systemDefault()).toInstant());
	}

	private Connection connection(long id) {
		return data().connections.stream().filter(c -> c.id == id).findFirst().orElse(null);
	}

	private List<PWSStopInTime> sits(Connection c, LocalDate day) {
		List<PWSStopInTime> sits = new ArrayList<>();
		for (Sit s : c.stops) {
			PWSStopInTime sit = new PWSStopInTime();
			sit.setId(s.id);
			sit.setStop(data().stops.stream().filter(stop -> stop.getId() == s.stop).findFirst().orElseThrow());
			sit.setSequenceNumber(1000L * (sits.size() + 1));
			sit.setTime(at(day, s.dep != null ? s.dep : s.arr));
			sit.setArrivalTime(at(day, s.arr != null ? s.arr : s.dep));
			sit.setDistanceFromFirst(s.distance);
			sits.add(sit);
		}
		return sits;
	}

	private static PWSStopInTime sit(List<PWSStopInTime> sits, long id) {
		return sits.stream().filter(s -> s.getId() == id).findFirst().orElseThrow();
	}

	@Override
	public PListImpl<PWSInformicaConnection> getTrackableConnectionsForUserByCourseMark(PWSTrackableConnectionParams params, PWSUserInfo wsUser) throws PWSLoginException, PWSNoConnException {
		User u = user(wsUser);
		LocalDate day = day(params.getGoDate());
		PListImpl<PWSInformicaConnection> found = new PListImpl<>();
		for (Connection c : data().connections) {
			if (c.carrier.equals(u.carrier) && c.courseMark.equals(params.getCourseMark()) && c.days.contains(day.getDayOfWeek().getValue())
					&& !day.isBefore(LocalDate.parse(c.validFrom))) {
				List<PWSStopInTime> sits = sits(c, day);
				PWSInformicaConnection connection = new PWSInformicaConnection();
				connection.setConnectionId(c.id);
				connection.setCourseMark(c.courseMark);
				connection.setWariant(c.variant);
				connection.setWaznyOd(at(LocalDate.parse(c.validFrom), "00:00"));
				connection.setFromStopInTime(sits.get(0));
				connection.setToStopIntime(sits.get(sits.size() - 1));
				found.add(connection);
			}
		}
		if (found.isEmpty()) throw new PWSNoConnException();
		return found;
	}

	@Override
	public PWSResultRouteDetails getRoutesDetailsCarrierSpecific(PWSCoursesDetailsParams params, PWSUserInfo wsUser) throws PWSLoginException, PWSNoConnException {
		User u = user(wsUser);
		PListImpl<PWSRoute> routes = new PListImpl<>();
		for (Long id : params.getConnectionIds()) {
			Connection c = connection(id);
			if (c == null || !c.carrier.equals(u.carrier)) throw new PWSNoConnException();
			PWSRoute route = new PWSRoute();
			route.setSits(new PListImpl<>(sits(c, LocalDate.now())));
			routes.add(route);
		}
		PWSResultRouteDetails details = new PWSResultRouteDetails();
		details.setStickRoutes(routes);
		return details;
	}

	@Override
	public PWSConnectionRoute getConnectionRoute(Long[] stickFirstStopIds, Long[] stickLastStopIds, PWSGeoLocation sourceLocation, PWSGeoLocation destinationLocation, PWSUserInfo wsUser) throws PWSLoginException {
		user(wsUser);
		Connection c = data().connections.stream().filter(x -> x.stops.stream().anyMatch(s -> s.id == stickFirstStopIds[0])).findFirst().orElseThrow();
		List<PWSStopInTime> sits = sits(c, LocalDate.now());
		int first = sits.indexOf(sit(sits, stickFirstStopIds[0]));
		int last = sits.indexOf(sit(sits, stickLastStopIds[0]));
		PListImpl<PWSRoutePoint> points = new PListImpl<>();
		for (int i = first; i <= last; i++) {
			PWSStopInTime sit = sits.get(i);
			PWSRoutePoint point = new PWSRoutePoint();
			point.setCityId(sit.getStop().getCityId());
			point.setStopId(sit.getStop().getId());
			point.setStopInTimeId(sit.getId());
			point.setConnectionId(c.id);
			point.setCaption(sit.getStop().getName());
			point.setIsStickBegin(i == first);
			point.setIsStickEnd(i == last);
			point.setIsDepot(sit.getStop().isDepot());
			point.setTime(sit.getTime());
			point.setArrivalTime(sit.getArrivalTime());
			point.setResultIndex(i - first);
			PWSGeoLocation location = new PWSGeoLocation();
			location.setLatitude(sit.getStop().getLatitude());
			location.setLongitude(sit.getStop().getLongitude());
			point.setLocation(location);
			point.setOriginalLocation(location);
			points.add(point);
		}
		PWSStickRoute stick = new PWSStickRoute();
		PWSEnumParam bus = new PWSEnumParam();
		bus.setName("BUS");
		stick.setTransportType(bus);
		stick.setCarrName(c.carrier);
		stick.setLine(c.courseMark);
		stick.setSourceCaption(sits.get(first).getStop().getName());
		stick.setTargetCaption(sits.get(last).getStop().getName());
		stick.setStops(points);
		PWSConnectionRoute route = new PWSConnectionRoute();
		route.setSticks(new PListImpl<>(List.of(stick)));
		return route;
	}

	// Tickets

	/** The user, when the connection is one of the user's carrier's. */
	private User owner(PWSUserInfo wsUser, Long connectionId) throws PWSLoginException, PWSTiHoldersMatrixException {
		User u = user(wsUser);
		Connection c = connectionId != null ? connection(connectionId) : null;
		if (c == null || !c.carrier.equals(u.carrier)) {
			PWSTiHoldersMatrixException e = new PWSTiHoldersMatrixException();
			e.setData(new PWSTiHoldersMatrixFaultData());
			e.getData().addCause(EWSTiHoldersMatrixExceptionCause.CONNECTION_NOT_EXISTS);
			throw e;
		}
		return u;
	}

	/** The tickets on that day, of the connection, or of the user's carrier when no connection is given. */
	private List<Ticket> tickets(User u, Long connectionId, Date date) {
		LocalDate day = day(date);
		List<Ticket> tickets = new ArrayList<>();
		for (Ticket t : data().tickets) {
			if (startDay.plusDays(t.day).equals(day) && (connectionId != null ? t.connection == connectionId : connection(t.connection).carrier.equals(u.carrier))) {
				tickets.add(t);
			}
		}
		return tickets;
	}

	private static List<Ticket> only(List<Ticket> tickets, List<Long> ids) {
		tickets.removeIf(t -> ids == null || !ids.contains(t.id));
		return tickets;
	}

	private PWSTiHoldersMatrix matrix(List<Ticket> tickets) {
		Map<String, PWSTiTicketsForStickForMatrix> sticks = new LinkedHashMap<>();
		for (Ticket t : tickets) {
			LocalDate day = startDay.plusDays(t.day);
			PWSTiTicketsForStickForMatrix stick = sticks.computeIfAbsent(t.connection + "/" + t.from + "/" + t.to + "/" + t.day, k -> {
				List<PWSStopInTime> sits = sits(connection(t.connection), day);
				PWSTiTicketsForStickForMatrix s = new PWSTiTicketsForStickForMatrix();
				PWSTiStickIdWithDates ids = new PWSTiStickIdWithDates();
				ids.setStickId(new PWSTiStickId());
				ids.getStickId().setFromRouteId(t.from);
				ids.getStickId().setToRouteId(t.to);
				ids.setConnectionDate(sits.get(0).getTime());
				ids.setGoDate(sit(sits, t.from).getTime());
				s.setStickIdWithDates(ids);
				s.setSourcePlaceName(sit(sits, t.from).getStop().getName());
				s.setDestinationPlaceName(sit(sits, t.to).getStop().getName());
				s.setFromRouteSqNumber(sit(sits, t.from).getSequenceNumber());
				s.setToRouteSqNumber(sit(sits, t.to).getSequenceNumber());
				s.setTickets(new PListImpl<PWSTiTicketForMatrix>());
				return s;
			});
			PWSTiTicketForMatrix ticket = new PWSTiTicketForMatrix();
			ticket.setTicketId(t.id);
			ticket.setTicketLoginCode(t.loginCode);
			ticket.setCodeToVerifyForTicket(t.verifyCode);
			ticket.setGrossTicketOverallPrice(t.price);
			ticket.setBeginOfValidity(at(day, t.validFrom));
			ticket.setEndOfValidity(at(day, t.validUntil));
			ticket.setRebooked(false);
			ticket.setReusable(t.reusable);
			PWSTiHolderForTicket holder = new PWSTiHolderForTicket();
			holder.setForename(t.holder.forename);
			holder.setSurname(t.holder.surname);
			EPTiDocType docType = EPTiDocType.valueOf(t.holder.docType);
			holder.setDocType(new PWSTiDocType());
			holder.getDocType().setLongCode(docType.toString());
			holder.getDocType().setShortCode(EPTiDocType.getAsChar(docType).toString());
			holder.getDocType().setLongPrinatble(docType.getFullPolishPrinatble());
			holder.getDocType().setShortPrinatble(docType.getShortPolishPrinatble());
			holder.setIdentifyingDocValue(t.holder.document);
			holder.setContactPhone(t.holder.phone);
			ticket.setHolderData(holder);
			ticket.setPlaces(new PListImpl<PWSTiPlace>());
			for (Place p : t.places) {
				PWSTiPlace place = new PWSTiPlace();
				place.setId(p.id);
				place.setPlaceNumber(p.number);
				place.setDiscount(data().discounts.stream().filter(d -> d.getCode().equals(p.discount)).findFirst().orElse(null));
				place.setCancelDate(p.cancelled != null ? at(day, p.cancelled) : null);
				ticket.getPlaces().add(place);
			}
			stick.getTickets().add(ticket);
		}
		PWSTiHoldersMatrix matrix = new PWSTiHoldersMatrix();
		matrix.setTicketsForSticks(new PListImpl<>(sticks.values()));
		return matrix;
	}

	private PWSTiHoldersMatrixResponse response(List<Ticket> tickets) {
		PWSTiHoldersMatrixResponse response = new PWSTiHoldersMatrixResponse();
		response.setHoldersMatrix(matrix(tickets));
		response.setSynchronizationServerTime(System.currentTimeMillis());
		return response;
	}

	/** Ids the client must fetch again: checksum differs, missing on the client, or gone from the server. */
	private PWSTiHoldersMatrixDataToSynchronize compare(List<PWSTiHoldersMatrixRowDataToCompare> rows, List<Ticket> tickets) {
		// The same conversion and checksum code as the client's.
		Map<Long, Long> server = new HashMap<>();
		for (PTiHoldersMatrixRowDataToCompare row : new CTicketsChecksumProvider().getDataToCompareFor(CWebServiceUtils.convertHoldersMatrix(matrix(tickets))).getDataToCompare()) {
			server.put(row.getTicketId(), row.getChecksum());
		}
		PListImpl<Long> ids = new PListImpl<>();
		Set<Long> clients = new HashSet<>();
		for (PWSTiHoldersMatrixRowDataToCompare row : rows != null ? rows : List.<PWSTiHoldersMatrixRowDataToCompare>of()) {
			clients.add(row.getTicketId());
			if (!Objects.equals(server.get(row.getTicketId()), row.getChecksum())) ids.add(row.getTicketId());
		}
		for (Long id : server.keySet()) {
			if (!clients.contains(id)) ids.add(id);
		}
		PWSTiHoldersMatrixDataToSynchronize result = new PWSTiHoldersMatrixDataToSynchronize();
		result.setTicketIdsToSynchronize(ids);
		result.setSynchronizationServerTime(System.currentTimeMillis());
		return result;
	}

	@Override
	public PWSTiHoldersMatrixResponse getHoldersMatrixByConnectionId(Long connectionId, Date goDate, PWSUserInfo wsUser) throws PWSLoginException, PWSTiHoldersMatrixException {
		return response(tickets(owner(wsUser, connectionId), connectionId, goDate));
	}

	@Override
	public PWSTiHoldersMatrixResponse getHoldersMatrixForParentCarrierByDate(Date date, PWSUserInfo wsUser) throws PWSLoginException {
		return response(tickets(user(wsUser), null, date));
	}

	@Override
	public PWSTiHoldersMatrixDataToSynchronize getHoldersMatrixDataToSynchronize(PWSTiHoldersMatrixComparisonData comparisonData, PWSUserInfo wsUser) throws PWSLoginException {
		PWSTiHoldersMatrixComparisonParams params = comparisonData.getComparisonParams();
		return compare(comparisonData.getDataToCompare(), tickets(user(wsUser), params.getConnectionId(), params.getGoDate()));
	}

	@Override
	public PWSTiHoldersMatrixDataToSynchronize getHoldersMatrixDataToSynchronizeForParentCarrierByDate(PWSTiHoldersMatrixComparisonDataForDate comparisonData, PWSUserInfo wsUser) throws PWSLoginException {
		return compare(comparisonData.getDataToCompare(), tickets(user(wsUser), null, comparisonData.getComparisonParams().getDate()));
	}

	@Override
	public PWSTiHoldersMatrix getPartialHoldersMatrixForTickets(PWSTiPartialHoldersMatrixParams params, PWSUserInfo wsUser) throws PWSLoginException, PWSTiHoldersMatrixException {
		return matrix(only(tickets(owner(wsUser, params.getConnectionId()), params.getConnectionId(), params.getGoDate()), params.getTicketIds()));
	}

	@Override
	public PWSTiHoldersMatrix getPartialHoldersMatrixForParentCarrierByDate(PWSTiPartialHoldersMatrixParamsForDate params, PWSUserInfo wsUser) throws PWSLoginException {
		return matrix(only(tickets(user(wsUser), null, params.getDate()), params.getTicketIds()));
	}

	// Scans and tracking

	@Override
	public void saveScannedTicketData(PWSTiScannedTicketsData scannedTicketsData, PWSUserInfo wsUser) throws PWSLoginException {
		user(wsUser);
		String instance = scannedTicketsData.getOnboardAppInstance() != null ? scannedTicketsData.getOnboardAppInstance().getOnboardAppInstanceId() : null;
		long received = System.currentTimeMillis();
		for (PWSTiScannedTicketData scan : scannedTicketsData.getScannedTicketsDataList()) {
			scans.add(new Scan(instance, received, scan));
		}
		note = "stored " + scannedTicketsData.getScannedTicketsDataList().size() + " scans of instance " + instance;
	}

	@Override
	public PWSTiScannedTicketsDataShort getShortScannedTicketData(PWSTiScannedTicketsDataShortParams queryParams, PWSUserInfo wsUser) throws PWSLoginException {
		user(wsUser);
		String excluded = queryParams.getExcludedInstance() != null ? queryParams.getExcludedInstance().getOnboardAppInstanceId() : null;
		long since = queryParams.getLastSynchronizationServerTime() != null ? queryParams.getLastSynchronizationServerTime() : 0;
		PListImpl<PWSTiScannedTicketDataShort> found = new PListImpl<>();
		for (Scan s : scans) {
			if (s.received > since && !Objects.equals(s.instance, excluded) && (queryParams.isGetEveryResultScans() || successful(s.data.getVerificationResult()))) {
				PWSTiScannedTicketDataShort scan = new PWSTiScannedTicketDataShort();
				scan.setTicketLoginCode(s.data.getTicketLoginCode());
				scan.setTicketVerificationCode(s.data.getTicketVerificationCode());
				scan.setScansEpochTime(s.data.getScanEpochTime());
				scan.setVerificationResult(s.data.getVerificationResult());
				found.add(scan);
			}
		}
		PWSTiScannedTicketsDataShort result = new PWSTiScannedTicketsDataShort();
		result.setSynchronizationServerTime(System.currentTimeMillis());
		result.setScanneTicketDataShort(found);
		return result;
	}

	private static boolean successful(PWSEnumParam result) {
		try {
			return ETicketVerificationResult.isSuccessfullVerification(result != null ? ETicketVerificationResult.valueOf(result.getName()) : null);
		} catch (IllegalArgumentException e) {
			return false;
		}
	}

	@Override
	public boolean saveOnboardTrackingData(PWSOnboardTrackingData trackingData, PWSUserInfo wsUser) throws PWSLoginException {
		user(wsUser);
		tracks.add(trackingData);
		PWSTrackingData points = trackingData.getTrackingData();
		note = "stored " + (points != null && points.getRecordedPoints() != null ? points.getRecordedPoints().size() : 0) + " points of connection " + trackingData.getConnectiondId();
		return true;
	}

	// Not called by the app.

	@Override
	public PWSTiHoldersMatrixComparisonData getModifiedHoldersMatrixDataToCompare(PWSTiHoldersMatrixComparisonParams params, PWSUserInfo wsUser) {
		throw new UnsupportedOperationException();
	}

	@Override
	public PListImpl<PWSInformicaConnection> getConnectionsForCarriersByCourseNo(PListImpl<PWSCarrierId> wsCarrierIds, Long courseNo, PWSUserInfo wsUser) {
		throw new UnsupportedOperationException();
	}

	@Override
	public PListImpl<PWSInformicaConnection> getTrackableConnectionsForUserByCourseNo(Long courseNo, PWSUserInfo wsUser) {
		throw new UnsupportedOperationException();
	}
}
