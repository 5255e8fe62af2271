package unnamed;

import android.os.SystemClock;

import androidx.recyclerview.widget.RecyclerView;

import com.in.hdwallpapersapp.activities.SearchActivity;

/**
 * Kind 2: SearchActivity's result grid loads the next page when the last six cells come into view,
 * while fewer than totalCount are loaded; after a failed page it waits 3 s before trying again.
 */
public final class ScrollStateListener extends RecyclerView.OnScrollListener {
    public final Object target;
    public final byte kind;

    public ScrollStateListener(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        SearchActivity activity = (SearchActivity) target;
        if (activity.query == null || activity.loadingMore || activity.resultsState != ResultsState.SHOWN || activity.loadedCount >= activity.totalCount) return;
        if (activity.lastFailureTime != 0 && SystemClock.elapsedRealtime() - activity.lastFailureTime < 3000) return;
        if (activity.gridLayoutManager.findLastVisibleItemPosition() >= activity.resultsAdapter.getItemCount() - 6) {
            activity.loadResults(activity.currentPage + 1);
        }
    }
}
