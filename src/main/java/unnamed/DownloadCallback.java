/*
 * Writes an OkHttp video download to a temporary file and then renames it to its final name. Both
 * callbacks run on OkHttp's background thread. Progress and the outcome are posted to the
 * activity's mainHandler, and finish then hands off to TaskDispatcher or DispatchRunnable. Every
 * failure path deletes the temporary file and reports a null result.
 */
package unnamed;

import android.util.Log;

import com.in.hdwallpapersapp.activities.LivePreviewActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Kind 26: writes LivePreviewActivity's video download to the .part file, posting progress, then
 * renames it to the final file; the outcome is handed to the activity on the main thread.
 */
public final class DownloadCallback extends VideoDownloadCallback implements Callback {
    public final LivePreviewActivity activity;
    public final File tmp;
    public final File file;
    public final byte kind;

    public DownloadCallback(LivePreviewActivity activity, File tmp, File file, byte kind) {
        super(activity);
        this.activity = activity;
        this.tmp = tmp;
        this.file = file;
        this.kind = kind;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Log.e("LivePreviewActivity", "video download failed", e);
        // The partial file is removed so that no half-written data is left behind, and
        // finish(null) runs later on the main thread.
        tmp.delete();
        activity.mainHandler.post(() -> finish(null));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        try (ResponseBody body = response.body()) {
            // A non-2xx response or a missing body becomes an IOException, so it reaches onFailure
            // through the catch below.
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code());
            }
            long total = body.contentLength();
            long done = 0;
            int last = -1;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(tmp)) {
                byte[] buffer = new byte[16384];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    // The percentage uses long arithmetic, so 8192 bytes done of 65536 gives 12.
                    // An unknown length (contentLength -1) keeps it at 0, and posting only on
                    // change caps progress posts at about 101.
                    int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    if (percent != last) {
                        last = percent;
                        activity.progressRunnable = new ProgressRunnable(activity, percent);
                        activity.mainHandler.post(activity.progressRunnable);
                    }
                }
            }
            // Any existing target is deleted first, because File.renameTo's behaviour onto an
            // existing file depends on the platform.
            if (file.exists()) {
                file.delete();
            }
            if (!tmp.renameTo(file)) {
                throw new IOException("cannot move " + tmp);
            }
            activity.mainHandler.post(() -> finish(file));
        } catch (IOException e) {
            // Read, write and rename errors all go through onFailure on this same thread, which
            // deletes tmp and posts a null result.
            onFailure(call, e);
        }
    }

    // on the main thread: a ready file goes to TaskDispatcher kind 19, a failure to DispatchRunnable
    // kind 11
    public void finish(File result) {
        if (result != null) {
            new TaskDispatcher(this, result, (byte) 19).run();
        } else {
            new DispatchRunnable(new ActivityTask(activity), (byte) 11).run();
        }
    }
}
