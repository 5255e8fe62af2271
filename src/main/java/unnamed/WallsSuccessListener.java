/*
 * Parses one page of the live walls reply into a LiveWallsResponse and passes it, with the page
 * and token it was asked for, to LiveActivity.onWallsLoaded. A page 1 reply that parses is also
 * kept in LiveActivity.WALL_CACHE under its URL, stamped with elapsedRealtime.
 */
package unnamed;

import android.os.SystemClock;
import android.util.Log;

import com.android.volley.Response;
import com.google.gson.JsonParseException;
import com.in.hdwallpapersapp.activities.LiveActivity;
import com.in.hdwallpapersapp.model.responses.LiveWallsResponse;

/** Parses a live_walls.php page; page 1 is stored in LiveActivity.WALL_CACHE under its URL. */
public final class WallsSuccessListener implements Response.Listener<String> {
    public final LiveActivity activity;
    public final int page;
    public final String url;
    /**
     * Passed back unchanged; LiveActivityTest shows that onWallsLoaded ignores a token older than
     * the activity's requestToken.
     */
    public final int token;

    public WallsSuccessListener(LiveActivity activity, int page, String url, int token) {
        this.activity = activity;
        this.page = page;
        this.url = url;
        this.token = token;
    }

    @Override
    public void onResponse(String body) {
        LiveWallsResponse response = null;
        try {
            response = LiveActivity.GSON.fromJson(body, LiveWallsResponse.class);
        } catch (JsonParseException e) {
            Log.e("LiveActivity", "bad live walls reply", e);
        }
        // A parse failure leaves response null. It is not cached but is still passed on, and the
        // activity treats it as an error.
        if (response != null && page == 1) {
            LiveActivity.WALL_CACHE.put(url, new CachedWalls(response, SystemClock.elapsedRealtime()));
        }
        activity.onWallsLoaded(token, page, response);
    }
}
