/*
 * Screen that shows one location on both a map and a Street View panorama and lets the user move
 * it. onCreate inflates the layout, then setupViews reads the start coordinates and the SHOW_ADS
 * flag from the intent and asks both fragments for their objects asynchronously. The shared
 * location field feeds onMapReady and onStreetViewPanoramaReady, and later changes from a map tap
 * or the place picker flow through setLocation or updateLocation into showLocation and the
 * panorama. Each view is updated only once its ready callback has stored it. Back and home either
 * call b() on the interstitial or finish the activity.
 */
package voice.gole.gpsnavigation.drivingdirections.maps;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.OnStreetViewPanoramaReadyCallback;
import com.google.android.gms.maps.StreetViewPanorama;
import com.google.android.gms.maps.StreetViewPanoramaFragment;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.StreetViewPanoramaLocation;

public class AnyLocationStreetViewActivity extends AppCompatActivity
        implements OnMapReadyCallback, OnStreetViewPanoramaReadyCallback {
    /**
     * Set to this in setupViews and used wherever a Context or the package manager is needed
     * inside the inner listeners.
     */
    Activity activity;
    /**
     * Current target shared by the map, the panorama, the Street View intent and the subtitle;
     * replaced by map taps and place-picker results.
     */
    LatLng location;
    /**
     * Null until onStreetViewPanoramaReady stores it, so updateLocation skips the panorama before
     * then.
     */
    StreetViewPanorama streetViewPanorama;
    /**
     * Passed to startActivityForResult for the place picker and matched again in onActivityResult;
     * 122 only has to differ from other request codes this activity uses.
     */
    int requestCode = 122;
    private GoogleMap map;
    private TextView coordinateView, titleView, subtitleView;
    private InterstitialAd interstitialAd;
    private LinearLayout normalLayout, hybridLayout, terrainLayout, satelliteLayout;
    boolean fullViewOpened = false;
    private int mapSelectionCount = 0;
    /**
     * Read from the SHOW_ADS extra; 0, also the default when the extra is missing, creates the
     * interstitial in onCreate, and any other value leaves interstitialAd null.
     */
    int showAds = 0;

    /**
     * Does nothing until onMapReady has set map, or when location is null.
     */
    private void showLocation(LatLng location) {
        if (map != null && location != null) {
            map.a();
            // A marker and title are added only when an address is found; otherwise the title
            // keeps its previous text.
            String address = MapUtils.getAddressFromLocation(activity, location.latitude, location.longitude);
            if (address != null) {
                MarkerOptions options = new MarkerOptions()
                        .position(location)
                        .a(address);
                map.addMarker(options);
                titleView.setText(address);
            }
            // Zoom level 15 is applied on every update, so a zoom the user changed is reset when
            // the location moves.
            map.b(CameraUpdateFactory.newLatLngZoom(location, 15));
            map.b().a(true);
            map.b().f(true);
            map.b().b(true);
            // Coordinates are joined with a comma, e.g. "41.877587,12.569799" for the default
            // location.
            subtitleView.setText(location.latitude + "," + location.longitude);
            // The type is forced to hybrid on every update, overriding any type the user picked
            // with the layout buttons.
            map.setMapType(GoogleMap.MAP_TYPE_HYBRID);
        }
    }

    private void updateLocation(LatLng location) {
        // showLocation silently skips the map if it is not ready yet, but the panorama may still
        // move below.
        showLocation(location);
        if (streetViewPanorama != null) {
            streetViewPanorama.setPosition(location);
            subtitleView.setText(location.latitude + "," + location.longitude);
        }
    }

    private void setupViews() {
        // Must be set first, because the listeners and showLocation use activity.
        activity = this;
        setupToolbar();
        Intent intent = getIntent();
        if (intent != null) {
            try {
                showAds = intent.getIntExtra("SHOW_ADS", 0);
                // Missing extras fall back to the same coordinates used when there is no intent.
                // If reading them throws, location stays null and later showLocation calls do
                // nothing.
                double lat = intent.getDoubleExtra("LATITUDE", 41.877587);
                double lon = intent.getDoubleExtra("LONGITUDE", 12.569799);
                location = new LatLng(lat, lon);
            } catch (Exception e) {
            }

        } else {
            location = new LatLng(41.877587, 12.569799);
        }

        // Initialising the Maps library before the fragments request their map and panorama
        // objects.
        MapsInitializer.initialize(activity);
        // The panorama fragment is found through the framework fragment manager, while the map
        // uses the support one; each must match how the layout declares it, or the cast fails.
        StreetViewPanoramaFragment streetViewPanoramaFragment =
                (StreetViewPanoramaFragment) getFragmentManager()
                        .findFragmentById(R.id.streetviewpanorama);
        // Returns at once; onStreetViewPanoramaReady runs later with the panorama.
        streetViewPanoramaFragment.getStreetViewPanoramaAsync(this);

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(
                R.id.map);
        mapFragment.getMapAsync(this);
        // Keeps the full-view icon drawn above the overlapping views.
        findViewById(R.id.ivFullView).bringToFront();
        ((ImageView) findViewById(R.id.ivFullView)).setColorFilter(ContextCompat.getColor(this, R.color.white));
        findViewById(R.id.ivFullView).setOnClickListener(new StreetViewClickListener());
        findViewById(R.id.ivSearch).setOnClickListener(new PlacesClickListener());
        titleView = (TextView) findViewById(R.id.TvTitle);
        subtitleView = (TextView) findViewById(R.id.tv_sub);
        normalLayout = (LinearLayout) findViewById(R.id.ll_normal);
        satelliteLayout = (LinearLayout) findViewById(R.id.ll_satellite);
        hybridLayout = (LinearLayout) findViewById(R.id.ll_hybrid);
        terrainLayout = (LinearLayout) findViewById(R.id.ll_terrain);
        // Each map-type button checks map because it can be tapped before onMapReady runs.
        normalLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (map != null) {
                    map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                }
            }
        });
        satelliteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (map != null) {
                    map.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                }
            }
        });
        terrainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (map != null) {
                    map.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
                }
            }
        });
        hybridLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (map != null) {
                    map.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                }
            }
        });
        ImageView imgSatellite = (ImageView) findViewById(R.id.img_satellite);
        ImageView imghybrid = (ImageView) findViewById(R.id.img_hybrid);
        ImageView imgterrain = (ImageView) findViewById(R.id.img_terrain);
        imgSatellite.setColorFilter(ContextCompat.getColor(this, R.color.white));
        imgterrain.setColorFilter(ContextCompat.getColor(this, R.color.white));
        imghybrid.setColorFilter(ContextCompat.getColor(this, R.color.white));
    }

    /**
     * Any failure, such as a missing toolbar view or a null action bar, is swallowed, leaving the
     * screen without an up button.
     */
    private void setupToolbar() {
        try {
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        if (googleMap != null) {
            try {
                map = googleMap;
                // Normal is set here, but showLocation right after switches to hybrid, so the map
                // first appears as hybrid.
                map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                // Map taps are handled by MapClickListener, which moves both views.
                map.a(new MapClickListener());
                showLocation(location);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onStreetViewPanoramaReady(final StreetViewPanorama panorama) {
        // Move Street View to the selected location when the panorama loads.
        try {
            // If setPosition throws, streetViewPanorama stays null and later location changes
            // never reach the panorama.
            panorama.setPosition(location);
            panorama.setOnStreetViewPanoramaChangeListener(new PanoramaChangeListener());
            streetViewPanorama = panorama;
        } catch (Exception e) {
        }
    }

    /**
     * Null is ignored, keeping the current location.
     */
    public void setLocation(LatLng loc) {
        fullViewOpened = false;
        if (loc != null) {
            location = loc;
            updateLocation(location);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for the place-picker request, with RESULT_OK and data, are used.
        if (requestCode == this.requestCode) {
            if (resultCode == RESULT_OK && data != null) {
                try {
                    // Any exception while reading the picked place is ignored and the location
                    // stays the same.
                    LatLng ll = com.google.android.gms.location.places.a.a.a(activity, data).c();
                    setLocation(ll);
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // interstitialAd is null when SHOW_ADS was nonzero, so back then always finishes directly.
        if (interstitialAd != null && interstitialAd.a()) {
            interstitialAd.b();
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_street_view_menu);
        // setupViews must run before the showAds check, because it reads the SHOW_ADS extra.
        coordinateView = (TextView) findViewById(R.id.tv_coordinate);
        setupViews();
        if (showAds == 0) {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getString(R.string.ads_instertial_admob));
            interstitialAd.loadAd(new AdRequest.Builder().build());
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void a() {

                }

                @Override
                public void onAdFailedToLoad(int errorCode) {

                }

                @Override
                public void b() {

                }

                @Override
                public void c() {
                    // The listener's c() callback finishes the activity, so back or home ends the
                    // screen through this path when b() was called.
                    finish();
                }

                @Override
                public void d() {

                }
            });
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handles the toolbar up button the same way as back.
        if (item.getItemId() == android.R.id.home) {

            if (interstitialAd != null && interstitialAd.a()) {
                interstitialAd.b();
            } else {
                finish();
            }
        }
        // True is returned for every item, not only home.
        return true;
    }

    class StreetViewClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Builds a URI such as "google.streetview:cbll=41.877587,12.569799" and limits the
            // intent to the Google Maps package.
            fullViewOpened = true;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                    .parse("google.streetview:cbll=" + location.latitude + "," + location.longitude));
            intent.setPackage("com.google.android.apps.maps");
            // When no installed app can handle the intent, the tap does nothing.
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                startActivity(intent);
            }
        }
    }

    class PanoramaChangeListener implements StreetViewPanorama.OnStreetViewPanoramaChangeListener {

        @Override
        public void onStreetViewPanoramaChange(StreetViewPanoramaLocation panoramaLocation) {
            // Shows a toast when there is no panorama location or its a field is null; the
            // panorama is otherwise left as is.
            if (panoramaLocation == null || panoramaLocation.a == null) {
                try {
                    Toast.makeText(activity.getApplicationContext(), "Not Available at this Location", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                }
            }
        }
    }

    class PlacesClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            try {
                // Builds the picker intent; the two caught exception types are ignored, so the tap
                // then does nothing.
                Intent intent = new com.google.android.gms.location.places.a.a.a_2().a(activity);
                startActivityForResult(intent, requestCode);
            } catch (com.google.android.gms.common.i e) {
            } catch (com.google.android.gms.common.h e) {
            }
        }
    }

    /**
     * Registered in onMapReady through map.a; each non-null tapped point becomes the new location.
     */
    class MapClickListener implements GoogleMap.a {

        @Override
        public void a(LatLng latLng) {
            if (latLng != null) {
                location = latLng;
                updateLocation(location);
            }
        }
    }

}
