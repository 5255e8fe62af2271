/*
 * Tests the wallpaper engine made by AnotherLWPService. The engine should show the pictures of a
 * folder in turn at the stored frequency, and change picture on double tap only when that switch
 * is on. folderWithImages writes the folder and its preferences and is also used by the settings
 * test. draw runs one engine task on the engine's executor and waits until the loading flag
 * clears. doubleTap feeds the engine a timed pair of touch taps.
 */
package com.in.hdwallpapersapp.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;

import org.robolectric.RuntimeEnvironment;

import com.in.hdwallpapersapp.TestApi;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

import unnamed.WallpaperEngine;

@RunWith(RobolectricTestRunner.class)
public class AnotherLWPServiceTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** A folder of three small pictures and a text file, set as the wallpaper folder. */
    public static SharedPreferences folderWithImages(File dir) throws Exception {
        // All four files hold PNG bytes, so only the file name can keep notes.txt out. The tests
        // expect only the three picture names.
        for (String name : new String[]{"a.png", "b.jpg", "c.jpeg", "notes.txt"}) {
            try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences(
                PreferenceManager.getDefaultSharedPreferencesName(RuntimeEnvironment.getApplication()), 0);
        // The frequency is 900 s, and the first test reads its scheduled delay as 900,000 ms.
        prefs.edit().putString("LWP_FolderLocation", dir.getAbsolutePath()).putInt("LWP_Frequency", 900).commit();
        return prefs;
    }

    static void draw(WallpaperEngine engine) {
        // The flag is set before queuing, so the wait that follows cannot pass before the task has
        // even started.
        engine.loading = true;
        engine.executor.execute(new unnamed.EngineTask(engine, (byte) 0));
        TestApi.waitFor(() -> !engine.loading);
    }

    static void doubleTap(WallpaperEngine engine) {
        // Two 50 ms taps at the same point, 150 ms apart, which falls within Android's default
        // double-tap timeout of 300 ms.
        long t = SystemClock.uptimeMillis();
        engine.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        engine.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        engine.onTouchEvent(MotionEvent.obtain(t + 150, t + 150, MotionEvent.ACTION_DOWN, 10, 10, 0));
        engine.onTouchEvent(MotionEvent.obtain(t + 150, t + 200, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    @Test
    public void engineShowsFolderPicturesInTurnAtFrequency() throws Exception {
        File dir = tmp.newFolder("walls");
        folderWithImages(dir);
        AnotherLWPService service = Robolectric.setupService(AnotherLWPService.class);
        WallpaperEngine engine = (WallpaperEngine) service.onCreateEngine();
        // The engine is marked visible, as a shown wallpaper is, and the scheduled-task check
        // below runs with this flag set.
        engine.visible = true;
        List<String> images = Arrays.asList(new File(dir, "a.png").getAbsolutePath(),
                new File(dir, "b.jpg").getAbsolutePath(), new File(dir, "c.jpeg").getAbsolutePath());

        draw(engine);
        String first = engine.lastFile;
        assertTrue(images.contains(first));
        // the next frame is due when the 900 s have passed
        long delay = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() - SystemClock.uptimeMillis();
        // The window of 890,000 to 900,000 ms allows for time spent drawing after the frame was
        // scheduled.
        assertTrue("delay " + delay, delay > 890_000 && delay <= 900_000);
        draw(engine);
        // A second draw inside the 900 s keeps the same file.
        assertEquals(first, engine.lastFile);

        // Moving lastChange back by the 900 of the frequency makes the interval look elapsed, so
        // the next draw must pick another picture from the folder.
        engine.lastChange -= 900;
        draw(engine);
        assertNotEquals(first, engine.lastFile);
        assertTrue(images.contains(engine.lastFile));
    }

    @Test
    public void doubleTapChangesPictureOnlyWhenSwitchOn() throws Exception {
        SharedPreferences prefs = folderWithImages(tmp.newFolder("walls"));
        WallpaperEngine engine = (WallpaperEngine) Robolectric.setupService(AnotherLWPService.class).onCreateEngine();
        draw(engine);
        String first = engine.lastFile;

        // With the switch at its default (off), a double tap leaves the picture unchanged.
        doubleTap(engine);
        TestApi.waitFor(() -> !engine.loading);
        assertEquals(first, engine.lastFile);

        prefs.edit().putBoolean("LWP_DoubleTap", true).commit();
        // Runs pending main-looper work after the preference commit, before the second double tap
        // is sent.
        shadowOf(Looper.getMainLooper()).idle();
        doubleTap(engine);
        // Passes only once the engine shows a different file.
        TestApi.waitFor(() -> !first.equals(engine.lastFile));
    }
}
