// Stand-in for the Google Maps Android API (Google's library and renderer, which these machines
// lack): a support fragment that shows a MapView.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SupportMapFragment extends Fragment {
    private MapView mapView;

    private MapView mapView(Context context) {
        if (mapView == null) {
            mapView = new MapView(context);
        }
        return mapView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return mapView(inflater.getContext());
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        mapView(getActivity()).a(callback);
    }
}
