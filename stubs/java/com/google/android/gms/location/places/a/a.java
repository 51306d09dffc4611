// Stand-in for Play services' place picker (Google's library and screen, which these machines
// lack): the picker's Intent, and the picked place read back from its result, whose extras
// "latitude" and "longitude" a run fills in the user's place.
package com.google.android.gms.location.places.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.h;
import com.google.android.gms.common.i;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.maps.model.LatLng;

public final class a {
    public static final String ACTION_PICK_PLACE = "com.google.android.gms.location.places.ui.PICK_PLACE";

    private a() {
    }

    /** The place picked, from the picker's result. */
    public static Place a(Context context, Intent result) {
        return new Place(new LatLng(result.getDoubleExtra("latitude", 0), result.getDoubleExtra("longitude", 0)));
    }

    /** Builds the picker's Intent. */
    public static final class a_2 {

        public Intent a(Activity activity) throws i, h {
            return new Intent(ACTION_PICK_PLACE);
        }
    }
}
