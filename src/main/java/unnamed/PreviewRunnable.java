/*
 * Sets LivePreviewActivity's loading container to GONE when run.
 */
package unnamed;

import android.view.View;

import com.in.hdwallpapersapp.activities.LivePreviewActivity;

/** Kind 1: hides LivePreviewActivity's loading panel once its fade ends. */
public final class PreviewRunnable implements Runnable {
    public final LivePreviewActivity activity;
    public final byte kind;

    public PreviewRunnable(LivePreviewActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        // GONE rather than INVISIBLE, so the hidden panel leaves no empty space in the layout.
        activity.loadingContainer.setVisibility(View.GONE);
    }
}
