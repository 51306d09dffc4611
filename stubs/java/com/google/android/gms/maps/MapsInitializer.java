// Stand-in for the Google Maps Android API (Google's library and renderer, which these machines
// lack): readies the API; nothing needs readying here.
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {

    private MapsInitializer() {
    }

    public static int initialize(Context context) {
        return 0;
    }
}
