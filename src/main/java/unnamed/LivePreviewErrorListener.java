/*
 * Handles a MediaPlayer error by logging it, releasing the activity's preview player and showing
 * the unavailable state. The kind field is stored but not consulted.
 */
package unnamed;

import android.media.MediaPlayer;
import android.util.Log;

import com.in.hdwallpapersapp.activities.LivePreviewActivity;

/** MediaPlayer error listener; kind 0: LivePreviewActivity's preview fails, so the poster and note show. */
public final class LivePreviewErrorListener implements MediaPlayer.OnErrorListener {
    public final Object target;
    public final byte kind;

    public LivePreviewErrorListener(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Log.w("LivePreviewActivity", "preview error " + what + "/" + extra);
        LivePreviewActivity activity = (LivePreviewActivity) target;
        // The player is released to free its native resources and then nulled, so no later code
        // uses a released instance.
        if (activity.previewPlayer != null) {
            activity.previewPlayer.release();
            activity.previewPlayer = null;
        }
        activity.previewReady = false;
        activity.showPreviewUnavailable();
        // Returning true marks the error as handled, so MediaPlayer does not go on to call its
        // OnCompletionListener.
        return true;
    }
}
