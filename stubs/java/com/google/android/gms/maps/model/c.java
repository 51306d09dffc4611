// Stand-in for the Google Maps Android API (Google's library and renderer, which these machines
// lack): a marker on the map.
package com.google.android.gms.maps.model;

public final class c {
    private final MarkerOptions options;

    public c(MarkerOptions options) {
        this.options = options;
    }

    /** The position. */
    public LatLng a() {
        return options.position;
    }

    public String getTitle() {
        return options.title;
    }

    public BitmapDescriptor getIcon() {
        return options.icon;
    }
}
