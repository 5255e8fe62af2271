/*
 * Stand-in for the start call of an outside SDK that this build does not have (AppController runs
 * it last at start): there is nothing to start.
 */
package unnamed;

import android.content.Context;

public final class StartupHelper {
    public static void init(Context context, boolean debug) {
    }
}
