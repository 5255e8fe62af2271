/*
 * Scroll listener for MainActivity's grid: when onLoadMore is called it advances the activity's
 * page counter, shows the bottom spinner and requests the next page with the current preview type,
 * page size, category and search text. The response goes to LoadMoreCallback.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.in.hdwallpapersapp.activities.MainActivity;
import com.in.hdwallpapersapp.adapter.EndlessRecyclerViewScrollListener;
import com.in.hdwallpapersapp.model.VolleySingleton;

import java.util.Locale;

/** Loads MainActivity's next page when the grid nears its end, while the server has more. */
public final class PaginationListener extends EndlessRecyclerViewScrollListener {
    public final MainActivity activity;

    public PaginationListener(MainActivity activity, GridLayoutManager layoutManager) {
        super(layoutManager);
        this.activity = activity;
    }

    @Override
    public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
        // Stops once the adapter holds as many previews as the server reported; for example, with
        // 60 of 60 loaded there is no request and no page increment.
        if (activity.gridAdapter.getItemCount() >= activity.gridAdapter.totalCount) return;
        // The page is advanced before the url is built, so the query asks for the following page.
        activity.pageNumber++;
        activity.bottomProgress.setVisibility(View.VISIBLE);
        String url = VolleySingleton.WALLPAPERS_API_URL + "?" + ApiUrls.toQueryString(ApiUrls.buildParams(activity, activity.prefs,
                activity.previewType.name().toLowerCase(Locale.ROOT), activity.pageSize, activity.pageNumber,
                activity.getCurrentCategoryId(), String.valueOf(activity.searchText)));
        activity.fetchWallpapers(url, new LoadMoreCallback(activity));
    }
}
