// Stand-in for the Google Maps Android API (Google's library and renderer, which these machines
// lack): what a marker is made of.
package com.google.android.gms.maps.model;

public final class MarkerOptions {
    LatLng position;
    String title;
    String snippet;
    BitmapDescriptor icon;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    /** The title. */
    public MarkerOptions a(String title) {
        this.title = title;
        return this;
    }

    /** The snippet under the title. */
    public MarkerOptions b(String snippet) {
        this.snippet = snippet;
        return this;
    }

    /** The icon. */
    public MarkerOptions a(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    /** The opacity, which a map without a renderer does not use. */
    public MarkerOptions a(float alpha) {
        return this;
    }

    /** The drawing order, which a map without a renderer does not use. */
    public MarkerOptions b(float zIndex) {
        return this;
    }
}
