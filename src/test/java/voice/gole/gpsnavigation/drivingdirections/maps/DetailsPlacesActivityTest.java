/*
 * Drives DetailsPlacesActivity by the place id passed in the PlaceID extra. It covers a full
 * place, a place with missing fields, a closed place, an unknown id and no network. show() builds
 * the activity, can remove the active network before setup, and with network waits until the
 * progress view is gone. text() and visibility() then read the filled views. setUp() calls
 * Run.webServices() before each test and fixes the default time zone for the review's time string.
 */
package voice.gole.gpsnavigation.drivingdirections.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class DetailsPlacesActivityTest {
    /**
     * Holds the screen last built by show(), which text() and visibility() read from.
     */
    private DetailsPlacesActivity activity;

    @Before
    public void setUp() throws Exception {
        Run.webServices();
        // With UTC as the default zone, the absolute review time in the dialog reads the same on
        // every machine.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    }

    private void show(String placeId, boolean network) throws Exception {
        ActivityController<DetailsPlacesActivity> controller =
                Robolectric.buildActivity(DetailsPlacesActivity.class, new Intent().putExtra("PlaceID", placeId));
        if (!network) {
            // The network is cleared before setup, so the activity finds no active network already
            // while starting.
            shadowOf((ConnectivityManager) controller.get().getSystemService(Context.CONNECTIVITY_SERVICE))
                    .setActiveNetworkInfo(null);
        }
        activity = controller.setup().get();
        if (network) {
            // Only a networked start loads anything, and the progress view turning GONE marks the
            // reply as handled.
            Run.until(() -> activity.findViewById(R.id.ll_progress).getVisibility() == View.GONE);
        }
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void detailsOfThePlaceAndAReviewInADialog() throws Exception {
        show("rm01", true);
        assertEquals("Caffe Trevi", text(R.id.tvName));
        assertEquals("Via delle Muratte 12, 00187 Roma RM, Italy", text(R.id.tvAddress));
        assertEquals("+39 06 555 0101", text(R.id.tvPhoneNumber));
        assertEquals("http://caffetrevi.example/", text(R.id.tvWebsite));
        assertEquals("https://maps.google.com/?q=place_id:rm01", text(R.id.tvMap));
        // The rating appears both as text and on the RatingBar, with the same 4.5.
        assertEquals("Rating: 4.5", text(R.id.tvRating));
        assertEquals(4.5f, ((RatingBar) activity.findViewById(R.id.rating_star)).getRating(), 0);
        assertEquals("Open now", text(R.id.tvStatusOpen));
        // An open place gets the "Open now" text in the R.color.open color.
        assertEquals(ContextCompat.getColor(activity, R.color.open), ((TextView) activity.findViewById(R.id.tvStatusOpen)).getCurrentTextColor());
        // The opening hours are joined with a newline after every line, the last one included.
        assertEquals("Monday to Friday: 7:00 AM - 8:00 PM.\nSaturday and Sunday: 8:00 AM - 1:00 PM.\n", text(R.id.tvWeekDay));

        RecyclerView reviews = (RecyclerView) activity.findViewById(R.id.recycler_view);
        assertEquals(2, reviews.getAdapter().getItemCount());
        // Tapping the second review row opens it in a dialog.
        Run.tapRow(reviews, 1);
        // The dialog's root view is reached through one of its own views, so the later lookups
        // stay inside that dialog.
        View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.tv_name).getRootView();
        assertEquals("Tom B.", ((TextView) dialog.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("a month ago", ((TextView) dialog.findViewById(R.id.tv_time)).getText().toString());
        // This absolute time depends on the UTC default set in setUp().
        assertEquals("11/07/2025 07:20:00", ((TextView) dialog.findViewById(R.id.tv_at_time)).getText().toString());
        assertEquals("Good coffee a step from the fountain.", ((TextView) dialog.findViewById(R.id.tv_message_text)).getText().toString());
        assertEquals(4f, ((RatingBar) dialog.findViewById(R.id.rating_star)).getRating(), 0);
        ImageView photo = (ImageView) dialog.findViewById(R.id.img_review);
        // The review photo loads after the dialog opens. The wait ends once a 40 px wide drawable
        // is set on it.
        Run.until(() -> photo.getDrawable() != null && photo.getDrawable().getIntrinsicWidth() == 40);

        dialog.findViewById(R.id.img_close).performClick();
        // The close icon must dismiss the dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void rowsOfMissingFieldsAreHidden() throws Exception {
        // For rm02, the website, phone, rating, hours and status rows are hidden, while the map
        // row stays visible.
        show("rm02", true);
        assertEquals("Caffe del Corso", text(R.id.tvName));
        assertEquals("Via del Corso 150, Rome", text(R.id.tvAddress));
        assertEquals(View.GONE, visibility(R.id.linear_website));
        assertEquals(View.GONE, visibility(R.id.linear_numberphone));
        assertEquals(View.VISIBLE, visibility(R.id.linear_map));
        assertEquals(View.GONE, visibility(R.id.tvRating));
        assertEquals(View.GONE, visibility(R.id.rating_star));
        assertEquals(View.GONE, visibility(R.id.tvWeekDay));
        assertEquals(View.GONE, visibility(R.id.linner_status));
        // With these fields missing, the details block has no background and the reviews list gets
        // no adapter at all.
        assertNull(activity.findViewById(R.id.linnear_details).getBackground());
        assertNull(((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter());
    }

    @Test
    public void closedPlaceWithoutWeekdaysKeepsTheDetailsBackground() throws Exception {
        show("rm04", true);
        // A place that is not open shows "Close" in the R.color.close color.
        assertEquals("Close", text(R.id.tvStatusOpen));
        assertEquals(ContextCompat.getColor(activity, R.color.close), ((TextView) activity.findViewById(R.id.tvStatusOpen)).getCurrentTextColor());
        assertEquals(View.GONE, visibility(R.id.linear_website));
        assertTrue(activity.findViewById(R.id.linnear_details).getBackground() != null);
        // its review without a text is left out, and the rest of the screen is filled
        assertEquals("Trattoria Da Mario", text(R.id.tvName));
        // rm04 has one review without text, which is left out, so exactly one review row is shown.
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void aReplyWithoutTheResultIsToldToTheUser() throws Exception {
        // For an id the reply has no result for, the user gets the details_unreadable toast and
        // the name stays empty.
        show("no-such-place", true);
        assertEquals(activity.getString(R.string.details_unreadable), ShadowToast.getTextOfLatestToast());
        assertEquals("", text(R.id.tvName));
    }

    @Test
    public void withoutNetworkOnlyToasts() throws Exception {
        // Without network, the only output is the network_occured toast. After idling, the
        // progress view is gone and nothing was filled.
        show("rm01", false);
        assertEquals(activity.getString(R.string.network_occured), ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, visibility(R.id.ll_progress));
        assertEquals("", text(R.id.tvName));
    }
}
