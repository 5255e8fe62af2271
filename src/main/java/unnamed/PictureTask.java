package unnamed;

import com.in.hdwallpapersapp.activities.PictureActivity;

/**
 * UI step of the details action after the size lookup: kind 8 (size known) and kind 9 (lookup
 * failed, no size shown) both go on to the info request.
 */
public final class PictureTask implements Runnable {
    public final PictureActivity activity;
    public final byte kind;

    public PictureTask(PictureActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 9) {
            activity.fileSize = "";
        }
        new PictureActivityRunnable(activity, 9).run();
    }
}
