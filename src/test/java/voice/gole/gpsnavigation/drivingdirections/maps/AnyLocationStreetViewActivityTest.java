/*
 * Robolectric tests for AnyLocationStreetViewActivity: each test launches it with position extras,
 * waits for the map and panorama, then checks the marker, title and coordinate texts, map type and
 * zoom, map taps, the layout buttons, the place picker result and the back-button ad behaviour.
 * Geocoding is replaced by a shadow fed one fixed address, and private fields are read by
 * reflection.
 */
package voice.gole.gpsnavigation.drivingdirections.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Run.Geocoding.class)
public class AnyLocationStreetViewActivityTest {
    private AnyLocationStreetViewActivity activity;

    /**
     * Runs before each test so geocoding yields this one address line.
     */
    @Before
    public void geocoder() {
        Address address = new Address(Locale.ITALY);
        address.setAddressLine(0, "Piazza del Colosseo, 00184 Roma RM, Italy");
        Run.Geocoding.addresses = Collections.singletonList(address);
    }

    private void launch(Intent intent) throws Exception {
        activity = Robolectric.buildActivity(AnyLocationStreetViewActivity.class, intent).setup().get();
        // The condition given to Run.until needs both the panorama field and the private map field
        // set before any test reads them.
        Run.until(() -> activity.streetViewPanorama != null && map() != null);
    }

    /**
     * SHOW_ADS 1 is the case where the test expects no interstitial, as
     * withoutAdsBackFinishesAtOnce checks.
     */
    private static Intent colosseum(int showAds) {
        return new Intent().putExtra("LATITUDE", 41.890169).putExtra("LONGITUDE", 12.492269).putExtra("SHOW_ADS", showAds);
    }

    /**
     * Reads the private field named map by reflection; renaming that field breaks every test here.
     */
    private GoogleMap map() throws Exception {
        Field field = AnyLocationStreetViewActivity.class.getDeclaredField("map");
        field.setAccessible(true);
        return (GoogleMap) field.get(activity);
    }

    /**
     * Reads the private field named interstitialAd by reflection; it is null when ads are off.
     */
    private InterstitialAd interstitial() throws Exception {
        Field field = AnyLocationStreetViewActivity.class.getDeclaredField("interstitialAd");
        field.setAccessible(true);
        return (InterstitialAd) field.get(activity);
    }

    @Test
    public void mapAndPanoramaAtTheLocationWithTheGeocodedAddress() throws Exception {
        launch(colosseum(1));
        GoogleMap map = map();
        assertEquals(1, map.getMarkers().size());
        // The expected text is the geocoded line plus a trailing "\n", for both the marker title
        // and TvTitle.
        assertEquals("Piazza del Colosseo, 00184 Roma RM, Italy\n", map.getMarkers().get(0).getTitle());
        assertEquals("Piazza del Colosseo, 00184 Roma RM, Italy\n", ((TextView) activity.findViewById(R.id.TvTitle)).getText().toString());
        // Coordinates appear as latitude, comma, longitude with no space, exactly as passed in the
        // extras.
        assertEquals("41.890169,12.492269", ((TextView) activity.findViewById(R.id.tv_sub)).getText().toString());
        assertEquals(41.890169, activity.streetViewPanorama.getPosition().latitude, 0);
        // At start the camera zoom is 15 and the map type is hybrid.
        assertEquals(15, map.getCameraZoom(), 0);
        assertEquals(GoogleMap.MAP_TYPE_HYBRID, map.getMapType());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void mapTapMovesBothAndAPlaceWithoutPanoramaToasts() throws Exception {
        launch(colosseum(1));
        map().clickMap(new LatLng(41.902222, 12.453333));
        assertEquals(12.453333, activity.streetViewPanorama.getPosition().longitude, 0);
        // The single marker moves to the tapped point rather than a second one being added.
        assertEquals(12.453333, map().getMarkers().get(0).a().longitude, 0);
        assertEquals("41.902222,12.453333", ((TextView) activity.findViewById(R.id.tv_sub)).getText().toString());
        assertNull(ShadowToast.getLatestToast());

        // At this point the panorama still moves, but the activity is expected to toast that
        // Street View is not available.
        map().clickMap(new LatLng(41.5, 12.0));
        assertEquals("Not Available at this Location", ShadowToast.getTextOfLatestToast());
        assertEquals(41.5, activity.streetViewPanorama.getPosition().latitude, 0);
    }

    @Test
    public void mapTypesFullViewAndThePlacePicker() throws Exception {
        launch(colosseum(1));
        int[] layouts = {R.id.ll_normal, R.id.ll_satellite, R.id.ll_terrain, R.id.ll_hybrid};
        for (int i = 0; i < layouts.length; i++) {
            activity.findViewById(layouts[i]).performClick();
            // The four layouts are expected to set types 1 to 4 in order, the values of
            // GoogleMap.MAP_TYPE_NORMAL, SATELLITE, TERRAIN and HYBRID.
            assertEquals(i + 1, map().getMapType());
        }

        Run.installMapsApp("google.streetview");
        activity.findViewById(R.id.ivFullView).performClick();
        // Full view must open a google.streetview URI with cbll set to the current
        // latitude,longitude.
        assertEquals("google.streetview:cbll=41.890169,12.492269", shadowOf(activity).getNextStartedActivity().getDataString());

        activity.findViewById(R.id.ivSearch).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(com.google.android.gms.location.places.a.a.ACTION_PICK_PLACE, picker.getAction());
        // The picker result supplies latitude and longitude extras, and both the panorama and the
        // marker move to that point.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra("latitude", 48.858222).putExtra("longitude", 2.2945));
        assertEquals(48.858222, activity.streetViewPanorama.getPosition().latitude, 0);
        assertEquals(2.2945, map().getMarkers().get(0).a().longitude, 0);
    }

    @Test
    public void withAdsBackShowsTheInterstitialFirst() throws Exception {
        launch(new Intent());
        // With no extras the activity falls back to latitude 41.877587, and with SHOW_ADS absent
        // it creates an interstitial.
        assertEquals(41.877587, activity.streetViewPanorama.getPosition().latitude, 0);
        assertTrue(interstitial().a());
        activity.onBackPressed();
        assertFalse(interstitial().a());
        // Back still finishes the activity after acting on the interstitial.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutAdsBackFinishesAtOnce() throws Exception {
        launch(colosseum(1));
        // With SHOW_ADS 1 no interstitial is created, so back finishes at once.
        assertNull(interstitial());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
