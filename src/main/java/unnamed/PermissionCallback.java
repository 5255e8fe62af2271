package unnamed;

import android.content.pm.PackageManager;

import com.in.hdwallpapersapp.activities.MyLWPSettingsActivity;

/** Hands a storage permission answer back to the settings screen under its request code. */
public final class PermissionCallback {
    public final MyLWPSettingsActivity activity;
    public final int requestCode;

    public PermissionCallback(MyLWPSettingsActivity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    public void onResult(String permission, boolean granted) {
        activity.onRequestPermissionsResult(requestCode, new String[]{permission},
                new int[]{granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
    }
}
