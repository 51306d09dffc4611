/*
 * Builds request URLs for place details and distance matrix lookups, and downloads the body at a
 * URL as text with a blocking HTTP GET. The two builders join MapUtils's base URL and key with the
 * given values. Those values are added as given, with no URL encoding. downloadContent does not
 * depend on the builders; they only produce strings that can be passed to it.
 */
package voice.gole.gpsnavigation.drivingdirections.maps;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

public class PlacesApi
{
    /**
     * Return api key
     * @return place api key
     */
    public static String getApiKey()
    {
        // Returns a fixed string literal. The builders below take their key from
        // MapUtils.getApiKey, not from this method.
        return "YOUR_PLACES_API_KEY";
    }

    /**
     * Return place details json url based on selected place id
     * @param place_id
     * @return place details json url
     */
    public static String getPlaceDetailsUrl(String place_id)
    {
        // The place id goes between "placeid=" and "&key=" exactly as passed, so an empty id gives
        // "placeid=&key=…".
        String url = MapUtils.getApiBaseUrl() + "place/details/json?placeid=" + place_id + "&key=" + MapUtils.getApiKey();
        return url;
    }

    /**
     * Return distance matrix url based on user current place latlng and place ids array
     * @param user_latlng
     * @param nearby_places
     * @return distance matrix json url
     */
    public static String getDistanceMatrixUrl(String user_latlng, ArrayList<Place> nearby_places)
    {
        String api_key = MapUtils.getApiKey();
        StringBuilder sbDistanceMatrix = new StringBuilder(MapUtils.getApiBaseUrl() + "distancematrix/json?");
        sbDistanceMatrix.append("origins=" + user_latlng);
        sbDistanceMatrix.append("&destinations=");
        int size = nearby_places.size();
        // Each place adds one "place_id:" entry built from getIcon(), and "|" goes only between
        // entries. Three places give "place_id:A|place_id:B|place_id:C" with no bar at the end. An
        // empty list leaves "destinations=" with nothing before "&key=".
        for(int i = 0; i < size; i++)
        {
            Place place = nearby_places.get(i);
            sbDistanceMatrix.append("place_id:" + place.getIcon());
            if(i < size - 1)
            {
                sbDistanceMatrix.append("|");
            }
        }
        sbDistanceMatrix.append("&key=" + api_key);
        return sbDistanceMatrix.toString();
    }

    /**
     * Download contents from url
     * @param url_string
     * @return String; "" when the request fails before the body is read
     */
    public static String downloadContent(String url_string) {
        URL url;
        URLConnection connection;
        HttpURLConnection httpconnection = null;
        BufferedReader in = null;
        StringBuilder html = null;

        try {
            url = new URL(url_string);
            connection = url.openConnection();

            // Only connections that are HttpURLConnection, which includes https, get past this
            // point. Any other scheme, such as file:, throws and is caught below, so the method
            // returns "".
            if (connection instanceof HttpURLConnection) {
                httpconnection = (HttpURLConnection) connection;
            } else {
                throw new IOException("connection not an httpconnection");
            }

            httpconnection.setAllowUserInteraction(false);
            httpconnection.setInstanceFollowRedirects(true);
            httpconnection.setRequestMethod("GET");
            httpconnection.setDoInput(true);
            httpconnection.connect();

            InputStream _in;
            int responseCode = httpconnection.getResponseCode();
            // Any status other than 200, including other 2xx codes, becomes an IOException, so the
            // caller gets "" and never sees an error body.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                _in = httpconnection.getInputStream();
            } else {
                throw new IOException("HTTP " + responseCode);
            }

            in = new BufferedReader(new InputStreamReader(_in));
            html = new StringBuilder();
            String line;
            // Every line gets "\n" added back, so a non-empty body always ends in a newline. Lines
            // that ended in "\r\n" come back with "\n".
            while ((line = in.readLine()) != null) {
                html.append(line + "\n");
            }

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (httpconnection != null) {
                httpconnection.disconnect();
            }
        }

        // html is created only after the 200 stream is open. A failure before that returns "". An
        // IOException inside the read loop returns the lines read up to that point.
        return html == null ? "" : html.toString();
    }
}
