/*
 * Wraps the private PermissionPrefs preferences file and writes the storage permission deny count
 * into it; get builds a new wrapper on each call.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** Keeps how often the storage permission was denied. */
public final class PermissionPrefs {
    public final SharedPreferences prefs;

    private PermissionPrefs(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static PermissionPrefs get(Context context) {
        return new PermissionPrefs(context.getSharedPreferences("PermissionPrefs", Context.MODE_PRIVATE));
    }

    public void setDenyCount(int count) {
        // The same key name is written by PrefHelper, but that goes to the default preferences
        // file, not this one.
        prefs.edit().putInt("PREF_DONT_ALLOW_PERMISSION_COUNT", count).apply();
    }
}
