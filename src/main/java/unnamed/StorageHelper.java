package unnamed;

import com.in.hdwallpapersapp.activities.MyLWPSettingsActivity;

/** Storage actions started from the screens. */
public final class StorageHelper {

    // the app's image folder, where pictures are kept for sharing
    public static java.io.File getImageDir(android.content.Context context) {
        return CacheUtils.getImageDir(context);
    }

    // the folder picker of the live wallpaper settings
    public static void openPicker(MyLWPSettingsActivity activity) {
        activity.onPathClicked(null);
    }
}
