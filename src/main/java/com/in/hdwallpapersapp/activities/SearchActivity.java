/*
 * Runs a wallpaper search screen in two modes: a scrollable panel of recent, popular or suggested
 * queries, and a paged grid of results. scheduleSearch picks the panel content from the normalized
 * field text: the home view under two characters, a cached suggestion response when it matches, or
 * a 250 ms delayed post of searchRunnable otherwise. submitSearch records the query in history and
 * calls runSearch, which resets paging, bumps requestId and requests page 1. handleSearchResponse
 * drops replies whose token no longer matches requestId. updateVisibility derives every result
 * view from panel visibility, query, resultsState, loadingMore and currentPage, so it is called
 * after any of them change.
 */
package com.in.hdwallpapersapp.activities;

import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.in.hdwallpapersapp.R;
import com.in.hdwallpapersapp.model.VolleySingleton;
import com.in.hdwallpapersapp.model.entities.Preview;
import com.in.hdwallpapersapp.model.enums.PREVIEW_TYPE;
import com.in.hdwallpapersapp.model.responses.SearchResponse;
import com.in.hdwallpapersapp.model.responses.SuggestResponse;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.ActivityUtils;
import unnamed.AnalyticsHelper;
import unnamed.ApiUrls;
import unnamed.BackPressCallback;
import unnamed.BaseActivity;
import com.google.gson.Gson;
import unnamed.ContentType;
import unnamed.DispatchRunnable;
import unnamed.GlassEffect;
import androidx.core.view.WindowInsetsControllerCompat;
import unnamed.LayoutChangeListener;
import unnamed.OffsetLayoutListener;
import unnamed.PictureOpenListener;
import android.preference.PreferenceManager;
import unnamed.PreviewAdapter;
import unnamed.QueryClickListener;
import unnamed.ResultsState;
import unnamed.ScrollStateListener;
import unnamed.SearchCategoryClickListener;
import unnamed.SearchClickListener;
import unnamed.SearchEditorActionListener;
import unnamed.SearchErrorListener;
import unnamed.SearchFocusListener;
import unnamed.SearchHistory;
import unnamed.SearchResponseListener;
import unnamed.SearchTextWatcher;
import unnamed.SuggestResponseListener;
import unnamed.SuggestionClickListener;
import unnamed.SwitchedTask;
import unnamed.TagRequestFilter;
import unnamed.ToolbarScrollSync;
import androidx.core.view.ViewCompat;

public class SearchActivity extends BaseActivity implements PictureOpenListener {
    /**
     * Static cache of popular suggestions shared by all instances, with the URL they were fetched
     * for and their elapsedRealtime stamp. showHome only uses them when that URL equals
     * buildSuggestUrl(""), so turning off the AI setting, which adds exclude_ai to the URL, makes
     * the cache miss.
     */
    public static SuggestResponse.Suggestion[] cachedSuggestions;
    public static String cachedSuggestQuery;
    public static long cachedSuggestTime;
    public static final Gson GSON = new Gson();

    /**
     * Each tag object marks one group of Volley requests so that TagRequestFilter can cancel that
     * group alone: result pages here, typed suggestions next, popular searches last.
     */
    public final Object searchTag = new Object();

    public final Object suggestTag = new Object();

    public final Object popularTag = new Object();

    /**
     * Single-thread executor that onDestroy stops with shutdownNow, which also interrupts a
     * running task.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Main-looper handler; onDestroy clears all of its pending posts so no delayed searchRunnable
     * fires after the activity is gone.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Posted with a 250 ms delay by scheduleSearch and removed before each new post and when the
     * panel hides, so only the last edit within 250 ms leads to a request.
     */
    public final DispatchRunnable searchRunnable = new DispatchRunnable(this, (byte) 21);

    public View clearButton;
    public EditText searchField;
    public ScrollView searchPanel;
    public LinearLayout searchPanelContent;

    public RecyclerView resultsRecycler;

    public GridLayoutManager gridLayoutManager;

    public PreviewAdapter resultsAdapter;

    public GlassEffect glassController;

    public View resultsLoader;

    public View resultsMore;

    public View resultsMessage;

    public TextView resultsMessageTitle;

    public View resultsMessageDetail;
    public View resultsRetry;
    public View resultsBar;
    public LinearLayout resultsBarContent;
    public TextView resultsCount;

    public NumberFormat numberFormat;

    /**
     * Active search text; null until a search runs, which keeps every result view hidden in
     * updateVisibility. Saved under "search_query".
     */
    public String query;
    public ResultsState resultsState = ResultsState.NONE;
    /**
     * Incremented by each runSearch; loadResults copies it into the request so that late replies
     * from an older search can be recognised and dropped.
     */
    public int requestId;
    /**
     * Last page that loaded successfully, 0 before any; updateVisibility shows the load-more
     * indicator only when this is above 0.
     */
    public int currentPage;
    public int loadedCount;

    public int totalCount;

    public boolean loadingMore;

    /**
     * Set to the failure time only when a page after the first fails; runSearch resets it to 0.
     */
    public long lastFailureTime;
    /**
     * Holds "home", "s:" plus the suggestion text, or null; showHome skips rebuilding while it is
     * "home" unless forced.
     */
    public String currentView;
    /**
     * Suggestion response and the normalized text it belongs to; scheduleSearch renders it
     * directly when the current text equals cachedSuggestFor.
     */
    public SuggestResponse cachedSuggest;
    public String cachedSuggestFor;
    /**
     * While true, showHome issues no further popular-search request and adds no popular section.
     */
    public boolean suggestRequestPending;
    /**
     * -1 means nothing is saved; otherwise it holds the MainActivity.savedScrollPosition value taken
     * when a picture was opened from here.
     */
    public int restorePosition = -1;
    /**
     * Raised only for the duration of setSearchText's programmatic edit of the field.
     */
    public boolean suppressTextChange;
    public SharedPreferences prefs;

    public SearchHistory historyStore;

    // Trims, collapses inner whitespace and caps the query at 60 characters.
    public static String normalizeQuery(String value) {
        String collapsed = value.trim().replaceAll("\\s+", " ");
        // The second trim matters because the 60-character cut can end on a space: a 61-character
        // query with a space at index 59 becomes 59 characters.
        return collapsed.length() > 60 ? collapsed.substring(0, 60).trim() : collapsed;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ActivityUtils.applyTheme(this);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        // Preferences file named by PrefsName; loadResults and buildSuggestUrl read the quality
        // and AI-wallpaper settings from it on every request.
        prefs = getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(this),
                MODE_PRIVATE);
        historyStore = new SearchHistory(this);
        numberFormat = NumberFormat.getIntegerInstance();

        View header = findViewById(R.id.header);
        View bottomNav = findViewById(R.id.bottom_nav);
        ActivityUtils.applyTopInset(header);

        findViewById(R.id.back_button).setOnClickListener(new SearchClickListener(this, (byte) 0));

        searchField = findViewById(R.id.search_field);
        clearButton = findViewById(R.id.clear_button);
        searchPanel = findViewById(R.id.search_panel);
        searchPanelContent = findViewById(R.id.search_panel_content);
        resultsLoader = findViewById(R.id.results_loader);
        resultsMore = findViewById(R.id.results_more);
        resultsMessage = findViewById(R.id.results_message);
        resultsMessageTitle = findViewById(R.id.results_message_title);
        resultsMessageDetail = findViewById(R.id.results_message_detail);
        resultsRetry = findViewById(R.id.results_retry);
        resultsBar = findViewById(R.id.results_bar);
        resultsBarContent = findViewById(R.id.results_bar_content);
        resultsCount = findViewById(R.id.results_count);
        resultsRetry.setOnClickListener(new SearchClickListener(this, (byte) 3));

        searchField.setOnEditorActionListener(new SearchEditorActionListener(this));
        searchField.addTextChangedListener(new SearchTextWatcher(this));
        searchField.setOnFocusChangeListener(new SearchFocusListener(this));
        searchField.setOnClickListener(new SearchClickListener(this, (byte) 1));
        clearButton.setOnClickListener(new SearchClickListener(this, (byte) 2));
        resultsRecycler = findViewById(R.id.recycler_results);
        // itemSize returns a two-element array from resources and the current orientation; both
        // values go to the adapter's constructor.
        int[] layoutSize = PreviewAdapter.itemSize(
                getResources(), getResources().getConfiguration().orientation);
        resultsAdapter = new PreviewAdapter(this, layoutSize[0], layoutSize[1]);
        // The column count comes from an integer resource, so it can differ by configuration.
        gridLayoutManager = new GridLayoutManager(this, getResources().getInteger(R.integer.columns_count));
        gridLayoutManager.setInitialPrefetchItemCount(12);
        resultsRecycler.setLayoutManager(gridLayoutManager);
        resultsRecycler.setHasFixedSize(true);
        resultsRecycler.setItemViewCacheSize(20);
        resultsRecycler.setAdapter(resultsAdapter);
        resultsRecycler.addOnScrollListener(new ScrollStateListener(this, (byte) 2));

        AnalyticsHelper.trackScreen(this, ContentType.WALLPAPERS);

        // The glass effect is attached to the header and bottom navigation with their own colors
        // and bound to the recycler; glassController is refreshed whenever the panel is shown or
        // hidden.
        GlassEffect glass = new GlassEffect(resultsRecycler);
        glass.addTarget(header, getColor(R.color.glass_header));
        glass.addTarget(bottomNav, getColor(R.color.glass_nav));
        glassController = glass;
        GlassEffect.applyBarPadding(resultsRecycler, header, bottomNav);
        bottomNav.addOnLayoutChangeListener(new LayoutChangeListener(this, (byte) 2));

        // A one-element array serves as a mutable int shared by toolbarSync and the panel's scroll
        // task, since a plain local could not be changed from both.
        final int[] collapseProgress = {0};
        final ToolbarScrollSync toolbarSync = new ToolbarScrollSync(
                this, header, collapseProgress, bottomNav, (byte) 1);
        ViewCompat.setOnApplyWindowInsetsListener(searchPanel,
                new SwitchedTask(collapseProgress, toolbarSync, (byte) 10));
        header.addOnLayoutChangeListener(new OffsetLayoutListener(toolbarSync, (byte) 0));
        bottomNav.addOnLayoutChangeListener(new OffsetLayoutListener(toolbarSync, (byte) 1));

        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, (byte) 6));

        // After recreation only the search query is saved, not the results, so a saved query is
        // searched again from page 1; otherwise the typed text is restored and the panel shown.
        String initialQuery = savedInstanceState == null
                ? null
                : savedInstanceState.getString("search_query");

        if (initialQuery != null) {
            runSearch(initialQuery);
        } else {
            setSearchText(savedInstanceState != null ? savedInstanceState.getString("search_text") : null);
            showSearchPanel();

            // Only on a fresh launch does the field take focus and the keyboard open; recreation
            // leaves the keyboard as the system restores it.
            if (savedInstanceState == null) {
                searchField.requestFocus();
                getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
        }
    }

    @Override
    public final void onDestroy() {
        // Pending posts are cleared before the requests are cancelled, so a queued searchRunnable
        // cannot start a new request after the cancellation.
        handler.removeCallbacksAndMessages(null);

        VolleySingleton volleySingleton = VolleySingleton.getInstance(this);
        volleySingleton.cancelAll(new TagRequestFilter(searchTag));
        volleySingleton.cancelAll(new TagRequestFilter(suggestTag));
        volleySingleton.cancelAll(new TagRequestFilter(popularTag));

        executor.shutdownNow();
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // On return from the picture viewer, whatever MainActivity.savedScrollPosition holds is used
        // as the grid position, and the saved value is put back. For example, saved 5, returned
        // 40, with 48 items: the grid scrolls to 40 and currentPosition is 5 again. A position
        // outside the loaded items is not scrolled to.
        if (restorePosition >= 0) {
            int position = MainActivity.savedScrollPosition;
            MainActivity.savedScrollPosition = restorePosition;
            restorePosition = -1;

            if (position >= 0 && position < resultsAdapter.getItemCount()) {
                gridLayoutManager.scrollToPosition(position);
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both values are saved: query is null when no search has run, and the field text may
        // differ from it while the panel is open.
        outState.putString("search_query", query);
        outState.putString("search_text", searchField.getText().toString());
    }

    public final void scheduleSearch() {
        handler.removeCallbacks(searchRunnable);

        String current = normalizeQuery(searchField.getText().toString());

        // Under two characters any in-flight suggestion request is cancelled so a late reply
        // cannot replace the home view; "a" goes here, "ab" goes on to the cache check or the
        // delayed post.
        if (current.length() < 2) {
            VolleySingleton.getInstance(this).cancelAll(new TagRequestFilter(suggestTag));
            showHome(false);
        } else if (cachedSuggest != null && current.equals(cachedSuggestFor)) {
            showSuggestions(current, cachedSuggest);
        } else {
            handler.postDelayed(searchRunnable, 250);
        }
    }

    public final void showHome(boolean force) {
        if (!force && "home".equals(currentView)) {
            return;
        }

        currentView = "home";
        searchPanelContent.removeAllViews();

        // History is stored newest first, because submitSearch inserts at index 0.
        ArrayList<String> recent = historyStore.load();

        if (!recent.isEmpty()) {
            addSection(R.string.search_recent, R.string.search_clear_history, new SearchClickListener(this, (byte) 4));

            for (String item : recent) {
                // The second listener goes to the row's remove control through addRow.
                addRow(R.drawable.ic_history_24dp, item, null,
                        new QueryClickListener(this, item, (byte) 1),
                        new QueryClickListener(this, item, (byte) 2));
            }
        }

        // Popular searches are reused for 30 minutes.
        SuggestResponse.Suggestion[] popular = cachedSuggestions != null
                && buildSuggestUrl("").equals(cachedSuggestQuery)
                && SystemClock.elapsedRealtime() - cachedSuggestTime < 1_800_000
                ? cachedSuggestions
                : null;

        // With no usable cache, one request is sent and the popular section is left out of this
        // build; suggestRequestPending prevents a second request while the first is outstanding.
        if (popular == null) {
            if (suggestRequestPending) {
                return;
            }

            suggestRequestPending = true;

            String url = buildSuggestUrl("");

            Request<String> request = new StringRequest(
                    Request.Method.GET,
                    url,
                    new SuggestResponseListener(this, url, (byte) 1),
                    new SearchErrorListener(this, (byte) 17)
            );
            // Popular searches get a 10 s timeout and no retries.
            request.setRetryPolicy(new DefaultRetryPolicy(
                    10_000,
                    0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
            ));

            VolleySingleton.getInstance(this).addToRequestQueue(request, popularTag);
        } else if (popular.length > 0) {
            addSection(R.string.search_popular, 0, null);

            for (SuggestResponse.Suggestion suggestion : popular) {
                addRow(R.drawable.ic_trending_up_24dp, suggestion.getText(), null, new SuggestionClickListener(this,
                        suggestion, (byte) 1), null);
            }
        }
    }

    public final void showSuggestions(String snapshot, SuggestResponse response) {
        currentView = "s:" + snapshot;
        searchPanelContent.removeAllViews();

        // Category rows come first, then text suggestions showing their formatted counts.
        for (SearchResponse.SearchCategory category : response.getCategories()) {
            addRow(R.drawable.ic_categories_grid, category.getName(), getString(R.string.search_category),
                    new SearchCategoryClickListener(this, category, (byte) 0), null);
        }

        for (SuggestResponse.Suggestion suggestion : response.getSuggestions()) {
            String detail = numberFormat.format(suggestion.getCount());
            addRow(R.drawable.ic_search_24dp, suggestion.getText(), detail, new SuggestionClickListener(this,
                    suggestion, (byte) 0), null);
        }

        // When the response has no categories and no suggestions, a single row offers to search
        // for the text as typed.
        if (searchPanelContent.getChildCount() == 0) {
            addRow(R.drawable.ic_search_24dp, getString(R.string.search_for, snapshot),
                    null, new QueryClickListener(this, snapshot, (byte) 0), null);
        }
    }

    public final void runSearch(String rawQuery) {
        query = rawQuery;
        // Bumping requestId together with the cancel means a reply that already left the queue is
        // still ignored by handleSearchResponse.
        requestId++;

        VolleySingleton.getInstance(this).cancelAll(new TagRequestFilter(searchTag));
        loadingMore = false;
        currentPage = 0;
        loadedCount = 0;
        totalCount = 0;
        lastFailureTime = 0;

        // Clearing the adapter along with the counters ensures that page 1 of the new query starts
        // from an empty grid.
        resultsAdapter.setPreviews(null);
        resultsRecycler.stopScroll();
        showCategoryChips(null);
        // hideSearchPanel also writes the new query back into the field.
        hideSearchPanel();

        loadResults(1);
    }

    public final void loadResults(int page) {
        // The token is taken before the request so that the reply can be checked against the
        // requestId at that time.
        int token = requestId;
        loadingMore = true;

        // Only page 1 switches to LOADING and the full-screen loader; later pages keep the current
        // state and show the smaller load-more indicator.
        if (page == 1) {
            resultsState = ResultsState.LOADING;
        }

        updateVisibility();

        String search = query;
        // 24 results per page; a QUALITY setting of 1, the default, sends type "ico_v", and any
        // other value sends "webp_ico_v".
        Uri.Builder builder = Uri.parse(VolleySingleton.SEARCH_URL).buildUpon()
                .appendQueryParameter("q", search)
                .appendQueryParameter("page", String.valueOf(page))
                .appendQueryParameter("per", String.valueOf(24))
                .appendQueryParameter("type",
                        (prefs.getInt("QUALITY", 1) == 1 ? PREVIEW_TYPE.ICO_V : PREVIEW_TYPE.webp_ico_v).name()
                                .toLowerCase(Locale.ROOT));

        // The AI-wallpaper setting defaults to on; when it is off, exclude_ai=1 is added.
        if (!prefs.getBoolean(getString(R.string.setting_key_ai_wallpapers), true)) {
            builder.appendQueryParameter("exclude_ai", "1");
        }

        String url = ApiUrls.prepare(prefs, builder.build().toString());

        // Both listeners carry the page and token, the two values handleSearchResponse checks.
        Request<String> request = new StringRequest(
                Request.Method.GET,
                url,
                new SearchResponseListener(this, page, token, (byte) 0),
                new SearchResponseListener(this, page, token, (byte) 1)
        );
        // Result pages get a 15 s timeout and one retry.
        request.setRetryPolicy(new DefaultRetryPolicy(
                15_000,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        ));

        VolleySingleton.getInstance(this).addToRequestQueue(request, searchTag);
    }

    public final void handleSearchResponse(int token, int page, SearchResponse response) {
        // Ignore responses that belong to a superseded search.
        if (token != requestId || isFinishing() || isDestroyed()) {
            return;
        }

        // Cleared on success and failure alike, which hides the load-more indicator.
        loadingMore = false;

        if (response == null) {
            // A failed first page shows the error message with retry; a failed later page keeps
            // the results on screen and only records the time.
            if (page == 1) {
                resultsState = ResultsState.ERROR;
            } else {
                lastFailureTime = SystemClock.elapsedRealtime();
            }

            updateVisibility();
            return;
        }

        Preview[] previews = response.getPreviews();
        currentPage = page;
        loadedCount += previews.length;
        // An empty page caps the total at what is already loaded: if the server reports 500 but
        // page 3 returns nothing after 48 items, totalCount becomes 48.
        totalCount = previews.length != 0 ? response.getCount() : loadedCount;

        if (page == 1) {
            showCategoryChips(response);
        }

        if (previews.length > 0) {
            // The adapter's total is set before the previews are added.
            resultsAdapter.totalCount = totalCount;
            resultsAdapter.addPreviews(previews);
        }

        // EMPTY only when nothing at all has loaded for this query; an empty later page still
        // leaves it SHOWN.
        resultsState = loadedCount == 0 ? ResultsState.EMPTY : ResultsState.SHOWN;
        updateVisibility();
    }

    public final void showSearchPanel() {
        searchPanel.setVisibility(View.VISIBLE);
        searchPanel.scrollTo(0, 0);
        // Clearing currentView makes the following scheduleSearch rebuild the home view even
        // though showHome is not forced.
        currentView = null;
        updateVisibility();
        glassController.refresh();
        scheduleSearch();
    }

    public final void hideSearchPanel() {
        // Stops both the pending post and any suggestion request, so neither can redraw the panel
        // once it is hidden.
        handler.removeCallbacks(searchRunnable);
        VolleySingleton.getInstance(this).cancelAll(new TagRequestFilter(suggestTag));

        setSearchText(query);
        // 8 is the IME insets type.
        new WindowInsetsControllerCompat(getWindow(), searchField).hide(8);
        searchField.clearFocus();
        searchPanel.setVisibility(View.GONE);
        updateVisibility();
        glassController.refresh();
    }

    public final void updateVisibility() {
        // The recycler is made INVISIBLE rather than GONE while the panel is visible, so it keeps
        // its layout.
        boolean visible = searchPanel.getVisibility() == View.VISIBLE;
        boolean hasSearch = query != null && !visible;
        resultsRecycler.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
        resultsLoader.setVisibility(hasSearch && resultsState == ResultsState.LOADING ? View.VISIBLE : View.GONE);
        // The load-more indicator needs a page already loaded, so it stays off during the first
        // load.
        resultsMore.setVisibility(hasSearch
                && loadingMore && currentPage > 0 ? View.VISIBLE : View.GONE);
        resultsBar.setVisibility(hasSearch
                && resultsState == ResultsState.SHOWN ? View.VISIBLE : View.GONE);

        boolean failed = hasSearch && (resultsState == ResultsState.EMPTY || resultsState == ResultsState.ERROR);
        resultsMessage.setVisibility(failed ? View.VISIBLE : View.GONE);

        // EMPTY shows the no-results title with the query and the detail view but no retry; ERROR
        // shows the generic error title and the retry button.
        if (failed) {
            boolean empty = resultsState == ResultsState.EMPTY;
            resultsMessageTitle.setText(empty
                    ? getString(R.string.search_no_results, query)
                    : getString(R.string.search_error));
            resultsMessageDetail.setVisibility(empty ? View.VISIBLE : View.GONE);
            resultsRetry.setVisibility(empty ? View.GONE : View.VISIBLE);
        }
    }

    public final void showCategoryChips(SearchResponse response) {
        // Removes every child after the first, which stays in place.
        while (resultsBarContent.getChildCount() > 1) {
            resultsBarContent.removeViewAt(1);
        }

        resultsBar.scrollTo(0, 0);
        // The count text is empty with no response; otherwise the plural form is chosen by the
        // server count.
        resultsCount.setText(response == null ? ""
                : getResources().getQuantityString(
                R.plurals.category_wallpaper_count,
                response.getCount(),
                numberFormat.format(response.getCount())));

        if (response == null) {
            return;
        }

        int iconSize = getResources().getDimensionPixelSize(R.dimen.chip_icon_size);

        for (SearchResponse.SearchCategory category : response.getCategories()) {
            TextView chip = (TextView) getLayoutInflater()
                    .inflate(R.layout.item_filter_chip, resultsBarContent, false);
            chip.setText(category.getName());
            chip.setContentDescription(getString(R.string.search_open_category, category.getName()));

            Drawable icon = getDrawable(R.drawable.ic_categories_grid);

            // getDrawable can return null; the chip then keeps its default padding with no icon.
            if (icon != null) {
                icon.setBounds(0, 0, iconSize, iconSize);
                chip.setCompoundDrawablesRelative(icon, null, null, null);
                chip.setCompoundDrawablePadding(
                        getResources().getDimensionPixelSize(R.dimen.chip_icon_padding));
                chip.setPaddingRelative(
                        getResources().getDimensionPixelSize(R.dimen.chip_icon_start_padding),
                        chip.getPaddingTop(),
                        chip.getPaddingEnd(),
                        chip.getPaddingBottom());
            }

            chip.setOnClickListener(new SearchCategoryClickListener(this, category, (byte) 1));
            resultsBarContent.addView(chip);
        }
    }

    public final void addSection(int title, int action, SearchClickListener listener) {
        View row = getLayoutInflater().inflate(R.layout.item_search_section, searchPanelContent, false);
        ((TextView) row.findViewById(R.id.section_title)).setText(title);

        // An action of 0 means no action view, and the listener is only attached when an action is
        // given.
        if (action != 0) {
            TextView actionView = row.findViewById(R.id.section_action);
            actionView.setText(action);
            actionView.setVisibility(View.VISIBLE);
            actionView.setOnClickListener(listener);
        }

        searchPanelContent.addView(row);
    }

    public final void addRow(int icon, String title, String detail, View.OnClickListener listener, QueryClickListener remove) {
        View row = getLayoutInflater().inflate(R.layout.item_search_row, searchPanelContent, false);
        ((ImageView) row.findViewById(R.id.row_icon)).setImageResource(icon);
        ((TextView) row.findViewById(R.id.row_text)).setText(title);

        TextView detailView = row.findViewById(R.id.row_detail);

        // A null detail hides the detail view; a null remove listener leaves the remove control
        // untouched.
        if (detail == null) {
            detailView.setVisibility(View.GONE);
        } else {
            detailView.setText(detail);
        }

        if (remove != null) {
            View removeView = row.findViewById(R.id.row_remove);
            removeView.setVisibility(View.VISIBLE);
            removeView.setOnClickListener(remove);
        }

        row.setOnClickListener(listener);
        searchPanelContent.addView(row);
    }

    public final void submitSearch(String rawQuery) {
        String normalized = normalizeQuery(rawQuery);

        // The length check runs after normalizing, so a query made only of spaces is rejected.
        if (normalized.length() < 2) {
            Toast.makeText(this, R.string.search_too_short, Toast.LENGTH_SHORT).show();
            return;
        }

        SearchHistory history = historyStore;
        ArrayList<String> recent = history.load();
        // Any older copy is removed before the query goes to the front, and the list is cut to 10
        // entries: history [cat, dog] plus "dog" becomes [dog, cat].
        SearchHistory.remove(normalized, recent);
        recent.add(0, normalized);

        while (recent.size() > 10) {
            recent.remove(recent.size() - 1);
        }

        SharedPreferences historyPrefs = history.preferences;

        if (recent.isEmpty()) {
            historyPrefs.edit().remove("recent").apply();
        } else {
            // History is stored as one newline-joined string under "recent".
            historyPrefs.edit().putString("recent", TextUtils.join("\n", recent)).apply();
        }

        runSearch(normalized);
    }

    public final void setSearchText(String value) {
        suppressTextChange = true;
        searchField.setText(value == null ? "" : value);
        // Places the cursor at the end of the new text.
        searchField.setSelection(searchField.length());
        suppressTextChange = false;
    }

    public final String buildSuggestUrl(String snapshot) {
        // An empty snapshot gives the popular-search URL, which showHome uses both as the cache
        // key and as the request address.
        Uri.Builder url = Uri.parse(VolleySingleton.SEARCH_URL).buildUpon()
                .appendQueryParameter("suggest", snapshot);

        if (!prefs.getBoolean(getString(R.string.setting_key_ai_wallpapers), true)) {
            url.appendQueryParameter("exclude_ai", "1");
        }

        return url.build().toString();
    }

    @Override
    public final void openPicture(int position, String type, List previews) {
        if (position < 0) {
            return;
        }

        // Only the first open before onResume saves a position, so opening several pictures in a
        // row does not overwrite the value put back later.
        if (restorePosition < 0) {
            restorePosition = MainActivity.savedScrollPosition;
        }

        PictureActivity.launch(position, this, type, previews);
    }
}
