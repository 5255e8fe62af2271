package unnamed;

import android.view.View;

import com.in.hdwallpapersapp.activities.SearchActivity;

import java.util.ArrayList;

/**
 * A query row of SearchActivity's panel: 0 "search for" the typed text and 1 a recent query run
 * that query; 2 (the row's remove control) drops the query from the history.
 */
public final class QueryClickListener implements View.OnClickListener {
    public final SearchActivity activity;
    public final String query;
    public final byte kind;

    public QueryClickListener(SearchActivity activity, String query, byte kind) {
        this.activity = activity;
        this.query = query;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind != 2) {
            activity.submitSearch(query);
            return;
        }
        SearchHistory history = activity.historyStore;
        ArrayList<String> recent = history.load();
        SearchHistory.remove(query, recent);
        history.preferences.edit().putString("recent", android.text.TextUtils.join("\n", recent)).apply();
        activity.showHome(true);
    }
}
