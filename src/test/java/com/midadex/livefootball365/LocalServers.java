package com.midadex.livefootball365;

import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * The local servers that the tests and the start run against: the Firebase stand-in server (npm
 * firebase-server) and plain HTTP pages on 127.0.0.1.
 */
public final class LocalServers {
    private LocalServers() {
    }

    /**
     * Starts firebase-server on a free port with the given JSON data and points the
     * com.google.firebase.database stand-in at it. Returns the server's base URL.
     */
    public static String firebase(String json, java.util.List<Process> started) throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        File data = File.createTempFile("firebase", ".json");
        data.deleteOnExit();
        Files.write(data.toPath(), json.getBytes(StandardCharsets.UTF_8));
        String hostPort = "127.0.0.1:" + port;
        Process process = new ProcessBuilder("node", "node_modules/firebase-server/bin/firebase-server.js",
                "-p", String.valueOf(port), "-a", "127.0.0.1", "-n", hostPort, "-f", data.getPath())
                .redirectErrorStream(true).start();
        started.add(process);
        BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
        String line;
        while ((line = out.readLine()) != null && !line.contains("Listening")) {
            // wait until the server listens
        }
        if (line == null) {
            throw new IllegalStateException("firebase-server did not start");
        }
        String url = "http://" + hostPort;
        System.setProperty("firebase.database.url", url);
        return url;
    }

    /** Serves each path of pages (path to body) on 127.0.0.1:port. */
    public static HttpServer http(int port, Map<String, String> pages) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String body = pages.get(exchange.getRequestURI().toString());
            if (body == null) {
                body = pages.get(exchange.getRequestURI().getPath());
            }
            byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : bytes.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(bytes);
            }
        });
        server.start();
        return server;
    }

    /**
     * Waits, at most ten seconds, until the AsyncTasks started so far on the serial executor have
     * run, then runs their results on the main looper.
     */
    public static boolean finishAsyncTasks() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        boolean finished = done.await(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        return finished;
    }

    /** Runs the main looper until the condition holds, at most ten seconds. */
    public static boolean idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }
}
