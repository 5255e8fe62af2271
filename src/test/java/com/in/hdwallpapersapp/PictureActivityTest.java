/*
 * Robolectric tests of the full-screen picture pager and the set-wallpaper screen: paging and
 * restore, download into MediaStore, sharing through the FileProvider, the details dialog,
 * favourites, and returning to the grid. setUp starts the test API server and re-registers the
 * manifest's FileProvider with its static root cache emptied. It also mounts external storage,
 * calls TestMediaStore.register, and presets has_seen_longpress_tooltip. Three previews are served
 * from the API base: two jpg pictures and a webp without format or colour. open(position) goes
 * through PictureActivity.launch from a plain host activity and builds PictureActivity from the
 * intent that launch started.
 */
package com.in.hdwallpapersapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.in.hdwallpapersapp.activities.MainActivity;
import com.in.hdwallpapersapp.activities.PictureActivity;
import com.in.hdwallpapersapp.activities.SetWallpaperActivity;
import com.in.hdwallpapersapp.database.AppDatabase;
import com.in.hdwallpapersapp.model.VolleySingleton;
import com.in.hdwallpapersapp.model.entities.Preview;
import com.in.hdwallpapersapp.model.enums.PREVIEW_TYPE;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import unnamed.CacheUtils;

@RunWith(RobolectricTestRunner.class)
public class PictureActivityTest {
    Application app;
    List<Preview> previews;

    @Before
    public void setUp() throws Exception {
        TestApi.start();
        // FileProvider caches its roots per authority in a static map, which outlives one test's data folder
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        // sCache is private, so access has to be opened before the map can be read and cleared.
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
        // the manifest's FileProvider, registered with its manifest entry (Robolectric does not start providers)
        Robolectric.buildContentProvider(androidx.core.content.FileProvider.class).create(RuntimeEnvironment.getApplication().getPackageManager()
                .resolveContentProvider("com.in.hdwallpapersapp.fileprovider", android.content.pm.PackageManager.GET_META_DATA));
        // Marks external storage as mounted for the code under test.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        TestMediaStore.register();
        app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("PictureActivity", Context.MODE_PRIVATE).edit().putBoolean("has_seen_longpress_tooltip", true).apply();
        // Preview URLs sit under the API base, so image requests go to the test server; the last
        // URL segment is the file name the tests check.
        String base = VolleySingleton.apiBase() + "images/pages/ico_v/";
        // Arguments as these tests use them: id, url, tags, width, height, format and a hex
        // colour; preview 3 has neither format nor colour.
        previews = Arrays.asList(new Preview(1, base + "1-misty-peak.jpg", "mountain, fog", 1080, 2340, "jpg", "#336699"),
                new Preview(2, base + "2-alpine-lake.jpg", "mountain, lake", 2160, 3840, "jpg", "#336699"),
                new Preview(3, base + "3-x.webp", "webp", 100, 100, null, null));
    }

    /** Launches as a grid tile does: PictureActivity.launch, then the intent it started. */
    PictureActivity open(int position) {
        // A plain host activity plays the grid's part; the intent launch started from it is
        // replayed to build the real screen.
        android.app.Activity grid = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        PictureActivity.launch(position, grid, previews.get(position).getUrl(), previews);
        Intent intent = shadowOf(grid).getNextStartedActivity();
        return Robolectric.buildActivity(PictureActivity.class, intent).setup().get();
    }

    @Test
    public void pagerShowsTheListSwipesAndRestoresFromExtraOrFinishes() {
        PictureActivity a = open(1);
        // All three previews reach the pager, and position 1 opens on the second picture, named
        // after its URL's last segment.
        assertEquals(3, a.viewPager.getAdapter().getCount());
        assertEquals("2-alpine-lake.jpg", a.getCurrentFileName());
        a.viewPager.setCurrentItem(0);
        // Moving to page 0 updates the tag line to the first preview's tags.
        assertEquals("mountain, fog", a.tagsView.getText().toString());
        // after process death: the list is gone; without the "previews" extra the screen finishes
        PictureActivity.previewList = null;
        Intent bare = new Intent(app, PictureActivity.class);
        // create with a non-null Bundle is a recreation; with neither the static list nor the
        // extra, the screen finishes.
        assertTrue(Robolectric.buildActivity(PictureActivity.class, bare).create(new Bundle()).get().isFinishing());
        // The previews extra is the list as Gson JSON; with it and current_position 2 the pager is
        // rebuilt on the third page.
        Intent withJson = new Intent(app, PictureActivity.class).putExtra("previews", new com.google.gson.Gson().toJson(previews))
                .putExtra("current_position", 2);
        PictureActivity restored = Robolectric.buildActivity(PictureActivity.class, withJson).create(new Bundle()).start().resume().get();
        assertEquals(2, restored.viewPager.getCurrentItem());
        assertEquals(3, restored.viewPager.getAdapter().getCount());
    }

    @Test
    public void setCropsInThisAppAfterTheDownloadAndTheOtherOptionUsesTheChooser() {
        PictureActivity a = open(1);
        a.findViewById(R.id.set_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_home).performClick();
        // The home option starts SetWallpaperActivity only after the picture has been saved, hence
        // the wait.
        TestApi.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(SetWallpaperActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // findSavedWallpaper looks the copy up by type and file name. Its MediaStore URI, with
        // authority "media", is handed to the crop screen through the static pendingImageUri.
        Uri saved = a.findSavedWallpaper(PREVIEW_TYPE.orsrc, "2-alpine-lake.jpg");
        assertEquals(saved, SetWallpaperActivity.pendingImageUri);
        assertEquals("media", saved.getAuthority());
        // setWallpaperPending is cleared once the saved copy has been handed on.
        assertFalse(a.setWallpaperPending);
        // the copy is saved now: the other option goes straight to the system chooser
        a.findViewById(R.id.set_button).performClick();
        // With a saved copy, the other option wraps an ATTACH_DATA intent for that URI in a system
        // chooser.
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_other).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertEquals(saved, attach.getData());
    }

    @Test
    public void cropScreenSetsTheCroppedPictureOnTheChosenScreen() {
        // Built without an intent; the picture is supplied directly as a bitmap.
        SetWallpaperActivity s = Robolectric.buildActivity(SetWallpaperActivity.class).setup().get();
        // the cropper's own decode needs EGL, which Robolectric lacks: it is handed the decoded picture
        s.cropView.setImageBitmap(android.graphics.Bitmap.createBitmap(400, 800, android.graphics.Bitmap.Config.ARGB_8888));
        s.setWallpaperButton.performClick();
        // Item 1 of the screen dialog sets only the lock screen, as the FLAG_LOCK and FLAG_SYSTEM
        // checks below show.
        shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // The toast appears asynchronously, so the test waits for it before checking the result.
        TestApi.waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertEquals(app.getString(R.string.wallpaper_set), ShadowToast.getTextOfLatestToast());
        assertNotNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_LOCK));
        assertNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertTrue(s.isFinishing());
    }

    @Test
    public void downloadSavesInPicturesCountsRefusesWebpAndReusesASavedCopy() {
        PictureActivity a = open(0);
        a.findViewById(R.id.download_button).performClick();
        // Ends on either the count reaching 1 or any toast; the next assert requires no toast, so
        // a failure toast fails the test.
        TestApi.waitFor(() -> a.preferences.sharedPreferences.getInt("PREF_DOWNLOAD_COUNT", 0) == 1 || ShadowToast.shownToastCount() > 0);
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        // The saved entry is named "orsrc" plus the file name and lies under Pictures/ plus the
        // app's directory name; is_pending 0 shows the write was completed.
        try (android.database.Cursor c = app.getContentResolver().query(android.provider.MediaStore.Images.Media.getContentUri("external"),
                new String[]{"relative_path", "is_pending"}, "_display_name = ?", new String[]{"orsrc1-misty-peak.jpg"}, null)) {
            assertTrue(c.moveToFirst());
            assertEquals("Pictures/" + app.getString(R.string.directory_name), c.getString(0));
            assertEquals(0, c.getInt(1));
        }
        // found again in MediaStore once the remembered URI is gone
        app.getSharedPreferences("wallpaper_uris", Context.MODE_PRIVATE).edit().clear().commit();
        assertNotNull(a.findSavedWallpaper(PREVIEW_TYPE.orsrc, "1-misty-peak.jpg"));
        // a second tap finds the saved copy: no progress dialog, one more count
        a.findViewById(R.id.download_button).performClick();
        assertFalse(a.progressDialog.isShowing());
        assertEquals(2, a.preferences.sharedPreferences.getInt("PREF_DOWNLOAD_COUNT", 0));
        // Page 2 is the webp preview, for which download is refused with a toast.
        a.viewPager.setCurrentItem(2);
        a.findViewById(R.id.download_button).performClick();
        assertEquals("Download is not available for this wallpaper", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thePagePictureLoadsFromTheStandInAndIsShared() {
        PictureActivity a = open(1);
        // the page's picture has not arrived yet: nothing to share
        a.findViewById(R.id.share_button).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
        // waitWithClock advances the looper clock so the image loader's delayed delivery runs; the
        // picture is cached under its file name in CacheUtils.getImageDir.
        TestApi.waitWithClock(() -> new File(CacheUtils.getImageDir(app), "2-alpine-lake.jpg").length() > 0);
        a.findViewById(R.id.share_button).performClick();
        Intent sent = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        // The shared URI is the FileProvider content URI for that cached file under the images
        // path.
        assertEquals("content://com.in.hdwallpapersapp.fileprovider/images/2-alpine-lake.jpg",
                String.valueOf(sent.getParcelableExtra(Intent.EXTRA_STREAM)));
    }

    @Test
    public void detailsShowTheInfoOfThePicture() {
        PictureActivity a = open(1);
        // The latest dialog is captured before the tap so the wait can tell the details dialog
        // from an earlier one.
        Dialog before = ShadowDialog.getLatestDialog();
        a.findViewById(R.id.info_button).performClick();
        TestApi.waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().findViewById(R.id.tvRatio) != null);
        Dialog d = ShadowDialog.getLatestDialog();
        // The dimensions match preview 2's width and height.
        assertEquals("2160 × 3840", ((TextView) d.findViewById(R.id.tvRatio)).getText().toString());
        assertEquals("Nature", ((TextView) d.findViewById(R.id.tvCategory1)).getText().toString());
        assertEquals("4K", ((TextView) d.findViewById(R.id.tvQuality)).getText().toString());
        assertFalse(((TextView) d.findViewById(R.id.tvSize)).getText().toString().isEmpty());
    }

    @Test
    public void favouriteAddsAndRemovesAndTheButtonShowsTheState() {
        PictureActivity a = open(1);
        AppDatabase db = AppDatabase.getInstance(app);
        // The liked state is shown only after it has been read, so the test first waits for
        // not-liked.
        TestApi.waitFor(() -> !a.likeButton.isLiked());
        a.likeButton.performClick();
        TestApi.waitFor(() -> fav(db) == 1);
        // A fresh screen on the same picture must read the liked state back from the database.
        PictureActivity again = open(1);
        TestApi.waitFor(again.likeButton::isLiked);
        again.likeButton.performClick();
        TestApi.waitFor(() -> fav(db) == 0);
    }

    /**
     * Runs checkFavourite for id 2, preview 2's id, on a new thread and returns what it reports.
     */
    static int fav(AppDatabase db) {
        // The one-element array carries the result out of the lambda; join makes the write visible
        // before it is read.
        int[] n = new int[1];
        Thread t = new Thread(() -> n[0] = db.favouriteDao().checkFavourite(2));
        t.start();
        try {
            t.join();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return n[0];
    }

    @Test
    public void closeAndBackReturnToTheGridAtThePagerPosition() {
        PictureActivity a = open(1);
        a.viewPager.setCurrentItem(2);
        a.findViewById(R.id.close_button).performClick();
        // Close stores the pager's current position, here 2, in MainActivity.savedScrollPosition
        // and finishes.
        assertEquals(2, MainActivity.savedScrollPosition);
        assertTrue(a.isFinishing());
        PictureActivity b = open(0);
        // Back does the same, storing position 0.
        b.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(0, MainActivity.savedScrollPosition);
        assertTrue(b.isFinishing());
    }

    @Test
    public void fileNameTakesTheExtensionForWebpAndAStaleSavedUriIsDropped() {
        PictureActivity a = open(1);
        // Preview 2 is replaced in both the list and the pager adapter's items; with a webp URL
        // the file name takes the preview's format, png.
        previews.set(1, new Preview(2, "http://x/webp_pic_v/2-a.webp", "t", 1, 1, "png", null));
        a.pagerAdapter.items.set(1, previews.get(1));
        assertEquals("2-a.png", a.getCurrentFileName());
        // A URI remembered under "orsrc" plus the file name that points to a missing file is not
        // returned, and its entry is removed.
        app.getSharedPreferences("wallpaper_uris", Context.MODE_PRIVATE).edit().putString("orsrcgone.jpg", "file:///nope/gone.jpg").apply();
        assertNull(a.findSavedWallpaper(PREVIEW_TYPE.orsrc, "gone.jpg"));
        assertFalse(app.getSharedPreferences("wallpaper_uris", Context.MODE_PRIVATE).contains("orsrcgone.jpg"));
    }
}
