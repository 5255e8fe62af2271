package unnamed;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;

import java.io.IOException;

/** Sets a bitmap as the wallpaper of the screens given by WallpaperManager flags. */
public final class WallpaperSetter {
    public static void setBitmap(Context context, Bitmap bitmap, int which) throws IOException {
        WallpaperManager.getInstance(context).setBitmap(bitmap, null, true, which);
    }
}
