package unnamed;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.SharedPreferences;

import com.in.hdwallpapersapp.model.entities.LiveWall;

import java.io.File;

/** Live wallpaper checks: whether one of this app's wallpaper services is the active one, and where a wall's video is kept. */
public final class WallpaperHelper {
    public static boolean isServiceRunning(Context context, Class<?> service) {
        WallpaperInfo info = WallpaperManager.getInstance(context).getWallpaperInfo();
        return info != null && context.getPackageName().equals(info.getPackageName())
                && service.getName().equals(info.getServiceName());
    }

    public static File videoCacheFile(Context context, LiveWall wall) {
        return new File(new File(context.getFilesDir(), "live"), "live_" + wall.getId() + ".mp4");
    }

    // rewrites the saved path so the running engine's preference listener reloads the video
    public static void requestWallpaperRefresh(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("live_wallpaper", Context.MODE_PRIVATE);
        String path = prefs.getString("video_path", null);
        prefs.edit().remove("video_path").commit();
        prefs.edit().putString("video_path", path).apply();
    }
}
