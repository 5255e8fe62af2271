/*
 * Shows a paged grid of live wallpapers, 24 per page, with sort chips built from the CategoryType
 * values; the chosen sort is restored from the live_sort preference. loadWalls builds the page URL
 * and serves page 1 from the static WALL_CACHE when that entry is under five minutes old.
 * Otherwise it queues a Volley request tagged with lock, whose listeners carry the page number and
 * the current requestToken. onWallsLoaded drops replies whose token no longer matches, appends the
 * walls and sets the adapter's load state. onDestroy cancels the tagged requests.
 */
package com.in.hdwallpapersapp.activities;

import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.in.hdwallpapersapp.R;
import com.in.hdwallpapersapp.model.VolleySingleton;
import com.in.hdwallpapersapp.model.entities.LiveWall;
import com.in.hdwallpapersapp.model.responses.LiveWallsResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.ActivityUtils;
import unnamed.AnalyticsHelper;
import unnamed.BaseActivity;
import com.google.gson.Gson;
import unnamed.ChipHelper;
import unnamed.ClickHandler;
import unnamed.ContentType;
import unnamed.CachedWalls;
import unnamed.GlassEffect;
import unnamed.LiveWallAdapter;
import unnamed.LoadState;
import androidx.recyclerview.widget.SimpleItemAnimator;
import android.preference.PreferenceManager;
import unnamed.ScrollListener;
import unnamed.SearchResponseListener;
import unnamed.LiveSpanSizeLookup;
import unnamed.TagRequestFilter;
import unnamed.WallsSuccessListener;

public class LiveActivity extends BaseActivity {

    public static final Gson GSON = new Gson();
    /**
     * Static, so it outlives each activity instance. Keys are full request URLs, so each sort and
     * AI-filter choice gets its own entry.
     */
    public static final HashMap WALL_CACHE = new HashMap<>();

    public final Object lock = new Object();
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Handler handler = new Handler(Looper.getMainLooper());

    public SharedPreferences prefs;
    public RecyclerView recyclerView;
    public LiveWallAdapter adapter;
    public ViewGroup chipContainer;
    public CategoryType sortOrder = CategoryType.RECENT;
    /**
     * Copied into each request; onWallsLoaded ignores any reply whose copy differs from the
     * current value.
     */
    public int requestToken = 0;
    /**
     * Last page applied by onWallsLoaded. 0 means none yet, so the next request asks for page 1.
     */
    public int page = 0;
    public boolean hasMore = true;
    /**
     * Set by loadWalls before the cache check. onWallsLoaded clears it for any current reply,
     * whether the load succeeded or not.
     */
    public boolean loading = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ActivityUtils.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live);
        prefs = getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(this), MODE_PRIVATE);
        ActivityUtils.applyTopInset(findViewById(R.id.header));

        String saved = prefs.getString("live_sort", null);
        sortOrder = CategoryType.RECENT;
        // The saved name is matched against each enum constant's name; a null or unknown value
        // leaves RECENT in place.
        for (CategoryType type : CategoryType.values()) {
            if (type.name().equals(saved)) {
                sortOrder = type;
                break;
            }
        }
        chipContainer = findViewById(R.id.chip_container);
        buildChips();

        int[] size = LiveWallAdapter.tileSize(this);
        int width = size[0];
        int height = size[1];

        // The auto changer is wired up only on devices with the live wallpaper feature. On other
        // devices it is hidden and a notice is shown instead.
        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_LIVE_WALLPAPER)) {
            findViewById(R.id.auto_changer_button).setOnClickListener(new ClickHandler(this, (byte) 1));
        } else {
            findViewById(R.id.auto_changer_button).setVisibility(View.GONE);
            findViewById(R.id.live_unsupported).setVisibility(View.VISIBLE);
        }

        adapter = new LiveWallAdapter(this, width, height, this);
        // Switches the adapter's empty message to the one for the restored sort order.
        int emptyMessage = sortOrder.emptyMessage;
        if (emptyMessage != adapter.emptyMessage) {
            adapter.emptyMessage = emptyMessage;
            // Refresh the empty-state row that follows the walls.
            if (adapter.loadState == LoadState.EMPTY) {
                adapter.notifyItemRangeChanged(adapter.walls.size(), 1, null);
            }
        }
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        // The grid has three spans, and LiveSpanSizeLookup sets how many of them each position
        // takes.
        manager.setSpanSizeLookup(new LiveSpanSizeLookup(this));
        recyclerView = findViewById(R.id.recycler_live);
        recyclerView.setHasFixedSize(true);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new ScrollListener(this, manager));

        AnalyticsHelper.trackScreen(this, ContentType.LIVE);
        View header = findViewById(R.id.header);
        View bottomNav = findViewById(R.id.bottom_nav);
        GlassEffect effect = new GlassEffect(recyclerView);
        effect.addTarget(header, getColor(R.color.glass_header));
        effect.addTarget(bottomNav, getColor(R.color.glass_nav));
        GlassEffect.applyBarPadding(recyclerView, header, bottomNav);

        loadWalls();
    }

    @Override
    public final void onDestroy() {
        VolleySingleton.getInstance(this).cancelAll(new TagRequestFilter(lock));
        executor.shutdownNow();
        super.onDestroy();
    }

    public final void loadWalls() {
        // Set before the cache branch as well, because a cached page also goes through
        // onWallsLoaded, which clears it.
        loading = true;
        int nextPage = page + 1;
        // Locale.US keeps the digits ASCII. Starting from page 0 with a sort param, the URL reads
        // ...?page=1&per=24&sort=<param>, and &exclude_ai=1 is added when the AI setting is off.
        String url = String.format(Locale.US, "%s?page=%d&per=%d", VolleySingleton.LIVE_WALLS_URL, nextPage, 24);
        if (sortOrder.param != null) {
            url = new StringBuilder(url).append("&sort=").append(sortOrder.param).toString();
        }
        // The setting defaults to true, so the filter is added only after the user turns it off.
        if (!prefs.getBoolean(getString(R.string.setting_key_ai_wallpapers), true)) {
            url += "&exclude_ai=1";
        }
        // The token is captured now and passed to the listeners, so a later reply can be compared
        // with the value current at that time.
        int token = requestToken;
        // The first page is reused from the cache for five minutes.
        if (nextPage == 1) {
            CachedWalls cached = (CachedWalls) WALL_CACHE.get(url);
            // elapsedRealtime is monotonic, so wall-clock changes do not affect the 300000 ms age
            // check.
            if (cached != null && SystemClock.elapsedRealtime() - cached.cachedAt < 300_000L) {
                onWallsLoaded(token, nextPage, cached.response);
                return;
            }
        }
        // LOADING is shown only for a network request; a cache hit goes straight to the result.
        adapter.setLoadState(LoadState.LOADING);
        StringRequest request = new StringRequest(Request.Method.GET, url,
                new WallsSuccessListener(this, nextPage, url, token),
                new SearchResponseListener(this, nextPage, token, (byte) 2));
        // Sets a 15 s timeout and one retry, with a backoff multiplier of 1 so the retry keeps the
        // same timeout.
        request.setRetryPolicy(new DefaultRetryPolicy(15_000, 1, 1f));
        VolleySingleton.getInstance(this).addToRequestQueue(request, lock);
    }

    public final void onWallsLoaded(int token, int requestedPage, LiveWallsResponse response) {
        // Responses for an outdated request token are ignored.
        if (isFinishing() || isDestroyed() || token != requestToken) {
            return;
        }
        loading = false;
        // A null response marks an error but leaves page unchanged, so the next loadWalls asks for
        // the same page again.
        if (response == null) {
            adapter.setLoadState(LoadState.ERROR);
            return;
        }
        page = requestedPage;
        hasMore = response.hasNext();
        LiveWall[] walls = response.getWalls();
        ArrayList list = adapter.walls;
        // New walls are appended at the end and only that range is announced. For example, 24
        // walls added after 48 insert positions 48 to 71.
        int start = list.size();
        Collections.addAll(list, walls);
        adapter.notifyItemRangeInserted(start, walls.length);
        if (hasMore) {
            adapter.setLoadState(LoadState.NONE);
        } else {
            // EMPTY is used only when there are no more pages and the list is still empty.
            adapter.setLoadState(adapter.walls.size() == 0 ? LoadState.EMPTY : LoadState.NONE);
        }
    }

    public final void buildChips() {
        // Chips are rebuilt from scratch, one per CategoryType in declaration order. The selected
        // chip gets its selectedIcon, the others their icon, and each listener carries its own
        // type.
        chipContainer.removeAllViews();
        for (CategoryType type : CategoryType.values()) {
            boolean selected = type == sortOrder;
            ChipHelper.setChipIcon(ChipHelper.createChip(chipContainer, getString(type.label), selected, new SortOptionClickListener(this, type)), selected ? type.selectedIcon : type.icon);
        }
    }

}
