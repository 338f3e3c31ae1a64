package com.sylelix.epodroznik.onboard.webService;

import com.sun.net.httpserver.HttpServer;
import com.sylelix.epodroznik.businessLogic.webService.data.PWSUserInfo;
import com.sylelix.epodroznik.onboard.data.CUserData;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import stubs.server.StandInServer;

/**
 * Starts the stand-in server (stubs/) once per test run, over a copy of its data file, and points
 * the app's client at it. Call it before the first CWebServiceClient.getService(), which reads
 * the URL once.
 */
public final class CStandIn {

    public static final String LOGIN = "kontroler";
    public static final String PASSWORD = "kontroler1";

    /** The data file the stand-in reads; a test may change it, and puts it back afterwards. */
    public static synchronized Path dataFile() throws Exception {
        // Kept in system properties, so test classes in other Robolectric sandboxes share it.
        String path = System.getProperty("stubs.dataFile");
        if (path == null) {
            // The server works on a temporary copy, so edits never reach stubs/data.json. The copy
            // is deleted when the JVM exits.
            Path copy = Files.createTempFile("stand-in", ".json");
            copy.toFile().deleteOnExit();
            Files.copy(Paths.get("stubs/data.json"), copy, StandardCopyOption.REPLACE_EXISTING);
            // Port 0 lets the system choose a free port, and the URL uses the port actually bound.
            HttpServer server = StandInServer.start(0, copy);
            System.setProperty("onboard.restServiceUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
            System.setProperty("stubs.dataFile", path = copy.toString());
        }
        return Paths.get(path);
    }

    /** Logs in through the client as the login screen does, and gives the user the other calls send. */
    public static PWSUserInfo login() throws Exception {
        // Starts the server if needed, before getService reads the URL.
        dataFile();
        CUserData user = CWebServiceUtils.convertWSUser(CWebServiceClient.getService().login(LOGIN, PASSWORD));
        user.setPassword(PASSWORD);
        return CWebServiceUtils.convertUserData(user);
    }
}
