package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.SurfaceHolder;

import com.in.hdwallpapersapp.service.AnotherLWPService;

import java.io.File;

/**
 * Background frame of the folder wallpaper engine: kind 0 is the timed frame, kind 1 the frame a
 * double tap asks for. The picture changes when the frequency has passed since the last change,
 * when the folder changed, when none was shown yet or on a double tap; otherwise the last one is
 * drawn again. The next frame is scheduled for the next change.
 */
public final class EngineTask implements Runnable {
    public final WallpaperEngine engine;
    public final byte kind;

    public EngineTask(WallpaperEngine engine, byte kind) {
        this.engine = engine;
        this.kind = kind;
    }

    @Override
    public void run() {
        WallpaperEngine e = engine;
        boolean tapped = kind == 1 && e.doubleTapped;
        e.doubleTapped = false;
        long now = System.currentTimeMillis() / 1000L;
        long period = e.service.TIME / 1000L;
        File[] files = e.folder.listFiles(f -> f.isFile() && e.imageExtensions.contains(
                f.getName().substring(f.getName().lastIndexOf('.') + 1).toLowerCase()));
        File file = null;
        if (files != null && files.length > 0) {
            if (tapped || e.lastFile == null || now - e.lastChange >= period
                    || AnotherLWPService.isLocationChanged(e.service)) {
                file = e.pickRandomFile(files);
                e.lastChange = now;
                AnotherLWPService.getPrefs(e.service).edit().putString("LWP_LastFile", e.lastFile)
                        .putLong("LWP_LastChange", now).apply();
            } else {
                file = new File(e.lastFile);
            }
        }
        SurfaceHolder holder = e.getSurfaceHolder();
        Canvas canvas = holder.lockCanvas();
        try {
            if (canvas != null) {
                if (file == null) {
                    e.drawNoFiles(canvas, e.folder.getName());
                } else {
                    Bitmap bitmap = WallpaperEngine.decodeScaled(file, canvas.getWidth(), canvas.getHeight());
                    canvas.drawColor(Color.BLACK);
                    if (bitmap != null) canvas.drawBitmap(bitmap, 0, 0, null);
                }
            }
        } finally {
            if (canvas != null) holder.unlockCanvasAndPost(canvas);
            e.loading = false;
        }
        e.handler.removeCallbacks(e.drawRunnable);
        if (e.visible) {
            e.handler.postDelayed(e.drawRunnable, Math.max(1L, e.lastChange + period - now) * 1000L);
        }
    }
}
