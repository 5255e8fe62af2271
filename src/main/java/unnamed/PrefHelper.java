/*
 * Lazy singleton around the default shared preferences: the first getInstance call creates it, and
 * later calls return the same object.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

/** Process-wide access to the app's preferences file. */
public final class PrefHelper {
    private static PrefHelper instance;
    public final SharedPreferences prefs;

    private PrefHelper(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Synchronized, so two threads calling at the same time cannot create two instances.
     */
    public static synchronized PrefHelper getInstance(Context context) {
        if (instance == null) {
            // The application context is used rather than the caller's, so the long-lived
            // singleton does not hold on to an activity.
            instance = new PrefHelper(context.getApplicationContext());
        }
        return instance;
    }

    public final void setDeniedCount(int count) {
        prefs.edit().putInt("PREF_DONT_ALLOW_PERMISSION_COUNT", count).apply();
    }
}
