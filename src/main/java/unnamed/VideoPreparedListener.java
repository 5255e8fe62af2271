package unnamed;

import android.media.MediaPlayer;

import com.in.hdwallpapersapp.activities.LivePreviewActivity;

/**
 * MediaPlayer.OnPreparedListener with two modes, fired once the player
 * has finished preparing the video.
 *
 *   mode 0: marks the LivePreviewActivity preview as ready, fits the
 *           preview to the video size and plays if the activity is resumed.
 *
 *   other:  marks the VideoWallpaperEngine as prepared, sets video scaling
 *           to VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING and plays if
 *           the engine is visible.
 */
public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {

    public final byte type;
    public final Object target;

    public VideoPreparedListener(Object target, byte type) {
        this.type   = type;
        this.target = target;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        switch (type) {

            case 0: {
                LivePreviewActivity activity = (LivePreviewActivity) target;

                // Mark preview as ready
                activity.previewReady = true;

                // Fit the preview to the video dimensions
                activity.fitPreviewTransform(
                    mp.getVideoWidth(), mp.getVideoHeight());

                // Start playback only if the activity is resumed
                if (activity.isResumed) {
                    mp.start();
                }
                break;
            }

            default: {
                VideoWallpaperEngine engine = (VideoWallpaperEngine) target;

                // Mark engine as prepared
                engine.prepared = true;

                // Scale video to fill screen, cropping edges
                mp.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);

                // Start immediately if wallpaper is currently visible
                if (engine.visible) {
                    mp.start();
                }
                break;
            }
        }
    }
}
