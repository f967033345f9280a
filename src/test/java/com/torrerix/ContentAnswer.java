package com.torrerix;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.function.UnaryOperator;
import java.util.stream.Collectors;

/**
 * A content server for one test on this machine (JumpRouter.getBaseUrl() finds it by
 * content.base.url): paged-data requests (GET) get {@link #split}, question-bank requests (POST)
 * get {@link #tiku} applied to the request body. close() stops it and forgets its address.
 */
public final class ContentAnswer implements AutoCloseable {
    private final HttpServer server;
    public volatile String split;
    public volatile UnaryOperator<String> tiku = body -> "{}";

    /** A server whose paged data holds these records (see {@link #records}). */
    public ContentAnswer(Object... items) throws IOException {
        split = records(Arrays.asList(items));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String request = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] body = ("POST".equals(exchange.getRequestMethod()) ? tiku.apply(request) : split).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty("content.base.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    /** Paged data ({"data":{"records":[{"dataItem":"..."}]}}) of these items: JSON text as it is, other objects as Gson writes them. */
    public static String records(List<?> items) {
        Gson gson = new Gson();
        return "{\"data\":{\"records\":[" + items.stream()
                .map(item -> {
                    JsonObject record = new JsonObject();
                    record.addProperty("dataItem", item instanceof String ? (String) item : gson.toJson(item));
                    return record.toString();
                })
                .collect(Collectors.joining(",")) + "]}}";
    }

    @Override
    public void close() {
        server.stop(0);
        System.clearProperty("content.base.url");
    }
}
