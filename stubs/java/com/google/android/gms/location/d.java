// Stand-in for Play services' location APIs (Google's library and host program, which these
// machines lack): told of each location fix.
package com.google.android.gms.location;

import android.location.Location;

public interface d {
    void a(Location location);
}
