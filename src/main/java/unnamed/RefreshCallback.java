package unnamed;

import com.android.volley.Response;
import com.in.hdwallpapersapp.activities.MainActivity;

/** Swipe-refresh response: parsed off the main thread (TaskDispatcher 25), shown by kind 26. */
public final class RefreshCallback implements Response.Listener<String> {
    public final MainActivity activity;

    public RefreshCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        activity.executor.execute(new TaskDispatcher(this, response, (byte) 25));
    }
}
