package unnamed;

import com.android.volley.Response;
import com.in.hdwallpapersapp.activities.MainActivity;

/** Next-page response: parsed off the main thread (TaskDispatcher 23), appended by kind 24. */
public final class LoadMoreCallback implements Response.Listener<String> {
    public final MainActivity activity;

    public LoadMoreCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        activity.executor.execute(new TaskDispatcher(this, response, (byte) 23));
    }
}
