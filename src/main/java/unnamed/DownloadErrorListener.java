package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/** Logs a failed download count; the user is not told. */
public final class DownloadErrorListener implements Response.ErrorListener {
    @Override
    public final void onErrorResponse(VolleyError error) {
        Log.e("PictureActivity", "download count failed: " + error);
    }
}
