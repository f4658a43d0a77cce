/*
 * Serves files from stubs/backend, relative to the working directory, on a loopback HTTP server
 * for the length of one test, and sets the backend.url system property to that server. The
 * server's own threads append each request path to requests, which is why the list is
 * synchronized: tests read it from the main thread. waitFor links the two sides by running the
 * main looper and sleeping until a condition holds.
 */
package com.weltavia.hindinews;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.weltavia.hindinews.utillity.AppConfig;

import org.junit.rules.ExternalResource;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * A test rule: serves stubs/backend over HTTP on a free loopback port, points the app's backend URL
 * at it and forgets any loaded config. Records the path of every request.
 */
public final class TestBackend extends ExternalResource {

    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private HttpServer server;

    @Override
    protected void before() throws IOException {
        // AppConfig keeps its config in static state, so one test's config would otherwise carry
        // into the next.
        AppConfig.setConfig(null);
        // Port 0 takes any free port, and backlog 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // Dropping the leading slash records "/config.json" as "config.json", the form the
            // tests compare; the root path records as an empty string.
            String path = exchange.getRequestURI().getPath().substring(1);
            requests.add(path);
            Path file = Paths.get("stubs/backend").resolve(path).normalize();
            // A missing path, a directory or an empty file all give an empty body.
            byte[] body = Files.isRegularFile(file) ? Files.readAllBytes(file) : new byte[0];
            exchange.getResponseHeaders().set("Content-Type", path.endsWith(".png") ? "image/png" : "application/json");
            // An empty body always gets a 404 sent with length -1, which tells HttpExchange there
            // is no body.
            exchange.sendResponseHeaders(body.length > 0 ? 200 : 404, body.length > 0 ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // The trailing slash lets a file name be appended straight to the URL.
        System.setProperty("backend.url", "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/");
    }

    @Override
    protected void after() {
        close();
    }

    /** Stops serving; the URL stays set, so requests fail from now on. */
    public void close() {
        server.stop(0);
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // idle() runs only tasks already due and leaves the fake clock alone; the 10 ms sleep
            // gives server threads time to answer.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
