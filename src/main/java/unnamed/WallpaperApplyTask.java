/*
 * Runs the slow step of a wallpaper screen and then hands the result back to the UI thread. The
 * meaning of first and second depends on kind. For kind 6, first is the target screen and second
 * the Handler to post back on. For kind 5, first is the old folder path, which may be null, and
 * second is the folder name under Pictures. move is the shared file step that kind 5 uses.
 */
package unnamed;

import android.widget.TextView;

import com.in.hdwallpapersapp.R;
import com.in.hdwallpapersapp.activities.MyLWPSettingsActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Background work of the wallpaper screens, chosen by kind. */
public final class WallpaperApplyTask implements Runnable {
    public final Object owner;
    public final Object first;
    public final Object second;
    public final byte kind;

    public WallpaperApplyTask(Object owner, Object first, Object second, byte kind) {
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            // SetWallpaperActivity: sets the cropped picture on "home", "lock" or "both" screens,
            // then DispatchRunnable 22 reports it on the UI thread.
            case 6: {
                com.in.hdwallpapersapp.activities.SetWallpaperActivity activity = (com.in.hdwallpapersapp.activities.SetWallpaperActivity) owner;
                String which = (String) first;
                // "home" maps to FLAG_SYSTEM and "lock" to FLAG_LOCK; any other value, "both"
                // included, sets both flags.
                int flags = "home".equals(which) ? android.app.WallpaperManager.FLAG_SYSTEM
                        : "lock".equals(which) ? android.app.WallpaperManager.FLAG_LOCK
                        : android.app.WallpaperManager.FLAG_SYSTEM | android.app.WallpaperManager.FLAG_LOCK;
                try {
                    WallpaperSetter.setBitmap(activity, activity.croppedBitmap, flags);
                    // cropReady records whether the set succeeded. The dispatch below is posted in
                    // either case.
                    activity.cropReady = true;
                } catch (Exception e) {
                    activity.cropReady = false;
                }
                ((android.os.Handler) second).post(new DispatchRunnable(activity, (byte) 22));
                return;
            }
            // MyLWPSettingsActivity: moves the pictures of the old folder into the app's directory,
            // saves that directory as the folder and enables the switch again.
            case 5: {
                MyLWPSettingsActivity activity = (MyLWPSettingsActivity) owner;
                File target = StorageUtils.getDirectory((String) second);
                // A null path or an unreadable folder gives no files. Then nothing is moved, but
                // the new folder is still saved.
                File[] files = first == null ? null : new File((String) first).listFiles();
                // Moving is skipped when the old folder is already the target.
                if (files != null && !new File((String) first).equals(target)) {
                    for (File f : files) {
                        // Only plain files move; subfolders stay where they are.
                        if (f.isFile()) move(f, new File(target, f.getName()));
                    }
                }
                activity.prefs.edit().putString("LWP_FolderLocation", target.getAbsolutePath()).apply();
                // The path text and the switch are views, so they are changed on the UI thread.
                activity.runOnUiThread(() -> {
                    ((TextView) activity.findViewById(R.id.lwp_setting_path)).setText(target.getAbsolutePath());
                    activity.doubleTapSwitch.setEnabled(true);
                });
                return;
            }
        }
    }

    /**
     * Tries a plain rename first. If that fails, for example across storage volumes, it copies in
     * 8 KB chunks.
     */
    static void move(File from, File to) {
        if (from.renameTo(to)) return;
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        } catch (IOException e) {
            // A failed copy returns early, so the source file is kept.
            return;
        }
        // The source is deleted only after the copy finished without an exception.
        from.delete();
    }
}
