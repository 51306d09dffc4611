/*
 * Main pager page whose single button, labelled famous_places, starts FamousPlaceActivity through
 * FragmentsAdapter.buttonPage, which inflates from the container's context rather than the given
 * inflater.
 */
package voice.gole.gpsnavigation.drivingdirections.maps.menumainbottom;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import voice.gole.gpsnavigation.drivingdirections.maps.FamousPlaceActivity;
import voice.gole.gpsnavigation.drivingdirections.maps.R;

/**
 * Page 1: the famous places, each opening Street View.
 */
public class DirectionsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return FragmentsAdapter.buttonPage(this, container, R.string.famous_places, FamousPlaceActivity.class);
    }
}
