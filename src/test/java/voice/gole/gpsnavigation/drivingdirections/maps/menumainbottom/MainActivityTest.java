/*
 * Drives MainActivity under Robolectric. Each test builds the activity through setup and idles the
 * main looper so posted work has run. It then checks the screen, the intents the activity starts,
 * the dialog it shows and what it writes to preferences. The rate prompt depends on two stored
 * values: a launch counter in the activity's private preferences and a skip flag in the
 * MyPrefsFile50 file. Several launches within one test share these values, and Robolectric clears
 * them between tests.
 */
package voice.gole.gpsnavigation.drivingdirections.maps.menumainbottom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import java.time.Duration;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import voice.gole.gpsnavigation.drivingdirections.maps.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void restoreLocale() {
        // Two tests change the JVM-wide default locale; without this reset a later test would
        // launch in that language and the rate prompt would follow different rules.
        Locale.setDefault(Locale.US);
    }

    /**
     * setup() runs create, start and resume; idling afterwards lets anything the activity posted
     * to the main looper run before the caller checks.
     */
    private static MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Returns null when no dialog was shown, and throws ClassCastException if the newest dialog is
     * not a support AlertDialog.
     */
    private static AlertDialog shownDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void press(int button) {
        shownDialog().getButton(button).performClick();
        // Idling runs whatever the click posted, so the started intent and the stored preferences
        // can be read right after.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startShowsBannerAndFourPagesKeptInStepWithTheBottomNavigation() {
        MainActivity activity = launch();
        assertEquals("Ad", ((TextView) activity.findViewById(R.id.adBottomView)).getText().toString());
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        BottomNavigationView navigation = (BottomNavigationView) activity.findViewById(R.id.bottom_navigation);
        assertEquals(4, pager.getAdapter().getCount());

        // The third menu item maps to page index 2; the lines after check the sync in the other
        // direction, with only the matching item left checked.
        navigation.setSelectedItemId(R.id.action_tab3);
        assertEquals(2, pager.getCurrentItem());
        assertTrue(navigation.getMenu().getItem(2).isChecked());

        pager.setCurrentItem(3);
        assertTrue(navigation.getMenu().getItem(3).isChecked());
        assertFalse(navigation.getMenu().getItem(2).isChecked());
    }

    @Test
    public void pagesOneToThreeOpenTheirScreens() {
        MainActivity activity = launch();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        String[] screens = {"FamousPlaceActivity", "TypeNearbyMapsActivity", "AnyLocationStreetViewActivity"};
        for (int page = 1; page <= 3; page++) {
            pager.setCurrentItem(page);
            shadowOf(Looper.getMainLooper()).idle();
            FragmentsAdapter adapter = (FragmentsAdapter) pager.getAdapter();
            // Relies on getItem returning the fragment already on screen for that page; a new
            // instance would have no view yet.
            adapter.getItem(page).getView().findViewById(R.id.btn_open).performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertTrue(started.getComponent().getClassName().endsWith(screens[page - 1]));
            assertNull(started.getExtras());
        }
    }

    @Test
    public void ratePromptOnTheSecondLaunchOnlyAndRateStoresTheSkipBox() {
        // First launch: the counter reaches 1 and no prompt appears.
        launch();
        assertNull(ShadowDialog.getLatestDialog());

        // The second launch in the same test reads the stored counter, now 2, and that is when the
        // prompt shows.
        MainActivity second = launch();
        assertTrue(shownDialog().isShowing());
        second.skipCheckBox.setChecked(true);
        press(DialogInterface.BUTTON_POSITIVE);
        Intent store = shadowOf(second).getNextStartedActivity();
        assertEquals("market://details?id=" + second.getPackageName(), store.getDataString());
        assertEquals("checked", second.getSharedPreferences("MyPrefsFile50", 0).getString("skipMessage", null));

        // Clears the remembered dialog so the null check below sees only what the third launch
        // shows.
        ShadowDialog.reset();
        launch();
        assertNull(ShadowDialog.getLatestDialog());
        // The counter still counts the third launch, though the prompt was skipped.
        assertEquals(3, second.getPreferences(Context.MODE_PRIVATE).getInt("counter", 0));
    }

    @Test
    public void rateFallsBackToTheWebListingWithoutAStoreApp() throws Exception {
        // With activity checks on, starting an intent that nothing resolves throws. Only the https
        // browser is registered, so the market: intent fails and the web listing is what starts.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ComponentName browser = new ComponentName("browser", "browser.Browser");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(browser, web);
        launch();
        MainActivity second = launch();
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(shadowOf(second).getNextStartedActivity().getDataString().startsWith("https://play.google.com/store/apps/details?id="));
        // The skip box was left alone, which is stored as the text NOT checked.
        assertEquals("NOT checked", second.getSharedPreferences("MyPrefsFile50", 0).getString("skipMessage", null));
    }

    @Test
    public void ratePromptSkippedForTheLanguagesInAndThAndOnceSkipIsChecked() {
        // Preferences persist across both languages and into the US launches. The counter of 2
        // asserted below shows that the four launches here did not raise it.
        for (String language : new String[]{"in", "th"}) {
            Locale.setDefault(new Locale(language));
            launch();
            launch();
            assertNull(ShadowDialog.getLatestDialog());
        }
        Locale.setDefault(Locale.US);
        launch();
        MainActivity second = launch();
        second.skipCheckBox.setChecked(true);
        // The negative button also stores the skip box state.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("checked", second.getSharedPreferences("MyPrefsFile50", 0).getString("skipMessage", null));
        assertEquals(2, second.getPreferences(Context.MODE_PRIVATE).getInt("counter", 0));
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        Activity activity = launch();
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(R.string.back_exit), ShadowToast.getTextOfLatestToast());
        // Waiting past the two-second window makes the next back press count as a first one again,
        // so it only toasts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2001));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        // Pressed within the window, the second back finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
