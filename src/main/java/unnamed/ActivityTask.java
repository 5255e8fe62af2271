package unnamed;

import android.app.Activity;

/** The screen that a deferred DispatchRunnable step acts on. */
public final class ActivityTask {
    public final Activity activity;

    public ActivityTask(Activity activity) {
        this.activity = activity;
    }
}
