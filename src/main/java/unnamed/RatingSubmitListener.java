/*
 * Only kind 1 acts; a click with any other kind does nothing. It reads the bar, asks for a choice
 * when no star is set, and otherwise records NEVER in the default preferences, closes the dialog,
 * and then either opens the store or shows thanks.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RatingBar;
import android.widget.Toast;

import androidx.preference.PreferenceManager;

import com.in.hdwallpapersapp.R;

/**
 * Submit of the rating dialog, chosen by kind. A rating of four stars or more opens the app's store
 * page, a lower one thanks the user; either way the rating prompt is not asked again (NEVER).
 */
public final class RatingSubmitListener implements View.OnClickListener {
    public final RatingBar ratingBar;
    public final Activity activity;
    public final Dialog dialog;
    public final byte kind;

    public RatingSubmitListener(RatingBar ratingBar, Activity activity, Dialog dialog, byte kind) {
        this.ratingBar = ratingBar;
        this.activity = activity;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1: {
                float rating = ratingBar.getRating();
                // With no star chosen the dialog stays open and NEVER is not written, so the user
                // can still pick a rating.
                if (rating <= 0f) {
                    Toast.makeText(activity, R.string.rating_choose_stars, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Written before the dialog closes and before the branch, so both a high and a low
                // rating keep the prompt from being asked again.
                PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("NEVER", true).apply();
                dialog.dismiss();
                // For example, 3.5 stars shows the thanks toast, while 4.0 or more goes to the
                // store.
                if (rating >= 4f) {
                    String id = activity.getPackageName();
                    try {
                        // The market scheme opens the store app by package name; if no app handles
                        // it, ActivityNotFoundException falls back to the web page.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id)));
                    } catch (ActivityNotFoundException e) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + id)));
                    }
                } else {
                    Toast.makeText(activity, R.string.rating_thanks, Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }
}
