package unnamed;

import android.content.SharedPreferences;

import com.in.hdwallpapersapp.service.AnotherLWPService;

/** Reloads the folder wallpaper's settings when they change and redraws; a new folder changes the picture. */
public final class SettingsChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final WallpaperEngine engine;

    public SettingsChangeListener(WallpaperEngine engine) {
        this.engine = engine;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        // the engine's own record of the last picture
        if ("LWP_LastFile".equals(key) || "LWP_LastChange".equals(key)) return;
        String oldFolder = engine.folderPath;
        engine.loadSettings();
        if (engine.folderPath != null && !engine.folderPath.equals(oldFolder)) {
            AnotherLWPService.setLocationChanged(engine.service, true);
        }
        if (engine.visible) {
            engine.handler.removeCallbacks(engine.drawRunnable);
            engine.handler.post(engine.drawRunnable);
        }
    }
}
