package unnamed;

import android.app.Activity;

/** The screen that a deferred DispatchRunnable step acts on. */
public final class ActivityHolder {
    public final Activity activity;

    public ActivityHolder(Activity activity) {
        this.activity = activity;
    }
}
