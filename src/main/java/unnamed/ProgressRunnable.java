package unnamed;

import com.in.hdwallpapersapp.activities.LivePreviewActivity;

/** Posts a download percentage to LivePreviewActivity; the panel is drawn unless an ad is up. */
public final class ProgressRunnable implements Runnable {
    public final LivePreviewActivity activity;
    public final int percent;

    public ProgressRunnable(LivePreviewActivity activity, int percent) {
        this.activity = activity;
        this.percent = percent;
    }

    @Override
    public void run() {
        activity.downloadProgress = percent;
        if (activity.isDownloading && !activity.adShowing && !activity.isFinishing()) {
            activity.showDownloadProgress(percent);
        }
    }
}
