package unnamed;

import android.view.View;

import com.in.hdwallpapersapp.activities.LivePreviewActivity;

/**
 * LivePreviewActivity's buttons: kind 0 goes back, kind 1 sets the live wallpaper; premium users
 * and unlocked walls set it at once, a locked wall goes through the rewarded ad first.
 */
public final class ActivityClickListener implements View.OnClickListener {
    public final LivePreviewActivity activity;
    public final byte kind;

    public ActivityClickListener(LivePreviewActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 0) {
            activity.finish();
        } else if (activity.isPremium || activity.isUnlocked) {
            activity.requestSetWallpaper();
        } else {
            activity.startSetWallpaper();
        }
    }
}
