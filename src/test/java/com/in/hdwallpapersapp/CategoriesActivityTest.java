/*
 * Runs CategoriesActivity under Robolectric against the API started by TestApi.start(). The grid
 * fills with a thumbnail entry for each category, and a tap hands the category to MainActivity and
 * closes the screen. A stop during loading still lets the list arrive later, and a filled
 * CategoryCache is shown without waiting.
 */
package com.in.hdwallpapersapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Instrumentation;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import com.in.hdwallpapersapp.activities.CategoriesActivity;
import com.in.hdwallpapersapp.activities.MainActivity;
import com.in.hdwallpapersapp.model.entities.Category;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import androidx.recyclerview.widget.RecyclerView;

import unnamed.CategoryCache;
import unnamed.CategoryThumb;

@RunWith(RobolectricTestRunner.class)
public class CategoriesActivityTest {
    @Before
    public void setUp() {
        TestApi.start();
        // CategoryCache.categories is static, so it is reset before each test; otherwise an
        // earlier test's list would be shown instead of a request being made.
        CategoryCache.categories = null;
    }

    @Test
    public void gridComesFromTheApiWithThumbsAndATapOpensTheCategory() {
        ActivityController<CategoriesActivity> c = Robolectric.buildActivity(CategoriesActivity.class).setup();
        CategoriesActivity a = c.get();
        // Waits until every listed category also has a thumbnail entry, so the lookup by
        // categories[0]'s id below finds a CategoryThumb.
        TestApi.waitFor(() -> a.adapter.getItemCount() > 0 && a.thumbnails.size() == a.adapter.getItemCount());
        assertEquals(View.GONE, a.loaderView.getVisibility());
        assertTrue(CategoryCache.categories.length > 0);
        CategoryThumb thumb = (CategoryThumb) a.thumbnails.get(CategoryCache.categories[0].getId());
        assertTrue(thumb.count > 0);
        RecyclerView grid = a.findViewById(R.id.recycler_categories);
        // Measure and layout give the RecyclerView its children; without them getChildAt(0)
        // returns null.
        grid.measure(1080, 1920);
        grid.layout(0, 0, 1080, 1920);
        grid.getChildAt(0).performClick();
        assertEquals(CategoryCache.categories[0].getId(), MainActivity.currentCategoryId);
        assertTrue(MainActivity.reloadRequested);
        assertTrue(a.isFinishing());
    }

    @Test
    public void leavingWhileTheListLoadsAsksAgainOnReturn() {
        ActivityController<CategoriesActivity> c = Robolectric.buildActivity(CategoriesActivity.class).create();
        CategoriesActivity a = c.get();
        // started and stopped without idling the main looper, so the list's reply cannot arrive first
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnStart(a);
        instrumentation.callActivityOnStop(a);
        // The start and stop pair came before any reply could be handled, so this start and resume
        // must bring the list. waitFor passes only if it arrives, and the loader then has to be
        // hidden.
        c.start().resume();
        TestApi.waitFor(() -> a.adapter.getItemCount() > 0);
        assertEquals(View.GONE, a.loaderView.getVisibility());
    }

    @Test
    public void cachedListIsShownWithoutARequestAndRestartClearsFailedIds() {
        CategoryCache.categories = new Category[]{new Category(21, "Nature")};
        ActivityController<CategoriesActivity> c = Robolectric.buildActivity(CategoriesActivity.class).setup();
        CategoriesActivity a = c.get();
        assertEquals(1, a.adapter.getItemCount());
        assertEquals(View.GONE, a.loaderView.getVisibility());
        // Adds an id that the stop and start cycle must remove from loadedIds.
        a.loadedIds.add(99);
        c.stop().start();
        assertTrue(a.loadedIds.isEmpty());
    }
}
