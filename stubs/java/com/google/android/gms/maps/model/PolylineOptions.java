// Stand-in for the Google Maps Android API (Google's library and renderer, which these machines
// lack): what a line on the map is made of.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions {
    final List<LatLng> points = new ArrayList<>();

    /** Adds the points. */
    public PolylineOptions a(Iterable<LatLng> points) {
        for (LatLng point : points) {
            this.points.add(point);
        }
        return this;
    }

    /** The width in pixels, which a map without a renderer does not use. */
    public PolylineOptions a(float width) {
        return this;
    }

    /** The colour, which a map without a renderer does not use. */
    public PolylineOptions a(int color) {
        return this;
    }
}
