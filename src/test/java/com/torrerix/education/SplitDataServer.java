package com.torrerix.education;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** 本机的内容服务器替身：分页接口按 SplitResponseData 的格式答出给定的记录 */
final class SplitDataServer implements AutoCloseable {

    private final HttpServer server;

    SplitDataServer(Object... items) throws Exception {
        List<Map<String, String>> records = new ArrayList<>();
        for (Object item : items) {
            Map<String, String> record = new HashMap<>();
            record.put("dataItem", new Gson().toJson(item));
            records.add(record);
        }
        Map<String, Object> data = new HashMap<>();
        data.put("records", records);
        Map<String, Object> body = new HashMap<>();
        body.put("data", data);
        byte[] answer = new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);

        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        System.setProperty("content.base.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    /** 等到条件成立（答复在后台线程回来，再由主线程发布） */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Override
    public void close() {
        System.clearProperty("content.base.url");
        server.stop(0);
    }
}
