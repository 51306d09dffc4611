/*
 * Drives NearbyActivity from a category search to routes, the places list and details. launch()
 * passes a CategoryItem with RADIUS 1000, can grant fine location first, builds the activity and
 * drains the main looper. fix() then waits for google_map, simulates a GPS fix at LAT/LNG, and
 * waits for more than one marker, meaning the own marker plus results. markerTitles() and marker()
 * find markers by title, and openList() returns the list view from the shown dialogs. The
 * controller and activity fields are shared, so launch() must run before fix() and the other
 * helpers.
 */
package voice.gole.gpsnavigation.drivingdirections.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.c;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import voice.gole.gpsnavigation.drivingdirections.maps.standin.PlacesWebServer;

@RunWith(RobolectricTestRunner.class)
public class NearbyActivityTest {
    /** Near the Trevi fountain, in Rome. */
    private static final double LAT = 41.9009;
    private static final double LNG = 12.4833;
    /**
     * The controller is kept so a test can pause, stop and destroy the same activity later.
     */
    private ActivityController<NearbyActivity> controller;
    private NearbyActivity activity;

    @Before
    public void setUp() throws Exception {
        Run.webServices();
    }

    private void launch(String key, boolean permitted) {
        if (permitted) {
            // Granting before setup lets the map start at once. Without the grant, the last test
            // shows a request with code 99 instead.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        CategoryItem item = new CategoryItem();
        item.setLabel("Category " + key);
        item.setKey(key);
        item.setIconRes(R.drawable.ic_cafe);
        Intent intent = new Intent().putExtra("RADIUS", 1000.0).putExtra("OBJECT", item);
        controller = Robolectric.buildActivity(NearbyActivity.class, intent).setup();
        activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void fix() throws Exception {
        // The fix is simulated only once google_map exists, and the wait for more than one marker
        // ensures results came back.
        Run.until(() -> activity.google_map != null);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(LAT);
        location.setLongitude(LNG);
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(location);
        Run.until(() -> activity.google_map.getMarkers().size() > 1);
    }

    private List<String> markerTitles() {
        List<String> titles = new ArrayList<>();
        // The titles come in the map's marker order, so index i of this list matches index i of
        // getMarkers().
        for (c marker : activity.google_map.getMarkers()) {
            titles.add(marker.getTitle());
        }
        return titles;
    }

    private c marker(String title) {
        // An unknown title makes indexOf return -1, and the get call then throws.
        return activity.google_map.getMarkers().get(markerTitles().indexOf(title));
    }

    /** Opens the list of places; its list view. */
    private ListView openList() {
        activity.findViewById(R.id.img_list).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = null;
        // Other dialogs may be showing, so every shown dialog is searched and the last one holding
        // list_view wins. If none has it, the result is null.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            ListView found = (ListView) dialog.findViewById(R.id.list_view);
            list = found != null ? found : list;
        }
        return list;
    }

    @Test
    public void firstFixPlacesOwnMarkerAndTheCategoryWithinTheRadius() throws Exception {
        launch("cafe", true);
        fix();
        // Four markers are the own marker plus three cafes within the 1000 radius.
        Run.until(() -> activity.google_map.getMarkers().size() == 4);
        assertEquals(LAT + "," + LNG, markerTitles().get(0));
        // The own marker uses the green_market icon. The camera zooms to 15 and the map type is
        // hybrid.
        assertEquals(R.drawable.green_market, activity.google_map.getMarkers().get(0).getIcon().resourceId);
        assertEquals("[Caffe Trevi, Caffe del Corso, Bar Pantheon]", markerTitles().subList(1, 4).toString());
        assertEquals(15, activity.google_map.getCameraZoom(), 0);
        assertEquals(GoogleMap.MAP_TYPE_HYBRID, activity.google_map.getMapType());
        assertTrue(activity.google_map.isMyLocationEnabled());
        // every UI setting went through the proxy x, each under its code
        for (int code : new int[]{1, 2, 3, 6, 7, 8}) {
            assertTrue(activity.google_map.getUiSettingsDelegate().flag(code));
        }
        // leaving the screen stops the location updates
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // The location listener registered for the fix must be gone once the activity is
        // destroyed.
        assertTrue(!shadowOf(manager).getLocationUpdateListeners().isEmpty());
        controller.pause().stop().destroy();
        assertTrue(shadowOf(manager).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void tappedResultGetsARouteAndTheDetailButtonNavigatesThere() throws Exception {
        launch("cafe", true);
        fix();
        activity.findViewById(R.id.img_detail).performClick();
        // Before any result marker is tapped, the detail button only toasts.
        assertEquals("Please click a dest marker", ShadowToast.getTextOfLatestToast());

        activity.google_map.clickMarker(marker("Caffe del Corso"));
        // Tapping a result fetches directions and draws one polyline. It runs from the fix to the
        // cafe at longitude 12.48, with the camera at the fix's latitude and zoom 14.
        Run.until(() -> activity.google_map.getPolylines().size() == 1);
        List<LatLng> route = activity.google_map.getPolylines().get(0).getPoints();
        assertEquals(LAT, route.get(0).latitude, 1e-5);
        assertEquals(12.4800, route.get(route.size() - 1).longitude, 1e-5);
        assertEquals(LAT, activity.google_map.getCameraTarget().latitude, 0);
        assertEquals(14, activity.google_map.getCameraZoom(), 0);

        Run.installMapsApp("google.navigation");
        activity.findViewById(R.id.img_detail).performClick();
        // With a navigation app installed, the detail button starts navigation to the tapped
        // marker's latitude and longitude.
        assertEquals("google.navigation:q=41.899,12.48", shadowOf(activity).getNextStartedActivity().getDataString());

        // a second tap removes the first route; the own marker asks for none
        activity.google_map.clickMarker(marker(LAT + "," + LNG));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, activity.google_map.getPolylines().size());

        // a reply that is no JSON draws no route, neither a new one nor the one before
        String base = System.getProperty(PlacesWebServer.BASE_URL_PROPERTY);
        // Adding "photo/" to the base makes the directions request get a reply that is not JSON.
        // The test waits for the progress dialog to close, then 500 ms more, so any late drawing
        // would show up.
        System.setProperty(PlacesWebServer.BASE_URL_PROPERTY, base + "photo/");
        try {
            activity.google_map.clickMarker(marker("Bar Pantheon"));
            Run.until(() -> !ShadowDialog.getLatestDialog().isShowing());
        } finally {
            System.setProperty(PlacesWebServer.BASE_URL_PROPERTY, base);
        }
        long end = System.currentTimeMillis() + 500;
        Run.until(() -> System.currentTimeMillis() > end);
        assertEquals(0, activity.google_map.getPolylines().size());
    }

    @Test
    public void markerWithoutARoadToastsNoRoute() throws Exception {
        launch("cafe", true);
        fix();
        // A marker far from the fix gets no route, so only the "No found" toast appears and no
        // polyline is drawn.
        c far = activity.google_map.addMarker(new MarkerOptions().position(new LatLng(48.858222, 2.2945)));
        activity.google_map.clickMarker(far);
        Run.until(() -> "No found".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, activity.google_map.getPolylines().size());
    }

    @Test
    public void listShowsDistancesAndARowOpensThePlaceDetails() throws Exception {
        launch("cafe", true);
        fix();
        ListView list = openList();
        ListView shown = list;
        // The list fills after distances arrive, giving three rows. The first is 27 m and 1 min
        // away.
        Run.until(() -> shown.getAdapter().getCount() == 3);
        NearbyPlace first = (NearbyPlace) list.getAdapter().getItem(0);
        assertEquals("Caffe Trevi", first.getName());
        assertEquals("27 m", first.getDistance());
        assertEquals("1 min", first.getDuration());
        list.performItemClick(null, 0, 0);
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertTrue(details.getComponent().getClassName().endsWith("DetailsPlacesActivity"));
        // A row click opens the details screen with that place's id.
        assertEquals("rm01", details.getStringExtra("PlaceID"));

        // after another search, the list shows only the places found now, each once
        Run.tapRow((RecyclerView) activity.findViewById(R.id.recycler_view), 7);
        Run.until(() -> markerTitles().contains("Trattoria Da Mario"));
        ListView again = openList();
        Run.until(() -> again.getAdapter().getCount() == 3
                && "Trattoria Da Mario".equals(((NearbyPlace) again.getAdapter().getItem(0)).getName()));
    }

    @Test
    public void categoryBarSearchKeyAndRightIconSearchAgain() throws Exception {
        launch("cafe", true);
        fix();
        RecyclerView bar = (RecyclerView) activity.findViewById(R.id.recycler_view);
        Run.tapRow(bar, 7);
        Run.until(() -> markerTitles().contains("Trattoria Da Mario"));
        // tv_sign shows the key of the category searched last.
        assertEquals("restaurant", ((android.widget.TextView) activity.findViewById(R.id.tv_sign)).getText().toString());
        assertEquals(4, activity.google_map.getMarkers().size());

        CustomEditText radius = (CustomEditText) activity.findViewById(R.id.et_search);
        radius.setText("200");
        // The Search key uses the typed radius. At 200 only one restaurant is left, giving two
        // markers.
        radius.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Run.until(() -> activity.google_map.getMarkers().size() == 2);
        assertEquals("Trattoria Da Mario", markerTitles().get(1));

        radius.setText("5000");
        // A touch 23 px in from the right edge hits the right drawable, which searches again. At
        // 5000 the three results return.
        Run.touch(radius, radius.getWidth() - 23, 20);
        Run.until(() -> activity.google_map.getMarkers().size() == 4);
    }

    @Test
    public void categoryTapWithoutRadiusOnlyRenamesTheSearch() throws Exception {
        launch("cafe", true);
        fix();
        ((CustomEditText) activity.findViewById(R.id.et_search)).setText(" ");
        Run.tapRow((RecyclerView) activity.findViewById(R.id.recycler_view), 0);
        assertEquals("Enter a radius and press Search button", ShadowToast.getTextOfLatestToast());
        assertEquals("atm", ((android.widget.TextView) activity.findViewById(R.id.tv_sign)).getText().toString());
        assertEquals(4, activity.google_map.getMarkers().size());
        // the Search key with no radius searches nothing
        ((CustomEditText) activity.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, activity.google_map.getMarkers().size());

        // nor does a radius that is no number, from the bar, the Search key or the right icon
        CustomEditText radius = (CustomEditText) activity.findViewById(R.id.et_search);
        // "." is not a number, so the bar, the Search key and the right icon all search nothing.
        radius.setText(".");
        Run.tapRow((RecyclerView) activity.findViewById(R.id.recycler_view), 7);
        assertEquals("Enter a radius and press Search button", ShadowToast.getTextOfLatestToast());
        radius.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Run.touch(radius, radius.getWidth() - 23, 20);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, activity.google_map.getMarkers().size());
    }

    @Test
    public void withLocationOffTheSettingsAreOffered() throws Exception {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // With both providers off before launch, my-location stays off and a settings dialog is
        // shown. Its positive button opens the location source settings.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        launch("cafe", true);
        Run.until(() -> activity.google_map != null);
        assertTrue(!activity.google_map.isMyLocationEnabled());
        android.support.v7.app.AlertDialog settings = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        settings.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void mapTypeButtons() throws Exception {
        launch("cafe", true);
        Run.until(() -> activity.google_map != null);
        int[] buttons = {R.id.img_normal, R.id.img_satellite, R.id.img_terrain, R.id.img_hybrid};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            // The buttons set the GoogleMap types 1 to 4 in order: normal, satellite, terrain and
            // hybrid.
            assertEquals(i + 1, activity.google_map.getMapType());
        }
    }

    @Test
    public void locationPermissionIsAskedWithRequest99AndTheMapWaitsForIt() throws Exception {
        launch("cafe", false);
        // Without the grant, the screen asks with request code 99 and builds no mapView. Granting
        // and then calling the result callback creates it, after which a fix works.
        assertEquals(99, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertNull(activity.mapView);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        activity.onRequestPermissionsResult(99, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertNotNull(activity.mapView);
        fix();
    }
}
