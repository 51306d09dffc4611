/*
 * Main pager page with one button, labelled street_view_anywhere, that starts
 * AnyLocationStreetViewActivity through FragmentsAdapter.buttonPage with no extras, so the
 * activity opens at its own default position.
 */
package voice.gole.gpsnavigation.drivingdirections.maps.menumainbottom;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import voice.gole.gpsnavigation.drivingdirections.maps.AnyLocationStreetViewActivity;
import voice.gole.gpsnavigation.drivingdirections.maps.R;

/**
 * Page 3: Street View at any location.
 */
public class RouteFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return FragmentsAdapter.buttonPage(this, container, R.string.street_view_anywhere, AnyLocationStreetViewActivity.class);
    }
}
