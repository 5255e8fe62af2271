package unnamed;

import android.view.View;

import com.in.hdwallpapersapp.activities.SearchActivity;

/**
 * SearchActivity's taps by kind: 0 header back button (as the back key), 1 the search field,
 * 2 the clear button, 3 retry of a failed search, 4 clearing the search history.
 */
public final class SearchClickListener implements View.OnClickListener {
    public final SearchActivity activity;
    public final byte kind;

    public SearchClickListener(SearchActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                activity.getOnBackPressedDispatcher().onBackPressed();
                return;
            case 1:
                if (activity.searchPanel.getVisibility() != View.VISIBLE) activity.showSearchPanel();
                return;
            case 2:
                // Empties the field and opens the panel on the home view with the keyboard.
                activity.searchField.setText("");
                if (activity.searchPanel.getVisibility() != View.VISIBLE) activity.showSearchPanel();
                activity.searchField.requestFocus();
                return;
            case 3:
                if (activity.query != null) activity.runSearch(activity.query);
                return;
            case 4:
                activity.historyStore.preferences.edit().remove("recent").apply();
                activity.showHome(true);
                return;
        }
    }
}
