package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/** Result of a live stats post: kind 3 success, kind 4 failure; both are only logged. */
public final class StatsCallback implements Response.Listener<String>, Response.ErrorListener {
    public final String id;
    public final byte kind;

    public StatsCallback(String id, byte kind) {
        this.id = id;
        this.kind = kind;
    }

    @Override
    public void onResponse(String response) {
        Log.d("LiveStats", "reported " + id);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.w("LiveStats", "report failed for " + id);
    }
}
