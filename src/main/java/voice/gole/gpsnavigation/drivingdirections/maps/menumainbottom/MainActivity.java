/*
 * Hosts four pages in a ViewPager that is driven by a bottom navigation bar, shows a banner ad,
 * and prepares an interstitial ad shared through a static field. A tap on the bar only moves the
 * pager. The pager's page-selected callback is what checks the matching menu item, so taps and
 * swipes both update the bar through the same path. PlacesFragment reads the static interstitial
 * when it builds its view, so the interstitial is created in onCreate before the pager is set up.
 * Launch counting and the rate prompt's opt-out are kept in two separate SharedPreferences files.
 */
package voice.gole.gpsnavigation.drivingdirections.maps.menumainbottom;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Locale;

import voice.gole.gpsnavigation.drivingdirections.maps.R;

public class MainActivity extends AppCompatActivity {

    private ViewPager viewPager;
    BottomNavigationView bottomNavigation;
    MenuItem selectedMenuItem;
    PlacesFragment placesFragment;
    DirectionsFragment directionsFragment;
    NearbyPlacesFragment nearbyPlacesFragment;
    RouteFragment routeFragment;
    private AdView adView;

    /**
     * The first back press sets this to true, and a posted Runnable sets it back to false 2000 ms
     * later. A second press while it is true finishes the activity.
     */
    boolean backPressedOnce = false;
    //show interstitialAd
    public static InterstitialAd interstitialAd;

    /**
     * Assigned each time the rate dialog is built. Both button listeners read it, so they depend
     * on showRateUsDialog having run first.
     */
    public CheckBox skipCheckBox;

    /**
     * The order of addFragment calls fixes the page indexes 0 to 3. These indexes must match the
     * ones the bottom navigation handler passes to setCurrentItem and the menu positions used in
     * onPageSelected.
     */
    private void setupViewPager(ViewPager viewPager) {
        FragmentsAdapter adapter = new FragmentsAdapter(getSupportFragmentManager());
        placesFragment = new PlacesFragment();
        directionsFragment = new DirectionsFragment();
        nearbyPlacesFragment = new NearbyPlacesFragment();
        routeFragment = new RouteFragment();
        adapter.addFragment(placesFragment);
        adapter.addFragment(directionsFragment);
        adapter.addFragment(nearbyPlacesFragment);
        adapter.addFragment(routeFragment);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
    }
    private SharedPreferences preferences;
    private SharedPreferences.Editor prefsEditor;
    private int launchCounter;

    // counterLaunch  RateUs
    private void trackLaunchCount() {
        // Counting and the prompt are skipped entirely when the device's default language code is
        // "in" or "th".
        String language = Locale.getDefault().getLanguage();
        if (!language.equals("in") && !language.equals("th")) {
            // getPreferences uses this activity's own private file, which is separate from
            // "MyPrefsFile50" where the opt-out is stored.
            preferences = getPreferences(MODE_PRIVATE);
            prefsEditor = preferences.edit();
            launchCounter = preferences.getInt("counter", 0);
            // The counter only goes up while it is at most 2, so it stops at 3. Across onCreate
            // calls it goes 0→1 with no prompt, 1→2 with the prompt, 2→3 with no prompt, and then
            // stays at 3. Recreating the activity also counts as a launch.
            if (launchCounter <= 2) {
                launchCounter++;
                prefsEditor.putInt("counter", launchCounter);
                prefsEditor.commit();
            }
            if (launchCounter == 2) {
                showRateUsDialog();
            }
        }
    }

    //Hiển thị  Rate
    private void showRateUsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogLayout = inflater.inflate(R.layout.custom_dialoge_rate_us, null);

        skipCheckBox = (CheckBox) dialogLayout.findViewById(R.id.skip_b);
        builder.setView(dialogLayout);

        builder.setPositiveButton(getString(R.string.rate_us), new RateClickListener());
        builder.setNegativeButton(getString(R.string.cancel), new CancelClickListener());

        // The dialog is built first but shown only when the saved opt-out is not exactly
        // "checked". A missing key reads as "NOT checked".
        SharedPreferences skipPreferences = getSharedPreferences("MyPrefsFile50", MODE_PRIVATE);
        String skipMessage = skipPreferences.getString("skipMessage","NOT checked");

        if(!skipMessage.equals("checked")){
            builder.show();
        }
    }

    // RateUs
    class RateClickListener implements DialogInterface.OnClickListener{
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // The market: URI is tried first. If no app handles it, the ActivityNotFoundException
            // falls back to the store's web page.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
            }catch (ActivityNotFoundException e){
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
            }
            // The checkbox state is saved whichever button is pressed, so ticking the box and
            // choosing rate also blocks the dialog from showing on a later call.
            String checkBoxResult = "NOT checked";
            if (skipCheckBox.isChecked()){
                checkBoxResult = "checked";
            }
            SharedPreferences skipPreferences = getSharedPreferences("MyPrefsFile50", MODE_PRIVATE);
            SharedPreferences.Editor editor = skipPreferences.edit();
            editor.putString("skipMessage", checkBoxResult);
            editor.commit();
        }
    }

    class CancelClickListener implements DialogInterface.OnClickListener{
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Cancel saves the same opt-out key as the rate button but opens nothing. An unticked
            // box writes "NOT checked" and overwrites any value saved earlier.
            String checkBoxResult = "NOT checked";
            if (skipCheckBox.isChecked()){
                checkBoxResult = "checked";
            }
            SharedPreferences skipPreferences = getSharedPreferences("MyPrefsFile50", MODE_PRIVATE);
            SharedPreferences.Editor editor = skipPreferences.edit();
            editor.putString("skipMessage", checkBoxResult);
            editor.commit();
        }
    }

    @Override
    public void onBackPressed() {
        if (backPressedOnce) {
            super.onBackPressed();
        } else {
            backPressedOnce = true;
            Toast.makeText(this, getString(R.string.back_exit), Toast.LENGTH_SHORT).show();
            // Handler() binds to the calling thread's looper, which here is the main thread, so
            // the reset runs on the UI thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    backPressedOnce = false;
                }
            }, 2000);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_01);

        //AddMob
        adView = (AdView) findViewById(R.id.adBottomView);
        // The banner request starts loading as soon as the layout is inflated.
        AdRequest bannerRequest = new AdRequest.Builder().build();
        adView.loadAd(bannerRequest);

        // Insert Interstitial
        interstitialAd =new InterstitialAd(this);
        // The interstitial is created and begins loading before setupViewPager runs.
        // PlacesFragment later installs its own AdListener on this same static instance.
        interstitialAd.setAdUnitId(getString(R.string.ads_instertial_admob));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        bottomNavigation =  (BottomNavigationView) findViewById(R.id.bottom_navigation);
        bottomNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                // Menu ids map to page indexes 0 to 3. An id that is not listed changes nothing.
                switch (item.getItemId()) {
                    case R.id.action_tab1:
                        viewPager.setCurrentItem(0);
                        break;
                    case R.id.action_tab2:
                        viewPager.setCurrentItem(1);
                        break;
                    case R.id.action_tab3:
                        viewPager.setCurrentItem(2);
                        break;
                    case R.id.action_tab4:
                        viewPager.setCurrentItem(3);
                        break;
                }
                // Returning false stops the bar from marking the item itself. onPageSelected sets
                // the check once the pager moves.
                return false;
            }
        });
        //ViewPager Set
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Before the first page change, selectedMenuItem is null, so item 0 is treated as
                // the previously checked item.
                MenuItem prevMenuItem = selectedMenuItem != null ? selectedMenuItem : bottomNavigation.getMenu().getItem(0);
                prevMenuItem.setChecked(false);
                Log.d("page","onPageSelected: "+position);
                // position indexes the menu directly, so the order of menu items must match the
                // order of pages.
                bottomNavigation.getMenu().getItem(position).setChecked(true);
                selectedMenuItem = bottomNavigation.getMenu().getItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Both listeners are attached before the adapter is set, and trackLaunchCount runs last,
        // after the layout, ads and pages are in place.
        setupViewPager(viewPager);
        trackLaunchCount();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The banner's destroy, pause and resume follow the activity's lifecycle methods.
        if (adView != null) {
            adView.destroy();
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }
}
