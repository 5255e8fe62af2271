package unnamed;

import org.json.JSONObject;

/**
 * Callback with a name that receives JSON messages and can be reset.
 */
public interface JsonCallback {

    String getName();
    void reset();
    void handleMessage(String s, JSONObject j);
}
