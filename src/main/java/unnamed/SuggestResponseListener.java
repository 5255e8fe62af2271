package unnamed;

import android.os.SystemClock;
import android.view.View;

import com.android.volley.Response;
import com.google.gson.JsonParseException;
import com.in.hdwallpapersapp.activities.SearchActivity;
import com.in.hdwallpapersapp.model.responses.SuggestResponse;

/**
 * Replies of SearchActivity's suggestion requests. Kind 0: suggestions for the typed text (key),
 * kept as cachedSuggest and shown while the field still holds that text. Kind 1: the popular
 * searches (key is their URL), kept in the static cache and shown if the home view is up.
 */
public final class SuggestResponseListener implements Response.Listener<String> {
    public final SearchActivity activity;
    public final String key;
    public final byte kind;

    public SuggestResponseListener(SearchActivity activity, String key, byte kind) {
        this.activity = activity;
        this.key = key;
        this.kind = kind;
    }

    @Override
    public final void onResponse(String response) {
        if (kind == 1) activity.suggestRequestPending = false;
        if (activity.isFinishing() || activity.isDestroyed()) return;
        SuggestResponse parsed;
        try {
            parsed = SearchActivity.GSON.fromJson(response, SuggestResponse.class);
        } catch (JsonParseException e) {
            parsed = null;
        }
        if (parsed == null) return;
        if (kind == 0) {
            activity.cachedSuggest = parsed;
            activity.cachedSuggestFor = key;
            if (activity.searchPanel.getVisibility() == View.VISIBLE
                    && key.equals(SearchActivity.normalizeQuery(activity.searchField.getText().toString()))) {
                activity.showSuggestions(key, parsed);
            }
        } else {
            SearchActivity.cachedSuggestions = parsed.getPopular() != null
                    ? parsed.getPopular() : new SuggestResponse.Suggestion[0];
            SearchActivity.cachedSuggestQuery = key;
            SearchActivity.cachedSuggestTime = SystemClock.elapsedRealtime();
            if ("home".equals(activity.currentView)) activity.showHome(true);
        }
    }
}
