/*
 * Plays a looping, muted video on the wallpaper surface. The file path is read from "video_path"
 * in the private "live_wallpaper" preferences. Surface callbacks set and clear surfaceHolder.
 * startPlayback builds a player only when a surface exists and no player does, and prepares it
 * asynchronously; onVisibilityChanged starts or pauses it only after prepared becomes true. A
 * missing path, a non-file path, or a setup exception draws a black frame instead. A change to the
 * path key releases the player and starts over.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.SurfaceHolder;

import com.in.hdwallpapersapp.service.VideoLiveWallpaperService;

import java.io.File;

public final class VideoWallpaperEngine extends WallpaperService.Engine
      implements SharedPreferences.OnSharedPreferenceChangeListener {

   public final VideoLiveWallpaperService service;

   public MediaPlayer mediaPlayer;
   public SurfaceHolder surfaceHolder;
   public boolean visible;
   /**
    * Guards start and pause in onVisibilityChanged; reset to false whenever a player is created or
    * released.
    */
   public boolean prepared;

   public VideoWallpaperEngine(VideoLiveWallpaperService service) {
      service.super();
      this.service = service;
   }

   /**
    * Draws only while no player holds the surface. The finally block posts the canvas even when
    * drawing threw, and lockCanvas may return null.
    */
   public final void drawBlackFrame() {
      if (surfaceHolder != null && mediaPlayer == null) {
         Canvas canvas = null;
         try {
            canvas = surfaceHolder.lockCanvas();
            if (canvas != null) {
               canvas.drawColor(Color.BLACK);
            }
         }
         catch (IllegalStateException e) {
            Log.w("VideoLiveWallpaper", "drawBlack", e);
         }
         finally {
            if (canvas != null) {
               surfaceHolder.unlockCanvasAndPost(canvas);
            }
         }
      }
   }

   public final void releasePlayer() {
      if (mediaPlayer != null) {
         // reset() may throw if the player is in an invalid state; that is ignored.
         try {
            // Any IllegalStateException from reset is swallowed so release and clearing the field
            // still happen.
            mediaPlayer.reset();
         }
         catch (IllegalStateException ignored) {
         }

         mediaPlayer.release();
         mediaPlayer = null;
      }
      prepared = false;
   }

   public final void startPlayback() {
      if (surfaceHolder != null && mediaPlayer == null) {
         final SharedPreferences prefs = service.getSharedPreferences("live_wallpaper", Context.MODE_PRIVATE);
         final String path = prefs.getString("video_path", null);
         // Both a null path and one that is not a regular file, such as a deleted video, fall back
         // to black.
         if (path == null || ! new File(path).isFile()) {
            drawBlackFrame();
            return;
         }
         final MediaPlayer mp = new MediaPlayer();
         try {
           mp.setSurface(surfaceHolder.getSurface());
           mp.setDataSource(path);
           mp.setLooping(true);
           mp.setVolume(0f, 0f);
           mp.setOnPreparedListener(new VideoPreparedListener(this, (byte) 1));
           mp.setOnErrorListener(new PlayerErrorListener(this, (byte) 1));
           // The field is set before prepareAsync, so the surface guards see a player; if any step
           // throws, the catch releases it and clears the field.
           mediaPlayer = mp;
           prepared = false;
           mp.prepareAsync();
         }
         catch (Exception e) {
            Log.e("VideoLiveWallpaper", "cannot play "+path, e);
            mp.release();
            mediaPlayer = null;
            drawBlackFrame();
         }
      }
   }

   @Override
   public final void onCreate(SurfaceHolder sh) {
      super.onCreate(sh);
      setTouchEventsEnabled(false);
      SharedPreferences prefs = service.getSharedPreferences("live_wallpaper", Context.MODE_PRIVATE);
      prefs.registerOnSharedPreferenceChangeListener(this);
   }

   @Override
   public final void onDestroy() {
      SharedPreferences prefs = service.getSharedPreferences("live_wallpaper", Context.MODE_PRIVATE);
      prefs.unregisterOnSharedPreferenceChangeListener(this);
      releasePlayer();
      super.onDestroy();
   }

   @Override
   public final void onSharedPreferenceChanged(SharedPreferences prefs, String keyChanged) {
      if ("video_path".equals(keyChanged)) {
         releasePlayer();
         // Releasing first clears mediaPlayer, which lets the guard in startPlayback pass and load
         // the new path.
         startPlayback();
      }
   }

   @Override
   public final void onSurfaceCreated(SurfaceHolder holder) {
      super.onSurfaceCreated(holder);
      surfaceHolder = holder;
      startPlayback();
   }

   @Override
   public final void onSurfaceDestroyed(SurfaceHolder holder) {
      // The player is released before the holder is cleared and the surface is destroyed, so it
      // stops rendering into a surface that is going away.
      releasePlayer();
      surfaceHolder = null;
      super.onSurfaceDestroyed(holder);
   }

   @Override
   public final void onVisibilityChanged(boolean visible) {
      this.visible = visible;
      if (mediaPlayer == null) {
         // With no player, for example after a failed start, becoming visible with a surface
         // retries playback.
         if (visible && surfaceHolder != null) {
            startPlayback();
         }
      }
      else if (prepared) {
         // Before preparation finishes, visibility changes only update the flag.
         if (visible) {
            mediaPlayer.start();
         }
         else {
            if (mediaPlayer.isPlaying()) {
               mediaPlayer.pause();
            }
         }
      }
   }
}
