/*
 * Builds request URLs for the nearby search, directions and autocomplete web services on top of
 * MapUtils.getApiBaseUrl. Each method appends the key passed in as given.
 */
package voice.gole.gpsnavigation.drivingdirections.maps;

import com.google.android.gms.maps.model.LatLng;

import java.net.URLEncoder;

public class PlacesUrlBuilder{

    public String buildNearbySearchUrl(double latitude, double longitude, double radius, String typesKey, String key) {
        StringBuilder googlePlacesUrl =
                new StringBuilder(MapUtils.getApiBaseUrl() + "place/nearbysearch/json?");
        // Both branches add location and radius; types is added only for a non-empty key. For
        // example, 1.5, 2.0, radius 3000 and an empty key give base +
        // "place/nearbysearch/json?&location=1.5,2.0&radius=3000.0&key=K&sensor=false".
        if (typesKey.equals("")) {
            googlePlacesUrl.append("&location=").append(Double.toString(latitude)).append(",").append(Double.toString(longitude));
            googlePlacesUrl.append("&radius=").append(Double.toString(radius));
        } else {
            googlePlacesUrl.append("&location=").append(Double.toString(latitude)).append(",").append(Double.toString(longitude));
            googlePlacesUrl.append("&radius=").append(Double.toString(radius));
            googlePlacesUrl.append("&types=" + typesKey);
        }
        googlePlacesUrl.append("&key=" + key);
        googlePlacesUrl.append("&sensor=false");
        return googlePlacesUrl.toString();
    }

    public String buildDirectionsUrl(LatLng origin, LatLng dest, String key){
        String str_origin = "origin=" + origin.latitude + "," + origin.longitude;
        String str_dest = "destination=" + dest.latitude + "," + dest.longitude;
        String sensor = "sensor=false";
        String key_par = "key=" + key;
        // Building the parameters to the web service
        String parameters = str_origin + "&" + str_dest + "&" + sensor+ "&" + key_par;
        // Output format
        String output = "json";
        // Building the url to the web service
        String url = MapUtils.getApiBaseUrl() + "directions/" + output + "?" + parameters;
        return url;
    }

    /**
     * The input is URL-encoded as UTF-8, so "a b" becomes "a+b"; any exception returns null, which
     * callers must handle.
     */
    public String buildAutocompleteUrl(String input_, String key){
        try {
            String input = "input=" + URLEncoder.encode(input_, "utf8");
            String key_ = "&key=" + key;
            return MapUtils.getApiBaseUrl() + "place/autocomplete/json?" + input + key_;

        } catch (Exception e) {
            return null;
        }
    }
}
