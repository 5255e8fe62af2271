/*
 * Turns a tapped suggestion row into a search. The row's Suggestion is kept when the listener is
 * made and its text goes through the same submitSearch path as typed queries.
 */
package unnamed;

import android.view.View;

import com.in.hdwallpapersapp.activities.SearchActivity;
import com.in.hdwallpapersapp.model.responses.SuggestResponse;

/** A suggestion row (0 typed suggestions, 1 popular searches): runs the suggestion's text. */
public final class SuggestionClickListener implements View.OnClickListener {
    public final SearchActivity activity;
    public final SuggestResponse.Suggestion suggestion;
    public final byte kind;

    public SuggestionClickListener(SearchActivity activity, SuggestResponse.Suggestion suggestion, byte kind) {
        this.activity = activity;
        this.suggestion = suggestion;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Both kinds submit in the same way; the kind does not change the action.
        activity.submitSearch(suggestion.getText());
    }
}
