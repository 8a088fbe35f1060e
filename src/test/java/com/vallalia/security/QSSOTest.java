/*
 * Tests QSSO against a local HTTP server that stands in for the token service and is reached
 * through the JVM's HTTP proxy settings. The server returns a user only for the raw query
 * token=a%26b+c, so the tests also check that the token "a&b c" is URL-encoded. Any other query
 * gets ret false, and token=down also gets status 503.
 */
package com.vallalia.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpServer;
import com.vallalia.security.qsso.model.QUser;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class QSSOTest {
    private static HttpServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system pick a free port, and the proxy setup below reads the real port
        // back from getAddress.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/verifytoken.php", exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            String body = "token=a%26b+c".equals(query)
                    ? "{\"ret\":true,\"data\":{\"userId\":\"ann\",\"userInfo\":{\"name\":\"Ann\",\"ad_cn\":\"ann.lee\","
                    + "\"dept\":[\"R&D\",\"Ops\"],\"manager\":\"bob\"}}}"
                    : "{\"ret\":false}";
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders("token=down".equals(query) ? 503 : 200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        // These JVM-wide settings route plain-HTTP requests from clients that honour them to this
        // server, whatever host the URL names, and they stay set after the tests.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    @Test
    public void getQUserReturnsTheVerifiedUser() {
        QUser user = QSSO.getQUser("a&b c");
        assertEquals("ann", user.getUserId());
        assertEquals("Ann", user.getUserName());
        assertEquals("ann.lee", user.getUniqueName());
        assertEquals("ann@corp.example", user.getEmail());
        assertEquals(Arrays.asList("R&D", "Ops"), user.getDept());
        assertEquals("bob", user.getManager());
    }

    @Test
    public void getUserReturnsTheUserId() {
        assertEquals("ann", QSSO.getUser("a&b c"));
    }

    /**
     * Null is expected both when the service answers ret false and when it answers with status
     * 503.
     */
    @Test
    public void rejectedTokenAndFailedCallGiveNull() {
        assertNull(QSSO.getQUser("bad"));
        assertNull(QSSO.getQUser("down"));
    }
}
