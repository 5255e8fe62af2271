package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/** Kind 10: a failed suggestion request of SearchActivity leaves the panel as it is. */
public final class SuggestErrorListener implements Response.ErrorListener {
    public final byte kind;

    public SuggestErrorListener(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        Log.i("SearchActivity", "suggest: " + error);
    }
}
