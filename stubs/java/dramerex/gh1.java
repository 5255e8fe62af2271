/* Stand-in for the ads SDK's full-screen ad handle (no ad SDK in this build): showing does nothing. */
package dramerex;

import android.app.Activity;

public final class gh1 {
    private final ih0 callbacks = new ih0();

    public ih0 j() {
        return callbacks;
    }

    public void a(Activity activity) {
    }
}
