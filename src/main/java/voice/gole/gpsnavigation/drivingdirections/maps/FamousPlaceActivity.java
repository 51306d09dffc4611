/*
 * Lists a fixed set of landmarks and opens a street view screen for the one tapped. buildPlaceList
 * creates the entries once in onCreate and keeps them in places. That same list goes to
 * FamousPlacesAdapter, so a tapped position indexes both. The click handler passes the landmark's
 * latitude and longitude, plus a SHOW_ADS flag, to AnyLocationStreetViewActivity.
 */
package voice.gole.gpsnavigation.drivingdirections.maps;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import java.util.ArrayList;

public class FamousPlaceActivity extends AppCompatActivity {
    private ArrayList<FamousPlace> places;
    private RecyclerView recyclerView;
    private FamousPlacesAdapter adapter;
    private Toolbar toolbar;

    /**
     * Returns 17 entries in a fixed order; that order is both the display order and the index the
     * click handler uses.
     */
    private ArrayList<FamousPlace> buildPlaceList() {
        ArrayList<FamousPlace> placeArrayList = new ArrayList<FamousPlace>();
        FamousPlace place1 = new FamousPlace("Oia", 36.461819, 25.375311, "Greece");
        FamousPlace place2 = new FamousPlace("Marrakesh", 31.629473, -7.981084, "Morocco");
        FamousPlace place3 = new FamousPlace("Bora Bora", -16.500414, -151.741486, "France");
        FamousPlace place4 = new FamousPlace("Statue of Liberty", 40.689167, -74.044444, "USA");
        FamousPlace place5 = new FamousPlace("Eiffel Tower", 48.858222, 2.2945, " Paris, France");
        FamousPlace place6 = new FamousPlace("Big Ben", 51.5007, -0.1245, "London");
        FamousPlace place7 = new FamousPlace("Leaning Tower of Pisa", 43.723056, 10.396389, "Italian");
        FamousPlace place8 = new FamousPlace("Colosseum", 41.890169, 12.492269, "Italian");
        FamousPlace place9 = new FamousPlace("Empire State Building", 40.748433, -73.985656, "USA");
        FamousPlace place10 = new FamousPlace("Hollywood Sign", 34.134061, -118.321592, "Los Angeles, California");
        FamousPlace place11 = new FamousPlace("Golden Gate Bridge", 37.819722, -122.478611, "San Francisco Bay and the Pacific Ocean");
        FamousPlace place12 = new FamousPlace("Tokyo Tower", 35.658611, 139.745556, "Minato, Tokyo, Japan");
        FamousPlace place13 = new FamousPlace("London Eye", 51.5033, -0.1194, "London");
        FamousPlace place14 = new FamousPlace("St. Peter's Basilica", 41.902222, 12.453333, "Vatican city");
        FamousPlace place15 = new FamousPlace("Sagrada Família", 41.403611, 2.174444, "Spanish");
        FamousPlace place16 = new FamousPlace("Sydney Opera House", -33.858667, 151.214028, " Sydney, New South Wales, Australia");
        FamousPlace place17 = new FamousPlace("St. Basil's Cathedral", 55.7525, 37.623056, "Moscow, Russia");
        placeArrayList.add(place1);
        placeArrayList.add(place2);
        placeArrayList.add(place3);
        placeArrayList.add(place4);
        placeArrayList.add(place5);
        placeArrayList.add(place6);
        placeArrayList.add(place7);
        placeArrayList.add(place8);
        placeArrayList.add(place9);
        placeArrayList.add(place10);
        placeArrayList.add(place11);
        placeArrayList.add(place12);
        placeArrayList.add(place13);
        placeArrayList.add(place14);
        placeArrayList.add(place15);
        placeArrayList.add(place16);
        placeArrayList.add(place17);
        return placeArrayList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_famous_place);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // Marks the list size as fixed for the RecyclerView, which the hard-coded entries never
        // change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Stored in the field so the click handler reads the same list the adapter shows.
        places=buildPlaceList();
        adapter = new FamousPlacesAdapter(this,places);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position from RecyclerItemClickListener picks the landmark whose coordinates
                // are sent on.
                FamousPlace item = places.get(position);
                Intent intent = new Intent(FamousPlaceActivity.this, AnyLocationStreetViewActivity.class);
                // Coordinates travel as double extras under "LATITUDE" and "LONGITUDE"; the next
                // screen reads these keys.
                intent.putExtra("LATITUDE", item.getLatitude());
                intent.putExtra("LONGITUDE", item.getLongitude());
                // Sent as the int 1 next to the coordinates.
                intent.putExtra("SHOW_ADS",1);
                startActivity(intent);

            }
        }));
        // Adds a vertical divider between rows.
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

    }

    /**
     * Returns true for every item without calling super, so all menu selections are consumed here;
     * only up closes the screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;

        }

        return true;
    }
}
