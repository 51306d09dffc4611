/*
 * Offers six shortcut buttons that open a nearby-places screen for a category within a typed
 * radius, and a search box whose text fetches address predictions into a list. Tapping a
 * prediction starts navigation to it in Google Maps. Each shortcut reads and checks the radius and
 * stores its category number in selectedCategory. It then either calls b() on MainActivity's
 * interstitial, when a() returns true, or opens the screen directly. The listener this fragment
 * installs on that interstitial reads the same two fields in c() to open the same screen, so
 * selectedCategory and radiusText carry the choice between the two paths. Search results flow from
 * a Volley response into the shared predictions list, which the adapter shows.
 */
package voice.gole.gpsnavigation.drivingdirections.maps.menumainbottom;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.ads.AdListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import voice.gole.gpsnavigation.drivingdirections.maps.AddressAdapter;
import voice.gole.gpsnavigation.drivingdirections.maps.CategoryItem;
import voice.gole.gpsnavigation.drivingdirections.maps.CustomEditText;
import voice.gole.gpsnavigation.drivingdirections.maps.MapUtils;
import voice.gole.gpsnavigation.drivingdirections.maps.NearbyActivity;
import voice.gole.gpsnavigation.drivingdirections.maps.NetworkChecker;
import voice.gole.gpsnavigation.drivingdirections.maps.PlacesUrlBuilder;
import voice.gole.gpsnavigation.drivingdirections.maps.R;
import voice.gole.gpsnavigation.drivingdirections.maps.RecyclerItemClickListener;
import voice.gole.gpsnavigation.drivingdirections.maps.RequestManager;
import voice.gole.gpsnavigation.drivingdirections.maps.SideSelectListener;
import voice.gole.gpsnavigation.drivingdirections.maps.Tag;
import voice.gole.gpsnavigation.drivingdirections.maps.TypeNearbyMapsActivity;

public class PlacesFragment extends Fragment {
    private RecyclerView recyclerView;
    private CustomEditText searchEditText;
    /**
     * Wraps the predictions list object itself. The code clears and refills that list in place and
     * then notifies the adapter, instead of replacing the list.
     */
    private AddressAdapter predictionAdapter;
    private ArrayList<Tag> predictions;
    private LinearLayout hotelButton, restaurantButton, coffeeButton, atmButton, moreButton, gasStationButton;
    /**
     * The shortcut tapped last: 0 more, 1 coffee, 2 gas station, 3 ATM, 4 restaurant, 5 hotel. c()
     * in the interstitial listener reads it, and any value other than 1 to 5 opens the more-types
     * screen.
     */
    private int selectedCategory = 0;
    private EditText radiusEditText;
    /**
     * Radius text captured when a shortcut is tapped. Only text that reads as a number is kept
     * past the tap, so Double.parseDouble can't throw when a screen is opened.
     */
    private String radiusText = "0.0";

    /**
     * Show auto suggestion place names
     *
     * @param query
     */
    private void searchPlaces(String query) {

        // With no connection, only a toast appears and no request is sent. The predictions already
        // shown stay on screen.
        NetworkChecker networkChecker = new NetworkChecker(getActivity());
        Boolean isInternetPresent = networkChecker.isNetworkAvailable(getActivity());
        if (!isInternetPresent) {
            Toast.makeText(getActivity(), getResources().getString(R.string.network_occured), Toast.LENGTH_LONG).show();
        } else {
            String api_key = MapUtils.getApiKey();
            PlacesUrlBuilder urlBuilder = new PlacesUrlBuilder();
            // The query text is passed to PlacesUrlBuilder as it is. A new request is sent for
            // each call, even when one is still in flight.
            String url = urlBuilder.buildAutocompleteUrl(query, api_key);
            StringRequest request = new StringRequest(Request.Method.GET, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // An answer to earlier text, arriving late, is dropped.
                            if (response != null && query.equals(searchEditText.getText().toString().trim())) {
                                try {
                                    JSONObject jsonResponse = new JSONObject(response);
                                    // getString throws JSONException when "status" is missing, and
                                    // that exception is caught below. Any status other than "OK"
                                    // leaves the earlier predictions showing.
                                    String status = jsonResponse.getString("status");
                                    if (status.equals("OK")) {
                                        if (jsonResponse.has("predictions")) {
                                            // Cleared before refilling so results from earlier
                                            // queries don't pile up.
                                            predictions.clear();
                                            JSONArray jsonArray = jsonResponse.getJSONArray("predictions");
                                            int size = jsonArray.length();
                                            // Each prediction's "description" becomes one Tag. If
                                            // one prediction has no description, the loop throws
                                            // partway through. The list then keeps the entries
                                            // added before it, and the adapter is not notified.
                                            for (int cnt = 0; cnt < size; cnt++) {
                                                JSONObject obj = jsonArray.getJSONObject(cnt);
                                                Tag tag = new Tag();
                                                String description = obj.getString("description");
                                                tag.setValue(description);
                                                predictions.add(tag);
                                            }
                                            // The adapter is notified only once, after the whole
                                            // list has been rebuilt.
                                            predictionAdapter.notifyDataSetChanged();
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        // Network and HTTP errors are ignored, so the list keeps its last
                        // contents.
                        @Override
                        public void onErrorResponse(VolleyError error) {
                        }
                    });
            // The request goes to the queue held by the RequestManager singleton. Any exception
            // while adding it is swallowed, and no request is made.
            try {
                RequestManager.getInstance().getRequestQueue().add(request);
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Check given query is valid or not
     *
     * @param query
     * @return true / false
     */
    private boolean isValidQuery(String query) {
        boolean isValid = true;
        // Only the exact empty string fails. A string of spaces passes. On failure, a toast is
        // shown and focus moves to the search box.
        if (query.equals("")) {
            isValid = false;
            Toast.makeText(getActivity(), "Please enter a address", Toast.LENGTH_LONG).show();
            searchEditText.requestFocus();
        }
        return isValid;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with the container's context. attachToRoot is false because the fragment
        // manager attaches the returned view.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_01, container, false);
        // MainActivity.interstitialAd is used here without a null check, so MainActivity.onCreate
        // must already have assigned it. Setting a listener replaces the one set by an earlier
        // view of this fragment.
        MainActivity.interstitialAd.setAdListener(new AdListener() {
            @Override
            public void d() {
            }

            // Opens the category that was picked before the ad was shown
            @Override
            public void c() {
                // Categories 1 to 5 rebuild the same CategoryItem as the matching button and open
                // NearbyActivity. Anything else, including 0 from the more button, opens
                // TypeNearbyMapsActivity. The radius is parsed again from radiusText, which holds
                // the text read at the last tap.
                if (selectedCategory == 1){
                    CategoryItem categoryItem = new CategoryItem();
                    categoryItem.setLabel("Coffee");
                    categoryItem.setKey("cafe");
                    categoryItem.setIconRes(R.drawable.ic_local_cafe_white_24dp);
                    Intent nearbyPlacesIntent1 = new Intent(getActivity(), NearbyActivity.class);
                    nearbyPlacesIntent1.putExtra("RADIUS", Double.parseDouble(radiusText));
                    nearbyPlacesIntent1.putExtra("OBJECT", categoryItem);
                    startActivity(nearbyPlacesIntent1);
                }else if (selectedCategory == 2){
                    CategoryItem categoryItem = new CategoryItem();
                    categoryItem.setLabel("Gas Station");
                    categoryItem.setKey("gas_station");
                    categoryItem.setIconRes(R.drawable.ic_local_cafe_white_24dp);
                    Intent nearbyPlacesIntent1 = new Intent(getActivity(), NearbyActivity.class);
                    nearbyPlacesIntent1.putExtra("RADIUS", Double.parseDouble(radiusText));
                    nearbyPlacesIntent1.putExtra("OBJECT", categoryItem);
                    startActivity(nearbyPlacesIntent1);
                }
                else if (selectedCategory == 3){
                    CategoryItem categoryItem = new CategoryItem();
                    categoryItem.setLabel("ATM");
                    categoryItem.setKey("atm");
                    categoryItem.setIconRes(R.drawable.ic_local_cafe_white_24dp);
                    Intent nearbyPlacesIntent1 = new Intent(getActivity(), NearbyActivity.class);
                    nearbyPlacesIntent1.putExtra("RADIUS", Double.parseDouble(radiusText));
                    nearbyPlacesIntent1.putExtra("OBJECT", categoryItem);
                    startActivity(nearbyPlacesIntent1);
                }
                else if (selectedCategory == 4){
                    CategoryItem categoryItem = new CategoryItem();
                    categoryItem.setLabel("Restaurant");
                    categoryItem.setKey("restaurant");
                    categoryItem.setIconRes(R.drawable.ic_local_cafe_white_24dp);
                    Intent nearbyPlacesIntent1 = new Intent(getActivity(), NearbyActivity.class);
                    nearbyPlacesIntent1.putExtra("RADIUS", Double.parseDouble(radiusText));
                    nearbyPlacesIntent1.putExtra("OBJECT", categoryItem);
                    startActivity(nearbyPlacesIntent1);
                }
                else if (selectedCategory == 5){
                    CategoryItem categoryItem = new CategoryItem();
                    categoryItem.setLabel("Hotel");
                    // The hotel category uses the key "establishment", the same key the hotel
                    // button sends.
                    categoryItem.setKey("establishment");
                    categoryItem.setIconRes(R.drawable.ic_local_cafe_white_24dp);
                    Intent nearbyPlacesIntent1 = new Intent(getActivity(), NearbyActivity.class);
                    nearbyPlacesIntent1.putExtra("RADIUS", Double.parseDouble(radiusText));
                    nearbyPlacesIntent1.putExtra("OBJECT", categoryItem);
                    startActivity(nearbyPlacesIntent1);
                }
                else {
                    // Only the radius is sent here, with no "OBJECT" extra, which matches the more
                    // button's direct path.
                    Intent nearbyPlacesIntent = new Intent(getActivity(), TypeNearbyMapsActivity.class);
                    nearbyPlacesIntent.putExtra("RADIUS", Double.parseDouble(radiusText));
                    startActivity(nearbyPlacesIntent);
                }
            }

            @Override
            public void b() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void a() {
            }
        });

        hotelButton = (LinearLayout) view.findViewById(R.id.ll_hotel);
        restaurantButton = (LinearLayout) view.findViewById(R.id.ll_restaurant);
        coffeeButton = (LinearLayout) view.findViewById(R.id.ll_coffee);
        atmButton = (LinearLayout) view.findViewById(R.id.ll_atm);
        // gasStationButton is bound to ll_food, and its handler below sends the "gas_station" key.
        gasStationButton = (LinearLayout) view.findViewById(R.id.ll_food);
        moreButton = (LinearLayout) view.findViewById(R.id.ll_more);
        radiusEditText = (EditText) view.findViewById(R.id.et_radius);
        // Created before any listener can run searchPlaces, and before the adapter further down
        // wraps this same list.
        predictions = new ArrayList<Tag>();
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                radiusText = radiusEditText.getText().toString().trim();
                // After trim(), whitespace-only input counts as empty and, like text that is no
                // number, is rejected with a toast.
                if (!radiusText.isEmpty() && MapUtils.isNumber(radiusText)) {
                    // selectedCategory is set before b() is called, so c() in the listener opens
                    // the same screen. When the ad is null or a() returns false,
                    // TypeNearbyMapsActivity opens directly from here.
                    selectedCategory = 0;
                    if(MainActivity.interstitialAd != null && MainActivity.interstitialAd.a()){
                        MainActivity.interstitialAd.b();
                    }else {
                        Intent nearbyPlacesIntent = new Intent(getActivity(), TypeNearbyMapsActivity.class);
                        // The text has passed MapUtils.isNumber before it is parsed. For example,
                        // "2.5" is sent as the double 2.5 under "RADIUS".
                        nearbyPlacesIntent.putExtra("RADIUS", Double.parseDouble(radiusText));
                        startActivity(nearbyPlacesIntent);
                    }
                } else {
                    // An empty or non-numeric radius opens nothing, and focus returns to the
                    // radius field so it can be corrected.
                    Toast.makeText(getActivity(), "Please enter a radius", Toast.LENGTH_LONG).show();
                    radiusEditText.requestFocus();
                }
            }
        });
        coffeeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                radiusText = radiusEditText.getText().toString().trim();
                if (!radiusText.isEmpty() && MapUtils.isNumber(radiusText)) {
                    // Category 1 matches the coffee branch of c(), so a tap that goes through b()
                    // still ends with the same "cafe" item.
                    selectedCategory = 1;
                    if(MainActivity.interstitialAd != null && MainActivity.interstitialAd.a()){
                        MainActivity.interstitialAd.b();
                    }else {
                        // The item goes in the "OBJECT" extra and the radius goes in "RADIUS" as a
                        // double. c() builds the same pair for category 1, so NearbyActivity gets
                        // the same data on either path.
                        CategoryItem categoryItem = new CategoryItem();
                        categoryItem.setLabel("Coffee");
                        categoryItem.setKey("cafe");
                        categoryItem.setIconRes(R.drawable.ic_local_cafe_white_24dp);
                        Intent nearbyPlacesIntent = new Intent(getActivity(), NearbyActivity.class);
                        nearbyPlacesIntent.putExtra("RADIUS", Double.parseDouble(radiusText));
                        nearbyPlacesIntent.putExtra("OBJECT", categoryItem);
                        startActivity(nearbyPlacesIntent);
                    }
                } else {
                    Toast.makeText(getActivity(), "Please enter a radius", Toast.LENGTH_LONG).show();
                    radiusEditText.requestFocus();
                }
            }
        });
        gasStationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                radiusText = radiusEditText.getText().toString().trim();
                if (!radiusText.isEmpty() && MapUtils.isNumber(radiusText)) {
                    // Category 2 matches the gas station branch of c(), which also builds a
                    // "gas_station" item.
                    selectedCategory = 2;
                    if(MainActivity.interstitialAd != null && MainActivity.interstitialAd.a()){
                        MainActivity.interstitialAd.b();
                    }else {
                        CategoryItem categoryItem = new CategoryItem();
                        categoryItem.setLabel("Gas Station");
                        categoryItem.setKey("gas_station");
                        categoryItem.setIconRes(R.drawable.ic_local_cafe_white_24dp);
                        Intent nearbyPlacesIntent = new Intent(getActivity(), NearbyActivity.class);
                        nearbyPlacesIntent.putExtra("RADIUS", Double.parseDouble(radiusText));
                        nearbyPlacesIntent.putExtra("OBJECT", categoryItem);
                        startActivity(nearbyPlacesIntent);
                    }
                } else {
                    Toast.makeText(getActivity(), "Please enter a radius", Toast.LENGTH_LONG).show();
                    radiusEditText.requestFocus();
                }
            }
        });
        atmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                radiusText = radiusEditText.getText().toString().trim();
                if (!radiusText.isEmpty() && MapUtils.isNumber(radiusText)) {
                    // Category 3 matches the ATM branch of c(), which builds the same "atm" item.
                    selectedCategory = 3;
                    if(MainActivity.interstitialAd != null && MainActivity.interstitialAd.a()){
                        MainActivity.interstitialAd.b();
                    }else {
                        CategoryItem categoryItem = new CategoryItem();
                        categoryItem.setLabel("ATM");
                        categoryItem.setKey("atm");
                        categoryItem.setIconRes(R.drawable.ic_local_cafe_white_24dp);
                        Intent nearbyPlacesIntent = new Intent(getActivity(), NearbyActivity.class);
                        nearbyPlacesIntent.putExtra("RADIUS", Double.parseDouble(radiusText));
                        nearbyPlacesIntent.putExtra("OBJECT", categoryItem);
                        startActivity(nearbyPlacesIntent);
                    }
                } else {
                    Toast.makeText(getActivity(), "Please enter a radius", Toast.LENGTH_LONG).show();
                    radiusEditText.requestFocus();
                }
            }
        });
        restaurantButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                radiusText = radiusEditText.getText().toString().trim();
                if (!radiusText.isEmpty() && MapUtils.isNumber(radiusText)) {
                    // Category 4 matches the restaurant branch of c(), which builds the same
                    // "restaurant" item.
                    selectedCategory = 4;
                    if(MainActivity.interstitialAd != null && MainActivity.interstitialAd.a()){
                        MainActivity.interstitialAd.b();
                    }else {
                        CategoryItem categoryItem = new CategoryItem();
                        categoryItem.setLabel("Restaurant");
                        categoryItem.setKey("restaurant");
                        categoryItem.setIconRes(R.drawable.ic_local_cafe_white_24dp);
                        Intent nearbyPlacesIntent = new Intent(getActivity(), NearbyActivity.class);
                        nearbyPlacesIntent.putExtra("RADIUS", Double.parseDouble(radiusText));
                        nearbyPlacesIntent.putExtra("OBJECT", categoryItem);
                        startActivity(nearbyPlacesIntent);
                    }
                } else {
                    Toast.makeText(getActivity(), "Please enter a radius", Toast.LENGTH_LONG).show();
                    radiusEditText.requestFocus();
                }
            }
        });
        hotelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                radiusText = radiusEditText.getText().toString().trim();
                if (!radiusText.isEmpty() && MapUtils.isNumber(radiusText)) {
                    // Category 5 matches the last numbered branch of c().
                    selectedCategory = 5;
                    if(MainActivity.interstitialAd != null && MainActivity.interstitialAd.a()){
                        MainActivity.interstitialAd.b();
                    }else {
                        CategoryItem categoryItem = new CategoryItem();
                        categoryItem.setLabel("Hotel");
                        categoryItem.setKey("establishment");
                        categoryItem.setIconRes(R.drawable.ic_local_cafe_white_24dp);
                        Intent nearbyPlacesIntent = new Intent(getActivity(), NearbyActivity.class);
                        nearbyPlacesIntent.putExtra("RADIUS", Double.parseDouble(radiusText));
                        nearbyPlacesIntent.putExtra("OBJECT", categoryItem);
                        startActivity(nearbyPlacesIntent);
                    }
                } else {
                    Toast.makeText(getActivity(), "Please enter a radius", Toast.LENGTH_LONG).show();
                    radiusEditText.requestFocus();
                }
            }
        });

        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_voice);
        // setHasFixedSize tells the RecyclerView that its own size does not change when items
        // change, so notifyDataSetChanged does not trigger a relayout of its parent.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        predictionAdapter = new AddressAdapter(getActivity(), predictions);
        recyclerView.setAdapter(predictionAdapter);

        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(),
                new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // The size check guards the empty list. position comes from the tapped row
                        // and indexes predictions directly.
                        if (predictions.size() > 0) {
                            String address = predictions.get(position).getValue();
                            // isValidQuery rejects only an empty description.
                            if (isValidQuery(address)) {
                                // The description is encoded, so a "#" or "&" in it doesn't cut
                                // the destination short.
                                Uri navigationIntentUri = Uri.parse("google.navigation:q=" + Uri.encode(address));
                                Intent mapIntent = new Intent(Intent.ACTION_VIEW, navigationIntentUri);
                                // setPackage limits the intent to the Google Maps app. If
                                // resolveActivity returns null, no such handler exists and the tap
                                // does nothing.
                                mapIntent.setPackage("com.google.android.apps.maps");
                                if (mapIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                                    startActivity(mapIntent);
                                }
                            }
                        }
                    }
                }));

        searchEditText = (CustomEditText) view.findViewById(R.id.et_search_voice);
        // The box starts with no drawables. The clear icon is added only once a query is long
        // enough to search.
        searchEditText.setCompoundDrawables(null, null, null, null);
        searchEditText.setDrawableClickListener(new SideSelectListener() {
            @Override
            public void onSideSelected(Side target) {
                // Only taps on the right drawable do anything. They remove the icon and empty the
                // text, which makes afterTextChanged see "" and clear the predictions.
                switch (target) {
                    case RIGHT:
                        searchEditText.setCompoundDrawables(null, null, null, null);
                        searchEditText.setText("");
                        break;
                    default:
                        break;
                }
            }
        });
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    String query = editable.toString().trim();
                    // A search needs more than 5 characters after trimming. "Paris" (5) clears the
                    // list, and "London" (6) sends a request. Every later keystroke sends another
                    // request, and onResponse drops answers for text that has changed since.
                    if (!query.equals("") && query.length() > 5) {
                        Drawable dr = ContextCompat.getDrawable(getActivity(), R.drawable.ic_clear_black_24dp);
                        // setCompoundDrawables draws each drawable within its own bounds, so the
                        // bounds are set to the icon's intrinsic size first.
                        dr.setBounds(0, 0, dr.getIntrinsicWidth(), dr.getIntrinsicHeight());
                        searchEditText.setCompoundDrawables(null, null, dr, null);
                        searchPlaces(editable.toString().trim());
                    } else {
                        searchEditText.setCompoundDrawables(null, null, null, null);
                        // Short or empty text empties the list in place and notifies the adapter,
                        // so old suggestions disappear.
                        predictions.clear();
                        predictionAdapter.notifyDataSetChanged();
                    }
                } catch (Exception ex) {
                }
            }
        });
        return view;
    }
}
