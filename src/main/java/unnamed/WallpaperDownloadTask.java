package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.in.hdwallpapersapp.R;
import com.in.hdwallpapersapp.activities.PictureActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a picture into the app's image folder under its saved name, remembers its URI in the
 * "wallpaper_uris" preferences (where findSavedWallpaper looks first) and then either sets it as
 * wallpaper for the chosen screen or reports the download. The Cancel button of the progress
 * dialog raises downloadInProgress, which stops the copy.
 */
public final class WallpaperDownloadTask implements Runnable {
    public final PictureActivity activity;
    public final String url;
    public final String directoryName;
    public final String displayName;
    public final Handler handler;
    public final boolean setWallpaper;

    public WallpaperDownloadTask(PictureActivity activity, String url, String directoryName, String displayName, Handler handler, boolean setWallpaper) {
        this.activity = activity;
        this.url = url;
        this.directoryName = directoryName;
        this.displayName = displayName;
        this.handler = handler;
        this.setWallpaper = setWallpaper;
    }

    @Override
    public final void run() {
        File file = new File(CacheUtils.getImageDir(activity), displayName);
        File part = new File(file.getPath() + ".part");
        try (Response response = PictureActivity.networkConfig.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                handler.post(new PictureActivityRunnable(activity, 8));
                return;
            }
            long total = response.body().contentLength();
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buf = new byte[8192];
                long done = 0;
                for (int n; (n = in.read(buf)) > 0; ) {
                    if (activity.downloadInProgress) {
                        break;
                    }
                    out.write(buf, 0, n);
                    done += n;
                    if (total > 0) activity.progressDialog.setProgress((int) (done * 100 / total));
                }
            }
            if (activity.downloadInProgress || !part.renameTo(file)) {
                part.delete();
                handler.post(new PictureActivityRunnable(activity, 8));
                return;
            }
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
            activity.getSharedPreferences("wallpaper_uris", Context.MODE_PRIVATE).edit().putString(displayName, uri.toString()).apply();
            if (setWallpaper) {
                try (InputStream in = new FileInputStream(file)) {
                    WallpaperSetter.setStream(activity, in, activity.wallpaperFlag);
                }
            }
            handler.post(() -> activity.wallpaperUri = uri);
            handler.post(new Done(activity, setWallpaper));
        } catch (Exception e) {
            part.delete();
            handler.post(new PictureActivityRunnable(activity, 8));
        }
    }

    /** On the UI thread after success: closes the progress dialog and reports what was done. */
    public static final class Done implements Runnable {
        public final PictureActivity activity;
        public final boolean wallpaperSet;

        public Done(PictureActivity activity, boolean wallpaperSet) {
            this.activity = activity;
            this.wallpaperSet = wallpaperSet;
        }

        @Override
        public void run() {
            if (activity.progressDialog.isShowing()) activity.progressDialog.dismiss();
            if (wallpaperSet) {
                Toast.makeText(activity, R.string.wallpaper_set, Toast.LENGTH_SHORT).show();
            } else {
                activity.performDownload(true);
            }
        }
    }
}
