/*
 * Handles a tap on one of LiveActivity's sort options. Tapping the active sort only scrolls.
 * Otherwise it saves the new order, rebuilds the chips, cancels tagged in-flight requests, bumps
 * the request token and resets paging. It then empties the adapter, updates its empty message and
 * reloads.
 */
package com.in.hdwallpapersapp.activities;

import android.view.View;

import com.in.hdwallpapersapp.model.VolleySingleton;

import java.util.ArrayList;

import unnamed.LiveWallAdapter;
import unnamed.LoadState;
import unnamed.TagRequestFilter;

public final class SortOptionClickListener
        implements View.OnClickListener {

    public final LiveActivity liveActivity;
    public final CategoryType sortType;

    public SortOptionClickListener(LiveActivity liveActivity, CategoryType sortType) {
        this.liveActivity = liveActivity;
        this.sortType = sortType;
    }

    @Override
    public final void onClick(View v) {
        LiveActivity activity = liveActivity;
        CategoryType newSort = sortType;
        // Selecting the active sort only scrolls the list back
        if (newSort == activity.sortOrder) {
            activity.recyclerView.scrollToPosition(0);
            return;
        }

        activity.sortOrder = newSort;
        // Saved as the enum constant's name under "live_sort".
        activity.prefs.edit().putString("live_sort", newSort.name()).apply();
        activity.buildChips();
        VolleySingleton volley = VolleySingleton.getInstance(activity);
        TagRequestFilter filter = new TagRequestFilter(activity.lock);
        volley.cancelAll(filter);
        // Bumped together with the cancel, so the new load runs under a fresh token value.
        activity.requestToken++;
        activity.page = 0;
        activity.hasMore = true;

        LiveWallAdapter adapter = activity.adapter;
        ArrayList items = adapter.walls;
        // The count is taken before clear(), so notifyItemRangeRemoved(0, count) covers exactly the removed range.
        int count = items.size();
        items.clear();
        adapter.notifyItemRangeRemoved(0, count);

        int msgRes = newSort.emptyMessage;

        int currentMsg = adapter.emptyMessage;
        if (msgRes != currentMsg) {
            adapter.emptyMessage = msgRes;
            // While the adapter is EMPTY, notifyItemRangeChanged is called for the single position at items.size(),
            // which is 0 after the clear, so the new message is used.
            if (adapter.loadState == LoadState.EMPTY) {
                adapter.notifyItemRangeChanged(adapter.walls.size(), 1, null);
            }
        }

        activity.recyclerView.scrollToPosition(0);
        activity.loadWalls();
    }
}
