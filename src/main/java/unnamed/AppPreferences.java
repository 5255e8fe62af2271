/*
 * Built lazily once per process; getInstance is synchronized, so two threads cannot create two
 * instances.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's preferences file (the same one PrefHelper opens) as PictureActivity reads it. */
public final class AppPreferences {
    private static AppPreferences instance;
    public final SharedPreferences sharedPreferences;

    private AppPreferences(Context context) {
        sharedPreferences = PrefHelper.getInstance(context).prefs;
    }

    public static synchronized AppPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new AppPreferences(context);
        }
        return instance;
    }

    /**
     * apply() writes in the background, so the new count can be read at once but reaches disk
     * later.
     */
    public final void setDontAllowPermissionCount(int count) {
        sharedPreferences.edit().putInt("PREF_DONT_ALLOW_PERMISSION_COUNT", count).apply();
    }
}
