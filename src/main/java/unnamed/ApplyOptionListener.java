package unnamed;

import android.app.Dialog;
import android.view.View;

import com.in.hdwallpapersapp.activities.PictureActivity;

/**
 * The options of the "Apply to" dialog: kind 0 crops and sets the picture in this app
 * (SetWallpaperActivity), kind 1 hands it to the system "Set as" chooser. Both go through
 * applyWallpaper, which first downloads the picture when no copy is saved.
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
        activity.setWallpaperPending = kind == 0;
        activity.applyWallpaper(fileName);
    }
}
