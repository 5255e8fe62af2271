package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.provider.Settings;

import java.io.File;

/** The app's storage places: its picture folder and the system storage settings. */
public final class StorageUtils {

    // the app's folder of that name under the shared Pictures directory, created when missing
    public static File getDirectory(String name) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), name);
        dir.mkdirs();
        return dir;
    }

    public static void openStorageSettings(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS));
    }

    // a byte count with one decimal in its unit, e.g. 12.3 MB (the same form as the picture details)
    public static String formatSize(long bytes) {
        return SizeFormatter.formatBytes(bytes);
    }
}
