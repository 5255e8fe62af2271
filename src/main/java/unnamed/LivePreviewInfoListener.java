/*
 * Fades out the live preview's poster and loading views once the media player reports info code 3,
 * so the playing video shows through.
 */
package unnamed;

import android.media.MediaPlayer;

import com.in.hdwallpapersapp.activities.LivePreviewActivity;

public final class LivePreviewInfoListener implements MediaPlayer.OnInfoListener {
    public final LivePreviewActivity activity;

    public LivePreviewInfoListener(LivePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onInfo(MediaPlayer mp, int what, int extra) {
        // 3: first video frame rendered
        if (what == 3) {
            LivePreviewActivity activity = this.activity;
            activity.posterView.animate().alpha(0.0f).setDuration(250).start();
            // The loading container's 200 ms fade ends before the poster's 250 ms fade, and its
            // end action then runs PreviewRunnable with kind 1.
            activity.loadingContainer.animate().alpha(0.0f).setDuration(200).withEndAction(new PreviewRunnable(activity, (byte) 1)).start();
        }
        // Returns false for every event, including code 3.
        return false;
    }
}
