/* Stand-in for the ads SDK's full-screen ad handle (no ad SDK in this build): showing does nothing. */
package dramerex;

import android.app.Activity;

public final class FullScreenAdHandle {
    private final FullScreenCallbacks callbacks = new FullScreenCallbacks();

    public FullScreenCallbacks callbacks() {
        return callbacks;
    }

    public void show(Activity activity) {
    }
}
