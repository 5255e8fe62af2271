package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.in.hdwallpapersapp.activities.SearchActivity;
import com.in.hdwallpapersapp.activities.LivePreviewActivity;
import com.in.hdwallpapersapp.R;

import android.app.Activity;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/** Failures by kind; 13: LivePreviewActivity's set-wallpaper result (OK reports the set); 16: a rewarded ad was dismissed; 17: SearchActivity's popular-search request failed, so a later home view may ask again. */
public final class SearchErrorListener implements Response.ErrorListener, ActivityResultCallback<ActivityResult>, Runnable {
    public final Object target;
    public final byte kind;

    public SearchErrorListener(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        switch (kind) {
            case 17:
                ((SearchActivity) target).suggestRequestPending = false;
                return;
        }
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        if (kind == 13 && result.getResultCode() == Activity.RESULT_OK) {
            LivePreviewActivity activity = (LivePreviewActivity) target;
            LiveStatsReporter.markReported(activity, activity.liveWall.getId());
            Toast.makeText(activity, R.string.live_set_done, Toast.LENGTH_SHORT).show();
        }
    }

    // kind 16: the ad stand-in never shows an ad, so no dismissal reaches here
    @Override
    public final void run() {
    }
}
