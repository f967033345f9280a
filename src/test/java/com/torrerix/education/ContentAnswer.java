package com.torrerix.education;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * A content server for one test (JumpRouter.getBaseUrl() points at it): GET requests (paged data)
 * get {@code split}, POST requests (question banks) get {@code tiku} applied to the request body.
 */
final class ContentAnswer implements AutoCloseable {
    private final HttpServer server;
    volatile String split = "{\"data\":{\"records\":[]}}";
    volatile java.util.function.UnaryOperator<String> tiku = body -> "{}";
    /** Paged-data requests answered so far. */
    final java.util.concurrent.atomic.AtomicInteger splitServed = new java.util.concurrent.atomic.AtomicInteger();

    ContentAnswer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String request = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] body = ("POST".equals(exchange.getRequestMethod()) ? tiku.apply(request) : split).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
            if (!"POST".equals(exchange.getRequestMethod())) splitServed.incrementAndGet();
        });
        server.start();
        System.setProperty("content.base.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    /** Paged data whose records are the given objects. */
    static String records(List<?> items) {
        Gson gson = new Gson();
        return "{\"data\":{\"records\":[" + items.stream()
                .map(item -> { JsonObject record = new JsonObject(); record.addProperty("dataItem", gson.toJson(item)); return record.toString(); })
                .collect(Collectors.joining(",")) + "]}}";
    }

    static <T extends android.view.View> List<T> find(android.view.View root, Class<T> type) {
        List<T> found = new java.util.ArrayList<>();
        if (type.isInstance(root)) found.add(type.cast(root));
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) found.addAll(find(group.getChildAt(i), type));
        }
        return found;
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Override
    public void close() {
        server.stop(0);
        System.clearProperty("content.base.url");
    }
}
