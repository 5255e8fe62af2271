/*
 * Handles the search field's keyboard actions. Search, Done and a hardware Enter all hand the
 * current text to submitSearch.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.in.hdwallpapersapp.activities.SearchActivity;

/** The keyboard's search (or enter) key submits the field's text. */
public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final SearchActivity activity;

    public SearchEditorActionListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Enter is taken only on ACTION_DOWN, so the key-up of the same press does not submit a
        // second time.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
            activity.submitSearch(view.getText().toString());
            // Returning true marks the action as handled.
            return true;
        }
        // Other actions go on to the field's default handling.
        return false;
    }
}
