// Stand-in for the Google Maps Android API (Google's library and renderer, which these machines\n// lack): what a line on the map is made of.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions {
    final List<LatLng> points = new ArrayList<>();
    float width = 10;
    int color = 0xff000000;

    /** Adds the points. */
    public PolylineOptions a(Iterable<LatLng> points) {
        for (LatLng point : points) {
            this.points.add(point);
        }
        return this;
    }

    /** The width in pixels. */
    public PolylineOptions a(float width) {
        this.width = width;
        return this;
    }

    /** The colour. */
    public PolylineOptions a(int color) {
        this.color = color;
        return this;
    }
}
