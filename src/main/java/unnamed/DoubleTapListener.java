package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * GestureDetector.SimpleOnGestureListener subclass that
 * handles double-tap gestures for a WallpaperEngine.
 *
 * On onDoubleTap(MotionEvent e): if double taps are enabled on the
 * engine, marks it as double-tapped and runs an EngineTask on its executor.
 */
public final class DoubleTapListener extends GestureDetector.SimpleOnGestureListener {

    public final WallpaperEngine engine;

    public DoubleTapListener(WallpaperEngine owner) {
        this.engine = owner;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        WallpaperEngine engine = this.engine;
        if (engine.enabled) {
            engine.doubleTapped = true;
            engine.executor.execute(new EngineTask(engine, (byte) 1));
        }
        return true;
    }
}
