/*
 * Shows the details of one place: onCreate starts the bottom ad, binds the views through
 * initViews, reads the "PlaceID" extra and, when the network is available, requests the details
 * URL from PlacesApi on the shared Volley queue. The response listener parses the "result" object
 * into a PlaceDetails and the reviews into the reviews list. It then fills or hides each section
 * of the screen. Tapping a review opens a dialog with its full text and time. initViews must run
 * before loadPlaceDetails, because both callbacks touch progressLayout and the other bound views.
 */
package voice.gole.gpsnavigation.drivingdirections.maps;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DetailsPlacesActivity extends AppCompatActivity {

    /**
     * Bound only when the reply contains reviews, so it stays null for places without them.
     */
    private RecyclerView recyclerView;
    private TextView websiteView;
    private LinearLayout websiteLayout;
    private LinearLayout phoneLayout;
    private LinearLayout detailsLayout;
    private LinearLayout mapLayout;
    private LinearLayout statusLayout;
    private TextView nameView;
    private TextView addressView;
    private TextView phoneView;
    private TextView mapUrlView;
    private TextView statusView;
    private TextView ratingView;
    private TextView weekDayView;
    private RatingBar ratingBar;
    /**
     * Shared with ReviewAdapter and read by the item click handler, so an adapter position indexes
     * this same list.
     */
    private ArrayList<Review> reviews;
    private ReviewAdapter reviewAdapter;
    /**
     * Set to true when the reply has opening hours or reviews, each time followed by
     * invalidateOptionsMenu so the menu is rebuilt.
     */
    private boolean hasExtraDetails;
    private LinearLayout progressLayout;
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.details_places_activity);
        adView = (AdView) findViewById(R.id.adBottomView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        reviews = new ArrayList<>();
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Must come before the request below, since the response callbacks use progressLayout and
        // the detail views that initViews binds.
        initViews();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String place_id;
            // Without a "PlaceID" extra no request is sent and the views keep their layout
            // defaults.
            if ((place_id = extras.getString("PlaceID")) != null) {
                String placeUrl = PlacesApi.getPlaceDetailsUrl(place_id);
                NetworkChecker networkChecker = new NetworkChecker(this);
                // When offline, only the toast is shown; no request is queued and the progress
                // layout is never made visible.
                if (!networkChecker.isNetworkAvailable(this)) {
                    Toast.makeText(this, getResources().getString(R.string.network_occured), Toast.LENGTH_LONG).show();
                } else {
                    loadPlaceDetails(this, placeUrl);
                }
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The ad view is tied to the activity lifecycle: destroyed here, paused in onPause and resumed
     * in onResume.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
    }

    /**
     * The toolbar up arrow closes this screen; every other item goes to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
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
    /**
     * Issues a GET for url and fills the views from the "result" object when the reply
     * arrives. Either callback hides the progress layout.
     */
    public void loadPlaceDetails(final Context context, String url) {
        // Made visible before queuing; the success and the error callback both hide it again.
        progressLayout.setVisibility(View.VISIBLE);
        StringRequest request = new StringRequest(
                Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressLayout.setVisibility(View.GONE);
                // A null reply skips all parsing and leaves the views as they are.
                if (response != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        final PlaceDetails placeDetails = new PlaceDetails();
                        // A missing "result" throws JSONException, so the catch below skips every
                        // view update and tells the user.
                        JSONObject resultObject = new JSONObject(jsonObject.getString("result"));
                        // Each key is copied only when present; the view code below treats a null
                        // getter as a missing value and hides that section.
                        if (resultObject.has("formatted_address")) {
                            placeDetails.setAddress(resultObject.getString("formatted_address"));
                        }
                        if (resultObject.has("name")) {
                            placeDetails.setName(resultObject.getString("name"));
                        }
                        if (resultObject.has("website")) {
                            placeDetails.setWebsite(resultObject.getString("website"));
                        }
                        if (resultObject.has("url")) {
                            placeDetails.setUrl(resultObject.getString("url"));
                        }
                        if (resultObject.has("international_phone_number")) {
                            placeDetails.setPhoneNumber(resultObject.getString("international_phone_number"));
                        }
                        // Kept as text and turned into stars later with Float.parseFloat, so "4.5"
                        // gives 4.5 stars.
                        if (resultObject.has("rating")) {
                            placeDetails.setRating(resultObject.getString("rating"));
                        }
                        if (resultObject.has("opening_hours")) {
                            hasExtraDetails = true;
                            invalidateOptionsMenu();
                            JSONObject hoursObj = new JSONObject(resultObject.getString("opening_hours"));
                            // Stored as text; only "true" in any letter case later counts as open.
                            if (hoursObj.has("open_now")) {
                                placeDetails.setOpenNow(hoursObj.getString("open_now"));
                            }
                            // Each weekday line gets a period and a newline, so two entries "A"
                            // and "B" produce "A.\nB.\n".
                            if (hoursObj.has("weekday_text")) {
                                JSONArray weekdays = new JSONArray(hoursObj.getString("weekday_text"));
                                StringBuilder cs = new StringBuilder();
                                for (int h = 0; h < weekdays.length(); h++) {
                                    cs.append((String) weekdays.get(h)).append('.').append('\n');

                                }
                                placeDetails.setWeekdayText(cs.toString());
                            }
                        }

                        if (resultObject.has("reviews")) {
                            hasExtraDetails = true;
                            invalidateOptionsMenu();
                            // Every review needs author_name, text, rating,
                            // relative_time_description, profile_photo_url and time. A review
                            // missing one is left out, but "language" is optional and defaults to
                            // "".
                            JSONArray reviewArray = new JSONArray(resultObject.getString("reviews"));
                            int size = reviewArray.length();
                            // Reviews are appended to the list that initViews created, in the
                            // order the reply lists them.
                            for (int i = 0; i < size; i++) {
                                JSONObject reviewObject = reviewArray.getJSONObject(i);
                                Review review = new Review();
                                try {
                                    review.setAuthorName(reviewObject.getString("author_name"));
                                    review.setLanguage(reviewObject.has("language") ? reviewObject.getString("language") : "");
                                    review.setText(reviewObject.getString("text"));
                                    review.setRating(reviewObject.getInt("rating"));
                                    review.setRelativeTime(reviewObject.getString("relative_time_description"));
                                    review.setPhotoUrl(reviewObject.getString("profile_photo_url"));
                                    review.setTime(reviewObject.getLong("time"));
                                } catch (JSONException e) {
                                    continue;
                                }
                                // Reached only when every required key parsed; the continue above
                                // skips this add for a partial review.
                                reviews.add(review);
                            }
                            // The list is set up only inside the reviews branch, so the click
                            // listener exists only when the reply had reviews.
                            recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
                            recyclerView.setHasFixedSize(true);
                            // The adapter receives the reviews list itself, so the positions it
                            // reports match reviews.get(position) in the click handler.
                            reviewAdapter = new ReviewAdapter(getApplicationContext(), reviews);
                            recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

                            recyclerView.setAdapter(reviewAdapter);
                            recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {

                                    // The position comes from RecyclerItemClickListener and
                                    // indexes the shared reviews list.
                                    final Review item=reviews.get(position);
                                    final AlertDialog.Builder builder = new AlertDialog.Builder(DetailsPlacesActivity.this);
                                    LayoutInflater inflater = getLayoutInflater();
                                    final View dialogView = inflater.inflate(R.layout.dialog_select_review, null);
                                    builder.setView(dialogView);
                                    final AlertDialog dialog = builder.create();
                                    TextView nameTV=(TextView)dialogView.findViewById(R.id.tv_name);

                                    ImageView imageView=(ImageView)dialogView.findViewById(R.id.img_review);
                                    TextView time=(TextView)dialogView.findViewById(R.id.tv_time);
                                    TextView at_time=(TextView)dialogView.findViewById(R.id.tv_at_time);
                                    // Looked up in dialogView, so this local bar is the dialog's
                                    // own, not the activity's ratingBar field with the same id.
                                    RatingBar ratingBar=(RatingBar) dialogView.findViewById(R.id.rating_star);
                                    TextView messageText=(TextView) dialogView.findViewById(R.id.tv_message_text);
                                    nameTV.setText(item.getAuthorName());
                                    // Picasso shows the logo placeholder until the author photo
                                    // loads.
                                    Picasso.with(getApplicationContext()).load(item.getPhotoUrl()).placeholder(R.mipmap.logo).into(imageView);
                                    ratingBar.setRating(item.getRating());
                                    // The service sends time in epoch seconds.
                                    long milliseconds = item.getTime() * 1000;
                                    // Two-digit month and day, four-digit year and a 24-hour clock
                                    // separated by one space, in the device's default time zone.
                                    SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy' 'HH:mm:ss");
                                    // For example, a time of 1500000000 seconds becomes
                                    // 1500000000000 milliseconds here.
                                    Date date = new Date(milliseconds);
                                    at_time.setText(sdf.format(date));
                                    time.setText(item.getRelativeTime());
                                    messageText.setText(item.getText());
                                    dialog.show();
                                    // The close listener is attached after show; it only dismisses
                                    // this dialog.
                                    ImageView closeView=(ImageView)dialogView.findViewById(R.id.img_close);
                                    closeView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    });
                                }
                            }));

                        }
                        // Name and address are set even when null; every other section below is
                        // hidden when its value is missing.
                        nameView.setText(placeDetails.getName());
                        if (placeDetails.getWebsite() != null) {
                            websiteView.setText(placeDetails.getWebsite());
                        } else {
                            websiteLayout.setVisibility(View.GONE);
                        }
                        if (placeDetails.getPhoneNumber() != null) {
                            phoneView.setText(placeDetails.getPhoneNumber());
                        } else {
                            phoneLayout.setVisibility(View.GONE);
                        }
                        addressView.setText(placeDetails.getAddress());
                        if (placeDetails.getUrl() != null) {
                            mapUrlView.setText(placeDetails.getUrl());
                        } else {
                            mapLayout.setVisibility(View.GONE);
                        }
                        if (placeDetails.getRating() != null) {
                            // The label is the rating string resource followed by the raw rating
                            // text, for example the resource text plus "4.2".
                            ratingView.setText(getResources().getString(R.string.rating) + placeDetails.getRating());
                            ratingBar.setRating(Float.parseFloat(placeDetails.getRating()));
                        } else {
                            ratingView.setVisibility(View.GONE);
                            ratingBar.setVisibility(View.GONE);
                        }
                        if (placeDetails.getWeekdayText() != null)
                        {
                            weekDayView.setText(placeDetails.getWeekdayText());
                        } else {
                            weekDayView.setVisibility(View.GONE);
                        }
                        if (placeDetails.getOpenNow() != null) {
                            // Any other value, such as "false", shows the closed text and colour.
                            if (placeDetails.getOpenNow().equalsIgnoreCase("true")) {
                                statusView.setText(getResources().getString(R.string.open));
                                statusView.setTextColor(ContextCompat.getColor(context, R.color.open));
                            } else {
                                statusView.setText(getResources().getString(R.string.close));
                                statusView.setTextColor(ContextCompat.getColor(context, R.color.close));

                            }
                        } else {
                            statusLayout.setVisibility(View.GONE);
                        }
                        // When rating, open status and weekday hours are all missing, the details
                        // box loses its background.
                        if (placeDetails.getRating() == null && placeDetails.getOpenNow() == null && placeDetails.getWeekdayText() == null) {
                            // setBackground exists only from API 16 (JELLY_BEAN), so older devices
                            // use setBackgroundDrawable.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                                detailsLayout.setBackgroundDrawable(null);
                            } else {
                                detailsLayout.setBackground(null);
                            }
                        }

                    } catch (JSONException e) {
                        // Views filled before the failing key keep their values; the toast tells
                        // the user the details could not be read.
                        e.printStackTrace();
                        Toast.makeText(context, getResources().getString(R.string.details_unreadable), Toast.LENGTH_LONG).show();
                    }

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or server error only hides the progress layout; no message is shown.
                progressLayout.setVisibility(View.GONE);
            }
        }
        );
        // Both callbacks run later on the main thread, where Volley delivers its responses.
        RequestManager.getInstance().getRequestQueue().add(request);
    }

    /**
     * Binds every view the response callbacks update and replaces the reviews list with a fresh
     * empty one.
     */
    public void initViews() {
        reviews = new ArrayList<>();
        progressLayout = (LinearLayout) findViewById(R.id.ll_progress);
        mapUrlView = (TextView) findViewById(R.id.tvMap);
        addressView = (TextView) findViewById(R.id.tvAddress);
        phoneView = (TextView) findViewById(R.id.tvPhoneNumber);
        nameView = (TextView) findViewById(R.id.tvName);
        websiteView = (TextView) findViewById(R.id.tvWebsite);
        phoneLayout = (LinearLayout) findViewById(R.id.linear_numberphone);
        detailsLayout = (LinearLayout) findViewById(R.id.linnear_details);
        websiteLayout = (LinearLayout) findViewById(R.id.linear_website);
        mapLayout = (LinearLayout) findViewById(R.id.linear_map);
        statusLayout = (LinearLayout) findViewById(R.id.linner_status);
        statusView=(TextView)findViewById(R.id.tvStatusOpen);
        ratingView=(TextView)findViewById(R.id.tvRating);
        weekDayView=(TextView)findViewById(R.id.tvWeekDay);
        ratingBar=(RatingBar)findViewById(R.id.rating_star);

    }


}
