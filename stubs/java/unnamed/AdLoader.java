/* Stand-in for the ads SDK (no ad SDK in this build): interstitial loader of the picture screen. No ad ever loads, so the screen's
 * adLoader stays null and the ready callback is never run. */
package unnamed;

import android.app.Activity;

public final class AdLoader {
    public String adUnitId;

    public static void load(Activity activity, Runnable onLoaded) {
    }

    public boolean isLoaded() {
        return false;
    }
}
