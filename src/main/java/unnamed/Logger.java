package unnamed;

import android.util.Log;

/** Writes a message of the settings screen to the error log. */
public final class Logger {
    private Logger() {
    }

    public static void log(String message) {
        Log.e("Preferences", message);
    }
}
