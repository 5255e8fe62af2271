package unnamed;

import android.app.Activity;

/** Whether the home screen may ask for a rating now: the store page it leads to needs a connection. */
public final class RatingHelper {
    public static boolean canShow(Activity activity) {
        return !activity.isFinishing() && NetworkUtils.isOnline(activity);
    }
}
