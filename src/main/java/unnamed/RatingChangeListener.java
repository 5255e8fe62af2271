/*
 * Maps the bar's rating to a label from the rating_labels string array and writes it into the text
 * view on each change.
 */
package unnamed;

import android.content.Context;
import android.widget.RatingBar;
import android.widget.TextView;

import com.in.hdwallpapersapp.R;

/** Shows beside the rating bar the word for the number of stars chosen. */
public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    public final Context context;
    public final TextView ratingText;

    public RatingChangeListener(Context context, TextView ratingText) {
        this.context = context;
        this.ratingText = ratingText;
    }

    /**
     * Does the same as the other constructor, with the arguments in the opposite order.
     */
    public RatingChangeListener(TextView ratingText, Context context) {
        this(context, ratingText);
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        String[] labels = context.getResources().getStringArray(R.array.rating_labels);
        // Partial stars round up: 2.5 gives 3.
        int stars = (int) Math.ceil(rating);
        // The index is clamped into the array, so 0 gives the first label and any count past the
        // end gives the last.
        ratingText.setText(labels[Math.max(0, Math.min(stars, labels.length - 1))]);
    }
}
