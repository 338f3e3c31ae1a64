// A stand-in for the app's server, for local runs and tests: an HTTP server on 127.0.0.1 that
// speaks the client's protocol (a form POST with "method" and JSON "args", JSON back; a fault as
// a non-200 status with the header x-epodroznik-exception) and prints one line for each call.
// Start it on its own with: mvn test-compile exec:java [-Dstubs.port=8080] [-Dstubs.data=stubs/data.json]
package stubs.server;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sylelix.epodroznik.businessLogic.webService.annotations.WSMethod;
import com.sylelix.epodroznik.onboard.webService.IWebService;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StandInServer {

	private static final List<String> THROWABLE_FIELDS = List.of("cause", "stackTrace", "message", "localizedMessage", "suppressed");

	/** Starts the server on 127.0.0.1 at the port (0: a free one) with data from the file. */
	public static HttpServer start(int port, Path dataFile) throws IOException {
		StandInService service = new StandInService(dataFile);
		ObjectMapper om = new ObjectMapper();
		om.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
		om.disable(SerializationFeature.FAIL_ON_EMPTY_BEANS);
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> answer(exchange, service, om));
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		HttpServer server = start(Integer.parseInt(args.length > 0 ? args[0] : "8080"), Paths.get(args.length > 1 ? args[1] : "stubs/data.json"));
		System.out.println("stand-in server at http://127.0.0.1:" + server.getAddress().getPort() + "/");
	}

	private static void answer(HttpExchange exchange, StandInService service, ObjectMapper om) throws IOException {
		Map<String, String> form = new HashMap<>();
		for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
			String[] nameValue = pair.split("=", 2);
			form.put(URLDecoder.decode(nameValue[0], StandardCharsets.UTF_8), nameValue.length > 1 ? URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8) : "");
		}
		String name = form.get("method");
		String user = "-";
		int status = 200;
		Object out;
		service.note = null;
		try {
			Method method = Arrays.stream(IWebService.class.getMethods()).filter(m -> m.getName().equals(name)).findFirst().orElseThrow();
			JsonNode args = om.readTree(form.getOrDefault("args", "{}"));
			JsonNode username = args.findPath("username");
			user = username.isTextual() ? username.asText() : username.path("name").asText("-");
			// Each argument is read under its @WSMethod name, as the method's parameter type.
			String[] keys = method.getAnnotation(WSMethod.class).value();
			Object[] values = new Object[keys.length];
			for (int i = 0; i < keys.length; i++) {
				values[i] = om.convertValue(args.get(keys[i]), om.constructType(method.getGenericParameterTypes()[i]));
			}
			try {
				out = method.invoke(service, values);
			} catch (InvocationTargetException e) {
				Throwable fault = e.getCause();
				if (!Arrays.stream(method.getExceptionTypes()).anyMatch(type -> type.isInstance(fault))) throw fault;
				status = 500;
				exchange.getResponseHeaders().add("x-epodroznik-exception", fault.getClass().getName());
				ObjectNode body = om.valueToTree(fault);
				body.remove(THROWABLE_FIELDS);
				out = body;
			}
		} catch (Throwable e) {
			status = 500;
			out = e.toString();
		}
		byte[] bytes = status == 500 && out instanceof String ? ((String) out).getBytes(StandardCharsets.UTF_8) : om.writeValueAsBytes(out);
		String fault = exchange.getResponseHeaders().getFirst("x-epodroznik-exception");
		String said = service.note != null ? service.note : new String(bytes, StandardCharsets.UTF_8);
		System.out.println(name + " " + user + " -> " + (fault != null ? fault + " " : "") + (said.length() > 160 ? said.substring(0, 160) + "..." : said));
		exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream body = exchange.getResponseBody()) {
			body.write(bytes);
		}
	}
}
