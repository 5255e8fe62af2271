/*
 * Shows the wallpaper grid for a selected category. It builds a paged query URL, fetches it with
 * Volley and then shows the results, a loader or an error panel. The selection is held in three
 * fields that change together: selectedRootIndex for the four fixed feeds, and currentCategory
 * with selectedSubIndex for an opened category. getCurrentCategoryId turns these into the id sent
 * to the server. onCreate binds the views and restores that state. onResume loads the category
 * list and then either reloads the feed, honours static reload flags or only restores the scroll
 * position.
 */
package com.in.hdwallpapersapp.activities;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.os.BundleCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.in.hdwallpapersapp.AppController;
import com.in.hdwallpapersapp.R;
import com.in.hdwallpapersapp.model.VolleySingleton;
import com.in.hdwallpapersapp.model.entities.Category;
import com.in.hdwallpapersapp.model.entities.SubCategory;
import com.in.hdwallpapersapp.model.enums.PREVIEW_TYPE;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.DispatchRunnable;
import unnamed.RequestCancelFilter;
import unnamed.PictureOpenListener;
import unnamed.PreviewAdapter;
import unnamed.BackPressCallback;
import unnamed.CategoryClickListener;
import unnamed.ContentType;
import unnamed.HeaderLayoutListener;
import unnamed.ApiUrls;
import unnamed.StatusFilter;
import unnamed.LayoutChangeListener;
import unnamed.TagRequestFilter;
import android.preference.PreferenceManager;
import unnamed.GlassEffect;
import unnamed.PaginationListener;
import unnamed.ChipHelper;
import com.google.gson.Gson;
import unnamed.WallpapersResponseListener;
import unnamed.BaseActivity;
import unnamed.TaskDispatcher;
import unnamed.NetworkUtils;
import unnamed.AnalyticsHelper;
import unnamed.InsetsListener;
import unnamed.ResponseFilter;
import unnamed.CategoryCache;
import unnamed.ActionClickListener;
import unnamed.LoadMoreCallback;
import unnamed.RefreshCallback;
import unnamed.CallbackListener;

/**
 * Implements the refresh, Volley error, click and picture-open callbacks itself, so swipe refresh,
 * the retry button, failed requests and grid taps all call back into this one instance.
 */
public class MainActivity extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener,
        Response.ErrorListener,
        View.OnClickListener,
        PictureOpenListener {

    public static final Gson GSON = new Gson();

    /**
     * Category list endpoint, also used as the Volley request tag so onResume and onPause can
     * cancel the same request by this string.
     */
    public static final String categoriesUrl = ApiUrls.CATEGORIES_URL;

    /**
     * Static, so it outlives an activity recreation within the process; -1 means no feed was
     * chosen yet, which makes onResume load the saved category and loadFeed fall back to Recent
     * (10).
     */
    public static int currentCategoryId = -1;
    /**
     * Restored in onResume ahead of firstVisiblePosition whenever it is positive.
     */
    public static int savedScrollPosition = 0; // store scroll position
    /**
     * Consumed once by onResume, which re-reads QUALITY, rebuilds previewType, refetches page one
     * and clears the flag.
     */
    public static boolean qualityChanged = false;
    /**
     * Consumed once by onResume, which refetches page one and clears the flag.
     */
    public static boolean feedReloadRequested = false;
    /**
     * When true, onResume skips its normal path and reloads currentCategoryId using the intent's
     * categoryname extra, then clears the flag.
     */
    public static boolean reloadRequested = false; // Static flag to track if reload is requested
    /**
     * Page size passed to buildParams for every wallpaper query.
     */
    public final byte pageSize = 24;

    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * When true, onResume sends a query built from the chip selection and searchText to a
     * CallbackListener instead of responseListener.
     */
    public boolean searchPending = false;


    /**
     * Attached to the grid in onCreate with visibleThreshold 9; openPicture clears its isLoading
     * flag.
     */
    public  PaginationListener paginationListener;

    public Dialog welcomeDialog,pendingDialog;
    public  SharedPreferences prefs;
    /**
     * pageNumber starts at 0, meaning unset; loadFeed and fetchWallpapersPage force it to 1 before
     * querying, and resultCount is reset to 0 on every category change.
     */
    public  int resultCount = 0,orientation,openAppCount = 0, screenWidth,pageNumber = 0,screenHeight;
    /**
     * Saved to and restored from the bundle under "text"; saveCategoryAndReload sets it to null on
     * every category change.
     */
    public  CharSequence searchText ;
    /**
     * Filled from CategoryCache in onResume; while it is empty, restoreSelectedCategory returns
     * without doing anything.
     */
    public final ArrayList<Category> categoryList = new ArrayList<>();
    /**
     * Four fixed feeds built in onCreate: index 0 Recent (id 10), 1 Most popular (12), 2 Our
     * choice (11), 3 Random (0).
     */
    public Category[] rootCategories;
    /**
     * Null while a root feed is shown; otherwise the opened category, which may be a childless
     * placeholder until restoreSelectedCategory swaps in the full entry from categoryList.
     */
    public Category currentCategory;
    /**
     * Index into rootCategories; only used while currentCategory is null, and reset to 0 if a
     * restored value is outside 0..3.
     */
    public int selectedRootIndex = 0;
    public int selectedSubIndex = -1;      // -1 = "All" chip selected
    public boolean categoryResolved = true; // false until SUB[] list arrives from API
    /**
     * Chosen from the QUALITY pref (1 gives ICO_V, anything else webp_ico_v); its lower-case name
     * is sent as a query parameter.
     */
    public PREVIEW_TYPE previewType;
    public  RecyclerView  recyclerGrid;
    public  PreviewAdapter  gridAdapter;
    public  SwipeRefreshLayout swipeRefreshLayout;
    public AppCompatTextView randomTextView;
    public RelativeLayout errorLayout;
    public LinearLayout loaderContainer;
    public ProgressBar bottomProgress;
    public TextView errorMessageView;
    /**
     * Cleared by onErrorResponse on any failure.
     */
    public boolean requestInFlight = false;
    /**
     * Set by a warm-start push so the next onResume does not load the feed a second time; onResume
     * clears it.
     */
    public boolean skipNextLoad = false;
    public View header;
    public ImageButton backButton;
    public TextView categoryTextView;
    public LinearLayout chipContainer;
    public HorizontalScrollView chipScroller;
    /**
     * Adapter position of the first visible grid item at the last onPause, or -1 if no view was
     * found; onResume restores it only when positive and savedScrollPosition is not.
     */
    public int firstVisiblePosition = 0;

    /**
     * Shared success handler for first-page fetches; one instance is reused for every request.
     */
    public final WallpapersResponseListener responseListener = new WallpapersResponseListener(this);

    /**
     * Uses GONE rather than INVISIBLE, so a hidden panel also gives up its layout space.
     */
    public static void setViewVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Empties the adapter and shows the full-screen loader before fetching, so the response fills
     * an empty grid; the bottom paging spinner is hidden because this is a first-page load.
     */
    public final void reloadFromUrl(String url) {
        gridAdapter.setItems(null);
        setLoaderVisible(true);
        bottomProgress.setVisibility(View.GONE);
        recyclerGrid.scrollToPosition(0);
        fetchWallpapers(url, responseListener);
    }

    /**
     * Appends a quality parameter only when RESOLUTION is 2400 or 3200, so a stored 3200 adds
     * "&quality=3200" to the end of the URL; any other value, including the default 0, adds
     * nothing. Offline, no request is made.
     */
    public final void fetchWallpapers(String url, Response.Listener listener) {
        if (NetworkUtils.isOnline(this)) {
            int res = prefs.getInt("RESOLUTION", 0);
            if (res == 2400) url += "&quality=2400";
            else if (res == 3200) url += "&quality=3200";
            Request<String> req = new StringRequest(Request.Method.GET, url, listener, this);
            // Drops any cached entry under this request's key, so the result comes from the
            // network and not from Volley's cache.
            VolleySingleton.getInstance(this).getCache().invalidate(req.getCacheKey(), true);
            VolleySingleton.getInstance(this).addToRequestQueue(req);
            req.setRetryPolicy(new DefaultRetryPolicy(20_000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        } else {
            // Offline path: hides the loaders and the refresh container, shows the connection
            // error panel and toasts.
            bottomProgress.setVisibility(View.GONE);
            setLoaderVisible(false);
            setErrorVisible(true);
            setRefreshVisible(false);
            errorMessageView.setText(getApplication().getString(R.string.message_error_connection));
            Toast.makeText(this, R.string.bad_connection, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Always restarts at page 1 and clears the grid; onResume calls it after a quality change or a
     * feed reload request.
     */
    public final void fetchWallpapersPage() {
        if (NetworkUtils.isOnline(this)) {
            pageNumber = 1;
            setErrorVisible(false);
            // A stored id of 0 is replaced by the id getCurrentCategoryId derives from the chip
            // selection; any other stored id is sent as it is.
            HashMap<String, String> params = (currentCategoryId == 0)
                    ? ApiUrls.buildParams(this, prefs, previewType.name().toLowerCase(Locale.ROOT), pageSize, pageNumber, getCurrentCategoryId(), String.valueOf(searchText))
                    : ApiUrls.buildParams(this, prefs, previewType.name().toLowerCase(Locale.ROOT), pageSize, pageNumber, currentCategoryId, String.valueOf(searchText));
            String url = VolleySingleton.WALLPAPERS_API_URL + "?" + ApiUrls.toQueryString(params);
            // Same quality rule as fetchWallpapers, applied before the request is built.
            int res = prefs.getInt("RESOLUTION", 0);
            if (res == 2400) url += "&quality=2400";
            else if (res == 3200) url += "&quality=3200";
            gridAdapter.setItems(null);
            bottomProgress.setVisibility(View.GONE);
            setLoaderVisible(true);
            recyclerGrid.scrollToPosition(0);
            Request<String> request = new StringRequest(Request.Method.GET, url, responseListener, this);
            // As in fetchWallpapers, removes the cached entry so the page is fetched fresh.
            VolleySingleton.getInstance(this).getCache().invalidate(request.getCacheKey(), true);
            VolleySingleton.getInstance(this).addToRequestQueue(request);
            request.setRetryPolicy(new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        } else {
            bottomProgress.setVisibility(View.GONE);
            setLoaderVisible(false);
            setErrorVisible(true);
            setRefreshVisible(false);
            errorMessageView.setText(getApplication().getString(R.string.message_error_connection));
            Toast.makeText(this, R.string.bad_connection, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Rebuilds the chip strip: root chips when no category is open,
     * otherwise the "All" chip and the subcategory chips of the open category.
     */
    public final void updateChips() {
        // True when a category is opened; the back button and the title follow this flag.
        boolean childView = (currentCategory != null);
        backButton.setVisibility(childView ? View.VISIBLE : View.GONE);

        categoryTextView.setText(childView ? currentCategory.getName() : getString(R.string.app_label));
        chipContainer.removeAllViews();

        TextView selectedChip = null; // track the selected chip for scrolling

        if (!childView) {
            for (int i = 0; i < rootCategories.length; i++) {
                String name = rootCategories[i].getName();
                boolean selected = (i == selectedRootIndex);
                // Each root chip gets a listener carrying its index i.
                TextView chip = ChipHelper.createChip(chipContainer, name, selected, new CategoryClickListener(this, i, (byte) 0));

                int catId = rootCategories[i].getId();
                int iconRes = 0;

                // Icons are chosen by category id, not by position, with separate drawables for
                // the selected and unselected state; an id with no entry leaves iconRes at 0, so
                // no icon is set.
                if (catId == 10) { // Recent
                    iconRes = selected ?
                            R.drawable.ic_recent :
                            R.drawable.ic_recent_white;
                } else if (catId == 12) { // Popular
                    iconRes = selected ?
                            R.drawable.ic_popular :
                            R.drawable.ic_popular_black;
                } else if (catId == 11) { // Our Choice
                    iconRes = selected ?
                            R.drawable.ic_stars_blue_24dp :
                            R.drawable.ic_stars_24dp;
                } else if (catId == 0) { // Random
                    iconRes = selected ?
                            R.drawable.ic_random :
                            R.drawable.ic_random_white;
                }

                if (iconRes != 0) ChipHelper.setChipIcon(chip, iconRes);

                if (selected) selectedChip = chip;
            }
        } else {
            SubCategory[] subs = currentCategory.getChildren();
            // A category with no children, such as a placeholder still waiting for its list, adds
            // no chips, so the strip is hidden below.
            if (subs.length > 0) {
                String allLabel = getString(R.string.chip_all);
                // The All chip stands for selectedSubIndex -1 and gets its own listener, while
                // each subcategory chip passes its index i.
                TextView allChip = ChipHelper.createChip(chipContainer, allLabel, selectedSubIndex == -1, new ActionClickListener(this, (byte) 3));
                if (selectedSubIndex == -1) selectedChip = allChip;
                for (int i = 0; i < subs.length; i++) {
                    String name = subs[i].getName();
                    boolean selected = (i == selectedSubIndex);
                    TextView chip = ChipHelper.createChip(chipContainer, name, selected, new CategoryClickListener(this, i, (byte) 1));
                    if (selected) selectedChip = chip;
                }
            }
        }

        // Hide the strip if no chips were added (e.g. awaiting sub-category list).
        chipScroller.setVisibility(chipContainer.getChildCount() > 0 ? View.VISIBLE : View.GONE);

        // Always reset horizontal scroll to the start when a new category opens.
        chipScroller.scrollTo(0, 0);

        // Post scroll to the selected chip after the layout pass completes
        if (selectedChip != null) {
            // Posted so the scroll runs after the rebuilt chips have been laid out and have
            // positions.
            chipScroller.post(new TaskDispatcher(this, selectedChip, (byte) 22));
        }
    }

    /**
     * Resolves a placeholder currentCategory by id against categoryList. A root match opens it
     * with All selected; a child match opens the parent with that child selected, e.g. a saved id
     * equal to a root's third child gives that root and selectedSubIndex 2. Returns early when
     * already resolved, when nothing is open or when the list is empty. With no match,
     * categoryResolved stays false and the chips are left as they are.
     */
    public final void restoreSelectedCategory() {
        if (categoryResolved || currentCategory == null || categoryList.isEmpty()) return;
        int savedId = currentCategory.getId();
        for (Category root : categoryList) {
            if (root.getId() == savedId) {
                currentCategory = root;
                selectedSubIndex = -1;
                categoryResolved = true;
                break;
            }
            SubCategory[] children = root.getChildren();
            for (int i = 0; i < children.length; i++) {
                if (children[i].getId() == savedId) {
                    currentCategory = root;
                    selectedSubIndex = i;
                    categoryResolved = true;
                    break;
                }
            }
            // Needed because the break above only leaves the children loop.
            if (categoryResolved) break;
        }
        if (categoryResolved) updateChips();
    }

    public final void setRefreshVisible(boolean visible) {
        setViewVisible(swipeRefreshLayout, visible);
    }

    public final void setErrorVisible(boolean visible) {
        setViewVisible(errorLayout, visible);
    }

    public final void setLoaderVisible(boolean visible) {
        setViewVisible(loaderContainer, visible);
    }

    /**
     * Root feed id when nothing is open; the open category's own id for All or for a sub index
     * past its children; otherwise the child's id, e.g. selectedSubIndex 1 of three children
     * returns getChildId(1). Needs rootCategories, so it is only valid after onCreate builds them.
     */
    public final int getCurrentCategoryId() {
        if (currentCategory == null) return rootCategories[selectedRootIndex].getId();
        if (selectedSubIndex == -1 || selectedSubIndex >= currentCategory.getChildren().length)
            return currentCategory.getId();
        return currentCategory.getChildId(selectedSubIndex);
    }


    @Override
    public final
    void onCreate (Bundle savedInstanceState) {
        // Use the edge-to-edge helper that fits the API level
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            EdgeToEdge.enable(this);
        } else {
            EdgeToEdge.enable(this);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        prefs = getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(this), MODE_PRIVATE);
        // Until FIRST_TIME is stored, the user is sent to WallpaperTypeActivity and this activity
        // finishes; the return keeps the rest of onCreate from binding views on a finishing
        // activity.
        boolean firstTime = prefs.getBoolean("FIRST_TIME", false);
        if (!firstTime) {
            startActivity(new Intent(this, WallpaperTypeActivity.class));
            finish();
            return;
        }

        // Handle deep link opened from a push notification (cold start).
        if (savedInstanceState == null) {
            // Skipped when restoring from a bundle, so a rotation does not replay the push
            // handling.
            handlePushIntent(getIntent(), false);
        }

        Window window = getWindow();
        window.setBackgroundDrawableResource(R.color.background_color);

        window.getDecorView ().setSystemUiVisibility (View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        //   noinspection deprecation
        window.setStatusBarColor (Color.TRANSPARENT);
        window.setNavigationBarColor (getColor (R.color.nav_background));


        // Initialize Firebase Analytics
        FirebaseAnalytics.getInstance(this);

        welcomeDialog = new Dialog(this);

        // Reload preferences and read the wallpaper type flag
        prefs = getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(this), MODE_PRIVATE);
        boolean typeChosen = prefs.getBoolean("Type", false);


        // Use an empty bundle when there is no saved state
        Bundle instanceState = savedInstanceState != null ? savedInstanceState : new Bundle();

        // Get current screen orientation
        orientation = getResources().getConfiguration().orientation;


        // Default 1 selects ICO_V; onResume repeats this mapping when qualityChanged is set.
        int quality = prefs.getInt("QUALITY", 1);
        if (quality == 1) {
            previewType = PREVIEW_TYPE.ICO_V;
        } else {
            previewType = PREVIEW_TYPE.webp_ico_v;
        }


        // Falls back to page 1 when the bundle has no value, including the empty bundle on a fresh
        // start.
        pageNumber = instanceState.getInt("page", 1);
        searchText = instanceState.getCharSequence("text", null);


        // Width at index 0 and height at index 1, both passed to the PreviewAdapter constructor.
        int[] gridSizes = PreviewAdapter.getGridSize(getResources(), orientation);
        screenWidth = gridSizes[0];
        screenHeight = gridSizes[1];

        // Build root (feed) categories
        rootCategories = new Category[4];
        rootCategories[0] = new Category(10, getResources().getString(R.string.category_recent));
        rootCategories[1] = new Category(12, getResources().getString(R.string.category_most_popular));
        rootCategories[2] = new Category(11, getResources().getString(R.string.category_our_choice));
        rootCategories[3] = new Category(0, getResources().getString(R.string.category_random));

        // Restore selection state from savedInstanceState
        selectedRootIndex = instanceState.getInt("feed_index", 0);
        // Resets an out-of-range saved index, which would otherwise throw in updateChips and
        // getCurrentCategoryId.
        if (selectedRootIndex < 0 || selectedRootIndex >= rootCategories.length) selectedRootIndex = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
            currentCategory = BundleCompat.getSerializable(instanceState, "current_category", Category.class);
        else {
            // The cast only happens when the stored value really is a Category; anything else
            // becomes null, meaning a root feed.
            Serializable s = instanceState.getSerializable("current_category");
            currentCategory = (s instanceof Category) ? (Category) s : null;
        }
        selectedSubIndex = instanceState.getInt("subcategory_index", -1);
        // Defaults to true, so a start without saved state treats the selection as resolved.
        categoryResolved = instanceState.getBoolean("category_resolved", true);
        // A saved sub index past the restored child list falls back to All (-1).
        if (currentCategory != null && selectedSubIndex >= currentCategory.getChildren().length) selectedSubIndex = -1;

        // Register the activity result launchers
        pickerLauncher =
                registerForActivityResult(
                        new ActivityResultContracts.StartActivityForResult(),
                        new CallbackListener(this, (byte)2)
                );
        settingsLauncher =
                registerForActivityResult(
                        new ActivityResultContracts.StartActivityForResult(),
                        new CallbackListener(this, (byte)3)
                );
        errorLayout = findViewById(R.id.layout_error_connection);
        Button errorButton = findViewById(R.id.error_button_retry);
        errorMessageView = findViewById(R.id.error_message);
        errorMessageView.setText(getApplication().getString(R.string.message_error_connection));
        setErrorVisible(false);
        // The retry button is handled by this activity's onClick.
        errorButton.setOnClickListener(this);

        // Bind custom header views
        header = findViewById(R.id.header);
        backButton = findViewById(R.id.back_button);
        categoryTextView = findViewById(R.id.category_text_view);
        chipScroller = findViewById(R.id.chip_scroller);
        chipContainer = findViewById(R.id.chip_container);
        backButton.setOnClickListener(new ActionClickListener(this, (byte) 7));
        findViewById(R.id.categories_button).setOnClickListener(new ActionClickListener(this, (byte) 0));
        findViewById(R.id.search_button).setOnClickListener(new ActionClickListener(this, (byte) 1));

        // Chips can be built before the grid exists because they only need rootCategories and the
        // restored selection.
        updateChips();

        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        setRefreshVisible(true);
        swipeRefreshLayout.setOnRefreshListener (this);
        swipeRefreshLayout.setColorSchemeColors(getColor(R.color.selected_color), getColor(R.color.color1));
        swipeRefreshLayout.setDistanceToTriggerSync(20);
        swipeRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT);

        ProgressBar loader = findViewById(R.id.grid_loader);

        loaderContainer = findViewById(R.id.loader_container);

        recyclerGrid = findViewById(R.id.recycler_grid);
        bottomProgress = findViewById(R.id.progressBottom);
        bottomProgress.setVisibility(View.GONE);
        randomTextView = findViewById(R.id.tvRandomText);
        randomTextView.bringToFront();
        randomTextView.setVisibility(View.INVISIBLE);

        recyclerGrid.setHasFixedSize (true);
        recyclerGrid.setItemViewCacheSize(20);
        gridAdapter  = new PreviewAdapter(this, screenWidth, screenHeight);
        recyclerGrid.setAdapter (gridAdapter);

        // Column count comes from resources, so it can differ by configuration.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, getResources().getInteger(R.integer.columns_count));
        gridLayoutManager.setInitialPrefetchItemCount(12);

        // Configure span lookup for special item types
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.DefaultSpanSizeLookup());
        recyclerGrid.setLayoutManager(gridLayoutManager);

        // Pagination listener
        paginationListener  = new PaginationListener(this, gridLayoutManager);
        paginationListener.setVisibleThreshold(9);
        recyclerGrid.addOnScrollListener(paginationListener);

        setViewVisible(recyclerGrid, false);



        // Set up Action Bar
        Toolbar toolbar = findViewById (R.id.toolbar);
        setSupportActionBar (toolbar);
        if (getSupportActionBar () != null) getSupportActionBar ().setTitle("");

        // Elevate header to respect system bar (status bar) inset
        {
            // The header's top padding is read before any inset is applied and handed to the inset
            // listener.
            final int headerPadTop = header.getPaddingTop();
            final View decorView = getWindow().getDecorView();
            InsetsListener insetsListener = new InsetsListener(this, headerPadTop);
            ViewCompat.setOnApplyWindowInsetsListener(decorView, insetsListener);
        }

        // Track the wallpapers screen
        AnalyticsHelper.trackScreen(this,
                ContentType.WALLPAPERS);
        View navBar = findViewById(R.id.bottom_nav);
        GlassEffect glassEffect = new GlassEffect(recyclerGrid);
        glassEffect.addTarget(header, getColor(R.color.glass_header));
        glassEffect.addTarget(navBar, getColor(R.color.glass_nav));
        GlassEffect.applyBarPadding(recyclerGrid, header, navBar);

        // Header and navigation bar corner radii, dp to px
        int headerRadiusPx = Math.round(getResources().getDisplayMetrics().density * 40.0F);
        int navRadiusPx    = Math.round(getResources().getDisplayMetrics().density * 64.0F);
        header.addOnLayoutChangeListener(new HeaderLayoutListener(this, headerRadiusPx, navRadiusPx));

        navBar.addOnLayoutChangeListener(new LayoutChangeListener(this, (byte) 1));

        // Increase the app opening count
        openAppCount = prefs.getInt("OPEN_APP", 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("OPEN_APP", openAppCount + 1);
        editor.apply();



            // A Handler created without a Looper uses the calling thread's Looper, here the main
            // thread, so the task runs there three seconds after start.
            new Handler().postDelayed(new DispatchRunnable(this, (byte) 12), 3000);



        // Request POST_NOTIFICATIONS on Android 13+ so users can receive push.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Android 13 and later require a runtime grant to show notifications; request code
            // 2000 is the one onRequestPermissionsResult checks.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.POST_NOTIFICATIONS}, 2000);
            }
        }

        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, (byte) 2));
    }

    @Override // To handle push intent on activity refresh
    public final
    void onNewIntent (Intent intent) {
        super.onNewIntent(intent);
        // true because the activity is already showing, so the switch to Recent and its reload
        // happen at once.
        handlePushIntent(intent, true);
    }

    @Override
    public final
    void onPause () {
        super.onPause();

        // Store visible position
        if (recyclerGrid != null && recyclerGrid.getLayoutManager() != null) {
            GridLayoutManager layoutManager = (GridLayoutManager) recyclerGrid.getLayoutManager();
            View firstVisibleView = layoutManager.findViewByPosition(layoutManager.findFirstVisibleItemPosition());
            if (firstVisibleView != null) {
                // Only a positive value is restored in onResume, so a stored 0 or -1 restores
                // nothing.
                firstVisiblePosition = recyclerGrid.getChildAdapterPosition(firstVisibleView);
            } else {
                firstVisiblePosition = -1; // view not found, reset
            }
        }

        // Cancel any in-flight category requests for this Activity
        VolleySingleton.getInstance(this).cancelAll(new RequestCancelFilter(new TagRequestFilter(categoriesUrl), new ResponseFilter(), new StatusFilter()));
        // Cleared so the next onResume can request the categories again after this cancel.
        categoriesRequested = false;

        // Hide loaders
        setLoaderVisible(false);
        // Also hides the bottom paging spinner, since the request it stood for may no longer
        // arrive.
        bottomProgress.setVisibility(View.GONE);
    }

    @Override
    public final
    void onRequestPermissionsResult (int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult (requestCode, permissions, grantResults);
        // A granted first result stores PREF_NOTIFICATION_STATE true only for request 2000; an
        // empty or denied result stores false whatever the request code.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == 2000) {
                AppController.getPrefHelper(this).prefs
                        .edit()
                        .putBoolean("PREF_NOTIFICATION_STATE", true)
                        .apply ();
            }
        } else {
            AppController.getPrefHelper(this).prefs
                    .edit()
                    .putBoolean("PREF_NOTIFICATION_STATE", false)
                    .apply ();
        }
    }

    /**
     * Categories are restored or requested first, so selectCategory can resolve a placeholder from
     * the list. Then the reload branch or the normal branch runs, never both.
     */
    @Override
    public final
    void onResume () {
        super.onResume();

        // Categories: fetch if not already in memory
        if (categoryList.isEmpty()) {
            // A process-wide cache, so returning to this screen does not repeat the category
            // request once the list has been loaded.
            Category[] cached = CategoryCache.get();
            if (cached != null) {
                categoryList.clear();
                categoryList.addAll(Arrays.asList(cached));
                restoreSelectedCategory();
            } else if (!categoriesRequested) {
                // Set before sending so repeated onResume calls do not queue duplicate category
                // requests while one is pending.
                categoriesRequested = true;
                // Cancels any earlier request with the same tag first.
                VolleySingleton.getInstance(this).cancelAll(new TagRequestFilter(categoriesUrl));
                Request<String> request = new StringRequest(Request.Method.GET, categoriesUrl, new CallbackListener(this, (byte)0), this);
                VolleySingleton.getInstance(this).getCache().invalidate(request.getCacheKey(), true);
                // Use tag so onPause can cancel this request
                VolleySingleton.getInstance(this).addToRequestQueue(request, categoriesUrl);
                // Categories time out after 10 s, against 20 s for wallpaper pages.
                request.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            }
        }

        if (!reloadRequested) {
            // Defaults to Recent (id 10) with its localized name when no category was ever saved.
            int savedCategoryId = prefs.getInt("SAVED_CATEGORY_ID", 10);
            String savedCategoryName = prefs.getString("SAVED_CATEGORY_NAME", getResources().getString(R.string.category_recent));
            if (skipNextLoad) {
                // Category was already set and loaded by a push intent; skip this load.
                skipNextLoad = false;
            } else {
                // Load categories and wallpapers
                if (currentCategoryId == -1 || gridAdapter.getItemCount() == 0) {
                    // A load happens when no feed was chosen yet (-1) or the grid is empty, as
                    // after a recreation. The saved category is then selected, its chips rebuilt
                    // and page 1 fetched.
                    currentCategoryId = savedCategoryId;
                    selectCategory(savedCategoryId, savedCategoryName);
                    pageNumber = 1;
                    loadFeed();
                } else {
                    // Already showing wallpapers, just restore scroll
                    if (gridAdapter.getItemCount() > 0) {
                        // savedScrollPosition wins over firstVisiblePosition; values of zero or
                        // below restore nothing.
                        if (savedScrollPosition > 0) {
                            recyclerGrid.getLayoutManager().scrollToPosition(savedScrollPosition);
                        } else if (firstVisiblePosition > 0) {
                            recyclerGrid.getLayoutManager().scrollToPosition(firstVisiblePosition);
                        }
                    }
                }
            }

            // Quality changed: reload with the new preview type
            if (qualityChanged) {
                int quality = prefs.getInt("QUALITY", 1);
                if (quality == 1) {
                    previewType = PREVIEW_TYPE.ICO_V;
                } else {
                    previewType = PREVIEW_TYPE.webp_ico_v;
                }

                // fetchWallpapersPage clears the grid first, so previews in the old format are not
                // mixed with the new ones.
                fetchWallpapersPage();
                qualityChanged = false;
            }

            // Feed reload requested elsewhere
            if (feedReloadRequested) {
                // Independent of qualityChanged, so when both are set, page one is fetched twice.
                fetchWallpapersPage();
                feedReloadRequested = false;
            }
            if (searchPending) {
                // Uses the current pageNumber and searchText, and routes the result to a
                // CallbackListener rather than responseListener.
                HashMap<String, String> params = ApiUrls.buildParams(this, prefs, previewType.name().toLowerCase(Locale.ROOT), pageSize, pageNumber, getCurrentCategoryId(), String.valueOf(searchText));
                String url = VolleySingleton.WALLPAPERS_API_URL + "?" + ApiUrls.toQueryString(params);
                fetchWallpapers(url, new CallbackListener(this, (byte)1));
            }
        } else {
            // If reload is requested, reload data for the selected category.
            selectCategory(currentCategoryId, getIntent().getStringExtra("categoryname"));

            // If the categoryname extra is absent and the id is not a root id, selectCategory
            // stores an empty name for the placeholder.
            pageNumber = 1;
            HashMap<String, String> params = ApiUrls.buildParams(this, prefs, previewType.name().toLowerCase(Locale.ROOT), pageSize, pageNumber, currentCategoryId, String.valueOf(searchText));
            String url = VolleySingleton.WALLPAPERS_API_URL + "?" + ApiUrls.toQueryString(params);
            // Clears the grid and shows the loader before this fetch.
            reloadFromUrl(url);

            // Reset the flag after handling the reload
            reloadRequested = false;
        }
    }
    /**
     * Blocks duplicate category requests; set in onResume and cleared in onPause.
     */
    public boolean categoriesRequested = false;

    @Override
    public final
    void onSaveInstanceState (Bundle saveInstanceState) {
        // Keys must match the ones onCreate reads; currentCategory is stored as a Serializable, so
        // Category has to stay serializable.
        super.onSaveInstanceState(saveInstanceState);
        saveInstanceState.putInt("orientation", orientation);
        saveInstanceState.putInt("page", pageNumber);
        saveInstanceState.putCharSequence("text", searchText);
        saveInstanceState.putInt("feed_index", selectedRootIndex);
        saveInstanceState.putSerializable("current_category", currentCategory);
        saveInstanceState.putInt("subcategory_index", selectedSubIndex);
        saveInstanceState.putBoolean("category_resolved", categoryResolved);
    }

    /**
     * Swipe refresh: page 1 of the current selection again; RefreshCallback replaces the grid.
     */
    @Override
    public final void onRefresh() {
        pageNumber = 1;
        HashMap<String, String> params = ApiUrls.buildParams(this, prefs, previewType.name().toLowerCase(Locale.ROOT), pageSize, pageNumber, getCurrentCategoryId(), String.valueOf(searchText));
        fetchWallpapers(VolleySingleton.WALLPAPERS_API_URL + "?" + ApiUrls.toQueryString(params), new RefreshCallback(this));
    }

    @Override public
    void onClick (View view) {
        // Retry recreates the activity only when the active network has internet capability and is
        // validated; otherwise it only shows a toast.
        if (view.getId() == R.id.error_button_retry) {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            boolean isConnected = false;

            if (cm != null) {
                Network activeNetwork = cm.getActiveNetwork();
                if (activeNetwork != null) {
                    NetworkCapabilities capabilities = cm.getNetworkCapabilities(activeNetwork);
                    if (capabilities != null) {
                        isConnected = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                                capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
                    }
                }
            }

            if (isConnected) {
                // After recreation the grid is empty, so onResume loads the saved category again.
                recreate(); // Restart activity
            } else {
                Toast.makeText(this, R.string.bad_connection, Toast.LENGTH_SHORT).show();
            }
        } else if (view.getId() == R.id.nav_live) {
            startActivity(new Intent(this, LiveActivity.class));
        } else if (view.getId() == R.id.nav_favourites) {
            startActivity(new Intent(this, FavouritesActivity.class));
        } else if (view.getId() == R.id.nav_settings) {
            settingsLauncher.launch(new Intent(this, SettingActivity.class));
        }
    }



    /**
     * Handles an intent that came from a push notification tap.
     * Works for both cold start (onCreate) and warm start (onNewIntent).
     *
     * @param loadNow true  = warm start (onNewIntent) — switch to the recent feed and reload now
     *                false = cold start (onCreate)   — only store the recent category in preferences
     */
    public final
    void handlePushIntent (Intent intent, boolean loadNow) {
        if (intent == null) return;
        // A push is recognised either by the app's own FROM_PUSH extra or by a google.message_id
        // extra.
        boolean fromPush = intent.getBooleanExtra("com.in.hdwallpapersapp.extra.FROM_PUSH", false)
                || intent.hasExtra("google.message_id");
        if (!fromPush) return;

        String target = "recent";
        // Only an open extra equal to "live" chooses the Live screen; any other value, or none,
        // falls back to Recent.
        if ("live".equals(intent.getStringExtra("open"))) {
            target = "live";
        }
        // Clear all push extras so configuration changes don't re-trigger this
        intent.removeExtra("com.in.hdwallpapersapp.extra.FROM_PUSH");
        intent.removeExtra("google.message_id");
        intent.removeExtra("open");

        if ("live".equals(target)) {
            // Open Live tab — MainActivity stays as the back destination
            startActivity(new Intent(this, LiveActivity.class));
            // Returns without changing the feed, so this activity still shows its previous
            // category behind LiveActivity.
            return;
        }

        // Open Recent category
        if (loadNow) {
            // Warm start: reset to the recent feed and reload; onResume skips its own load
            skipNextLoad = true;
            // Root index 0 with nothing open selects Recent (id 10), which saveCategoryAndReload
            // then stores and loads.
            selectedRootIndex = 0;
            currentCategory = null;
            selectedSubIndex = -1;
            categoryResolved = true;
            saveCategoryAndReload();
        } else {
            // Cold start: store the recent category so onResume loads it
            prefs.edit()
                    .putInt("SAVED_CATEGORY_ID", 10)
                    .putString("SAVED_CATEGORY_NAME", getString(R.string.category_recent))
                    .apply();
        }
    }

    /**
     * A root id selects that feed chip directly, e.g. id 12 gives selectedRootIndex 1. Any other
     * id becomes a childless placeholder Category with categoryResolved false, unless it is
     * already the current selection. Chips are rebuilt, and the placeholder is resolved at once if
     * categoryList is loaded.
     */
    public final void selectCategory(int catId, String catName) {
        // First check if this is a root-level category
        for (int i = 0; i < rootCategories.length; i++) {
            if (rootCategories[i].getId() == catId) {
                selectedRootIndex = i;
                currentCategory = null;
                selectedSubIndex = -1;
                categoryResolved = true;
                updateChips();
                return;
            }
        }

        // Not a root category – create a new category object unless it is already selected
        if (currentCategory == null || getCurrentCategoryId() != catId) {
            // A null name becomes an empty string for the placeholder and the header title.
            String catNameSafe = catName != null ? catName : "";
            currentCategory = new Category(catId, catNameSafe);
            selectedSubIndex = -1;
            categoryResolved = false; // Will be confirmed when SUB[] list arrives
        }
        updateChips();
        restoreSelectedCategory(); // No-op if list is still empty
    }

    /**
     * Sends currentCategoryId, not the chip selection, so callers must update it first, as
     * saveCategoryAndReload does; -1 falls back to Recent (10).
     */
    public final void loadFeed() {
        // Reset error UI
        setErrorVisible(false);
        if (currentCategoryId == -1) currentCategoryId = 10; // default recent
        // Start from the first page when nothing is loaded yet
        if (pageNumber == 0 || gridAdapter.getItemCount() == 0) pageNumber = 1;

        // Same parameter order as the other query builders: type, page size, page, category id,
        // then the search text as a string.
        HashMap<String, String> params = ApiUrls.buildParams(this, prefs,
                previewType.name().toLowerCase(Locale.ROOT),
                pageSize,
                pageNumber,
                currentCategoryId,
                String.valueOf(searchText));

        // Build final URL with encoded query
        String url = VolleySingleton.WALLPAPERS_API_URL + "?" + ApiUrls.toQueryString(params);

        reloadFromUrl(url);
    }

    /**
     * Stores the selection so a later start reopens it, then rebuilds the chips and reloads page
     * 1. The stored name is the root feed's name, the selected child's name, or the open
     * category's name for All. For example, child 0 selected stores getChildId(0) and
     * getChildName(0).
     */
    public final void saveCategoryAndReload() {
        // Reset result count and query text
        resultCount = 0;
        searchText = null;

        // Save state for current category
        currentCategoryId = getCurrentCategoryId();
        SharedPreferences.Editor e = prefs.edit();
        e.putInt("SAVED_CATEGORY_ID", currentCategoryId);
        e.putString("SAVED_CATEGORY_NAME",
                currentCategory == null ? rootCategories[selectedRootIndex].getName()
                        : (selectedSubIndex != -1 && selectedSubIndex < currentCategory.getChildren().length)
                        ? currentCategory.getChildName(selectedSubIndex)
                        : currentCategory.getName());
        e.apply();

        // Update UI chips
        updateChips();

        // Reset adapter, pagination and scroll
        pageNumber = 1;
        // loadFeed then sees an empty adapter and keeps page 1.
        gridAdapter.setItems(null);

        loadFeed();
        recyclerGrid.scrollToPosition(0);

        // Show "random text" helper if needed (only for root Random category)
        if (currentCategory == null && currentCategoryId == 0) {
            randomTextView.setVisibility(View.VISIBLE);
            randomTextView.bringToFront();
        } else {
            randomTextView.setVisibility(View.GONE);
        }
    }

    // Opens the picture viewer at the given position
    @Override
    public final
    void openPicture (int position, String imageUrl, List imageList) {
        // Resets the paging listener's loading flag before PictureActivity opens.
        paginationListener.setLoading(false);
        PictureActivity.launch(position, this, imageUrl, imageList);
    }

    public ActivityResultLauncher pickerLauncher;
    public ActivityResultLauncher settingsLauncher;

    @Override
    public final
    void onErrorResponse (VolleyError volleyError) {
        // Handles the failure of every request that names this activity as its error listener,
        // including the category request.
        requestInFlight = false;
        Log.e("MainActivity", String.format("VOLLEY ERROR: %s", volleyError));

        // Log full stack and details
        if (volleyError != null) {
            volleyError.printStackTrace();
            Log.e("MainActivity", "Error message: " + volleyError.getMessage());

            if (volleyError.networkResponse != null) {
                // networkResponse is only present when the server answered, so status code,
                // headers and body are logged only then.
                Log.e("MainActivity", String.format("Error code: %d", volleyError.networkResponse.statusCode));
                Log.e("MainActivity", String.format("Error headers:%s", volleyError.networkResponse.headers));
                // new String(byte[]) decodes the body with the platform default charset.
                Log.e("MainActivity", "Error data:".concat(new String(volleyError.networkResponse.data)));
            } else {
                Log.e("MainActivity", "NETWORK RESPONSE IN ERROR IS NULL");
            }
        } else {
            Log.e("MainActivity", "VOLLEY_ERROR IS NULL");
        }

        // Stop refresh spinner
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }

        // Every error shows the error panel and hides the refresh container and both loaders.
        setErrorVisible(true);
        setRefreshVisible(false);
        setLoaderVisible(false);
        bottomProgress.setVisibility(View.GONE);

        // Only timeouts and no-connection errors set the connection message and toast; other
        // errors keep whatever text the panel already has.
        if (volleyError instanceof TimeoutError || volleyError instanceof NoConnectionError) {
            errorMessageView.setText(getApplication().getString(R.string.message_error_connection));
            Toast.makeText(this, R.string.bad_connection, Toast.LENGTH_SHORT).show();
        }
    }
}
