package voice.gole.gpsnavigation.drivingdirections.maps;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.util.Log;

import java.util.List;
import java.util.Locale;

/**
 * Helpers for the API key, numbers typed by the user and reverse geocoding.
 */
public class MapUtils {

    public static String getApiKey() {
        return "YOUR_API_KEY";
    }

    /**
     * Base of the web-service URLs, ending in "/"; the system property "maps.api.base" points it
     * at another server.
     */
    public static String getApiBaseUrl() {
        return System.getProperty("maps.api.base", "https://maps.googleapis.com/maps/api/");
    }

    /**
     * Whether the text reads as a number for Double.parseDouble, such as a typed radius.
     */
    public static boolean isNumber(String text) {
        try {
            Double.parseDouble(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Returns the address lines of the first match, each ending in "\n", or "" when nothing is
     * found or the geocoder fails.
     */
    public static String getAddressFromLocation( Context ctx,
                                               double latitude, double longitude) {
        String result = "";
        try {
            Geocoder geocoder = new Geocoder( ctx, Locale.getDefault() );
            List<Address> list = geocoder.getFromLocation(latitude, longitude, 1);
            // An empty list makes get(0) throw. The catch below turns that into "".
            if ( list != null) {
                Address address = list.get(0);

                StringBuilder addrString=new StringBuilder ("");
                // An index of 0 means a single line, which is added only if it is non-empty.
                if (address.getMaxAddressLineIndex() != 0) {
                    // getMaxAddressLineIndex() is the index of the last line, so it is included
                    for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                        addrString.append(address.getAddressLine(i)).append("\n");

                    }
                } else if (address.getAddressLine(0) != null && !address.getAddressLine(0).equals("")) {
                    addrString.append(address.getAddressLine(0)).append("\n");
                }
                result=addrString.toString();

            }
        } catch ( Exception e ) {
            e.printStackTrace();
            Log.w("", "My Current loction address,Canont get Address!");
        }
        return result;
    }

}
