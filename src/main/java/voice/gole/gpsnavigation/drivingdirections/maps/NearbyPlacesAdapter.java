/*
 * ListView adapter over NearbyPlace rows using the platform two-line list item, with the list kept
 * by reference; each item's id is simply its position.
 */
package voice.gole.gpsnavigation.drivingdirections.maps;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The nearby dialog's list: a place's name, then its vicinity, distance and duration.
 */
public class NearbyPlacesAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<NearbyPlace> places;

    public NearbyPlacesAdapter(Context context, ArrayList<NearbyPlace> places) {
        this.context = context;
        this.places = places;
    }

    @Override
    public int getCount() {
        return places.size();
    }

    @Override
    public Object getItem(int position) {
        return places.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView is reused as is, since every row has the same layout; only when
        // it is null is a new row inflated.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        // The second line joins vicinity, newline, distance, comma and duration, e.g. "Main St",
        // "1.2 km", "5 mins" give "Main St\n1.2 km, 5 mins"; a null field prints as "null".
        NearbyPlace place = places.get(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(place.getName());
        ((TextView) view.findViewById(android.R.id.text2)).setText(
                place.getVicinity() + "\n" + place.getDistance() + ", " + place.getDuration());
        return view;
    }
}
