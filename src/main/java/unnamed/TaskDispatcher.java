/*
 * Runs one small action chosen by a byte kind, using a target and an argument that the constructor
 * stores. run casts both objects to the types that kind expects, so the caller must pair each kind
 * with matching objects; a mismatch fails with ClassCastException inside run. Several kinds form
 * two-step chains: a step that parses or loads data posts a new TaskDispatcher with the follow-up
 * kind to a main-thread Handler or executor (3→4, 11→12, 23→24, 25→26). The follow-up kind is the
 * one that touches views. Any other byte value does nothing.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.in.hdwallpapersapp.R;
import com.in.hdwallpapersapp.activities.CategoriesActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.in.hdwallpapersapp.activities.FavouritesActivity;
import com.in.hdwallpapersapp.adapter.FavouriteAdapter;
import com.in.hdwallpapersapp.activities.LivePreviewActivity;
import com.in.hdwallpapersapp.activities.MainActivity;
import com.in.hdwallpapersapp.activities.PictureActivity;
import com.in.hdwallpapersapp.database.AppDatabase;
import com.in.hdwallpapersapp.database.AppExecutors;
import com.in.hdwallpapersapp.database.Favourite;
import com.in.hdwallpapersapp.model.entities.Category;
import com.in.hdwallpapersapp.model.responses.PreviewsResponse;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Runs one of several small tasks, selected by {@code kind}, on a target with one argument.
 */
public final class TaskDispatcher implements Runnable
{
    /**
     * Selects the branch in run; it is final, so one instance always performs the same action.
     */
    public final byte kind;
    public final Object target;
    public final Object argument;

    public TaskDispatcher(Object target, Object argument, byte kind)
    {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 3: {
                CategoriesActivity categoriesActivity = (CategoriesActivity) target;
                String rawJson = (String) argument;
                Category[] categories = null;
                try {
                    // HTML-escaped ampersands are turned back into plain ones before parsing. On a
                    // parse failure categories stays null and is still posted, so kind 4 shows the
                    // error state.
                    categories = CategoriesActivity.GSON.fromJson(rawJson.replace("&amp;", "&"), TypeToken.get(Category[].class));
                } catch (JsonSyntaxException e) {
                    Log.i("CategoriesActivity", e.toString());
                }
                categoriesActivity.handler.post(new TaskDispatcher(categoriesActivity, categories, (byte) 4));
                return;
            }
            case 4: {
                CategoriesActivity categoriesActivity = (CategoriesActivity) target;
                Category[] fetchedCategories = (Category[]) argument;
                // Nothing happens once the activity is finishing or destroyed, so a late result
                // never touches released views.
                if (!categoriesActivity.isFinishing() && !categoriesActivity.isDestroyed()) {
                    if (fetchedCategories != null && fetchedCategories.length != 0) {
                        // The category array and its elapsedRealtime timestamp are written
                        // together under the CategoryCache class lock, so readers holding that
                        // lock see a matching pair.
                        synchronized (CategoryCache.class) {
                            CategoryCache.categories = fetchedCategories;
                            CategoryCache.updatedAt = SystemClock.elapsedRealtime();
                        }
                        categoriesActivity.showCategories(fetchedCategories);
                        return;
                    }
                    // A null or empty result hides the loader. The error view is
                    // shown only when the adapter has no items, so categories
                    // already on screen stay visible.
                    categoriesActivity.loaderView.setVisibility(View.GONE);
                    if (categoriesActivity.adapter.itemCount() == 0) {
                        categoriesActivity.errorView.setVisibility(View.VISIBLE);
                        return;
                    }
                    return;
                }
                return;
            }
            case 11: {
                FavouritesActivity favouritesActivity = (FavouritesActivity) target;
                AppDatabase appDatabase = (AppDatabase) argument;
                // The database query runs on the calling thread. The list is then handed to the
                // main-thread executor as kind 12.
                List<Favourite> list = appDatabase.favouriteDao().getFavouriteList();
                AppExecutors.getInstance().mainThread().execute(new TaskDispatcher(favouritesActivity, list, (byte) 12));
                return;
            }
            case 12: {
                FavouritesActivity favouritesActivity = (FavouritesActivity) target;
                List<Favourite> list = (List<Favourite>) argument;
                if (!favouritesActivity.isFinishing() && !favouritesActivity.isDestroyed() && favouritesActivity.recyclerView != null) {
                    // The list is copied into the activity's own ArrayList, which the new adapter
                    // receives.
                    favouritesActivity.favourites = new ArrayList<>(list);
                    FavouriteAdapter adapter = new FavouriteAdapter(favouritesActivity, favouritesActivity.favourites, favouritesActivity.itemWidth, favouritesActivity.itemHeight);
                    favouritesActivity.recyclerView.setAdapter(adapter);
                    GridLayoutManager layoutManager = (GridLayoutManager) favouritesActivity.recyclerView.getLayoutManager();
                    // Throws NullPointerException if the RecyclerView has no layout manager,
                    // before any column count is set.
                    Objects.requireNonNull(layoutManager);
                    layoutManager.setSpanCount(FavouritesActivity.columnCount);
                    // An empty list shows the empty-favourites message and icon. A non-empty list
                    // only fills the grid.
                    if (favouritesActivity.favourites.isEmpty()) {
                        favouritesActivity.messageView.setText(R.string.message_favourites_empty);
                        favouritesActivity.favIcon.setVisibility(View.VISIBLE);
                        return;
                    }
                    return;
                }
                return;
            }
            case 19: {
                VideoDownloadCallback downloadCallback = (VideoDownloadCallback) target;
                File file = (File) argument;
                LivePreviewActivity livePreviewActivity = (LivePreviewActivity) downloadCallback.owner;
                // The download state is cleared and the file stored first, so the branches below
                // see the finished file.
                livePreviewActivity.isDownloading = false;
                livePreviewActivity.videoFile = file;
                // If the user already asked to set the wallpaper, it is completed now. Otherwise
                // the set button appears unless the activity is finishing or reserved.
                if (livePreviewActivity.pendingSet) {
                    livePreviewActivity.completeSetWallpaper();
                    return;
                } else if (livePreviewActivity.isFinishing() || livePreviewActivity.isDestroyed()) {
                    return;
                } else {
                    livePreviewActivity.showSetButton();
                    return;
                }
            }
            case 20: {
                MainActivity mainActivity = (MainActivity) target;
                PreviewsResponse response = (PreviewsResponse) argument;
                // The loader is hidden and searchPending cleared in every case. Previews are
                // appended only when both the adapter and the response exist; a null adapter is
                // ignored silently.
                mainActivity.setLoaderVisible(false);
                mainActivity.searchPending = false;
                PreviewAdapter adapter = mainActivity.gridAdapter;
                if (adapter != null && response != null) {
                    adapter.totalCount = response.getCount();
                    mainActivity.gridAdapter.addPreviews(response.getPreviews());
                    return;
                } else if (response == null) {
                    Log.e("MainActivity", "PreviewsResponse is null in onResume onLoadMore");
                    return;
                } else {
                    return;
                }
            }
            case 21: {
                MainActivity mainActivity = (MainActivity) target;
                Category[] categories = (Category[]) argument;
                ArrayList arrayList = mainActivity.categoryList;
                // The cache and categoryList are replaced only when categories is non-null.
                // categoriesRequested is cleared in every case, so a later request can start.
                if (categories != null) {
                    synchronized (CategoryCache.class) {
                        CategoryCache.categories = categories;
                        CategoryCache.updatedAt = SystemClock.elapsedRealtime();
                    }
                    arrayList.clear();
                    arrayList.addAll(Arrays.asList(categories));
                    mainActivity.restoreSelectedCategory();
                }
                mainActivity.categoriesRequested = false;
                return;
            }
            case 22: {
                MainActivity mainActivity = (MainActivity) target;
                TextView textView = (TextView) argument;
                Rect rect = new Rect();
                // getHitRect gives the chip's bounds in its parent's coordinates, which the
                // scroller uses to bring that area of chipContainer into view; false allows a
                // non-immediate scroll.
                textView.getHitRect(rect);
                mainActivity.chipScroller.requestChildRectangleOnScreen(mainActivity.chipContainer, rect, false);
                return;
            }
            case 23: {
                LoadMoreCallback callback = (LoadMoreCallback) target;
                String json = (String) argument;
                Handler handler = callback.activity.mainHandler;
                try {
                    // Parsing runs on the calling thread and the result is posted as kind 24. Only
                    // JsonSyntaxException is caught here, so other exceptions propagate; on that
                    // failure a DispatchRunnable of kind 13 is posted instead.
                    PreviewsResponse previewsResponse = MainActivity.GSON.fromJson(json, TypeToken.get(PreviewsResponse.class));
                    handler.post(new TaskDispatcher(callback, previewsResponse, (byte) 24));
                    return;
                } catch (JsonSyntaxException e) {
                    Log.d("MainActivity", "onResponse: " + e.getMessage());
                    handler.post(new DispatchRunnable(callback, (byte) 13));
                    return;
                }
            }
            case 24: {
                LoadMoreCallback callback = (LoadMoreCallback) target;
                PreviewsResponse response = (PreviewsResponse) argument;
                MainActivity mainActivity = callback.activity;
                mainActivity.setLoaderVisible(false);
                // Same as kind 20, but the bottom progress bar is also hidden.
                mainActivity.bottomProgress.setVisibility(View.GONE);
                mainActivity.searchPending = false;
                PreviewAdapter adapter = mainActivity.gridAdapter;
                if (adapter != null && response != null) {
                    adapter.totalCount = response.getCount();
                    mainActivity.gridAdapter.addPreviews(response.getPreviews());
                    return;
                } else if (response == null) {
                    Log.e("MainActivity", "PreviewsResponse is null in onLoadMore");
                    return;
                } else {
                    return;
                }
            }
            case 25: {
                RefreshCallback callback = (RefreshCallback) target;
                String json = (String) argument;
                Handler handler = callback.activity.mainHandler;
                try {
                    // Unlike kind 23, any Exception here routes to the failure task,
                    // DispatchRunnable kind 14.
                    PreviewsResponse previewsResponse = MainActivity.GSON.fromJson(json, TypeToken.get(PreviewsResponse.class));
                    handler.post(new TaskDispatcher(callback, previewsResponse, (byte) 26));
                    return;
                } catch (Exception e) {
                    Log.i("MainActivity", "response was: " + json);
                    handler.post(new DispatchRunnable(callback, (byte) 14));
                    return;
                }
            }
            case 26: {
                RefreshCallback callback = (RefreshCallback) target;
                PreviewsResponse response = (PreviewsResponse) argument;
                MainActivity mainActivity = callback.activity;
                if (response != null) {
                    // A response with at least one preview makes the grid and the refresh control
                    // visible.
                    if (response.getPreviews().length > 0) {
                        mainActivity.requestInFlight = true;
                        mainActivity.recyclerGrid.setVisibility(View.VISIBLE);
                        mainActivity.setRefreshVisible(true);
                        MainActivity.setViewVisible(mainActivity.recyclerGrid, true);
                    }
                    // Existing items are cleared before adding, so a refresh replaces the list
                    // instead of appending to it.
                    if (mainActivity.gridAdapter.getItemCount() > 0) {
                        mainActivity.gridAdapter.setItems(null);
                    }
                    mainActivity.gridAdapter.totalCount = response.getCount();
                    mainActivity.gridAdapter.addPreviews(response.getPreviews());
                    // The shorter list may be paged again.
                    mainActivity.paginationListener.setLoading(false);
                } else {
                    Log.e("MainActivity", "PreviewsResponse is null after parsing");
                }
                // Loaders are hidden and the swipe spinner stopped even for a null response, so
                // the screen never stays in a loading state.
                mainActivity.setLoaderVisible(false);
                mainActivity.bottomProgress.setVisibility(View.GONE);
                MainActivity.setViewVisible(mainActivity.recyclerGrid, true);
                mainActivity.swipeRefreshLayout.setRefreshing(false);
                return;
            }
            case 28: {
                // Looks up the size of the preview image and reports it to the activity
                PictureActivity activity = (PictureActivity) target;
                Handler h = (Handler) argument;
                HttpURLConnection connection = null;
                try {
                    // The connection opens on the calling thread. When getContentLengthLong
                    // returns -1 or 0, fileSize becomes an empty string.
                    connection = (HttpURLConnection) new URL(activity.previewUrl).openConnection();
                    connection.connect();
                    long length = connection.getContentLengthLong();
                    activity.fileSize = length > 0 ? SizeFormatter.formatBytes(length) : "";
                    h.post(new PictureTask(activity, (byte) 8));
                } catch (IOException e) {
                    e.printStackTrace();
                    // PictureTask kind 8 is posted on success and kind 9 on an IOException.
                    // disconnect runs in finally on both paths.
                    h.post(new PictureTask(activity, (byte) 9));
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
                return;
            }
        }
    }
}
