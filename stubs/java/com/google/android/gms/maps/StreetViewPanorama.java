// Stand-in for the Google Maps Android API (Google's library and renderer, which these machines
// lack): a street view panorama kept in memory. Panoramas stand only within 200 m of
// the places of the web-services stand-in's data file, places.json.
package com.google.android.gms.maps;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.StreetViewPanoramaLocation;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StreetViewPanorama {
    private static final float PANORAMA_RANGE_METRES = 200;
    private static List<LatLng> panoramas;
    private LatLng position;
    private OnStreetViewPanoramaChangeListener listener;

    public interface OnStreetViewPanoramaChangeListener {
        void onStreetViewPanoramaChange(StreetViewPanoramaLocation location);
    }

    public void setOnStreetViewPanoramaChangeListener(OnStreetViewPanoramaChangeListener listener) {
        this.listener = listener;
    }

    public LatLng getPosition() {
        return position;
    }

    /**
     * Moves to the position and tells the listener what stands there: the panoramas in range as
     * links, or none.
     */
    public void setPosition(LatLng position) {
        this.position = position;
        List<LatLng> links = new ArrayList<>();
        float[] metres = new float[1];
        for (LatLng panorama : panoramas()) {
            Location.distanceBetween(position.latitude, position.longitude, panorama.latitude, panorama.longitude, metres);
            if (metres[0] <= PANORAMA_RANGE_METRES) {
                links.add(panorama);
            }
        }
        if (listener != null) {
            listener.onStreetViewPanoramaChange(new StreetViewPanoramaLocation(
                    links.isEmpty() ? null : links.toArray(new LatLng[0]), position));
        }
    }

    private static synchronized List<LatLng> panoramas() {
        if (panoramas == null) {
            panoramas = new ArrayList<>();
            try (InputStream in = StreetViewPanorama.class.getResourceAsStream("/places.json")) {
                JSONArray places = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
                for (int i = 0; i < places.length(); i++) {
                    JSONObject place = places.getJSONObject(i);
                    panoramas.add(new LatLng(place.getDouble("lat"), place.getDouble("lng")));
                }
            } catch (IOException | JSONException e) {
                throw new IllegalStateException("places.json unreadable", e);
            }
        }
        return panoramas;
    }
}
