package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.in.hdwallpapersapp.activities.SearchActivity;

/**
 * Edits of the search field: the clear button shows while there is text; a user edit (not
 * setSearchText's) opens the panel and schedules the panel content for the new text.
 */
public final class SearchTextWatcher implements TextWatcher {
    public final SearchActivity activity;

    public SearchTextWatcher(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        activity.clearButton.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
        if (activity.suppressTextChange) return;
        if (activity.searchPanel.getVisibility() != View.VISIBLE) {
            activity.showSearchPanel();
        } else {
            activity.scheduleSearch();
        }
    }
}
