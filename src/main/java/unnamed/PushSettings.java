package unnamed;

import android.content.Context;

/** The push messaging state the app keeps in its "push" preferences. */
public final class PushSettings {

    public static final String PREFS = "push";
    public static final String KEY_RESYNC_NEEDED = "resync_needed";

    private PushSettings() {
    }

    /** Records whether the content missed while messages were dropped must be fetched again. */
    public static void setResyncNeeded(Context context, boolean needed) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_RESYNC_NEEDED, needed).apply();
    }
}
