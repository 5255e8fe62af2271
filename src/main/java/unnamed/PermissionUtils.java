package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

/** Storage permission checks: READ_MEDIA_IMAGES on Android 13 and later, READ_EXTERNAL_STORAGE below. */
public final class PermissionUtils {

    public static String storagePermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? "android.permission.READ_MEDIA_IMAGES"
                : "android.permission.READ_EXTERNAL_STORAGE";
    }

    public static boolean hasStoragePermission(Context context) {
        return ContextCompat.checkSelfPermission(context, storagePermission()) == PackageManager.PERMISSION_GRANTED;
    }

    // answers the callback at once with the permission's current state
    public static void requestStoragePermission(Activity activity, PermissionCallback callback) {
        callback.onResult(storagePermission(), hasStoragePermission(activity));
    }
}
