/*
 * Builds the POST that counts one set of a live wall. The body holds only the wall's id and the
 * fixed action.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/** POSTs one "set" of a live wall (its id) to live_walls.php. */
public final class StatsRequest extends StringRequest {
    public final String id;

    public StatsRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String id) {
        super(Method.POST, url, listener, errorListener);
        this.id = id;
    }

    @Override
    protected Map<String, String> getParams() {
        // Volley sends these pairs as the form-encoded body of the POST.
        Map<String, String> params = new HashMap<>();
        params.put("action", "set");
        params.put("id", id);
        return params;
    }
}
