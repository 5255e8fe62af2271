/*
 * Stand-in for the analytics service (an outside service that cannot be had here): a screen view
 * is written to the log instead of being sent.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;

public final class AnalyticsHelper {
    private AnalyticsHelper() {
    }

    public static void trackScreen(Activity activity, ContentType type) {
        Log.d("Analytics", "screen_view " + activity.getClass().getSimpleName() + " " + type);
    }
}
