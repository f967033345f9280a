// Stand-in for the app's content server (JumpRouter.getBaseUrl(), reached through GameNetSdk by
// JsonEducationViewModel): answers the paged records and the question-bank request from the records
// it holds (a JSON file), by what each request asks. Listens on 127.0.0.1 only.
//
//   GET  <any path>?dataCode=&pageNum=&pageSize=    -> {"code":200,"data":{"records":[{"dataItem":"<record JSON>"}],
//                                                       "total":n,"current":pageNum,"size":pageSize}}
//        the records of that data code (no dataCode: all records held, codes in file order); pageNum from 1
//        (default 1), pageSize default 10; a number that is not one: 400
//   POST <any path> {"tikuId":…,"randomDrawing":…,"randomNum":…}
//                                                    -> {"code":200,"data":{"title":…,"questionList":[…]}}
//        the bank tikuId (a body of one field: that field's value; unknown or none: 404); randomDrawing
//        with randomNum n: n of its questions at random
//
// The file: {"records":{"<dataCode>":[{…},…]},"banks":{"<tikuId>":{"title":…,"questionList":[…]}}}
// Start: java -cp "target/classes:$(cat target/cp.txt)" com.torrerix.server.ContentServer [port] [file]
//        (port 8089, file stubs/com/torrerix/server/content-data.json)
package com.torrerix.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ContentServer extends StandInServer {

    public static final String DEFAULT_FILE = "stubs/com/torrerix/server/content-data.json";

    private final JsonObject records;
    private final JsonObject banks;

    public ContentServer(int port, Path file) throws IOException {
        super(port);
        JsonObject data = readJson(file);
        records = data.has("records") ? data.getAsJsonObject("records") : new JsonObject();
        banks = data.has("banks") ? data.getAsJsonObject("banks") : new JsonObject();
    }

    @Override
    void handle(HttpExchange exchange) throws IOException {
        if ("POST".equals(exchange.getRequestMethod())) {
            questionBank(exchange);
        } else {
            pagedRecords(exchange);
        }
    }

    private void pagedRecords(HttpExchange exchange) throws IOException {
        Map<String, String> params = query(exchange);
        int pageNum;
        int pageSize;
        try {
            pageNum = Integer.parseInt(params.getOrDefault("pageNum", "1"));
            pageSize = Integer.parseInt(params.getOrDefault("pageSize", "10"));
        } catch (NumberFormatException e) {
            answer(exchange, 400, error(400, "pageNum and pageSize are numbers"));
            return;
        }
        if (pageNum < 1 || pageSize < 1) {
            answer(exchange, 400, error(400, "pageNum and pageSize start at 1"));
            return;
        }
        List<JsonElement> all = new ArrayList<>();
        String dataCode = params.get("dataCode");
        for (Map.Entry<String, JsonElement> code : records.entrySet()) {
            if (dataCode == null || dataCode.equals(code.getKey())) {
                code.getValue().getAsJsonArray().forEach(all::add);
            }
        }
        JsonArray page = new JsonArray();
        long from = (long) (pageNum - 1) * pageSize;
        for (long i = from; i < Math.min(all.size(), from + pageSize); i++) {
            JsonObject record = new JsonObject();
            record.addProperty("dataItem", all.get((int) i).toString());
            page.add(record);
        }
        JsonObject data = new JsonObject();
        data.add("records", page);
        data.addProperty("total", all.size());
        data.addProperty("current", pageNum);
        data.addProperty("size", pageSize);
        answer(exchange, 200, ok(data));
    }

    private void questionBank(HttpExchange exchange) throws IOException {
        JsonObject request;
        try {
            request = JsonParser.parseString(body(exchange)).getAsJsonObject();
        } catch (RuntimeException e) {
            answer(exchange, 400, error(400, "the body is a JSON object"));
            return;
        }
        String tikuId = request.has("tikuId") ? request.get("tikuId").getAsString() : null;
        if (tikuId == null && request.size() == 1) {
            tikuId = request.entrySet().iterator().next().getValue().getAsString();
        }
        if (tikuId == null || !banks.has(tikuId)) {
            answer(exchange, 404, error(404, "no question bank " + tikuId));
            return;
        }
        JsonObject bank = banks.getAsJsonObject(tikuId).deepCopy();
        boolean random = request.has("randomDrawing") && request.get("randomDrawing").getAsBoolean();
        if (random && request.has("randomNum") && bank.has("questionList")) {
            List<JsonElement> questions = new ArrayList<>();
            bank.getAsJsonArray("questionList").forEach(questions::add);
            Collections.shuffle(questions);
            JsonArray drawn = new JsonArray();
            int count = Math.min(questions.size(), Integer.parseInt(request.get("randomNum").getAsString()));
            for (int i = 0; i < count; i++) drawn.add(questions.get(i));
            bank.add("questionList", drawn);
        }
        answer(exchange, 200, ok(bank));
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Path file = Paths.get(args.length > 1 ? args[1] : DEFAULT_FILE);
        runUntilStopped(new ContentServer(port, file), "content stand-in");
    }
}
