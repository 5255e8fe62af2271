/*
 * Sends a stats request at most once per id. The ids already reported are kept in a private
 * preference string set. An id is added there before its request is queued, so later calls for the
 * same id return early.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.in.hdwallpapersapp.model.VolleySingleton;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public abstract class LiveStatsReporter {

    public static void markReported(Context sContext, int id) {
        Context ltx = sContext.getApplicationContext();
        SharedPreferences prefs = ltx.getSharedPreferences("live_stats", Context.MODE_PRIVATE);
        String idStr = String.valueOf(id);
        Set<String> set = prefs.getStringSet("reported_sets", Collections.emptySet());
        if (set.contains(idStr)) {
            return;
        }
        // A set returned by getStringSet must not be modified in place, so a copy is edited and
        // written back.
        Set<String> updated = new HashSet<>(set);
        updated.add(idStr);
        prefs.edit().putStringSet("reported_sets", updated).apply();

        Request<String> req = new StatsRequest(VolleySingleton.LIVE_WALLS_URL, new StatsCallback(idStr, (byte) 3), new StatsCallback(idStr, (byte) 4), idStr);
        // Ten-second timeout, zero retries and backoff multiplier 1, with response caching off, so
        // each request goes out once.
        req.setRetryPolicy(new DefaultRetryPolicy(10_000, 0, 1f));
        req.setShouldCache(false);
        VolleySingleton.getInstance(ltx).addToRequestQueue(req);
    }
}
