/*
 * Stand-in for the web reverse geocoder that DataSourcesScheduled.reverseGeocode calls (the outside service
 * can't be had here). A small HTTP server (JDK com.sun.net.httpserver) that answers
 * GET <path>?location=<longitude>,<latitude>&... with the place of gazetteer.tsv nearest to that
 * location, in the shape the caller reads:
 * {"status":"1","regeocode":{"formatted_address":..,"addressComponent":{"province","city","citycode",
 * "district","adcode","township","neighborhoodType","streetNumber":{"street","number"}}}}.
 *
 * Run: java GeocodeStub.java [port] [gazetteer file]   (defaults 8765 and gazetteer.tsv beside this file)
 */
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class GeocodeStub {

    /** longitude, latitude, province, city, citycode, district, adcode, township, neighborhoodType, street, number, formatted_address */
    private static final List<String[]> PLACES = new ArrayList<>();

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        Path gazetteer = args.length > 1 ? Paths.get(args[1])
                : Paths.get(GeocodeStub.class.getProtectionDomain().getCodeSource().getLocation().toURI()).resolveSibling("gazetteer.tsv");
        for (String line : Files.readAllLines(gazetteer, StandardCharsets.UTF_8)) {
            if (!line.isEmpty() && !line.startsWith("#")) {
                PLACES.add(line.split("\t", -1));
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> {
            String answer = answer(exchange.getRequestURI().getRawQuery());
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.out.println("geocode stand-in on port " + port + " with " + PLACES.size() + " places");
    }

    static String answer(String query) {
        String location = null;
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("location=")) {
                location = URLDecoder.decode(pair.substring(9), StandardCharsets.UTF_8);
            }
        }
        String[] lonLat = location == null ? new String[0] : location.split(",");
        if (lonLat.length != 2 || PLACES.isEmpty()) {
            return "{\"status\":\"0\",\"info\":\"INVALID_PARAMS\"}";
        }
        double lon = Double.parseDouble(lonLat[0]);
        double lat = Double.parseDouble(lonLat[1]);
        String[] nearest = null;
        double best = Double.MAX_VALUE;
        for (String[] place : PLACES) {
            double dLon = (Double.parseDouble(place[0]) - lon) * Math.cos(Math.toRadians(lat));
            double dLat = Double.parseDouble(place[1]) - lat;
            double distance = dLon * dLon + dLat * dLat;
            if (distance < best) {
                best = distance;
                nearest = place;
            }
        }
        return "{\"status\":\"1\",\"regeocode\":{\"formatted_address\":" + quote(nearest[11])
                + ",\"addressComponent\":{\"province\":" + quote(nearest[2]) + ",\"city\":" + quote(nearest[3])
                + ",\"citycode\":" + quote(nearest[4]) + ",\"district\":" + quote(nearest[5])
                + ",\"adcode\":" + quote(nearest[6]) + ",\"township\":" + quote(nearest[7])
                + ",\"neighborhoodType\":" + quote(nearest[8])
                + ",\"streetNumber\":{\"street\":" + quote(nearest[9]) + ",\"number\":" + quote(nearest[10]) + "}}}}";
    }

    private static String quote(String value) {
        return "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
