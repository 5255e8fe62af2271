package unnamed;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.in.hdwallpapersapp.activities.PictureActivity;
import com.in.hdwallpapersapp.model.enums.PREVIEW_TYPE;

import java.io.InputStream;
import java.util.concurrent.Executors;

/**
 * The options of the "Apply to" dialog: kind 0 the home screen, kind 1 the other (lock) screen.
 * A saved copy is set at once; otherwise the picture is downloaded and set when saved.
 */
public final class ApplyOptionListener implements View.OnClickListener {
    public final PictureActivity activity;
    public final String fileName;
    public final Dialog dialog;
    public final byte kind;

    public ApplyOptionListener(PictureActivity activity, String fileName, Dialog dialog, byte kind) {
        this.activity = activity;
        this.fileName = fileName;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        activity.wallpaperFlag = kind == 0 ? WallpaperManager.FLAG_SYSTEM : WallpaperManager.FLAG_LOCK;
        Uri found = activity.findSavedWallpaper(PREVIEW_TYPE.orsrc, fileName);
        if (found == null) {
            activity.downloadWallpaper(fileName, true, PREVIEW_TYPE.orsrc);
            return;
        }
        activity.wallpaperUri = found;
        int which = activity.wallpaperFlag;
        Handler handler = new Handler(Looper.getMainLooper());
        Executors.newSingleThreadExecutor().execute(() -> {
            try (InputStream in = activity.getContentResolver().openInputStream(found)) {
                WallpaperSetter.setStream(activity, in, which);
                handler.post(new WallpaperDownloadTask.Done(activity, true));
            } catch (Exception e) {
                handler.post(new PictureActivityRunnable(activity, 8));
            }
        });
    }
}
