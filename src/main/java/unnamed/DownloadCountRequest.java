/*
 * Sends a Volley form POST whose body carries the picture id.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/** POSTs id=N to the wallpapers API, which counts one download of that picture. */
public final class DownloadCountRequest extends StringRequest {
    public final int id;

    public DownloadCountRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener, int id) {
        super(Method.POST, url, listener, errorListener);
        this.id = id;
    }

    @Override
    protected Map<String, String> getParams() {
        // Volley form-encodes this map as the POST body, with the id sent as a decimal string such
        // as id=42.
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(id));
        return params;
    }
}
