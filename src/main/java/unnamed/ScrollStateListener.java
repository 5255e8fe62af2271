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
        SearchActivity a = (SearchActivity) target;
        if (a.query == null || a.loadingMore || a.resultsState != ResultsState.SHOWN || a.loadedCount >= a.totalCount) return;
        if (a.lastFailureTime != 0 && SystemClock.elapsedRealtime() - a.lastFailureTime < 3000) return;
        if (a.gridLayoutManager.findLastVisibleItemPosition() >= a.resultsAdapter.getItemCount() - 6) {
            a.loadResults(a.currentPage + 1);
        }
    }
}
