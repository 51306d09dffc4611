/*
 * Exercises the search box, its prediction list and the category shortcuts of MainActivity against
 * the local web server that Run starts once per JVM. Predictions arrive asynchronously, so tests
 * wait with Run.until, which idles the main looper until the list reaches the expected size.
 * Shortcut taps read the radius field and go through the static interstitial ad. The ad's state
 * carries from one tap to the next within a test.
 */
package voice.gole.gpsnavigation.drivingdirections.maps.menumainbottom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import voice.gole.gpsnavigation.drivingdirections.maps.CategoryItem;
import voice.gole.gpsnavigation.drivingdirections.maps.CustomEditText;
import voice.gole.gpsnavigation.drivingdirections.maps.R;
import voice.gole.gpsnavigation.drivingdirections.maps.Run;

@RunWith(RobolectricTestRunner.class)
public class PlacesFragmentTest {
    private MainActivity activity;
    private CustomEditText search;
    private RecyclerView predictions;

    @Before
    public void launch() throws Exception {
        // Comes before the activity is built so the base URL setting already points at the server
        // when app code first reads it.
        Run.webServices();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        search = (CustomEditText) activity.findViewById(R.id.et_search_voice);
        predictions = (RecyclerView) activity.findViewById(R.id.recycler_voice);
    }

    /**
     * Returns null when the click started no activity.
     */
    private Intent tapShortcut(int shortcut, String radius) {
        ((EditText) activity.findViewById(R.id.et_radius)).setText(radius);
        activity.findViewById(shortcut).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void typedPlaceListsPredictionsAndATapNavigatesThere() throws Exception {
        // Registers an activity for the google.navigation scheme so the navigation intent
        // resolves; its package is asserted below.
        Run.installMapsApp("google.navigation");
        search.setText("caffe t");
        // The server lists places whose name and vicinity contain the input in any case; exactly
        // one is expected for caffe t.
        Run.until(() -> predictions.getAdapter().getItemCount() == 1);
        Run.tapRow(predictions, 0);
        Intent navigation = shadowOf(activity).getNextStartedActivity();
        // The tapped prediction's description, Caffe Trevi, Via delle Muratte 12, Rome,
        // percent-encoded, with spaces as %20 and commas as %2C.
        assertEquals("google.navigation:q=Caffe%20Trevi%2C%20Via%20delle%20Muratte%2012%2C%20Rome", navigation.getDataString());
        assertEquals("com.google.android.apps.maps", navigation.getPackage());
    }

    @Test
    public void fiveCharactersOrTheClearIconEmptyTheList() throws Exception {
        search.setText(", Rome");
        Run.until(() -> predictions.getAdapter().getItemCount() > 1);
        // Five characters are too few; the list must be empty at once, since no wait comes before
        // the assertion.
        search.setText("Rome ");
        assertEquals(0, predictions.getAdapter().getItemCount());

        search.setText("Via del Corso");
        Run.until(() -> predictions.getAdapter().getItemCount() == 2);
        // Index 2 of the compound drawables is the right-hand one, where the clear icon sits while
        // there is text.
        assertTrue(search.getCompoundDrawables()[2] != null);
        // A tap 23 pixels in from the right edge and 20 down falls on that icon.
        Run.touch(search, search.getWidth() - 23, 20);
        assertEquals("", search.getText().toString());
        assertEquals(0, predictions.getAdapter().getItemCount());
        assertNull(search.getCompoundDrawables()[2]);
        // where the icon was, a tap no longer clears the text
        search.setText("Rome");
        Run.touch(search, search.getWidth() - 23, 20);
        assertEquals("Rome", search.getText().toString());
    }

    @Test
    public void searchWithoutNetworkOnlyToasts() {
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device offline. The toast must come synchronously from
        // setText, with no looper idle.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        search.setText("Caffe Trevi");
        assertEquals(activity.getString(R.string.network_occured), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shortcutShowsTheLoadedInterstitialFirstAndOpensTheCategoryWhenItCloses() {
        // The test expects a() to be true right after launch, before any tap.
        assertTrue(MainActivity.interstitialAd.a());
        // Spaces around the radius are accepted: " 1500 " arrives as the double 1500.0 in RADIUS.
        Intent nearby = tapShortcut(R.id.ll_coffee, " 1500 ");
        assertTrue(nearby.getComponent().getClassName().endsWith("NearbyActivity"));
        assertEquals(1500.0, nearby.getDoubleExtra("RADIUS", 0), 0);
        assertEquals("cafe", ((CategoryItem) nearby.getSerializableExtra("OBJECT")).getKey());
        // the ad is used up: the next shortcut opens its screen at once
        Intent types = tapShortcut(R.id.ll_more, "800");
        assertTrue(types.getComponent().getClassName().endsWith("TypeNearbyMapsActivity"));
        assertEquals(800.0, types.getDoubleExtra("RADIUS", 0), 0);
    }

    @Test
    public void eachShortcutOpensItsCategoryWithOrWithoutTheAd() {
        // Hotel maps to the establishment key, and every shortcut carries the same cafe icon.
        int[] shortcuts = {R.id.ll_coffee, R.id.ll_food, R.id.ll_atm, R.id.ll_restaurant, R.id.ll_hotel};
        String[] keys = {"cafe", "gas_station", "atm", "restaurant", "establishment"};
        String[] labels = {"Coffee", "Gas Station", "ATM", "Restaurant", "Hotel"};
        for (boolean withAd : new boolean[]{true, false}) {
            for (int i = 0; i < shortcuts.length; i++) {
                if (withAd) {
                    // Reloading before each tap in the first pass sends every shortcut through the
                    // ad path. The second pass leaves the ad used up, so both paths must give the
                    // same extras.
                    MainActivity.interstitialAd.loadAd(null);
                }
                CategoryItem item = (CategoryItem) tapShortcut(shortcuts[i], "250").getSerializableExtra("OBJECT");
                assertEquals(keys[i], item.getKey());
                assertEquals(labels[i], item.getLabel());
                assertEquals(R.drawable.ic_local_cafe_white_24dp, item.getIconRes());
            }
        }
    }

    @Test
    public void shortcutWithoutRadiusToastsAndOpensNothing() {
        for (int shortcut : new int[]{R.id.ll_coffee, R.id.ll_more}) {
            // nor with a radius that is no number, and the loaded ad is kept for later
            for (String radius : new String[]{"   ", "."}) {
                assertNull(tapShortcut(shortcut, radius));
                assertEquals("Please enter a radius", ShadowToast.getTextOfLatestToast());
                assertTrue(MainActivity.interstitialAd.a());
            }
        }
    }
}
