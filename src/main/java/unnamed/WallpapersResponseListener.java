package unnamed;

import com.android.volley.Response;
import com.in.hdwallpapersapp.activities.MainActivity;

/**
 * First-page response of MainActivity: shows the grid and hands the JSON to PreviewLoader, which
 * parses it on the activity's executor and posts the result (TaskDispatcher kind 20).
 */
public final class WallpapersResponseListener implements Response.Listener<String> {
    public final MainActivity activity;

    public WallpapersResponseListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        activity.requestInFlight = true;
        activity.setRefreshVisible(true);
        MainActivity.setViewVisible(activity.recyclerGrid, true);
        activity.executor.execute(new PreviewLoader(activity, response, (byte) 0));
    }
}
