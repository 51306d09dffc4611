// Stand-in for the Google Maps Android API (Google's library and renderer, which these machines
// lack): a map kept in memory: its markers, lines, camera, map type and settings. A
// run taps the map or a marker in the user's place through clickMap and clickMarker.
package com.google.android.gms.maps;

import com.google.android.gms.maps.a.UiSettingsDelegate;
import com.google.android.gms.maps.a.g;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.c;
import com.google.android.gms.maps.model.d;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_TERRAIN = 3;
    public static final int MAP_TYPE_HYBRID = 4;

    /** Told of a tap on the map. */
    public interface a {
        void a(LatLng point);
    }

    /** Told of a tap on a marker; true when it handled the tap. */
    public interface b {
        boolean a(c marker);
    }

    private final List<c> markers = new ArrayList<>();
    private final List<d> polylines = new ArrayList<>();
    private final UiSettingsDelegate uiSettingsDelegate = new UiSettingsDelegate();
    private final UiSettings uiSettings = new UiSettings(g.a.a(uiSettingsDelegate));
    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled;
    private LatLng cameraTarget = new LatLng(0, 0);
    private float cameraZoom = 2;
    private a mapClickListener;
    private b markerClickListener;

    /** Clears markers and lines. */
    public void a() {
        markers.clear();
        polylines.clear();
    }

    public c addMarker(MarkerOptions options) {
        c marker = new c(options);
        markers.add(marker);
        return marker;
    }

    /** Adds a line. */
    public d a(PolylineOptions options) {
        d polyline = new d(options, polylines);
        polylines.add(polyline);
        return polyline;
    }

    /** Moves the camera. */
    public void a(CameraUpdate update) {
        if (update.target != null) {
            cameraTarget = update.target;
        }
        if (update.zoom != null) {
            cameraZoom = update.zoom;
        }
    }

    /** Animates the camera, which ends where a move would. */
    public void b(CameraUpdate update) {
        a(update);
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    /** Shows the my-location layer. */
    public void a(boolean enabled) {
        myLocationEnabled = enabled;
    }

    /** The UI settings. */
    public UiSettings b() {
        return uiSettings;
    }

    public void a(a listener) {
        mapClickListener = listener;
    }

    public void a(b listener) {
        markerClickListener = listener;
    }

    /** A tap on the map at the point. */
    public void clickMap(LatLng point) {
        if (mapClickListener != null) {
            mapClickListener.a(point);
        }
    }

    /** A tap on the marker. */
    public boolean clickMarker(c marker) {
        return markerClickListener != null && markerClickListener.a(marker);
    }

    public List<c> getMarkers() {
        return markers;
    }

    public List<d> getPolylines() {
        return polylines;
    }

    public int getMapType() {
        return mapType;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public LatLng getCameraTarget() {
        return cameraTarget;
    }

    public float getCameraZoom() {
        return cameraZoom;
    }

    public UiSettingsDelegate getUiSettingsDelegate() {
        return uiSettingsDelegate;
    }
}
