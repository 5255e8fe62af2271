/*
 * Pages LiveActivity's wall grid: each scroll event checks the activity's loading and hasMore
 * flags and the grid's position, and calls loadWalls when the end is near.
 */
package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.in.hdwallpapersapp.activities.LiveActivity;

/** Loads LiveActivity's next page when the grid scrolls near its end. */
public final class ScrollListener extends RecyclerView.OnScrollListener {
    public final LiveActivity activity;
    public final GridLayoutManager manager;

    public ScrollListener(LiveActivity activity, GridLayoutManager manager) {
        this.activity = activity;
        this.manager = manager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Only downward scrolls count, and never while a page is in flight or once no pages
        // remain.
        if (dy <= 0 || activity.loading || !activity.hasMore) {
            return;
        }
        // With 30 items, the next page is asked for once item 24 is visible.
        if (manager.findLastVisibleItemPosition() >= manager.getItemCount() - 6) {
            activity.loadWalls();
        }
    }
}
