package voice.gole.gpsnavigation.drivingdirections.maps;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own listener: a(Bundle), a(int), a(ConnectionResult) and a(Location) are
 * reached through the interfaces it implements, and buildApiClient registers this activity for
 * both client interfaces.
 */
@SuppressWarnings("ALL")
public class NearbyActivity extends AppCompatActivity implements com.google.android.gms.common.api.f.b,
        com.google.android.gms.common.api.f.c, com.google.android.gms.location.d, OnMapReadyCallback {

    /**
     * Stays null until initMapView runs, which needs location permission on Android 6.0 and above;
     * this is why the lifecycle callbacks below check for null or catch around every mapView call.
     */
    MapView mapView;
    /**
     * Set only in onMapReady; the three search handlers skip the marker and search work while it
     * is still null.
     */
    GoogleMap google_map;
    /**
     * Read from the RADIUS extra and used only by the first search in a(Location); every later
     * search parses the number typed into searchField instead.
     */
    private double radius;
    /**
     * Built once, in onMapReady, and only when still null; a(Bundle) passes it on with the
     * location request, and onDestroy disconnects it.
     */
    private com.google.android.gms.common.api.f apiClient;
    /**
     * Replaced by a new adapter each time the list dialog opens; onProgressUpdate notifies
     * whichever adapter is current at that moment.
     */
    private NearbyPlacesAdapter listAdapter;
    /**
     * Shared by every adapter the list dialog creates; only onProgressUpdate adds to it, so it is
     * touched on the UI thread alone.
     */
    private ArrayList<NearbyPlace> listItems;
    /**
     * Parallel resource arrays read by the same index in onCreate, so typeNames needs at least as
     * many entries as typeValues.
     */
    private String[] typeNames, typeValues;
    private ImageView detailButton, normalButton, terrainButton, satelliteButton, hybridButton;
    /**
     * Comes from the OBJECT extra; onCreate and onMapReady read it without a null check, so the
     * activity expects that extra to be present. Its key is the category of the first search.
     */
    private CategoryItem item;
    /**
     * Shared by fetchDirections and DistanceTask; DistanceTask.onPreExecute swaps in a new
     * non-cancelable dialog, and fetchDirections then shows that newer one.
     */
    private ProgressDialog progressDialog;
    private AdView adView;
    /**
     * Origin of every nearby search, distance request and user marker; 0,0 until onMapReady or the
     * first a(Location) reading fills them.
     */
    private double myLat = 0, myLng = 0;
    /**
     * Results of the latest nearby search in reply order; searchNearby clears it first, and
     * DistanceTask reads it by the index of each distance element.
     */
    private ArrayList<Place> places;
    private ImageView listButton;
    private ImageView nearbyButton;
    /**
     * Entries of the category strip, sorted by name in onCreate, so a tapped position indexes this
     * sorted list and not the resource arrays.
     */
    private ArrayList<HorizontalCategory> typeItems;
    private HorizontalCategoryAdapter typesAdapter;
    private RecyclerView recyclerView;
    private CustomEditText searchField;
    private TextView nameView, signView;
    /**
     * Options of the last route parsed; DirectionsTask.onPostExecute sets it back to null before
     * building new ones.
     */
    private PolylineOptions routeOptions = null;
    /**
     * Holds what the map returned for the last route; the marker tap handler calls a() on it
     * before asking for another route.
     */
    private com.google.android.gms.maps.model.d routeLine;
    /**
     * Status of the last directions reply that parsed as JSON; a later reply that fails to parse
     * leaves the earlier value in place.
     */
    private String status = "";
    /**
     * Set on every marker tap from the user marker and the tapped one; destLatLng also feeds the
     * navigation button.
     */
    private LatLng originLatLng, destLatLng;
    /**
     * Set only by the first location reading; until then, marker taps return at once without
     * asking for a route.
     */
    private com.google.android.gms.maps.model.c myLocationMarker;
    private com.google.android.gms.maps.model.c selectedMarker;
    private GpsTracker gps;
    /**
     * True until a(Location) gets its first non-null reading; afterwards later readings are
     * ignored and each search adds the user marker itself.
     */
    private boolean firstFix = true;
    /**
     * Kept so onRequestPermissionsResult can give initMapView a saved-state bundle after onCreate
     * has returned; onSaveInstanceState replaces it.
     */
    private Bundle savedState;
    AlertDialog loadingDialog;
    /**
     * Built in a(Bundle) each time that callback runs.
     */
    protected LocationRequest mLocationRequest;


    /**
     * Called from onCreate when permission is already held or the platform is below 6.0, or later
     * from onRequestPermissionsResult once permission is granted, so it can run well after
     * onCreate has returned.
     */
    private void initMapView(Bundle savedInstanceState) {
        mapView = (MapView) findViewById(R.id.mapview);
        mapView.a(savedInstanceState);
        mapView.a(this);

    }

    /**
     * Text that reads as a number counts as set, so the callers' Double.parseDouble can't throw.
     * Callers trim first.
     */
    private boolean isRadiusSet(String value) {
        return MapUtils.isNumber(value);
    }

    /**
     * Shows the directions message, then queues a GET on the queue from
     * RequestManager.getInstance(), as searchNearby does; both the reply and the error handler
     * close the dialog before anything else.
     */
    private void fetchDirections(String url) {
        progressDialog.setMessage(getResources().getString(R.string.directions));
        progressDialog.show();
        StringRequest request = new StringRequest(
                Request.Method.GET, url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        // When the reply is not JSON, status keeps its earlier value and the text
                        // still goes to DirectionsTask, whose own parse then fails, so no route
                        // appears.
                        if (response != null) {
                            try {
                                JSONObject jObject = new JSONObject(response);
                                status = jObject.getString("status");
                            } catch (Exception e) {
                            }
                        }
                        // Only an exact ZERO_RESULTS status skips parsing; any other status, or
                        // one carried over from an earlier reply, leads to DirectionsTask.
                        if (status.equals("ZERO_RESULTS")) {
                            Toast.makeText(getApplicationContext(), "No found", Toast.LENGTH_LONG).show();
                        } else {
                            try {
                                new DirectionsTask().execute(response);
                            } catch (Exception e) {
                            }
                        }

                    }

                },

                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                    }
                });
        RequestManager.getInstance().getRequestQueue().add(request);

    }

    /**
     * Parses a directions reply on a worker thread into routes, each a list of maps holding lat
     * and lng strings, then turns them into PolylineOptions on the UI thread.
     */
    private class DirectionsTask extends
            AsyncTask<String, Integer, List<List<HashMap<String, String>>>> {

        @Override
        protected List<List<HashMap<String, String>>> doInBackground(
                String... jsonData) {
            JSONObject jObject;
            List<List<HashMap<String, String>>> routes = null;
            try {
                jObject = new JSONObject(jsonData[0]);
                DirectionsParser parser = new DirectionsParser();
                // Any exception from JSONObject or DirectionsParser is printed and caught below,
                // so doInBackground never throws.
                routes = parser.parseRoutes(jObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // If parsing throws, null is returned and onPostExecute draws no route.
            return routes;
        }

        @Override
        protected void onPostExecute(
                List<List<HashMap<String, String>>> routes) {
            ArrayList<LatLng> points = null;
            // The route drawn before is not drawn again for a reply without routes.
            routeOptions = null;

            // With several routes, routeOptions is replaced on every pass, so only the last
            // route's options reach the map; for example, routes of 30 and 40 points leave just
            // the 40-point one.
            for (int i = 0; routes != null && i < routes.size(); i++) {
                points = new ArrayList<LatLng>();
                routeOptions = new PolylineOptions();
                List<HashMap<String, String>> path = routes.get(i);

                // An empty path still yields a PolylineOptions with no points, which is handed to
                // the map like any other.
                for (int j = 0; j < path.size(); j++) {
                    HashMap<String, String> point = path.get(j);
                    // Each point map must hold parseable lat and lng strings; a missing key makes
                    // parseDouble throw here on the UI thread.
                    double lat = Double.parseDouble(point.get("lat"));
                    double lng = Double.parseDouble(point.get("lng"));
                    LatLng position = new LatLng(lat, lng);
                    points.add(position);
                }

                routeOptions.a(points);

                routeOptions.a(10.0f);

                routeOptions.a(Color.RED);
            }
            // routeOptions is still null when there were no routes or parsing failed, so nothing
            // new is handed to the map.
            if (routeOptions != null) {
                routeLine = google_map.a(routeOptions);
            }
            // fetchDirections' reply handler has normally closed the dialog already, so it is
            // dismissed only if it is still showing.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public void a(int i) {

    }

    /**
     * Uses the focused view's window token, falling back to a new View when nothing has focus so
     * getWindowToken has an object to call on.
     */
    @SuppressWarnings(value = "deprecation")
    public void hideKeyboard(Activity activity) {
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = activity.getCurrentFocus();
        if (v == null) {
            v = new View(activity);
        }
        inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * Acts only on the first non-null reading: it stores the origin, adds the user marker, moves
     * the camera to zoom 15 and runs the first search with the RADIUS extra and the key of item.
     */
    @Override
    public void a(Location location) {
        if (location != null && firstFix) {
            myLat = location.getLatitude();
            myLng = location.getLongitude();
            firstFix = false;
            final LatLng latLng = new LatLng(myLat, myLng);

            MarkerOptions options = new MarkerOptions();
            options.position(latLng);
            // The marker text is the two coordinates joined by a comma; for example, 48.5 and 2.25
            // give "48.5,2.25".
            options.a(myLat + "," + myLng).
                    b(getResources().getString(R.string.my_location));
            options.a(com.google.android.gms.maps.model.b.a(R.drawable.green_market));
            options.b(1.0f);
            com.google.android.gms.maps.model.c marker = google_map.addMarker(options);
            // Only a non-null marker is kept; while myLocationMarker stays null, every marker tap
            // returns before asking for a route.
            if (marker != null) {
                myLocationMarker = marker;
            }

            google_map.a(CameraUpdateFactory.newLatLngZoom(latLng, 15.0f));
            // The radius used here is the extra, not the number in searchField, even if the user
            // has edited the field before this first reading.
            String key = PlacesApi.getApiKey();


            String url = new PlacesUrlBuilder().buildNearbySearchUrl(myLat, myLng, radius, item.getKey(), key);
            searchNearby(url);
        }
    }
        /**
         * Downloads the distance reply on a worker thread and publishes one NearbyPlace per
         * element of its first row, pairing element i with places.get(i); the list thus expects
         * one element per place, in the order the places were given to getDistanceMatrixUrl.
         */
        class DistanceTask extends
            AsyncTask<String, NearbyPlace, Void> {

        @Override
        protected Void doInBackground(String... url) {
            // The whole download and parse run in doInBackground, so none of it blocks the UI
            // thread.
            String data = PlacesApi.downloadContent(url[0]);
            JSONObject jsonObject;
            JSONArray jsonArray;
            JSONArray resultArray;
            try {
                jsonObject = new JSONObject(data);
                String rowsArray = jsonObject.getString("rows");
                jsonArray = new JSONArray(rowsArray);
                // An empty rows array, or an empty elements array, publishes nothing, and the list
                // dialog stays empty.
                if (jsonArray.length() > 0) {

                    JSONObject rows = jsonArray.getJSONObject(0);
                    String elements = rows.getString("elements");
                    resultArray = new JSONArray(elements);
                    int len = resultArray.length();
                    if (len > 0) {
                        for (int i = 0; i < len; i++) {
                            JSONObject obj = resultArray.getJSONObject(i);
                            // distance and duration are read as strings and parsed again as
                            // objects; an element without them throws JSONException, which ends
                            // the loop, so places already published stay and the rest are dropped.
                            String strdistance = obj.getString("distance");
                            JSONObject distance = new JSONObject(strdistance);
                            String strduration = obj.getString("duration");
                            JSONObject duration = new JSONObject(strduration);
                            String duration_conversion = duration.getString("text");
                            String distance_conversion = distance.getString("text");
                            NearbyPlace nearbyPlace = new NearbyPlace();
                            nearbyPlace.setDistance(distance_conversion);
                            nearbyPlace.setDuration(duration_conversion);
                            nearbyPlace.setVicinity(places.get(i).getVicinity());
                            nearbyPlace.setName(places.get(i).getName());
                            // The icon field carries the place_id that searchNearby stored, and
                            // the list's click handler later sends it as PlaceID.
                            nearbyPlace.setIcon(places.get(i).getIcon());
                            // Each place goes to onProgressUpdate on the UI thread, so the list
                            // fills one row at a time as the loop runs.
                            publishProgress(nearbyPlace);
                        }
                    }
                }

            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Runs whether or not parsing succeeded, so the non-cancelable dialog from
            // onPreExecute always closes once the task ends.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

        }

        @Override
        protected void onPreExecute() {
            // A new dialog is made rather than reusing the shared one; it cannot be cancelled by
            // the user, so only onPostExecute closes it.
            progressDialog = new ProgressDialog(NearbyActivity.this);
            progressDialog.setMessage(getResources().getString(R.string.loading));
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected void onProgressUpdate(NearbyPlace... values) {
            // listItems is emptied each time the list opens, so a place shows once.
            listItems.add(values[0]);
            // listAdapter is set before the task starts, so this check only guards against a task
            // finishing with no adapter at all.
            if (listAdapter != null) {
                listAdapter.notifyDataSetChanged();
            }
        }
    }

        /**
         * Builds mLocationRequest each time this callback runs, but passes it on only while
         * fine-location permission is held; without permission the request is built and left
         * unused, and a(Location) gets no readings through it.
         */
        @Override
        public void a(Bundle bundle) {
            mLocationRequest = new LocationRequest();
            mLocationRequest.a(1000L);
            mLocationRequest.b(1000L);
            // balanced power accuracy
            mLocationRequest.a(102);
            if (ActivityCompat.checkSelfPermission((Context) this,
                    Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                com.google.android.gms.location.e.b.a(apiClient, mLocationRequest, this);
            }
        }

        @Override
        public void a(ConnectionResult connectionResult) {

        }

        /**
         * Stores the map, reads a first position from GpsTracker when permission allows, builds
         * apiClient if absent, wires the map-type buttons and marker taps, and shows item's label
         * and key again.
         */
        @Override
        public void onMapReady(GoogleMap googleMap) {
            google_map = googleMap;
            google_map.b().a(true);
            google_map.b().f(true);
            google_map.b().b(true);
            google_map.b().e(true);
            google_map.b().d(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // On 6.0 and above, a missing permission skips the tracker and sends the
                // permission request once more through checkLocationPermission, leaving myLat and
                // myLng unchanged.
                if (checkLocationPermission()) {
                    gps = new GpsTracker(this);
                    // Reset to 0 first, so a tracker that cannot give a location leaves the origin
                    // at 0,0 rather than an earlier value.
                    myLat = 0;
                    myLng = 0;
                    if (gps.canGetLocation()) {
                        myLng = gps.getLongitude();
                        myLat = gps.getLatitude();
                        google_map.a(true);
                        google_map.b().c(true);
                    } else {
                        // Without a location, the tracker's settings alert is shown and the origin
                        // stays 0,0 until a(Location) supplies one.
                        gps.showSettingsAlert(this);
                    }
                }
            } else {
                gps = new GpsTracker(this);
                myLat = 0;
                myLng = 0;
                if (gps.canGetLocation()) {
                    myLng = gps
                            .getLongitude();
                    myLat = gps
                            .getLatitude();
                    google_map.a(true);

                } else {
                    gps.showSettingsAlert(this);
                }
            }

            // hybrid map type
            google_map.setMapType(GoogleMap.MAP_TYPE_HYBRID);
            // The client is built only once; a second onMapReady reuses the existing one.
            if (apiClient == null) {
                buildApiClient();
            }
            // The button listeners are set here rather than in onCreate because each one uses
            // google_map, which exists only from this point.
            normalButton.setColorFilter(ContextCompat.getColor(this, R.color.white));
            hybridButton.setColorFilter(ContextCompat.getColor(this, R.color.white));
            terrainButton.setColorFilter(ContextCompat.getColor(this, R.color.white));
            satelliteButton.setColorFilter(ContextCompat.getColor(this, R.color.white));
            normalButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // normal map type
                    google_map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                }
            });
            hybridButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // hybrid map type
                    google_map.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                }
            });
            satelliteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // satellite map type
                    google_map.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                }
            });
            terrainButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // terrain map type
                    google_map.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
                }
            });

            // Every path through this handler returns false, whether or not a route was requested.
            google_map.a(new GoogleMap.b() {

                @Override
                public boolean a(com.google.android.gms.maps.model.c marker) {

                    if (routeLine != null) {
                        routeLine.a();
                    }
                    // Without the user marker there is no origin, so the tap ends here.
                    if (myLocationMarker == null) {
                        return false;
                    } else {
                        originLatLng = myLocationMarker.a();
                        destLatLng = marker.a();
                        selectedMarker = marker;
                    }

                    try {
                        // Tapping the user marker itself gives equal origin and destination, so no
                        // request is sent; destLatLng still holds that position afterwards.
                        if (originLatLng.latitude == destLatLng.latitude
                                && originLatLng.longitude == destLatLng.longitude) {

                            return false;

                        }
                    } catch (Exception e) {
                        // A null position from either marker makes the comparison throw, and the
                        // tap ends here.
                        return false;
                    }

                    try {
                        // Both positions are non-null at this point, since a null one would
                        // already have thrown in the comparison above.
                        if (originLatLng != null && destLatLng != null) {
                            String key = PlacesApi.getApiKey();

                            String url = new PlacesUrlBuilder().buildDirectionsUrl(originLatLng, destLatLng, key);
                            fetchDirections(url);
                        }
                    } catch (Exception e) {
                    }
                    // Runs right after the request is queued, not when the reply arrives.
                    google_map.a(CameraUpdateFactory.a(originLatLng));
                    google_map.b(CameraUpdateFactory.a(14.0f));
                    return false;
                }

            });

            // The hint is shown when the radius field is empty or no number. An extra "RADIUS"
            // normally fills the field in onCreate.
            if (!isRadiusSet(searchField.getText().toString().trim())) {
                Toast.makeText(getApplicationContext(), "Enter a radius and press Search button", Toast.LENGTH_LONG).show();
            }

            // Whenever onMapReady runs, the labels show item again, replacing any category picked
            // from the strip before then; signView's text is the category the keyboard search and
            // the field's icon later send.
            nameView.setText(item.getLabel());
            signView.setText(item.getKey());
        }

        //create function to search nearby places near by a location
        public void searchNearby(String url) {
            // The places of an earlier search go, as their markers do.
            places.clear();
            // The close button has an empty listener, so pressing it only dismisses the dialog;
            // the reply and error handlers dismiss it as well.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getResources().getString(R.string.loading));
            builder.setPositiveButton(getResources().getString(R.string.close),
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
            loadingDialog = builder.create();
            loadingDialog.show();
            StringRequest request = new StringRequest(
                    Request.Method.GET, url, new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {
                    loadingDialog.dismiss();
                    // Each result must carry geometry.location with lat and lng, plus name,
                    // vicinity and place_id; the first result missing one stops the loop, keeping
                    // the places and markers added before it.
                    if (response != null) {
                        try {
                            JSONObject jsonRootObject = new JSONObject(
                                    response);
                            JSONArray jsonArray = jsonRootObject
                                    .getJSONArray("results");

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray
                                        .getJSONObject(i);
                                String geomStr = jsonObject
                                        .getString("geometry");
                                JSONObject geom = new JSONObject(
                                        geomStr);
                                String locStr = geom
                                        .getString("location");
                                JSONObject loc = new JSONObject(locStr);
                                Place place = new Place();
                                place.setLat(loc.getDouble("lat"));
                                place.setLng(loc.getDouble("lng"));

                                place.setName(jsonObject
                                        .getString("name")
                                );

                                place.setVicinity(jsonObject
                                        .getString("vicinity")
                                );

                                // The place_id is stored in the icon field; DistanceTask copies it
                                // into NearbyPlace, and from there it reaches
                                // DetailsPlacesActivity.
                                place.setIcon(jsonObject
                                        .getString("place_id")
                                );
                                // places is cleared when a search starts. Its order is what
                                // DistanceTask relies on when it pairs distance elements with
                                // names.
                                places.add(place);
                                MarkerOptions options = new MarkerOptions();
                                LatLng latLng = new LatLng(place.getLat(), place.getLng());
                                options.position(latLng);
                                options.a(place.getName()).b(place.getVicinity());
                                options.a(com.google.android.gms.maps.model.b
                                        .a(R.drawable.red_market));
                                options.a(0.9f);
                                options.b(40.0f);
                                google_map.addMarker(options);
                            }
                            // Reached only when the whole reply parsed, so a failed parse leaves
                            // the keyboard as it was.
                            hideKeyboard(NearbyActivity.this);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // A failed request leaves places empty, since it was cleared at the start, and
                    // the list dialog then has nothing to show.
                    loadingDialog.dismiss();
                }
            });
            RequestManager.getInstance().getRequestQueue().add(request);
        }

        //create function to check ACCESS_FINE_LOCATION permission on Android 6.0 and above
        public boolean checkLocationPermission() {
            // Returns true only when permission is already held; otherwise it requests it with
            // code 99 and returns false, so callers continue in onRequestPermissionsResult. Both
            // branches make the same request.
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {

                // Should we show an explanation?
                if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.ACCESS_FINE_LOCATION)) {

                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                            99);


                } else {
                    // No explanation needed, we can request the permission.
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                            99);


                }
                return false;
            } else {
                return true;
            }
        }


        /**
         * Stores the client in apiClient with this activity registered for both client interfaces,
         * then calls b() on it; a(Bundle) later relies on apiClient already being set.
         */
        protected synchronized void buildApiClient() {
            apiClient = new com.google.android.gms.common.api.f.a(this)
                    .a((com.google.android.gms.common.api.f.b) this)
                    .a((com.google.android.gms.common.api.f.c) this)
                    .a(com.google.android.gms.location.e.a)
                    .b();
            apiClient.b();
        }

        /**
         * Every view and list that onMapReady and the handlers use is bound, and item read, before
         * initMapView is called near the end.
         */
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.nearby_activity);
            listItems = new ArrayList<>();
            listButton = (ImageView) findViewById(R.id.img_list);
            listButton.setColorFilter(ContextCompat.getColor(this, R.color.white));
            // Opens a dialog listing the places of the latest search with their distances; rows
            // appear one by one as DistanceTask publishes them.
            listButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(NearbyActivity.this);
                    View convertView = LayoutInflater.from(getApplicationContext())
                            .inflate(R.layout.dialog_list_nearby, null);
                    ListView listView = (ListView) convertView
                            .findViewById(R.id.list_view);
                    alertDialog.setView(convertView);
                    alertDialog.setPositiveButton(R.string.cancel, null);
                    alertDialog.create().show();
                    // A new adapter is made each time the dialog opens, but all of them share
                    // listItems, which starts empty each time.
                    listItems.clear();
                    listAdapter = new NearbyPlacesAdapter(
                            NearbyActivity.this, listItems);
                    listView.setAdapter(listAdapter);
                    try {
                        // Any exception in building the URL or starting the task is swallowed by
                        // the catch below, leaving the dialog with an empty list.
                        String url = PlacesApi.getDistanceMatrixUrl(myLat + "," + myLng, places);
                        if (!new NetworkChecker(NearbyActivity.this).isConnected(getApplicationContext())) {
                            Toast.makeText(NearbyActivity.this, getResources()
                                    .getString(R.string.network_occured), Toast.LENGTH_LONG).show();
                        } else {
                            new DistanceTask().execute(url);
                            // The click listener is set only on the connected path, so rows can be
                            // tapped only when a DistanceTask was started.
                            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                public void onItemClick(AdapterView<?> parent, View view,
                                                        int position, long rowId) {
                                    // Reads from the current listAdapter, which stays the one
                                    // behind this dialog until another dialog opens.
                                    String id = ((NearbyPlace) listAdapter.getItem(position)).getIcon();
                                    Intent intent = new Intent(NearbyActivity.this, DetailsPlacesActivity.class);
                                    intent.putExtra("PlaceID", id);
                                    startActivity(intent);
                                }
                            });

                        }
                    } catch (Exception e) {
                    }
                }
            });

            // Its image is set from item's icon only when extras are present.
            nearbyButton = (ImageView) findViewById(R.id.img_nearby);

            adView = (AdView) this.findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void d() {

                }

                // Hides the banner when an ad fails to load, so it takes no space in the layout.
                @Override
                public void onAdFailedToLoad(int loadAdError) {
                    //hide adview when fail to load ad
                    adView.setVisibility(View.GONE);
                }

                @Override
                public void b() {

                }

                @Override
                public void a() {

                }

                @Override
                public void c() {
                    //hide adview
                    adView.setVisibility(View.GONE);
                }
            });

            detailButton = (ImageView) findViewById(R.id.img_detail);
            detailButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // destLatLng comes from the last tapped marker, including the user marker
                    // itself; it stays null only before the first tap that reached the origin
                    // check.
                    if (destLatLng != null) {
                        //add google map to show driving direction
                        Uri gmmIntentUri =
                                Uri.parse("google.navigation:q="
                                        + destLatLng.latitude + "," + destLatLng.longitude);
                        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                        mapIntent.setPackage("com.google.android.apps.maps");
                        // Navigation starts only when some app resolves the intent; otherwise the
                        // tap does nothing.
                        if (mapIntent.resolveActivity(getPackageManager()) != null) {
                            startActivity(mapIntent);
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "Please click a dest marker", Toast.LENGTH_LONG).show();
                    }
                }
            });
            normalButton = (ImageView) findViewById(R.id.img_normal);
            terrainButton = (ImageView) findViewById(R.id.img_terrain);
            satelliteButton = (ImageView) findViewById(R.id.img_satellite);
            hybridButton = (ImageView) findViewById(R.id.img_hybrid);
            // A first dialog exists before any request, so fetchDirections can use it before
            // DistanceTask ever replaces it.
            progressDialog = new ProgressDialog(NearbyActivity.this);

            places = new ArrayList<>();
            recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
            searchField = (CustomEditText) findViewById(R.id.et_search);
            nameView = (TextView) findViewById(R.id.tv_name);
            signView = (TextView) findViewById(R.id.tv_sign);
            typeItems = new ArrayList<>();
            typeNames = getResources().getStringArray(R.array.types_name);
            typeValues = getResources().getStringArray(R.array.types);
            TypedArray iconArray = getResources().obtainTypedArray(R.array.icons);
            // typeNames and iconArray are read with indexes up to typeValues' length;
            // getResourceId returns -1 for a missing icon entry.
            for (int i = 0; i < typeValues.length; i++) {
                HorizontalCategory item = new HorizontalCategory();
                item.setName(typeNames[i]);
                item.setType(typeValues[i]);
                item.setIconRes(iconArray.getResourceId(i, -1));
                typeItems.add(item);
            }
            iconArray.recycle();
            // Sorted by name with String.compareTo, which orders by character code, so capitalised
            // names come before lowercase ones.
            Collections.sort(typeItems, new Comparator<HorizontalCategory>() {
                public int compare(HorizontalCategory o1, HorizontalCategory o2) {
                    String x1 = o1.getName();
                    String x2 = o2.getName();
                    return x1.compareTo(x2);
                }
            });
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);


            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                // Bundle.getDouble gives 0.0 when the RADIUS key is missing.
                radius = extras.getDouble("RADIUS");
                item = (CategoryItem) extras.getSerializable("OBJECT");
                nameView.setText(item.getLabel());
                signView.setText(item.getKey());
                nearbyButton.setImageDrawable(ContextCompat.getDrawable(this, item.getIconRes()));
                // "0.#" keeps at most one decimal and drops a trailing zero: 1500.0 shows as
                // "1500" and 0.75 as "0.8".
                DecimalFormat df = new DecimalFormat("0.#");
                searchField.setText(df.format(radius));
                // Puts the cursor after the text, so typing continues at the end of the radius.
                searchField.setSelection(searchField.getText().toString().trim().length());

            }

            typesAdapter = new HorizontalCategoryAdapter(NearbyActivity.this, typeItems);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(NearbyActivity.this, LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setAdapter(typesAdapter);
            // A tap always relabels the screen with the tapped category; a search starts only when
            // the field holds a number, the network is up and the map exists.
            recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {

                @Override
                public void onItemClick(View view, int position) {
                    if (typeItems.size() > 0) {
                        HorizontalCategory item = typeItems.get(position);
                        String name = item.getName();
                        String sign = item.getType();
                        String currentValue = searchField.getText().toString().trim();
                        if (!isRadiusSet(currentValue)) {
                            Toast.makeText(getApplicationContext(), "Enter a radius and press Search button", Toast.LENGTH_LONG).show();
                            nameView.setText(name);
                            signView.setText(sign);
                        } else {
                            nameView.setText(name);
                            signView.setText(sign);
                            // First we need to check the network connection
                            if (!new NetworkChecker(NearbyActivity.this).isConnected(NearbyActivity.this)) {
                                Toast.makeText(NearbyActivity.this, getResources()
                                        .getString(R.string.network_occured), Toast.LENGTH_LONG).show();
                            } else {
                                //get user inputed radius
                                String key = PlacesApi.getApiKey();
                                // The radius typed in the field replaces the RADIUS extra for this
                                // search and every later one.
                                double mRadius = Double.parseDouble(currentValue);
                                String url = new PlacesUrlBuilder().buildNearbySearchUrl(myLat, myLng, mRadius, sign, key);
                                try {
                                    if (google_map != null) {
                                        google_map.a();
                                        // Before the first reading the user marker is left to
                                        // a(Location), which adds it together with its own search.
                                        if (!firstFix) {
                                            LatLng latLng = new LatLng(myLat, myLng);
                                            MarkerOptions options = new MarkerOptions();
                                            options.position(latLng);
                                            options.a(myLat + "," + myLng).
                                                    b(getResources().getString(R.string.my_location));
                                            options.a(com.google.android.gms.maps.model.b.a(R.drawable.green_market));
                                            options.b(1.0f);
                                            google_map.addMarker(options);
                                            google_map.a(CameraUpdateFactory.newLatLngZoom(latLng, 15.0f));
                                        }
                                        // Runs only when google_map exists, so a tap before
                                        // onMapReady changes the labels and searches nothing.
                                        searchNearby(url);

                                    }

                                } catch (Exception e) {
                                }
                            }
                        }
                    }


                }

            }));

            // Lets onRequestPermissionsResult set up the map view with the bundle onCreate
            // received.
            savedState = savedInstanceState;
            //check ACCESS_FINE_LOCATION permission on Android 6.0 and above
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                // On 6.0 and above without permission, the map view stays unset until
                // onRequestPermissionsResult calls initMapView.
                initMapView(savedInstanceState);

            } else if (checkLocationPermission()) {
                initMapView(savedInstanceState);
            }

            // Handles only the search key: it returns false when offline, and true otherwise, even
            // when the field held no number.
            searchField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        // First we need to check the network connection
                        if (!new NetworkChecker(NearbyActivity.this).isConnected(NearbyActivity.this)) {
                            Toast.makeText(NearbyActivity.this, getResources()
                                    .getString(R.string.network_occured), Toast.LENGTH_LONG).show();
                            return false;
                        } else {
                            //get user inputed radius
                            String key = PlacesApi.getApiKey();
                            String currentValue = searchField.getText().toString().trim();
                            String url = null;
                            // An empty field, or text that is no number, is ignored, but the
                            // action is still reported as handled below.
                            if (isRadiusSet(currentValue)) {
                                double mRadius = Double.parseDouble(currentValue);
                                // The category comes from signView, the last one shown by the
                                // extra, a strip tap or onMapReady.
                                String sign = signView.getText().toString().trim();
                                url = new PlacesUrlBuilder().buildNearbySearchUrl(myLat, myLng, mRadius, sign, key);
                                try {
                                    if (google_map != null) {
                                        google_map.a();
                                        if (!firstFix) {
                                            LatLng latLng = new LatLng(myLat, myLng);
                                            MarkerOptions options = new MarkerOptions();
                                            options.position(latLng);
                                            options.a(myLat + "," + myLng).
                                                    b(getResources().getString(R.string.my_location));
                                            options.a(com.google.android.gms.maps.model.b.a(R.drawable.green_market));
                                            options.b(1.0f);
                                            google_map.addMarker(options);
                                            google_map.a(CameraUpdateFactory.newLatLngZoom(latLng, 15.0f));
                                        }
                                        searchNearby(url);

                                    }
                                } catch (Exception e) {
                                }
                            }
                        }
                        return true;
                    }
                    return false;
                }
            });
            // Runs the same search as the keyboard action when the field's right-hand drawable is
            // selected; every other side falls through the switch and does nothing.
            searchField.setDrawableClickListener(new SideSelectListener() {
                @Override
                public void onSideSelected(SideSelectListener.Side target) {
                    switch (target) {
                        case RIGHT:
                            String url = null;
                            // First we need to check the network connection
                            if (!new NetworkChecker(NearbyActivity.this).isConnected(NearbyActivity.this)) {
                                Toast.makeText(NearbyActivity.this, getResources()
                                        .getString(R.string.network_occured), Toast.LENGTH_LONG).show();
                            } else {
                                //get user inputed radius
                                String key = PlacesApi.getApiKey();
                                String currentValue = searchField.getText().toString().trim();
                                if (isRadiusSet(currentValue)) {
                                    double mRadius = Double.parseDouble(currentValue);
                                    String sign = signView.getText().toString().trim();

                                    url = new PlacesUrlBuilder().buildNearbySearchUrl(myLat, myLng, mRadius, sign, key);
                                    try {
                                        if (google_map != null) {
                                            google_map.a();
                                            if (!firstFix) {
                                                LatLng latLng = new LatLng(myLat, myLng);
                                                MarkerOptions options = new MarkerOptions();
                                                options.position(latLng);
                                                options.a(myLat + "," + myLng).
                                                        b(getResources().getString(R.string.my_location));
                                                options.a(com.google.android.gms.maps.model.b.a(R.drawable.green_market));
                                                options.b(1.0f);
                                                google_map.addMarker(options);
                                                google_map.a(CameraUpdateFactory.newLatLngZoom(latLng, 15.0f));
                                            }
                                            searchNearby(url);

                                        }
                                    } catch (Exception e) {
                                    }
                                }
                            }
                            break;

                    }
                }
            });
        }

        /**
         * The try covers the case where mapView was never set up, since permission was not
         * granted, and the call would throw on null.
         */
        @Override
        public void onDestroy() {
            super.onDestroy();
            try {
                mapView.c();
            } catch (Exception e) {
            }
            // Disconnecting the client stops the location updates asked through it.
            if (apiClient != null) {
                apiClient.disconnect();
            }
        }

        /**
         * As in onDestroy, the exception from a null mapView is caught and ignored.
         */
        @Override
        public void onLowMemory() {
            super.onLowMemory();
            try {
                mapView.d();
            } catch (Exception e) {
            }

        }

        /**
         * Every item returns true; only home also finishes the activity.
         */
        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            switch (item.getItemId()) {
                case android.R.id.home: {
                    finish();
                    return true;
                }
            }
            return true;
        }

        @Override
        public void onPause() {
            super.onPause();
            try {
                mapView.b();
            } catch (Exception e) {
            }
        }

        /**
         * Only code 99 from checkLocationPermission is handled; a grant sets up the map view with
         * savedState, while a denial or an empty result leaves mapView unset.
         */
        @Override
        public void onRequestPermissionsResult(int requestCode,
                                               String permissions[], int[] grantResults) {
            switch (requestCode) {
                case 99: {
                    // If request is cancelled, the result arrays are empty.
                    if (grantResults.length > 0
                            && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        initMapView(savedState);

                    }

                }

            }
        }

        /**
         * Unlike onPause and onDestroy, this checks mapView for null before the call as well as
         * catching exceptions.
         */
        @Override
        public void onResume() {
            super.onResume();
            if (mapView != null) {
                try {
                    mapView.a();
                } catch (Exception e) {
                }
            }
        }

        /**
         * The latest bundle is kept in savedState, so a permission granted afterwards sets up the
         * map view with it.
         */
        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            savedState = outState;
            if (mapView != null) {
                mapView.b(outState);
            }
        }

    }
