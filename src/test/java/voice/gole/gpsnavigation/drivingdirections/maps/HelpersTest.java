/*
 * Checks the helpers that build web-service URLs, download replies, turn geocoder results into
 * text and parse directions. setUp() calls Run.webServices() and reads the base URL from the
 * PlacesWebServer system property. Every built URL starts with that base, and one test clears the
 * property to show the fallback address. Geocoder results come from the list set on
 * Run.Geocoding.addresses, which the shadow named in @Config serves.
 */
package voice.gole.gpsnavigation.drivingdirections.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.location.Address;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import voice.gole.gpsnavigation.drivingdirections.maps.standin.PlacesWebServer;

/**
 * PlacesUrlBuilder, PlacesApi, MapUtils and DirectionsParser.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Run.Geocoding.class)
public class HelpersTest {
    /**
     * Stores the base URL read from the system property, so tests can compare against it and
     * restore it after clearing.
     */
    private String base;

    @Before
    public void setUp() throws Exception {
        Run.webServices();
        base = System.getProperty(PlacesWebServer.BASE_URL_PROPERTY);
    }

    /**
     * The id is stored with setIcon because the distance-matrix URL takes each place_id from that
     * field, as the "place_id:A" check shows.
     */
    private static Place place(String placeId) {
        Place place = new Place();
        place.setIcon(placeId);
        return place;
    }

    @Test
    public void urlsOfTheWebServicesStartAtTheBaseSetting() {
        PlacesUrlBuilder builder = new PlacesUrlBuilder();
        // Doubles are printed with a decimal point, so lng 2 becomes 2.0 and radius 300 becomes
        // 300.0. A non-empty type adds the types parameter.
        assertEquals(base + "place/nearbysearch/json?&location=1.5,2.0&radius=300.0&types=cafe&key=K&sensor=false",
                builder.buildNearbySearchUrl(1.5, 2, 300, "cafe", "K"));
        // An empty type leaves out the types parameter entirely.
        assertEquals(base + "place/nearbysearch/json?&location=1.5,2.0&radius=300.0&key=K&sensor=false",
                builder.buildNearbySearchUrl(1.5, 2, 300, "", "K"));
        assertEquals(base + "directions/json?origin=1.0,2.0&destination=3.0,4.0&sensor=false&key=K",
                builder.buildDirectionsUrl(new LatLng(1, 2), new LatLng(3, 4), "K"));
        // The input is form-encoded as UTF-8: è becomes %C3%A8, the space becomes + and & becomes
        // %26.
        assertEquals(base + "place/autocomplete/json?input=Caff%C3%A8+%26+bar&key=K",
                builder.buildAutocompleteUrl("Caffè & bar", "K"));
        assertEquals(base + "place/details/json?placeid=rm01&key=" + MapUtils.getApiKey(),
                PlacesApi.getPlaceDetailsUrl("rm01"));
        // The destinations are each prefixed with place_id: and joined with |. An empty list
        // leaves destinations= empty.
        assertEquals(base + "distancematrix/json?origins=1.0,2.0&destinations=place_id:A|place_id:B&key=" + MapUtils.getApiKey(),
                PlacesApi.getDistanceMatrixUrl("1.0,2.0", new ArrayList<>(Arrays.asList(place("A"), place("B")))));
        assertEquals(base + "distancematrix/json?origins=1.0,2.0&destinations=&key=" + MapUtils.getApiKey(),
                PlacesApi.getDistanceMatrixUrl("1.0,2.0", new ArrayList<Place>()));

        // With the property cleared, the details URL falls back to the public Maps API address.
        // The finally block puts the base back for later tests.
        System.clearProperty(PlacesWebServer.BASE_URL_PROPERTY);
        try {
            assertEquals("https://maps.googleapis.com/maps/api/place/details/json?placeid=X&key=" + MapUtils.getApiKey(),
                    PlacesApi.getPlaceDetailsUrl("X"));
        } finally {
            System.setProperty(PlacesWebServer.BASE_URL_PROPERTY, base);
        }
    }

    @Test
    public void downloadedContentEndsEachLineWithANewline() throws Exception {
        String content = PlacesApi.downloadContent(PlacesApi.getPlaceDetailsUrl("rm02"));
        // Every line read gets a trailing newline, the last one included, so the content ends in
        // "}\n".
        assertTrue(content.endsWith("}\n"));
        assertEquals("Caffe del Corso", new JSONObject(content).getJSONObject("result").getString("name"));
        // a reply other than 200, or an address that is no URL, gives nothing
        assertEquals("", PlacesApi.downloadContent(base + "no/such/service"));
        assertEquals("", PlacesApi.downloadContent("no url"));
    }

    @Test
    public void addressLinesOfTheFirstMatch() {
        Address address = new Address(Locale.ITALY);
        address.setAddressLine(0, "Via del Corso 150");
        Run.Geocoding.addresses = Collections.singletonList(address);
        // Each address line of the first match is followed by a newline, so one line gives "Via
        // del Corso 150\n" and three lines give three newlines.
        assertEquals("Via del Corso 150\n", MapUtils.getAddressFromLocation(RuntimeEnvironment.getApplication(), 41.9, 12.48));
        address.setAddressLine(1, "00186 Roma RM");
        address.setAddressLine(2, "Italy");
        assertEquals("Via del Corso 150\n00186 Roma RM\nItaly\n", MapUtils.getAddressFromLocation(RuntimeEnvironment.getApplication(), 41.9, 12.48));
        Address blank = new Address(Locale.ITALY);
        blank.setAddressLine(0, "");
        Run.Geocoding.addresses = Collections.singletonList(blank);
        // A single blank line gives "", and so does an empty result list.
        assertEquals("", MapUtils.getAddressFromLocation(RuntimeEnvironment.getApplication(), 41.9, 12.48));
        Run.Geocoding.addresses = new ArrayList<>();
        assertEquals("", MapUtils.getAddressFromLocation(RuntimeEnvironment.getApplication(), 41.9, 12.48));
    }

    @Test
    public void directionsPolylinesAreDecodedStepAfterStepPerRoute() throws Exception {
        // The first route has one leg with two steps, and the second route has one step.
        JSONObject directions = new JSONObject("{\"routes\":["
                + "{\"legs\":[{\"steps\":[{\"polyline\":{\"points\":\"_p~iF~ps|U_ulLnnqC\"}},"
                + "{\"polyline\":{\"points\":\"_mqNvxq`@\"}}]}]},"
                + "{\"legs\":[{\"steps\":[{\"polyline\":{\"points\":\"??\"}}]}]}]}");
        List<List<HashMap<String, String>>> routes = new DirectionsParser().parseRoutes(directions);
        assertEquals(2, routes.size());
        List<HashMap<String, String>> first = routes.get(0);
        // The first step gives two points and the second step gives one. All three are collected
        // into one list for the route.
        assertEquals(3, first.size());
        assertEquals("38.5", first.get(0).get("lat"));
        assertEquals("-120.2", first.get(0).get("lng"));
        assertEquals("40.7", first.get(1).get("lat"));
        assertEquals("-120.95", first.get(1).get("lng"));
        // each step starts again from zero
        assertEquals("2.552", first.get(2).get("lat"));
        assertEquals("-5.503", first.get(2).get("lng"));
        // Coordinates are kept as strings, so the "??" step comes back as "0.0".
        assertEquals("0.0", routes.get(1).get(0).get("lat"));
    }
}
