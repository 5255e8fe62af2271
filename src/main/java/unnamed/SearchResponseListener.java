package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonParseException;
import com.in.hdwallpapersapp.activities.LiveActivity;
import com.in.hdwallpapersapp.activities.SearchActivity;
import com.in.hdwallpapersapp.model.responses.SearchResponse;

/**
 * Volley error listener; kind 2: a failed live walls page reaches LiveActivity as a null reply.
 * SearchActivity's result pages: kind 0 the reply (an unreadable reply counts as a failure), kind 1
 * the failure, both with the page and request token they were asked with.
 */
public final class SearchResponseListener implements Response.Listener<String>, Response.ErrorListener {
    public final Object target;
    public final int page;
    public final int token;
    public final byte kind;

    public SearchResponseListener(Object target, int page, int token, byte kind) {
        this.target = target;
        this.page = page;
        this.token = token;
        this.kind = kind;
    }

    @Override
    public final void onResponse(String response) {
        SearchResponse parsed;
        try {
            parsed = SearchActivity.GSON.fromJson(response, SearchResponse.class);
            if (parsed != null && parsed.getPreviews() == null) parsed = null;
        } catch (JsonParseException e) {
            parsed = null;
        }
        ((SearchActivity) target).handleSearchResponse(token, page, parsed);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        switch (kind) {
            case 1:
                ((SearchActivity) target).handleSearchResponse(token, page, null);
                break;
            case 2:
                ((LiveActivity) target).onWallsLoaded(token, page, null);
                break;
        }
    }
}
