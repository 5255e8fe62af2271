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
        boolean tapped = kind == 1 && engine.doubleTapped;
        engine.doubleTapped = false;
        long now = System.currentTimeMillis() / 1000L;
        long period = engine.service.TIME / 1000L;
        File[] files = engine.folder.listFiles(f -> f.isFile() && engine.imageExtensions.contains(
                f.getName().substring(f.getName().lastIndexOf('.') + 1).toLowerCase()));
        File file = null;
        if (files != null && files.length > 0) {
            if (tapped || engine.lastFile == null || now - engine.lastChange >= period
                    || AnotherLWPService.isLocationChanged(engine.service)) {
                file = engine.pickRandomFile(files);
                engine.lastChange = now;
                AnotherLWPService.getPrefs(engine.service).edit().putString("LWP_LastFile", engine.lastFile)
                        .putLong("LWP_LastChange", now).apply();
            } else {
                file = new File(engine.lastFile);
            }
        }
        SurfaceHolder holder = engine.getSurfaceHolder();
        Canvas canvas = holder.lockCanvas();
        try {
            if (canvas != null) {
                if (file == null) {
                    engine.drawNoFiles(canvas, engine.folder.getName());
                } else {
                    Bitmap bitmap = WallpaperEngine.decodeScaled(file, canvas.getWidth(), canvas.getHeight());
                    canvas.drawColor(Color.BLACK);
                    if (bitmap != null) canvas.drawBitmap(bitmap, 0, 0, null);
                }
            }
        } finally {
            if (canvas != null) holder.unlockCanvasAndPost(canvas);
            engine.loading = false;
        }
        engine.handler.removeCallbacks(engine.drawRunnable);
        if (engine.visible) {
            engine.handler.postDelayed(engine.drawRunnable, Math.max(1L, engine.lastChange + period - now) * 1000L);
        }
    }
}
