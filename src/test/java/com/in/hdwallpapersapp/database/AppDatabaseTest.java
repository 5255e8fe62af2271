/*
 * Checks the Room database of favourites: adding, checking by id, removing, list order,
 * replacement on a repeated id, and upgrading a version-1 file to version 3. Every DAO call goes
 * through onDisk, which runs it on the app's disk-IO executor and blocks until the result is
 * ready. Each call gets its DAO from AppDatabase.getInstance with the test application context.
 */
package com.in.hdwallpapersapp.database;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Room refuses the main thread: the app runs each DAO call on the disk-IO executor. */
    private static <T> T onDisk(Supplier<T> job) throws Exception {
        // get() blocks the test thread until the job ends, and rethrows any failure from the job
        // wrapped in an ExecutionException.
        return CompletableFuture.supplyAsync(job, AppExecutors.getInstance().diskIO()).get();
    }

    private FavouriteDao dao() {
        return AppDatabase.getInstance(context).favouriteDao();
    }

    @Test
    public void addCheckAndRemoveFavourite() throws Exception {
        Favourite favourite = new Favourite(7, "https://host/a.jpg", "sea", 100, "jpg", "#112233");
        onDisk(() -> { dao().insertFavourite(favourite); return null; });
        // checkFavourite returns 1 for a stored id and 0 for an id that is absent.
        assertEquals(1, (int) onDisk(() -> dao().checkFavourite(7)));
        assertEquals(0, (int) onDisk(() -> dao().checkFavourite(8)));
        onDisk(() -> { dao().delFavourite(7); return null; });
        assertEquals(0, (int) onDisk(() -> dao().checkFavourite(7)));
    }

    @Test
    public void listIsNewestFirstAndSameIdReplaces() throws Exception {
        onDisk(() -> {
            dao().insertFavourite(new Favourite(1, "u1", "t1", 100, "jpg", ""));
            dao().insertFavourite(new Favourite(2, "u2", "t2", 300, null, null));
            dao().insertFavourite(new Favourite(3, "u3", "t3", 200, "png", ""));
            // Reusing id 1 replaces the first row, so the list holds 3 rows, not 4. Rows come back
            // ordered by the fourth value, highest first: 400, 300, 200 gives ids 1, 2, 3.
            dao().insertFavourite(new Favourite(1, "u1b", "t1", 400, "jpg", ""));
            return null;
        });
        List<Favourite> list = onDisk(() -> dao().getFavouriteList());
        assertEquals(3, list.size());
        assertEquals(1, list.get(0).getId());
        assertEquals("u1b", list.get(0).getUrl());
        assertEquals(2, list.get(1).getId());
        // A null extension is stored and read back as null, not as "".
        assertEquals(null, list.get(1).getExtn());
        assertEquals(3, list.get(2).getId());
    }

    @Test
    public void versionOneFileIsMigratedToThree() throws Exception {
        // Creates a version-1 file under the app's database name before this test's first DAO
        // call, so Room has to upgrade the file instead of creating a new one.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("databaseFavourites"), null);
        old.execSQL("CREATE TABLE `tableFavourite` (`id` INTEGER NOT NULL, `url` TEXT, `tags` TEXT, `time` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        old.execSQL("INSERT INTO tableFavourite (id, url, tags, time) VALUES (5, 'u5', 'old', 50), (6, 'u6', 'kept', 60)");
        old.setVersion(1);
        old.close();

        List<Favourite> list = onDisk(() -> dao().getFavouriteList());
        assertEquals(2, list.size());
        for (Favourite favourite : list) {
            // The upgrade gives old rows "" for extension and colour code. The order check below
            // shows time 60 still sorts before time 50.
            assertEquals("", favourite.getExtn());
            assertEquals("", favourite.getColorcode());
        }
        assertEquals(6, list.get(0).getId());
        assertEquals(5, list.get(1).getId());
        assertEquals(3, AppDatabase.getInstance(context).getOpenHelper().getReadableDatabase().getVersion());
    }
}
