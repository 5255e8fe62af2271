package unnamed;

/** Main-thread ticks of the folder wallpaper engine, chosen by kind. */
public final class DrawRunnable implements Runnable {
    public final WallpaperEngine engine;
    public final byte kind;

    public DrawRunnable(WallpaperEngine engine, byte kind) {
        this.engine = engine;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            // Draw tick: while visible, one frame is drawn in the background unless one is under way;
            // the frame schedules the next tick.
            case 0:
                engine.handler.removeCallbacks(this);
                if (engine.visible && !engine.loading) {
                    engine.loading = true;
                    engine.executor.execute(new EngineTask(engine, (byte) 0));
                }
                return;
        }
    }
}
