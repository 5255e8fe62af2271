package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;

import com.in.hdwallpapersapp.activities.PictureActivity;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a picture through MediaStore into Pictures/<directoryName> under its saved name
 * (pending while it is written), remembers its URI in the "wallpaper_uris" preferences (where
 * findSavedWallpaper looks first) and then either goes on with the "set" flow in applyWallpaper or
 * reports the download. The Cancel button of the progress dialog raises downloadInProgress, which
 * stops the copy.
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
        ContentResolver resolver = activity.getContentResolver();
        Uri uri = null;
        try (Response response = PictureActivity.HTTP_CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                handler.post(new PictureActivityRunnable(activity, 8));
                return;
            }
            MediaType type = response.body().contentType();
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName);
            values.put(MediaStore.MediaColumns.MIME_TYPE, type != null ? type.type() + "/" + type.subtype() : "image/jpeg");
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + directoryName);
            values.put(MediaStore.MediaColumns.IS_PENDING, 1);
            uri = resolver.insert(MediaStore.Images.Media.getContentUri("external"), values);
            long total = response.body().contentLength();
            try (InputStream in = response.body().byteStream(); OutputStream out = resolver.openOutputStream(uri)) {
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
            if (activity.downloadInProgress) {
                resolver.delete(uri, null, null);
                handler.post(new PictureActivityRunnable(activity, 8));
                return;
            }
            values.clear();
            values.put(MediaStore.MediaColumns.IS_PENDING, 0);
            resolver.update(uri, values, null, null);
            activity.getSharedPreferences("wallpaper_uris", Context.MODE_PRIVATE).edit().putString(displayName, uri.toString()).apply();
            Uri saved = uri;
            handler.post(() -> activity.wallpaperUri = saved);
            // The URL ends with the picture's file name, as the "set" flow names it.
            handler.post(new Done(activity, setWallpaper, url.substring(url.lastIndexOf('/') + 1)));
        } catch (Exception e) {
            if (uri != null) {
                resolver.delete(uri, null, null);
            }
            handler.post(new PictureActivityRunnable(activity, 8));
        }
    }

    /**
     * On the UI thread after success: closes the progress dialog, then goes on with the "set" flow
     * on the saved copy or reports the download.
     */
    public static final class Done implements Runnable {
        public final PictureActivity activity;
        public final boolean setWallpaper;
        public final String fileName;

        public Done(PictureActivity activity, boolean setWallpaper, String fileName) {
            this.activity = activity;
            this.setWallpaper = setWallpaper;
            this.fileName = fileName;
        }

        @Override
        public void run() {
            if (activity.progressDialog.isShowing()) activity.progressDialog.dismiss();
            if (setWallpaper) {
                activity.applyWallpaper(fileName);
            } else {
                activity.performDownload(true);
            }
        }
    }
}
