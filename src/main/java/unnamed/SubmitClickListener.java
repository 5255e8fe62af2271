package unnamed;

import android.view.View;
import android.widget.RatingBar;

import com.in.hdwallpapersapp.activities.MainActivity;

/** "Submit" in the home screen's rating dialog: the same submit as the settings screen's dialog. */
public final class SubmitClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final RatingBar ratingBar;
    public final byte kind;

    public SubmitClickListener(MainActivity activity, RatingBar ratingBar, byte kind) {
        this.activity = activity;
        this.ratingBar = ratingBar;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        new RatingSubmitListener(ratingBar, activity, activity.welcomeDialog, (byte) 1).onClick(view);
    }
}
