/*
 * Makes focus on the search field reveal the query panel.
 */
package unnamed;

import android.view.View;

import com.in.hdwallpapersapp.activities.SearchActivity;

/** The search field taking focus opens the query panel. */
public final class SearchFocusListener implements View.OnFocusChangeListener {
    public final SearchActivity activity;

    public SearchFocusListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Losing focus does nothing, and an already visible panel is not shown again.
        if (hasFocus && activity.searchPanel.getVisibility() != View.VISIBLE) {
            activity.showSearchPanel();
        }
    }
}
