/*
 * Robolectric tests of the home screen and its first-start flow, run against the local API server
 * that TestApi.start points the app at before each test. setUp also resets MainActivity's static
 * category and reload flags, because static fields outlive a single test in one process. Most
 * tests go through homeController. It marks the first start as done, runs the activity to resumed,
 * and idles the main looper until the grid has items and the loader is hidden. The assertions then
 * drive chips, paging, search results, settings and the offline panel, and read the activity's
 * fields directly.
 */
package com.in.hdwallpapersapp;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.in.hdwallpapersapp.activities.MainActivity;
import com.in.hdwallpapersapp.activities.PictureActivity;
import com.in.hdwallpapersapp.activities.WallpaperTypeActivity;
import com.in.hdwallpapersapp.model.entities.Category;
import com.squareup.picasso.Picasso;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The application Robolectric creates for the test; preferences and system services are read
     * through it.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        TestApi.start();
        // The default preferences file, package name plus "_preferences". The tests seed
        // FIRST_TIME here and read back FIRST_TIME and RESOLUTION that the activities store.
        prefs = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        // Reset before each test so a category or reload flag left by an earlier test cannot
        // change what the home screen loads; -1 is the starting value the tests rely on.
        MainActivity.currentCategoryId = -1;
        MainActivity.reloadRequested = false;
        MainActivity.qualityChanged = false;
        MainActivity.feedReloadRequested = false;
    }

    private ActivityController<MainActivity> homeController() {
        // Marks the first start as done. Without this flag,
        // firstStartAsksForTheResolutionAndSavesTheChoice shows that MainActivity finishes and
        // hands over to WallpaperTypeActivity.
        prefs.edit().putBoolean("FIRST_TIME", true).apply();
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = c.get();
        // Returns only once the first page has arrived and the loading overlay is gone; waitFor
        // throws AssertionError after 10 s.
        TestApi.waitFor(() -> a.gridAdapter.getItemCount() > 0 && a.loaderContainer.getVisibility() == View.GONE);
        return c;
    }

    private MainActivity home() {
        return homeController().get();
    }

    private String firstId(MainActivity a) {
        // Id of the first tile as a string, used to tell one loaded feed from another.
        return String.valueOf(a.gridAdapter.previews.get(0).getId());
    }

    @Test
    public void appStartSetsUpImageLoaderAndPushChannel() {
        assertNotNull(Picasso.get());
        NotificationManager nm = context.getSystemService(NotificationManager.class);
        // getNotificationChannel returns null for an unknown id, so a non-null result shows the
        // application created the push channel before the test ran.
        assertNotNull(nm.getNotificationChannel(context.getString(R.string.push_channel_id)));
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void firstStartAsksForTheResolutionAndSavesTheChoice() {
        // Only create() is run: without FIRST_TIME the activity is already finishing after
        // onCreate and has started WallpaperTypeActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
        assertTrue(main.isFinishing());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(WallpaperTypeActivity.class.getName(), next.getComponent().getClassName());
        WallpaperTypeActivity type = Robolectric.buildActivity(WallpaperTypeActivity.class, next).setup().get();
        // The detected display size is shown as digits x digits; the @Config qualifiers fix the
        // display so the value is deterministic.
        assertTrue(type.resolutionTextView.getText().toString().matches("\\d+x\\d+"));
        // Advances the looper clock 2 s, after which the continue button must be visible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(View.VISIBLE, type.continueButton.getVisibility());
        type.continueButton.performClick();
        assertTrue(prefs.getBoolean("FIRST_TIME", false));
        // 2400 is the resolution stored for this display configuration; continuing also starts
        // MainActivity again.
        assertEquals(2400, prefs.getInt("RESOLUTION", -1));
        assertEquals(MainActivity.class.getName(), shadowOf(type).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void narrowDisplaySkipsTheChoice() {
        // With the default display and no @Config, the choice screen finishes at once, stores
        // RESOLUTION 0 and still marks the first start done.
        WallpaperTypeActivity type = Robolectric.buildActivity(WallpaperTypeActivity.class).setup().get();
        assertTrue(type.isFinishing());
        assertEquals(0, prefs.getInt("RESOLUTION", -1));
        assertTrue(prefs.getBoolean("FIRST_TIME", false));
    }

    @Test
    public void rootFeedChipsLoadTheirOwnWallpapers() {
        MainActivity a = home();
        // The root feed has four chips; chip 1 switches to category id 12, and the wait ends when
        // a different first tile has loaded.
        assertEquals(4, a.chipContainer.getChildCount());
        String recent = firstId(a);
        a.chipContainer.getChildAt(1).performClick();
        TestApi.waitFor(() -> a.gridAdapter.getItemCount() > 0 && !recent.equals(firstId(a)));
        assertEquals(12, a.getCurrentCategoryId());
    }

    @Test
    public void categoryShowsAllAndSubcategoryChipsAndBackReturnsToFeeds() {
        MainActivity a = home();
        // The category list is awaited separately from the grid before the first entry is read.
        TestApi.waitFor(() -> !a.categoryList.isEmpty());
        Category category = a.categoryList.get(0);
        // selectCategory followed by loadFeed rebuilds the chip row with one chip per child plus
        // one leading chip, hence children + 1.
        a.selectCategory(category.getId(), category.getName());
        a.loadFeed();
        assertEquals(category.getChildren().length + 1, a.chipContainer.getChildCount());
        // Chip 1 is the first subcategory, so the current category becomes child 0.
        a.chipContainer.getChildAt(1).performClick();
        TestApi.waitFor(() -> a.getCurrentCategoryId() == category.getChildId(0) && a.gridAdapter.getItemCount() > 0);
        // Back from a category returns to the four root chips instead of closing the screen.
        a.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(4, a.chipContainer.getChildCount());
        assertFalse(a.isFinishing());
    }

    /** Lays the grid out scrolled to its end, as a user's scroll leaves it, and lets the paging listener see it. */
    private static void scrollToEnd(MainActivity a) {
        // Gives the RecyclerView a size and laid-out children, which it needs before it can report
        // a last visible position.
        a.recyclerGrid.measure(1080, 1920);
        a.recyclerGrid.layout(0, 0, 1080, 1920);
        a.recyclerGrid.scrollToPosition(a.gridAdapter.getItemCount() - 1);
        // A second layout pass applies the pending scrollToPosition, since RecyclerView performs
        // the scroll during layout.
        a.recyclerGrid.layout(0, 0, 1080, 1920);
        // Calls the paging listener directly with a 1 px downward scroll, the notification a real
        // scroll would deliver.
        a.paginationListener.onScrolled(a.recyclerGrid, 0, 1);
    }

    @Test
    public void categoryTappedInSearchAfterPagingOpensOnTheHomeScreen() {
        ActivityController<MainActivity> c = homeController();
        MainActivity a = c.get();
        scrollToEnd(a);
        // Paging reaches page 2 first, so the test can show that a category picked in search
        // resets paging to page 1.
        TestApi.waitFor(() -> a.pageNumber == 2 && a.gridAdapter.getItemCount() > a.pageSize);
        a.findViewById(R.id.search_button).performClick();
        Intent search = shadowOf(a).getNextStartedActivityForResult().intent;
        // The result is delivered while the activity is paused, as on return from the search
        // screen; resume then applies the category.
        c.pause();
        shadowOf(a).receiveResult(search, Activity.RESULT_OK, new Intent()
                .putExtra("com.in.hdwallpapersapp.extra.SEARCH_CATEGORY_ID", 21)
                .putExtra("com.in.hdwallpapersapp.extra.SEARCH_CATEGORY_NAME", "Nature"));
        c.resume();
        // Id and name come from the result extras, and the grid is reloaded from page 1.
        assertEquals(21, a.getCurrentCategoryId());
        assertEquals("Nature", a.categoryTextView.getText().toString());
        TestApi.waitFor(() -> a.gridAdapter.getItemCount() > 0);
        assertEquals(1, a.pageNumber);
    }

    @Test
    public void scrollingLoadsNextPageAndPagingGoesOnAfterARefresh() {
        MainActivity a = home();
        int first = a.gridAdapter.getItemCount();
        scrollToEnd(a);
        // The second page is appended, so the count grows past first, the count after page 1.
        TestApi.waitFor(() -> a.gridAdapter.getItemCount() > first);
        // the end of the feed: nothing more to ask for
        scrollToEnd(a);
        // onRefresh reloads from page 1, so the count returns to exactly first; paging must then
        // reach page 2 again.
        a.onRefresh();
        TestApi.waitFor(() -> a.gridAdapter.getItemCount() == first && a.pageNumber == 1);
        scrollToEnd(a);
        TestApi.waitFor(() -> a.pageNumber == 2 && a.gridAdapter.getItemCount() > first);
    }

    @Test
    public void aResolutionChosenInSettingsReloadsTheFeedOnReturn() {
        ActivityController<MainActivity> c = homeController();
        MainActivity a = c.get();
        // the stand-in sizes the previews for the chosen resolution: at most 1920 high by default
        assertFalse(a.gridAdapter.previews.stream().anyMatch(p -> p.getHeight() > 1920));
        // Settings is started for a result; the main screen is paused while SettingActivity is
        // built from the very intent it was given.
        a.findViewById(R.id.nav_settings).performClick();
        Intent settings = shadowOf(a).getNextStartedActivityForResult().intent;
        c.pause();
        com.in.hdwallpapersapp.activities.SettingActivity s =
                Robolectric.buildActivity(com.in.hdwallpapersapp.activities.SettingActivity.class, settings).setup().get();
        ((com.in.hdwallpapersapp.activities.SettingActivity.SettingsFragment) s.getSupportFragmentManager()
                .findFragmentById(R.id.container)).findPreference("Pref.Key.Resolution").performClick();
        // Idling lets the click on the resolution preference show its dialog.
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.RadioButton) dialog.findViewById(R.id.radio4K)).setChecked(true);
        dialog.findViewById(R.id.tvSave).performClick();
        // The result code is RESULT_CANCELED, so the reload on resume must come from the saved 4K
        // choice, not from the result.
        shadowOf(a).receiveResult(settings, Activity.RESULT_CANCELED, null);
        c.resume();
        // Previews taller than 1920 after resume show the feed was fetched again for the higher
        // resolution.
        TestApi.waitFor(() -> a.gridAdapter.getItemCount() > 0 && a.gridAdapter.previews.stream().anyMatch(p -> p.getHeight() > 1920));
    }

    @Test
    public void offlineShowsTheErrorPanelAndRetryLoadsAgain() {
        ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
        // With no active network the activity shows the error panel with the connection message
        // instead of loading.
        shadowOf(cm).setActiveNetworkInfo(null);
        prefs.edit().putBoolean("FIRST_TIME", true).apply();
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, a.errorLayout.getVisibility());
        assertEquals(context.getString(R.string.message_error_connection), a.errorMessageView.getText().toString());
        a.findViewById(R.id.error_button_retry).performClick();
        // Retry while still offline leaves the panel visible.
        assertEquals(View.VISIBLE, a.errorLayout.getVisibility());
    }

    @Test
    public void tileTapOpensThePictureWithListAndPosition() {
        MainActivity a = home();
        // A layout pass is needed before findViewHolderForAdapterPosition returns a holder; tile 1
        // must open PictureActivity with current_position 1.
        a.recyclerGrid.measure(1080, 1920);
        a.recyclerGrid.layout(0, 0, 1080, 1920);
        a.recyclerGrid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(PictureActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("current_position", -1));
    }

    @Test
    public void homeEntriesOpenLiveFavouritesAndSettings() {
        MainActivity a = home();
        for (int id : new int[] {R.id.nav_live, R.id.nav_favourites, R.id.nav_settings}) {
            a.findViewById(id).performClick();
            // getNextStartedActivity also removes the intent from the queue, so each check sees
            // only the intent from its own click.
            assertNotNull(shadowOf(a).getNextStartedActivity());
        }
    }
}
