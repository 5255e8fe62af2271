/*
 * Shows the wallpaper categories in a three-column grid of tall tiles. onCreate sizes the tiles
 * from the screen width, passes the shared thumbnails map to the adapter and calls loadCategories.
 * loadCategories uses the category list held by CategoryCache when there is one; otherwise it
 * queues a Volley GET tagged with lock. showCategories fills thumbnails from CategoryCache entries
 * younger than ten minutes, then gives the list to the adapter. onStop cancels the tagged
 * requests, empties pendingRequests and sets needsReload, and the next onStart empties loadedIds
 * and rebinds every tile.
 */
package com.in.hdwallpapersapp.activities;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.in.hdwallpapersapp.R;
import com.in.hdwallpapersapp.model.VolleySingleton;
import com.in.hdwallpapersapp.model.entities.Category;
import com.in.hdwallpapersapp.model.entities.SubCategory;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.ActivityUtils;
import unnamed.ApiUrls;
import unnamed.AnalyticsHelper;
import unnamed.BaseActivity;
import unnamed.CategoriesAdapter;
import unnamed.CategoryCache;
import unnamed.CategoryThumb;
import unnamed.ClickListener;
import com.google.gson.Gson;
import unnamed.ContentType;
import unnamed.GlassEffect;
import androidx.recyclerview.widget.SimpleItemAnimator;
import android.preference.PreferenceManager;
import unnamed.ResponseListener;
import unnamed.TagRequestFilter;

public class CategoriesActivity extends BaseActivity {

    public static final Gson GSON = new Gson();

    /**
     * Used as the Volley tag of requests queued here, so the TagRequestFilter built from it in
     * onStop matches them.
     */
    public final Object lock = new Object();
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The same map object is passed to the adapter, so entries that showCategories adds reach it
     * without another call.
     */
    public final HashMap thumbnails = new HashMap<>();
    public final HashSet pendingRequests = new HashSet<>();
    public final HashSet loadedIds = new HashSet<>();

    public SharedPreferences prefs;
    public CategoriesAdapter adapter;
    public View loaderView;
    public View errorView;
    /**
     * Set by onStop and consumed by onStart, so the rebind happens only when the activity returns
     * from the stopped state, not on its first start.
     */
    public boolean needsReload;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ActivityUtils.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categories);
        prefs = getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(this), MODE_PRIVATE);
        ActivityUtils.applyTopInset(findViewById(R.id.header));
        findViewById(R.id.back_button).setOnClickListener(new ClickListener(this, (byte) 0));
        loaderView = findViewById(R.id.categories_loader);
        errorView = findViewById(R.id.categories_error);
        findViewById(R.id.categories_retry).setOnClickListener(new ClickListener(this, (byte) 1));

        Resources res = getResources();
        int pad = res.getDimensionPixelSize(R.dimen.category_grid_padding);
        int margin = res.getDimensionPixelSize(R.dimen.category_tile_margin);
        int screenWidth = res.getDisplayMetrics().widthPixels;
        // Subtracts both outer paddings and a margin on each side of all three tiles. For example,
        // 1080 px wide with 24 px padding and an 8 px margin gives (1080 - 48 - 48) / 3 = 328 px.
        int width = (screenWidth - (pad << 1) - margin * 6) / 3;
        // Height is width × 16 / 9 for a portrait tile, so a 328 px width gives 5248 / 9 = 583 px
        // after integer division.
        int height = (width << 4) / 9;

        RecyclerView grid = findViewById(R.id.recycler_categories);
        grid.setLayoutManager(new GridLayoutManager(this, 3));
        grid.setHasFixedSize(true);
        ((SimpleItemAnimator) grid.getItemAnimator()).setSupportsChangeAnimations(false);

        adapter = new CategoriesAdapter(this, width, height, thumbnails, this);
        grid.setAdapter(adapter);

        AnalyticsHelper.trackScreen(this, ContentType.WALLPAPERS);

        View header = findViewById(R.id.header);
        View bottomNav = findViewById(R.id.bottom_nav);
        GlassEffect effect = new GlassEffect(grid);
        effect.addTarget(header, getColor(R.color.glass_header));
        effect.addTarget(bottomNav, getColor(R.color.glass_nav));
        GlassEffect.applyBarPadding(grid, header, bottomNav);

        loadCategories();
    }

    @Override
    public final void onDestroy() {
        // shutdownNow interrupts any task still running on the single worker thread, so that task
        // does not outlive the activity.
        executor.shutdownNow();
        super.onDestroy();
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (needsReload) {
            needsReload = false;
            // loadedIds is emptied before notifyItemRangeChanged, so the rebinding runs with no
            // ids recorded. The range covers every item, and the null payload asks for a full
            // bind.
            loadedIds.clear();
            adapter.notifyItemRangeChanged(0, adapter.getItemCount(), null);
            // onStop cancelled a category request still loading, so it is asked again.
            if (loaderView.getVisibility() == View.VISIBLE) {
                loadCategories();
            }
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        needsReload = true;
        // Drops in-flight requests tagged with lock. pendingRequests is cleared right after, so it
        // holds nothing from before the stop.
        VolleySingleton.getInstance(this).cancelAll(new TagRequestFilter(lock));
        pendingRequests.clear();
    }

    // Shows the cached category list if there is one, otherwise requests it.
    public final void loadCategories() {
        Category[] cached = CategoryCache.getCategories();
        if (cached != null) {
            showCategories(cached);
            return;
        }
        // The loader is shown and the error view hidden before the request is queued, so each new
        // request starts from the loading state.
        loaderView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        StringRequest request = new StringRequest(Request.Method.GET, ApiUrls.CATEGORIES_URL,
                new ResponseListener(this), new ResponseListener(this));
        // Sets a 10 s timeout and one retry, with a backoff multiplier of 1 so the retry keeps the
        // same 10 s timeout.
        request.setRetryPolicy(new DefaultRetryPolicy(10_000, 1, 1f));
        VolleySingleton.getInstance(this).addToRequestQueue(request, lock);
    }

    public final void showCategories(Category[] categories) {
        loaderView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        // Pre-seed thumbnails cached in the last ten minutes so those tiles show at once.
        for (SubCategory sub : categories) {
            String url = ApiUrls.categoryThumbUrl(this, prefs, sub.getId());
            CategoryThumb cachedThumb;
            // Both CategoryCache maps are read under the class lock, so no other thread holding
            // that lock can run between the age check and the thumb lookup.
            synchronized (CategoryCache.class) {
                Long cachedAt = (Long) CategoryCache.thumbTimes.get(url);
                // elapsedRealtime is monotonic, so a change to the wall clock cannot make an entry
                // look fresh or stale. 600000 ms is the ten-minute limit.
                if (cachedAt != null && SystemClock.elapsedRealtime() - cachedAt < 600000L) {
                    cachedThumb = (CategoryThumb) CategoryCache.thumbs.get(url);
                } else {
                    cachedThumb = null;
                }
            }
            // A missing or expired entry adds nothing to the map.
            if (cachedThumb != null) thumbnails.put(sub.getId(), cachedThumb);
        }
        // Items are handed to the adapter after the seeding loop, so the first binding already
        // finds the seeded thumbs.
        adapter.setItems(Arrays.asList(categories));
    }
}
