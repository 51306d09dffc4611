package voice.gole.gpsnavigation.drivingdirections.maps;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPackageManager;

import voice.gole.gpsnavigation.drivingdirections.maps.standin.PlacesWebServer;

/**
 * What the tests share: the web-services stand-in, the main looper, and the user's taps.
 */
public final class Run {
    private static PlacesWebServer server;

    public interface Condition {
        boolean holds() throws Exception;
    }

    private Run() {
    }

    /** The device's geocoder, answering every location with the addresses set here. */
    @Implements(Geocoder.class)
    public static class Geocoding {
        public static List<Address> addresses = new ArrayList<>();

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            return addresses;
        }
    }

    /** Starts the web-services stand-in once, with the app's base URL setting pointed at it. */
    public static void webServices() throws Exception {
        if (server == null) {
            server = PlacesWebServer.start(0);
        }
    }

    /** Runs the main looper, with time going on, until the condition holds; 10 s at most. */
    public static void until(Condition condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.holds()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(5);
        }
    }

    /** A tap at the point of the view. */
    public static boolean touch(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        boolean down = view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        return down;
    }

    /** A tap on the row of the list. */
    public static void tapRow(RecyclerView list, int position) throws Exception {
        list.scrollToPosition(position);
        until(() -> list.getLayoutManager().findViewByPosition(position) != null);
        View row = list.getLayoutManager().findViewByPosition(position);
        touch(list, row.getLeft() + row.getWidth() / 2f, row.getTop() + row.getHeight() / 2f);
    }

    /** Makes the Maps app's activities resolve, as on a device that has it. */
    public static void installMapsApp(String scheme) throws Exception {
        ComponentName maps = new ComponentName("com.google.android.apps.maps", "com.google.android.apps.maps.MapsActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packageManager.addActivityIfNotPresent(maps);
        packageManager.addIntentFilterForActivity(maps, filter);
    }
}
