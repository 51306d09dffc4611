/*
 * Shows the place categories the user can search nearby, then opens NearbyActivity for the one
 * tapped. onCreate builds one CategoryItem for each entry of the types resource array. The label
 * comes from types_name and the icon from icons at the same index. The list is sorted by label
 * before the adapter gets it, so positions refer to the sorted order. The radius from the "RADIUS"
 * extra, or 3000 without extras, is passed on with the chosen item.
 */
package voice.gole.gpsnavigation.drivingdirections.maps;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class TypeNearbyMapsActivity extends AppCompatActivity {
    private ArrayList<CategoryItem> types;
    private String[] typeNames;
    private String[] typeValues;
    private RecyclerView recyclerView;
    private CategoryAdapter adapter;
    /**
     * Used only when no extras arrive; with extras lacking "RADIUS", getDouble yields 0.0 instead.
     */
    private double radius = 3000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearby_type_maps);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            radius = extras.getDouble("RADIUS");
        }
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        types = new ArrayList<>();
        typeNames = getResources().getStringArray(R.array.types_name);
        typeValues = getResources().getStringArray(R.array.types);
        TypedArray images = getResources().obtainTypedArray(R.array.icons);
        // The three arrays are paired by index, so types_name and icons need at least as many
        // entries as types; a missing icon id becomes -1.
        for (int i = 0; i < typeValues.length; i++) {
            CategoryItem type=new CategoryItem();
            type.setIconRes(images.getResourceId(i,-1));
            type.setLabel(typeNames[i]);
            type.setKey(typeValues[i]);
            types.add(type);
        }
        // The TypedArray is recycled once all icon ids are read.
        images.recycle();
        // Sorted after building, so each item keeps its own label, key and icon; String.compareTo
        // is case-sensitive, putting uppercase labels before lowercase ones.
        Collections.sort(types, new Comparator<CategoryItem>() {
            @Override
            public int compare(CategoryItem item1, CategoryItem item2) {
                return item1.getLabel().compareTo(item2.getLabel());
            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        adapter =new CategoryAdapter(this,types);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes the sorted list, which is the same list the adapter shows.
                CategoryItem item = types.get(position);
                Intent intent = new Intent(TypeNearbyMapsActivity.this, NearbyActivity.class);
                intent.putExtra("RADIUS",radius);
                intent.putExtra("OBJECT",item);
                startActivity(intent);
            }
        }));
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        // Up finishes the screen and still passes the item to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
