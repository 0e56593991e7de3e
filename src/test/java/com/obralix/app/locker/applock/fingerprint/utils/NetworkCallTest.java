/*
 * Tests NetworkCall.doGet against a local HttpServer that answers only /gcc with the body "VN".
 * The body must come back as is, and an unknown path or a stopped server must raise IOException.
 */
package com.obralix.app.locker.applock.fingerprint.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class NetworkCallTest {

    @Test
    public void getReturnsTheBodyAndFailsOnAnErrorOrNoAnswer() throws IOException {
        // Port 0 lets the system pick a free port, which is read back from getAddress to build the
        // base URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/gcc", exchange -> {
            byte[] body = "VN".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        String base = "http://localhost:" + server.getAddress().getPort();
        try {
            assertEquals("VN", NetworkCall.getInstance().doGet(base + "/gcc"));
            // No context matches /missing, so the server answers 404, and doGet must turn that
            // error status into an IOException.
            assertThrows(IOException.class, () -> NetworkCall.getInstance().doGet(base + "/missing"));
        } finally {
            server.stop(0);
        }
        // With the server stopped, the same URL that succeeded above now gets no answer.
        assertThrows(IOException.class, () -> NetworkCall.getInstance().doGet(base + "/gcc"));
    }
}
