/*
 * One click listener class serves several screens. The kind byte picks the branch and decides how
 * target is cast, so each constructor call must pass a target of the type its kind expects, or
 * onClick throws ClassCastException. Branches forward the click to an adapter, open the settings
 * or main screen, or start a storage picker. Any kind above 4 does nothing.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.in.hdwallpapersapp.activities.LiveActivity;
import com.in.hdwallpapersapp.activities.MainActivity;
import com.in.hdwallpapersapp.activities.MyLWPSettingsActivity;
import com.in.hdwallpapersapp.activities.WallpaperTypeActivity;

public final class ClickHandler implements View.OnClickListener {
    public final byte kind;
    public final Object target;

    public ClickHandler(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        byte kind = this.kind;
        Object target = this.target;

        switch (kind) {
            // Kind 0 reports a "click" action to the pager adapter's listener.
            case 0:
                ((PicturePagerAdapter) target).listener.onAction("click");
                break;

            // Kind 1 opens the live wallpaper settings screen from LiveActivity.
            case 1: {
                Context context = (LiveActivity) target;
                context.startActivity(new Intent(context, MyLWPSettingsActivity.class));
                break;
            }

            case 2:
                ((LiveWallAdapter) target).host.loadWalls();
                break;

            // Kind 3 only considers the picker when external storage is mounted, read-write or
            // read-only; otherwise the click does nothing.
            case 3: {
                MyLWPSettingsActivity activity = (MyLWPSettingsActivity) target;
                String storageState = Environment.getExternalStorageState();
                if ("mounted".equals(storageState) || "mounted_ro".equals(storageState)) {
                    // On API 33 and above the media-images permission is checked in place of the
                    // older external storage read permission. Without
                    // the permission, the activity requests it with request code 1000.
                    if (PermissionUtils.hasStoragePermission(activity)) {
                        StorageHelper.openPicker(activity);
                    } else {
                        activity.requestFolderPermission(1000);
                    }
                }
                break;
            }

            case 4: {
                WallpaperTypeActivity walltype = (WallpaperTypeActivity) target;
                // Resolution stays 0 when the "all" radio button is checked or the screen height
                // is below 2400. Otherwise a height of 2400 to 3199, for example 2560, gives 2400,
                // and a height of 3200 or more gives 3200.
                int resolution = 0;

                if (!walltype.allRadioButton.isChecked()) {
                    int height = walltype.screenHeight;
                    if (height >= 2400) {
                        resolution = 3200;
                        if (height < 3200) {
                            resolution = 2400;
                        }
                    }
                }

                // The choice is saved, together with FIRST_TIME, before the main screen starts and
                // this activity finishes.
                walltype.preferences.edit()
                        .putBoolean("FIRST_TIME", true)
                        .putInt("RESOLUTION", resolution)
                        .apply();
                walltype.startActivity(new Intent(walltype, MainActivity.class));
                walltype.finish();
                break;
            }
        }
    }
}
