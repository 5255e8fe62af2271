/*
 * Drives LiveActivity against the live walls served by TestApi: seven walls that fit on one page
 * of 24. It covers page 1 loading and caching, the five-minute cache limit and the empty state,
 * paging on scroll, stale-token replies and retry, the saved sort chip, and the tap into
 * LivePreviewActivity.
 */
package com.in.hdwallpapersapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.chip.Chip;
import com.in.hdwallpapersapp.activities.CategoryType;
import com.in.hdwallpapersapp.activities.LiveActivity;
import com.in.hdwallpapersapp.activities.LivePreviewActivity;
import com.in.hdwallpapersapp.model.VolleySingleton;
import com.in.hdwallpapersapp.model.entities.LiveWall;
import com.in.hdwallpapersapp.model.responses.LiveWallsResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.CachedWalls;
import unnamed.LoadState;

@RunWith(RobolectricTestRunner.class)
public class LiveActivityTest {
    /**
     * cache() appends this query to LIVE_WALLS_URL, so its entry sits under the same key the
     * activity's page 1 request uses.
     */
    static final String PAGE1 = "?page=1&per=24";
    LiveActivity a;

    @Before
    public void setUp() {
        TestApi.start();
        // WALL_CACHE is static and would otherwise carry a page from one test into the next.
        LiveActivity.WALL_CACHE.clear();
    }

    static LiveActivity open() {
        LiveActivity a = Robolectric.buildActivity(LiveActivity.class).setup().get();
        TestApi.waitFor(() -> !a.loading);
        // Gives the grid a size so it lays out tiles; without measure and layout, getChildAt
        // returns null.
        a.recyclerView.measure(320, 470);
        a.recyclerView.layout(0, 0, 320, 470);
        return a;
    }

    /** Page 1 cached with the given walls and next link, stored the given ms ago. */
    static void cache(int walls, String next, long age) {
        // Builds a reply with ids from 100 upward, so walls = 2 gives ids 100 and 101. The age is
        // subtracted from elapsedRealtime, so age 299_000 makes an entry 4 min 59 s old.
        StringBuilder json = new StringBuilder("{\"count\":99,\"paging\":{\"next\":\"" + next + "\"},\"walls\":[");
        for (int i = 0; i < walls; i++) json.append(i > 0 ? "," : "").append("{\"id\":").append(100 + i).append(",\"title\":\"t\"}");
        LiveWallsResponse r = LiveActivity.GSON.fromJson(json + "]}", LiveWallsResponse.class);
        LiveActivity.WALL_CACHE.put(VolleySingleton.LIVE_WALLS_URL + PAGE1, new CachedWalls(r, SystemClock.elapsedRealtime() - age));
    }

    static int firstId(LiveActivity a) {
        // Walls come newest first under the default sort, so this is 7 after a fresh load.
        return ((LiveWall) a.adapter.walls.get(0)).getId();
    }

    @Test
    public void gridLoadsPageOneFromTheStandInAndCachesIt() {
        a = open();
        // the stand-in holds 7 live walls, newest first: all on page 1 of 24
        assertEquals(7, a.adapter.walls.size());
        assertEquals(7, firstId(a));
        assertFalse(a.hasMore);
        assertEquals(LoadState.NONE, a.adapter.loadState);
        assertTrue(LiveActivity.WALL_CACHE.containsKey(VolleySingleton.LIVE_WALLS_URL + PAGE1));
        // a second screen within five minutes shows the cached page at once
        LiveActivity b = Robolectric.buildActivity(LiveActivity.class).setup().get();
        assertFalse(b.loading);
        assertEquals(7, b.adapter.walls.size());
    }

    @Test
    public void cacheServesUnderFiveMinutesOnlyAndAnEmptyPageShowsTheEmptyState() {
        // An empty page cached 299 s ago is still served, which gives EMPTY. The entry at 300 s is
        // not, so the next open fetches again and shows all 7 walls.
        cache(0, "", 299_000);
        a = open();
        assertEquals(LoadState.EMPTY, a.adapter.loadState);
        TextView text = a.recyclerView.getChildAt(0).findViewById(R.id.live_state_text);
        assertEquals(a.getString(R.string.live_empty), text.getText().toString());
        cache(0, "", 300_000);
        assertEquals(7, open().adapter.walls.size());
    }

    @Test
    public void scrollingNearTheEndLoadsTheNextPage() {
        // A full cached page of 24 with a next link makes hasMore true without any request.
        cache(24, "more", 0);
        a = open();
        assertEquals(24, a.adapter.walls.size());
        assertTrue(a.hasMore);
        // 20000 px is far past 24 tiles in a 470 px grid, so the scroll reaches the end and starts
        // the page 2 request.
        a.recyclerView.scrollBy(0, 20000);
        assertTrue(a.loading);
        TestApi.waitFor(() -> !a.loading);
        // page 2 of the stand-in's 7 walls is empty and the last
        assertEquals(2, a.page);
        assertFalse(a.hasMore);
    }

    @Test
    public void staleTokenIsDroppedAndAnErrorOffersRetry() {
        a = open();
        // A null reply tagged requestToken - 1 is dropped and leaves NONE. The same reply with the
        // current token becomes ERROR, and page stays 1.
        a.onWallsLoaded(a.requestToken - 1, 2, null);
        assertEquals(LoadState.NONE, a.adapter.loadState);
        a.onWallsLoaded(a.requestToken, 2, null);
        assertEquals(LoadState.ERROR, a.adapter.loadState);
        assertEquals(1, a.page);
        // A 1920 px tall grid lays out the state row after the seven tiles, so it is the last
        // child.
        a.recyclerView.measure(320, 1920);
        a.recyclerView.layout(0, 0, 320, 1920);
        View row = a.recyclerView.getChildAt(a.recyclerView.getChildCount() - 1);
        View retry = row.findViewById(R.id.live_state_retry);
        assertEquals(View.VISIBLE, retry.getVisibility());
        retry.performClick();
        TestApi.waitFor(() -> !a.loading);
        assertEquals(2, a.page);
        assertEquals(LoadState.NONE, a.adapter.loadState);
    }

    @Test
    public void sortChipIsSavedRestoredAndReloads() {
        a = open();
        a.chipContainer.getChildAt(1).performClick();
        assertEquals(CategoryType.POPULAR, a.sortOrder);
        assertEquals("POPULAR", a.prefs.getString("live_sort", null));
        // open() leaves requestToken at 0, and this chip tap makes the first request, so it is 1.
        assertEquals(1, a.requestToken);
        TestApi.waitFor(() -> !a.loading);
        // most viewed first
        assertEquals(4, firstId(a));
        LiveActivity b = open();
        assertEquals(CategoryType.POPULAR, b.sortOrder);
        assertTrue(((Chip) b.chipContainer.getChildAt(1)).isChecked());
        assertEquals(4, firstId(b));
        // featured only
        b.chipContainer.getChildAt(2).performClick();
        TestApi.waitFor(() -> !b.loading);
        assertEquals(3, b.adapter.walls.size());
    }

    @Test
    public void tappingTheActiveChipOnlyScrolls() {
        a = open();
        a.chipContainer.getChildAt(0).performClick();
        // Chip 0 is the sort already in use, so no request is made and requestToken stays 0.
        assertEquals(0, a.requestToken);
        assertFalse(a.loading);
        assertEquals(7, a.adapter.walls.size());
    }

    @Test
    public void tappingATileOpensThePreviewWithThatWall() {
        a = open();
        a.recyclerView.getChildAt(1).performClick();
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(LivePreviewActivity.class.getName(), started.getComponent().getClassName());
        LiveWall wall = (LiveWall) started.getSerializableExtra("com.in.hdwallpapersapp.extra.LIVE_WALL");
        assertEquals(6, wall.getId());
        assertEquals("Starfield", wall.getTitle());
    }
}
