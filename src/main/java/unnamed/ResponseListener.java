package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.in.hdwallpapersapp.activities.CategoriesActivity;

/**
 * CategoriesActivity's category list request: the reply is parsed on the activity's executor
 * (TaskDispatcher kind 3); a failure is handed to kind 4 as no list, which shows the error view.
 */
public final class ResponseListener implements Response.Listener<String>, Response.ErrorListener {
    public final CategoriesActivity activity;

    public ResponseListener(CategoriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        activity.executor.execute(new TaskDispatcher(activity, response, (byte) 3));
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        new TaskDispatcher(activity, null, (byte) 4).run();
    }
}
