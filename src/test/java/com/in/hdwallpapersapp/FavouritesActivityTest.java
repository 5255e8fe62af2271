/*
 * Writes favourites through AppDatabase's favourite DAO, then opens FavouritesActivity under
 * Robolectric. It checks the grid, the intent a tap sends to PictureActivity, the empty message
 * and the home button. Each test builds its own activity with setup(), which runs it through to
 * resume.
 */
package com.in.hdwallpapersapp;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.in.hdwallpapersapp.activities.FavouritesActivity;
import com.in.hdwallpapersapp.activities.PictureActivity;
import com.in.hdwallpapersapp.database.AppDatabase;
import com.in.hdwallpapersapp.database.AppExecutors;
import com.in.hdwallpapersapp.database.Favourite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import java.util.concurrent.CompletableFuture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FavouritesActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Runs all inserts on AppExecutors' disk executor and blocks on get() until they finish, so
     * the activity opened next sees every row. An exception in an insert comes back from get() as
     * an ExecutionException and fails the test.
     */
    private void store(Favourite... favourites) throws Exception {
        CompletableFuture.runAsync(() -> {
            for (Favourite f : favourites) {
                AppDatabase.getInstance(context).favouriteDao().insertFavourite(f);
            }
        }, AppExecutors.getInstance().diskIO()).get();
    }

    private FavouritesActivity open() {
        ActivityController<FavouritesActivity> controller = Robolectric.buildActivity(FavouritesActivity.class).setup();
        return controller.get();
    }

    @Test
    public void gridListsFavouritesAndTapOpensPicture() throws Exception {
        store(new Favourite(1, "https://host/pages/1-a.jpg", "a", 100, "jpg", "#112233"),
                new Favourite(2, "https://host/pages/2-b.jpg", "b", 200, "jpg", "#445566"));
        FavouritesActivity activity = open();
        // Waits for an adapter to be attached before counting, since the count reads through it.
        TestApi.waitFor(() -> activity.recyclerView.getAdapter() != null);
        assertEquals(2, activity.recyclerView.getAdapter().getItemCount());
        activity.recyclerView.measure(1080, 1920);
        activity.recyclerView.layout(0, 0, 1080, 1920);
        // Child 1 is the second tile. The expected extras show that it is favourite 1, with the id
        // taken from the last path segment of its URL, "1-a.jpg". The previews string also lists
        // favourite 2 first, matching the grid's order.
        activity.recyclerView.getChildAt(1).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PictureActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("current_position", -1));
        assertEquals("1-a.jpg", started.getStringExtra("id"));
        assertTrue(started.getStringExtra("previews").indexOf("2-b.jpg") < started.getStringExtra("previews").indexOf("1-a.jpg"));
    }

    @Test
    public void emptyListShowsEmptyView() {
        FavouritesActivity activity = open();
        TestApi.waitFor(() -> activity.recyclerView.getAdapter() != null);
        // Nothing is stored in this test, so the empty icon must be visible and the message must
        // be the empty-favourites string.
        assertEquals(View.VISIBLE, activity.favIcon.getVisibility());
        assertEquals(context.getString(R.string.message_favourites_empty), activity.messageView.getText().toString());
    }

    @Test
    public void homeButtonGoesBack() {
        FavouritesActivity activity = open();
        // A RoboMenuItem with android.R.id.home acts as the action bar's up button.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }
}
