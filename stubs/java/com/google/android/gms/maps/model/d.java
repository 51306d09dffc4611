// Stand-in for the Google Maps Android API (Google's library and renderer, which these machines
// lack): a line on the map.
package com.google.android.gms.maps.model;

import java.util.Collection;
import java.util.List;

public final class d {
    private final PolylineOptions options;
    private final Collection<d> shown;

    /**
     * A line shown while it is in shown.
     */
    public d(PolylineOptions options, Collection<d> shown) {
        this.options = options;
        this.shown = shown;
    }

    /** Removes it from the map. */
    public void a() {
        shown.remove(this);
    }

    public List<LatLng> getPoints() {
        return options.points;
    }
}
