// Stand-in for the app's weather server (ApiConfig: WeatherApi and WeatherViewModel's warning
// request): answers the weather and the warnings of the place asked for, from the places it holds
// (a JSON file). Listens on 127.0.0.1 only.
//
//   GET /weather?location=<longitude,latitude>  -> {"code":200,"data":{"temperature":<time of the report, ms>,
//                                                   "weatherText":…,"maxTemp":…,"minTemp":…,"cloud":…,
//                                                   "windSpeed":…,"humidity":…,"visibility":…}}
//   GET <any other path>?location=<…>           -> {"code":200,"data":{"warning":[{"title":…},…]}}
//       (the place may also come as the request's only parameter, whatever its name)
//   a place it does not hold, or none: 404 {"code":404,"data":null}
//
// The file: {"<longitude,latitude>":{"name":…,"weather":{…},"warning":[{"title":…}]},…}
// Start: java -cp "target/classes:$(cat target/cp.txt)" com.torrerix.server.WeatherServer [port] [file]
//        (port 8090, file stubs/com/torrerix/server/weather-data.json)
package com.torrerix.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;

public class WeatherServer extends StandInServer {

    public static final String DEFAULT_FILE = "stubs/com/torrerix/server/weather-data.json";

    private final JsonObject places;

    public WeatherServer(int port, Path file) throws IOException {
        super(port);
        places = readJson(file);
    }

    @Override
    void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = query(exchange);
        String location = params.get("location");
        if (location == null && params.size() == 1) location = params.values().iterator().next();
        if (location == null || !places.has(location)) {
            answer(exchange, 404, error(404, "no place " + location));
            return;
        }
        JsonObject place = places.getAsJsonObject(location);
        if (exchange.getRequestURI().getPath().endsWith("/weather")) {
            JsonObject weather = place.has("weather") ? place.getAsJsonObject("weather").deepCopy() : new JsonObject();
            weather.addProperty("temperature", System.currentTimeMillis());
            answer(exchange, 200, ok(weather));
        } else {
            JsonObject data = new JsonObject();
            data.add("warning", place.has("warning") ? place.getAsJsonArray("warning") : new JsonArray());
            answer(exchange, 200, ok(data));
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        Path file = Paths.get(args.length > 1 ? args[1] : DEFAULT_FILE);
        runUntilStopped(new WeatherServer(port, file), "weather stand-in");
    }
}
