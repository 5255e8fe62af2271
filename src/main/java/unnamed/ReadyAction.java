/*
 * Records the unlock time of the current live wallpaper under its id in the live_unlocks
 * preferences, then marks the activity unlocked and refreshes its set button.
 */
package unnamed;

import android.content.Context;

import com.in.hdwallpapersapp.activities.LivePreviewActivity;

/** Kind 15: the reward was earned, so LivePreviewActivity's wall is unlocked for 30 days from now. */
public final class ReadyAction implements Runnable {
    public final LivePreviewActivity activity;
    public final byte kind;

    public ReadyAction(LivePreviewActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The stored value is the moment of unlock in milliseconds, keyed by the wall id as a
        // string; a later unlock of the same wall overwrites it.
        activity.getApplicationContext().getSharedPreferences("live_unlocks", Context.MODE_PRIVATE).edit()
                .putLong(String.valueOf(activity.liveWall.getId()), System.currentTimeMillis()).apply();
        activity.isUnlocked = true;
        activity.updateSetButton();
    }
}
