package unnamed;

import android.content.DialogInterface;

import com.in.hdwallpapersapp.activities.PictureActivity;

/**
 * Kind 1: the progress dialog's Cancel. It raises the activity's downloadInProgress flag, which
 * the running WallpaperDownloadTask reads to stop and report the cancel.
 */
public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final PictureActivity activity;
    public final byte kind;

    public DialogButtonListener(PictureActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.downloadInProgress = true;
        dialog.dismiss();
    }
}
