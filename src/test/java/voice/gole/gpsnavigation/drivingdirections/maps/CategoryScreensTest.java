/*
 * Covers the category list and the famous-places list, both built as RecyclerViews whose row taps
 * start another activity. launch() builds and resumes a screen and then drains the main looper.
 * rowText() waits until a row has been laid out before reading one of its TextViews. Each test
 * checks the row count, a few labels by position, and the extras on the intent started by a tap.
 */
package voice.gole.gpsnavigation.drivingdirections.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The category list and the famous places: lists whose rows open another screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CategoryScreensTest {

    private static <T extends android.app.Activity> T launch(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Draining the main looper runs any work posted during setup, such as filling the adapter,
        // before the test asserts on it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String rowText(RecyclerView list, int position, int textId) throws Exception {
        // Rows are created only when laid out, so findViewByPosition can return null at first. The
        // loop waits for the row instead of failing.
        Run.until(() -> list.getLayoutManager().findViewByPosition(position) != null);
        return ((TextView) list.getLayoutManager().findViewByPosition(position).findViewById(textId)).getText().toString();
    }

    @Test
    public void categoriesAreSortedByLabelAndATapOpensTheNearbyMap() throws Exception {
        // The RADIUS extra of 2000 must reach the nearby screen unchanged.
        TypeNearbyMapsActivity activity = launch(TypeNearbyMapsActivity.class,
                new Intent().putExtra("RADIUS", 2000.0));
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        // There are eight categories in label order. For example, ATM is at 0, Bank at 1 and Hotel
        // at 5.
        assertEquals(8, list.getAdapter().getItemCount());
        assertEquals("ATM", rowText(list, 0, R.id.tv_label));
        assertEquals("Bank", rowText(list, 1, R.id.tv_label));
        assertEquals("Hotel", rowText(list, 5, R.id.tv_label));
        Run.tapRow(list, 5);
        Intent nearby = shadowOf(activity).getNextStartedActivity();
        assertTrue(nearby.getComponent().getClassName().endsWith("NearbyActivity"));
        assertEquals(2000.0, nearby.getDoubleExtra("RADIUS", 0), 0);
        // The tapped Hotel row sends the key "lodging" with the hotel icon, so the key sent
        // differs from the label shown.
        CategoryItem item = (CategoryItem) nearby.getSerializableExtra("OBJECT");
        assertEquals("lodging", item.getKey());
        assertEquals(R.drawable.ic_hotel, item.getIconRes());
    }

    @Test
    public void categoriesWithoutExtrasSearchThreeKilometres() throws Exception {
        TypeNearbyMapsActivity activity = launch(TypeNearbyMapsActivity.class, new Intent());
        Run.tapRow((RecyclerView) activity.findViewById(R.id.recycler_view), 0);
        // With no RADIUS extra, a tap forwards 3000.0.
        assertEquals(3000.0, shadowOf(activity).getNextStartedActivity().getDoubleExtra("RADIUS", 0), 0);
    }

    @Test
    public void famousPlaceOpensStreetViewThereWithShowAds() throws Exception {
        FamousPlaceActivity activity = launch(FamousPlaceActivity.class, new Intent());
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        // Seventeen places are listed. Each row shows the city in text1 and the country in text2.
        assertEquals(17, list.getAdapter().getItemCount());
        assertEquals("Marrakesh", rowText(list, 1, android.R.id.text1));
        assertEquals("Morocco", rowText(list, 1, android.R.id.text2));
        Run.tapRow(list, 1);
        Intent streetView = shadowOf(activity).getNextStartedActivity();
        assertTrue(streetView.getComponent().getClassName().endsWith("AnyLocationStreetViewActivity"));
        assertEquals(31.629473, streetView.getDoubleExtra("LATITUDE", 0), 0);
        assertEquals(-7.981084, streetView.getDoubleExtra("LONGITUDE", 0), 0);
        // A famous place opens the street-view screen at its coordinates with SHOW_ADS set to 1.
        assertEquals(1, streetView.getIntExtra("SHOW_ADS", 0));
    }
}
