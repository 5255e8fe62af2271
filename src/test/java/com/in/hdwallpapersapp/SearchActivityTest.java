/*
 * Robolectric tests of the search screen: the panel of history and popular queries, typed
 * suggestions, submission, results with paging, stale replies and back handling. setUp points the
 * app at the test API server and seeds two history entries, sea then forest, as a
 * newline-separated "recent" value before the activity is built. search sets the text, fires the
 * IME search action and idles until resultsState leaves LOADING.
 */
package com.in.hdwallpapersapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.in.hdwallpapersapp.activities.PictureActivity;
import com.in.hdwallpapersapp.activities.SearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import unnamed.ResultsState;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    SearchActivity a;

    @Before
    public void setUp() {
        TestApi.start();
        RuntimeEnvironment.getApplication().getSharedPreferences("search_history", Context.MODE_PRIVATE)
                .edit().putString("recent", "sea\nforest").apply();
        a = Robolectric.buildActivity(SearchActivity.class).setup().get();
    }

    String rowText(int i) {
        // A row is either an entry with row_text or a section header with section_title; the
        // helper reads whichever the row has.
        View row = a.searchPanelContent.getChildAt(i);
        TextView t = row.findViewById(R.id.row_text);
        return t == null ? ((TextView) row.findViewById(R.id.section_title)).getText().toString() : t.getText().toString();
    }

    void search(String text) {
        a.searchField.setText(text);
        a.searchField.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestApi.waitFor(() -> a.resultsState != ResultsState.LOADING);
    }

    @Test
    public void homePanelShowsHistoryThenPopularAndRunsATappedQuery() {
        // Rows 1 and 2 are the seeded history in stored order and row 3 the popular header;
        // waiting for more than four rows lets the popular entries arrive.
        TestApi.waitFor(() -> a.searchPanelContent.getChildCount() > 4);
        assertEquals("sea", rowText(1));
        assertEquals("forest", rowText(2));
        assertEquals(a.getString(R.string.search_popular), rowText(3));
        // Tapping a history row runs it as the query and hides the panel.
        a.searchPanelContent.getChildAt(2).performClick();
        assertEquals("forest", a.query);
        assertEquals(View.GONE, a.searchPanel.getVisibility());
    }

    @Test
    public void typingShowsSuggestionsAfterTheDelayAndATapRunsIt() {
        a.searchField.setText("mo");
        // Advances the clock 300 ms, the delay before suggestions for the typed text are
        // requested.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // currentView becomes "s:" plus the typed text once suggestions for it are shown.
        TestApi.waitFor(() -> "s:mo".equals(a.currentView) && a.searchPanelContent.getChildCount() > 0);
        // The last row is a suggestion (category rows come first).
        int i = a.searchPanelContent.getChildCount() - 1;
        String first = rowText(i);
        assertTrue(first, first.toLowerCase().startsWith("mo"));
        a.searchPanelContent.getChildAt(i).performClick();
        assertEquals(first, a.query);
        // The same text again is served from the cache at once.
        a.showSearchPanel();
        a.searchField.setText("mo");
        // No idling here: the cached suggestions must be shown at once.
        assertEquals("s:mo", a.currentView);
    }

    @Test
    public void submitRecordsHistoryShowsResultsAndPages() {
        // The query is trimmed and inner spaces collapsed, and the new query goes first in history
        // ahead of the seeded entries.
        search("  blue   sea ");
        assertEquals("blue sea", a.query);
        assertEquals("blue sea\nsea\nforest", a.historyStore.preferences.getString("recent", null));
        search("mountain");
        assertEquals(ResultsState.SHOWN, a.resultsState);
        assertEquals(View.VISIBLE, a.resultsBar.getVisibility());
        int first = a.resultsAdapter.getItemCount();
        // Paging is checked only when the first page did not already hold all totalCount results.
        if (first < a.totalCount) {
            a.loadResults(a.currentPage + 1);
            // loadingMore clears once the next page has arrived.
            TestApi.waitFor(() -> !a.loadingMore);
            assertTrue(a.resultsAdapter.getItemCount() > first);
        }
    }

    @Test
    public void noResultsShowsTheMessageAndAStaleReplyIsDropped() {
        search("zzqq nothing");
        assertEquals(ResultsState.EMPTY, a.resultsState);
        assertEquals(View.VISIBLE, a.resultsMessage.getVisibility());
        assertEquals(View.GONE, a.resultsRetry.getVisibility());
        // A reply with an older requestId is ignored, so EMPTY stays; the same null reply with the
        // current id gives ERROR and shows retry.
        a.handleSearchResponse(a.requestId - 1, 1, null);
        assertEquals(ResultsState.EMPTY, a.resultsState);
        a.handleSearchResponse(a.requestId, 1, null);
        assertEquals(ResultsState.ERROR, a.resultsState);
        assertEquals(View.VISIBLE, a.resultsRetry.getVisibility());
    }

    @Test
    public void aTappedResultOpensThePicture() {
        search("mountain");
        // Layout is needed before the results list has child views to click.
        a.resultsRecycler.measure(1080, 1920);
        a.resultsRecycler.layout(0, 0, 1080, 1920);
        a.resultsRecycler.getChildAt(0).performClick();
        assertEquals(PictureActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void clearAndBack() {
        search("mountain");
        // Clear empties the field and shows the panel. The first back hides the panel, leaving
        // "mountain" in the field, and the second back finishes.
        a.findViewById(R.id.clear_button).performClick();
        assertEquals("", a.searchField.getText().toString());
        assertEquals(View.VISIBLE, a.searchPanel.getVisibility());
        a.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(View.GONE, a.searchPanel.getVisibility());
        assertEquals("mountain", a.searchField.getText().toString());
        a.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void normalizeQueryTrimsCollapsesAndCaps() {
        // Newlines count as whitespace and collapse into single spaces.
        assertEquals("a b", SearchActivity.normalizeQuery("  a \n  b "));
        // This 62-character query comes back as its 59 x's alone; the length cap drops the space
        // and "yy".
        String longQuery = "x".repeat(59) + " yy";
        assertEquals("x".repeat(59), SearchActivity.normalizeQuery(longQuery));
        // A one-character query is not searched, so query stays null.
        a.submitSearch(" a ");
        assertNull(a.query);
    }
}
