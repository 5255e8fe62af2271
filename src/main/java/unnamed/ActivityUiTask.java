package unnamed;

import com.in.hdwallpapersapp.activities.PictureActivity;

/** Kind 0: shows on the like button whether the current picture is a favourite. */
public final class ActivityUiTask implements Runnable {
    public final PictureActivity activity;
    public final boolean value;
    public final int kind;

    public ActivityUiTask(PictureActivity activity, boolean value, int kind) {
        this.activity = activity;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final void run() {
        activity.likeButton.setLiked(value);
    }
}
