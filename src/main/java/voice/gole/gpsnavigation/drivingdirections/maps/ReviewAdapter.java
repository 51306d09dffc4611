/*
 * Shows reviews through TwoLineAdapter; it keeps its own Context because the base class's is
 * private and the first line needs the rating label string.
 */
package voice.gole.gpsnavigation.drivingdirections.maps;

import android.content.Context;

import java.util.ArrayList;

/**
 * A review's author and rating, then its relative time and text.
 */
public class ReviewAdapter extends TwoLineAdapter<Review> {
    private final Context context;

    public ReviewAdapter(Context context, ArrayList<Review> reviews) {
        super(context, reviews);
        this.context = context;
    }

    @Override
    CharSequence firstLine(Review review) {
        // Author A, label "Rating: " and rating 4 give "A  Rating: 4"; no space is added between
        // the label and the number.
        return review.getAuthorName() + "  " + context.getString(R.string.rating) + review.getRating();
    }

    @Override
    CharSequence secondLine(Review review) {
        return review.getRelativeTime() + "\n" + review.getText();
    }
}
