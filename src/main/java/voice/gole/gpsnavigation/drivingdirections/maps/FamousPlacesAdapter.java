/*
 * Shows each FamousPlace as a two-line row through TwoLineAdapter, name on top and caption below;
 * a null caption makes TwoLineAdapter hide the second line.
 */
package voice.gole.gpsnavigation.drivingdirections.maps;

import android.content.Context;

import java.util.ArrayList;

/**
 * A landmark's name with its caption under it.
 */
public class FamousPlacesAdapter extends TwoLineAdapter<FamousPlace> {

    public FamousPlacesAdapter(Context context, ArrayList<FamousPlace> places) {
        super(context, places);
    }

    @Override
    CharSequence firstLine(FamousPlace place) {
        return place.getName();
    }

    @Override
    CharSequence secondLine(FamousPlace place) {
        return place.getCaption();
    }
}
