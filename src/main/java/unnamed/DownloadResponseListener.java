package unnamed;

import android.util.Log;

import com.android.volley.Response;

/** Logs the API's answer to a download count. */
public final class DownloadResponseListener implements Response.Listener<String> {
    @Override
    public final void onResponse(String response) {
        Log.d("PictureActivity", "download counted: " + response);
    }
}
