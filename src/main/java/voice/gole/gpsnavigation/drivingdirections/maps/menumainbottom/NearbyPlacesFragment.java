/*
 * Main pager page with one button, labelled nearby_categories, that starts TypeNearbyMapsActivity
 * through FragmentsAdapter.buttonPage; no radius or other extra is put on the intent here.
 */
package voice.gole.gpsnavigation.drivingdirections.maps.menumainbottom;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import voice.gole.gpsnavigation.drivingdirections.maps.TypeNearbyMapsActivity;
import voice.gole.gpsnavigation.drivingdirections.maps.R;

/**
 * Page 2: the list of place categories, with the default radius.
 */
public class NearbyPlacesFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return FragmentsAdapter.buttonPage(this, container, R.string.nearby_categories, TypeNearbyMapsActivity.class);
    }
}
