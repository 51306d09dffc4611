// Stand-in for Google's web services (Places Autocomplete, Nearby Search, Place Details,
// Directions, Distance Matrix and review photos), which these machines cannot reach: a small HTTP
// server on 127.0.0.1 that computes each answer from the request and the places of places.json.
// It runs in the Robolectric sandbox beside the app, and uses Android's org.json and Location.
package voice.gole.gpsnavigation.drivingdirections.maps.standin;

import android.location.Location;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PlacesWebServer {
    /** The app's base URL setting, read by MapUtils.getApiBaseUrl. */
    public static final String BASE_URL_PROPERTY = "maps.api.base";
    private static final String API_PATH = "/maps/api/";
    /** Average city driving speed, for durations. */
    private static final double METRES_PER_SECOND = 30 / 3.6;
    /** Farther apart than this, the stand-in has no road. */
    private static final double LONGEST_ROUTE_METRES = 100000;

    private final ServerSocket socket;
    private final List<JSONObject> places = new ArrayList<>();

    private PlacesWebServer(int port) throws IOException, JSONException {
        socket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        JSONArray data = new JSONArray(new String(read("/places.json"), StandardCharsets.UTF_8));
        for (int i = 0; i < data.length(); i++) {
            places.add(data.getJSONObject(i));
        }
    }

    /**
     * Starts on 127.0.0.1 at the port, or at one it picks for 0, and points the app's base URL
     * setting at it.
     */
    public static PlacesWebServer start(int port) throws IOException, JSONException {
        final PlacesWebServer server = new PlacesWebServer(port);
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                server.serve();
            }
        }, "places-web-server");
        thread.setDaemon(true);
        thread.start();
        System.setProperty(BASE_URL_PROPERTY, server.baseUrl());
        return server;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + socket.getLocalPort() + API_PATH;
    }

    public void stop() throws IOException {
        socket.close();
    }

    private void serve() {
        while (!socket.isClosed()) {
            try (Socket client = socket.accept()) {
                handle(client);
            } catch (IOException e) {
                // the server was stopped, or the client went away
            }
        }
    }

    private void handle(Socket client) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8));
        String[] requestLine = String.valueOf(in.readLine()).split(" ");
        for (String header = in.readLine(); header != null && !header.isEmpty(); header = in.readLine()) {
            // headers are not needed
        }
        String target = requestLine.length > 1 ? requestLine[1] : "";
        int query = target.indexOf('?');
        String path = query < 0 ? target : target.substring(0, query);
        String status = "200 OK";
        String type = "application/json; charset=utf-8";
        byte[] body;
        // Every photo/ path gets the same photo.png, whatever place and review it names, where the
        // real service gives each reviewer their own picture.
        if (path.startsWith(API_PATH + "photo/")) {
            type = "image/png";
            body = read("/photo.png");
        } else {
            try {
                JSONObject answer = answer(path.substring(Math.min(path.length(), API_PATH.length())),
                        parameters(query < 0 ? "" : target.substring(query + 1)));
                body = answer == null ? new byte[0] : answer.toString().getBytes(StandardCharsets.UTF_8);
                if (answer == null) {
                    status = "404 Not Found";
                }
            } catch (JSONException | RuntimeException e) {
                body = "{\"status\":\"INVALID_REQUEST\"}".getBytes(StandardCharsets.UTF_8);
            }
        }
        OutputStream out = client.getOutputStream();
        out.write(("HTTP/1.1 " + status + "\r\nContent-Type: " + type + "\r\nContent-Length: " + body.length
                + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
        out.write(body);
        out.flush();
    }

    /**
     * The service's answer, or null for a path that names no service.
     */
    private JSONObject answer(String service, Map<String, String> parameters) throws JSONException {
        switch (service) {
            case "place/autocomplete/json":
                return autocomplete(parameters.get("input"));
            case "place/nearbysearch/json":
                return nearbySearch(point(parameters.get("location")), Double.parseDouble(parameters.get("radius")),
                        parameters.get("types"));
            case "place/details/json":
                return details(parameters.get("placeid"));
            case "directions/json":
                return directions(point(parameters.get("origin")), point(parameters.get("destination")));
            case "distancematrix/json":
                return distanceMatrix(point(parameters.get("origins")), parameters.get("destinations"));
            default:
                return null;
        }
    }

    /** Places whose description, name and vicinity, holds the input, in any case. */
    private JSONObject autocomplete(String input) throws JSONException {
        JSONArray predictions = new JSONArray();
        for (JSONObject place : places) {
            String description = place.getString("name") + ", " + place.getString("vicinity");
            if (description.toLowerCase(Locale.ROOT).contains(input.toLowerCase(Locale.ROOT))) {
                predictions.put(new JSONObject().put("description", description).put("place_id", place.getString("id")));
            }
        }
        return withStatus(new JSONObject().put("predictions", predictions), predictions.length());
    }

    /** Places within radius metres of the location, nearest first, of the type when one is given. */
    private JSONObject nearbySearch(final double[] location, double radius, String type) throws JSONException {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject place : places) {
            // Here establishment matches every place whatever its types list holds, as an empty or
            // missing type does, while Google's Nearby Search filters on it as on any other type.
            boolean ofType = type == null || type.isEmpty() || type.equals("establishment")
                    || place.getJSONArray("types").toString().contains("\"" + type + "\"");
            if (ofType && metres(location, position(place)) <= radius) {
                found.add(place);
            }
        }
        // Results are sorted nearest first and all returned at once. Google's Nearby Search ranks
        // by prominence unless asked to rank by distance, and pages results twenty at a time with
        // a next_page_token.
        Collections.sort(found, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return Double.compare(metres(location, position(a)), metres(location, position(b)));
            }
        });
        JSONArray results = new JSONArray();
        for (JSONObject place : found) {
            results.put(summary(place));
        }
        return withStatus(new JSONObject().put("results", results), results.length());
    }

    private JSONObject details(String placeId) throws JSONException {
        JSONObject place = place(placeId);
        if (place == null) {
            return new JSONObject().put("status", "NOT_FOUND");
        }
        JSONObject result = summary(place)
                .put("formatted_address", place.optString("address", place.getString("vicinity")))
                .put("url", "https://maps.google.com/?q=place_id:" + placeId)
                .putOpt("international_phone_number", place.opt("phone"))
                .putOpt("website", place.opt("website"))
                .putOpt("rating", place.opt("rating"))
                .putOpt("opening_hours", place.opt("hours"));
        JSONArray reviews = place.optJSONArray("reviews");
        if (reviews != null) {
            for (int i = 0; i < reviews.length(); i++) {
                // Review photo links point back at this server's photo/ path rather than at
                // Google-hosted images.
                reviews.getJSONObject(i).put("profile_photo_url", baseUrl() + "photo/" + placeId + "-" + i + ".png");
            }
            result.put("reviews", reviews);
        }
        return new JSONObject().put("status", "OK").put("result", result);
    }

    /**
     * One route of two steps, along the origin's latitude and then the destination's longitude;
     * ZERO_RESULTS for the same point or points too far apart for a road.
     */
    private JSONObject directions(double[] origin, double[] destination) throws JSONException {
        double metres = metres(origin, destination);
        if (metres < 1 || metres > LONGEST_ROUTE_METRES) {
            return new JSONObject().put("status", "ZERO_RESULTS").put("routes", new JSONArray());
        }
        double[] corner = {origin[0], destination[1]};
        JSONArray steps = new JSONArray()
                .put(step(origin, corner))
                .put(step(corner, destination));
        JSONObject leg = travel(new JSONObject(), metres(origin, corner) + metres(corner, destination))
                .put("steps", steps);
        // The route carries only legs, each with distance, duration and steps. Google's Directions
        // routes also give an overview_polyline, bounds and the start and end addresses, which are
        // absent here.
        return new JSONObject().put("status", "OK")
                .put("routes", new JSONArray().put(new JSONObject().put("legs", new JSONArray().put(leg))));
    }

    /** One row for the origin, an element per "place_id:" destination in order. */
    private JSONObject distanceMatrix(double[] origin, String destinations) throws JSONException {
        JSONArray elements = new JSONArray();
        // Each destination is looked up as a place id with any place_id: prefix dropped, and only
        // one origin row is built. Addresses or lat,lng destinations, which the real Distance
        // Matrix accepts, come back NOT_FOUND here.
        for (String destination : destinations.split("\\|")) {
            JSONObject place = place(destination.replaceFirst("^place_id:", ""));
            elements.put(place == null ? new JSONObject().put("status", "NOT_FOUND")
                    : travel(new JSONObject().put("status", "OK"), metres(origin, position(place))));
        }
        return new JSONObject().put("status", "OK")
                .put("rows", new JSONArray().put(new JSONObject().put("elements", elements)));
    }

    private JSONObject step(double[] from, double[] to) throws JSONException {
        return travel(new JSONObject(), metres(from, to))
                .put("polyline", new JSONObject().put("points", encodePolyline(from, to)));
    }

    /** Adds the distance and the driving time, each as text and value. */
    private static JSONObject travel(JSONObject object, double metres) throws JSONException {
        long seconds = Math.round(metres / METRES_PER_SECOND);
        long minutes = Math.max(1, Math.round(seconds / 60.0));
        String distance = metres < 1000 ? Math.round(metres) + " m" : String.format(Locale.ROOT, "%.1f km", metres / 1000);
        return object.put("distance", new JSONObject().put("text", distance).put("value", Math.round(metres)))
                .put("duration", new JSONObject().put("text", minutes + (minutes == 1 ? " min" : " mins")).put("value", seconds));
    }

    /**
     * The polyline format: each coordinate as the difference from the one before, in 1e-5
     * degrees, zig-zag signed, five bits a character from '?' on, 0x20 set on all but a value's
     * last character.
     */
    static String encodePolyline(double[]... points) {
        StringBuilder out = new StringBuilder();
        long[] last = new long[2];
        for (double[] point : points) {
            for (int n = 0; n < 2; n++) {
                long value = Math.round(point[n] * 1e5);
                long delta = value - last[n];
                last[n] = value;
                delta = delta < 0 ? ~(delta << 1) : delta << 1;
                while (delta >= 0x20) {
                    out.append((char) ((0x20 | (delta & 0x1f)) + 63));
                    delta >>= 5;
                }
                out.append((char) (delta + 63));
            }
        }
        return out.toString();
    }

    private JSONObject summary(JSONObject place) throws JSONException {
        JSONObject location = new JSONObject().put("lat", place.getDouble("lat")).put("lng", place.getDouble("lng"));
        return new JSONObject()
                .put("place_id", place.getString("id"))
                .put("name", place.getString("name"))
                .put("vicinity", place.getString("vicinity"))
                .put("types", place.getJSONArray("types"))
                .put("geometry", new JSONObject().put("location", location));
    }

    private JSONObject place(String placeId) throws JSONException {
        for (JSONObject place : places) {
            if (place.getString("id").equals(placeId)) {
                return place;
            }
        }
        return null;
    }

    private static JSONObject withStatus(JSONObject answer, int count) throws JSONException {
        return answer.put("status", count > 0 ? "OK" : "ZERO_RESULTS");
    }

    private static double[] position(JSONObject place) {
        return new double[]{place.optDouble("lat"), place.optDouble("lng")};
    }

    /** "lat,lng" */
    private static double[] point(String text) {
        String[] parts = text.split(",");
        return new double[]{Double.parseDouble(parts[0]), Double.parseDouble(parts[1])};
    }

    private static double metres(double[] from, double[] to) {
        float[] result = new float[1];
        Location.distanceBetween(from[0], from[1], to[0], to[1], result);
        return result[0];
    }

    private static Map<String, String> parameters(String query) throws IOException {
        Map<String, String> parameters = new HashMap<>();
        for (String pair : query.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                parameters.put(pair.substring(0, equals), URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
            }
        }
        return parameters;
    }

    private static byte[] read(String resource) throws IOException {
        try (InputStream in = PlacesWebServer.class.getResourceAsStream(resource)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
