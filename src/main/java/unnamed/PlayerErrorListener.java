package unnamed;

import android.media.MediaPlayer;
import android.util.Log;

/** MediaPlayer error listener; kind 1: the video wallpaper engine drops the player and shows black. */
public final class PlayerErrorListener implements MediaPlayer.OnErrorListener {
    public final Object target;
    public final byte kind;

    public PlayerErrorListener(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Log.w("VideoLiveWallpaper", "player error " + what + "/" + extra);
        VideoWallpaperEngine engine = (VideoWallpaperEngine) target;
        engine.releasePlayer();
        engine.drawBlackFrame();
        return true;
    }
}
