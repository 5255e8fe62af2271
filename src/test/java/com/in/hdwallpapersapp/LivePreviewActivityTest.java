/*
 * Tests LivePreviewActivity for wall 7, opened with the intent a tap on LiveActivity's first tile
 * produces. It checks the muted looping preview over the poster, and the fallback when playback
 * fails. It follows the set flow from download through the system chooser to the wallpaper engine
 * playing the file. It also checks the set button's label for the ad, thirty-day unlocks and
 * premium. Billing state lives in static fields, which tearDown resets.
 */
package com.in.hdwallpapersapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.in.hdwallpapersapp.activities.LiveActivity;
import com.in.hdwallpapersapp.activities.LivePreviewActivity;
import com.in.hdwallpapersapp.activities.SettingActivity;
import com.android.billingclient.api.TestStore;
import com.in.hdwallpapersapp.service.VideoLiveWallpaperService;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import unnamed.BillingActivity;
import unnamed.VideoWallpaperEngine;

@RunWith(RobolectricTestRunner.class)
public class LivePreviewActivityTest {
    LivePreviewActivity p;

    @Before
    public void setUp() {
        TestApi.start();
        LiveActivity.WALL_CACHE.clear();
        // Reports every media source as 5000 ms long with no preparation delay, so players prepare
        // without extra clock steps.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
    }

    @After
    public void tearDown() {
        TestStore.clear();
        BillingActivity.isPro = false;
    }

    /** Opens the first wall of the live grid (id 7) the way a tap does. */
    static LivePreviewActivity open() {
        LiveActivity grid = LiveActivityTest.open();
        grid.recyclerView.getChildAt(0).performClick();
        // Passes on the intent LiveActivity started, so the preview gets the same wall extra a
        // real tap sends.
        return Robolectric.buildActivity(LivePreviewActivity.class, shadowOf(grid).getNextStartedActivity()).setup().get();
    }

    String label() {
        return ((TextView) p.setButton).getText().toString();
    }

    @Test
    public void previewShowsTheBlurredPosterAndPlaysTheMutedVideoInALoop() {
        p = open();
        assertEquals("Neon Pulse", ((TextView) p.findViewById(R.id.live_title)).getText().toString());
        // the image loader hands results over in 200 ms batches
        TestApi.waitWithClock(() -> p.posterView.getDrawable() != null);
        // Calls the surface callback directly with a new SurfaceTexture; this is what creates the
        // preview player.
        p.onSurfaceTextureAvailable(new SurfaceTexture(0), 1080, 1920);
        TestApi.waitFor(() -> p.previewReady);
        assertTrue(p.previewPlayer.isPlaying());
        assertTrue(p.previewPlayer.isLooping());
        assertEquals(0f, shadowOf(p.previewPlayer).getLeftVolume(), 0f);
        assertEquals(DataSource.toDataSource(p.liveWall.getPreview()), shadowOf(p.previewPlayer).getDataSource());
    }

    @Test
    public void aFailingVideoShowsPreviewUnavailable() {
        p = open();
        p.onSurfaceTextureAvailable(new SurfaceTexture(0), 1080, 1920);
        // Raises a playback error. The activity must release the player, bring the poster back to
        // full alpha and show the unavailable message.
        shadowOf(p.previewPlayer).invokeErrorListener(1, 0);
        assertNull(p.previewPlayer);
        assertEquals(1f, p.posterView.getAlpha(), 0f);
        assertEquals(View.VISIBLE, p.loadingContainer.getVisibility());
        assertEquals(p.getString(R.string.live_preview_unavailable), p.loadingText.getText().toString());
    }

    @Test
    public void setDownloadsTheVideoAsksTheSystemReportsAndTheEnginePlaysIt() {
        p = open();
        p.setButton.performClick();
        // no ad is ever shown by the stand-in: the download runs with its progress panel
        assertEquals(View.VISIBLE, p.progressContainer.getVisibility());
        assertEquals(View.INVISIBLE, p.setButton.getVisibility());
        // The download is done once videoFile is set and pendingSet has cleared. The file's length
        // must match the wall's videoSize.
        TestApi.waitFor(() -> p.videoFile != null && !p.pendingSet);
        assertEquals(View.VISIBLE, p.setButton.getVisibility());
        assertEquals(p.liveWall.getVideoSize(), p.videoFile.length());
        // The set is started for result through the system live wallpaper chooser, naming this
        // app's VideoLiveWallpaperService.
        Intent set = shadowOf(p).getNextStartedActivityForResult().intent;
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, set.getAction());
        assertEquals(new ComponentName(p, VideoLiveWallpaperService.class),
                set.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        // the user confirms: the set is reported to the stand-in once
        shadowOf(p).receiveResult(set, Activity.RESULT_OK, null);
        assertEquals(p.getString(R.string.live_set_done), ShadowToast.getTextOfLatestToast());
        TestApi.waitFor(() -> ShadowLog.getLogsForTag("LiveStats").stream().anyMatch(l -> l.msg.equals("reported 7")));

        // Runs the engine by hand through create, surface creation and visibility until it has
        // prepared the downloaded file.
        VideoLiveWallpaperService service = Robolectric.setupService(VideoLiveWallpaperService.class);
        VideoWallpaperEngine engine = (VideoWallpaperEngine) service.onCreateEngine();
        engine.onCreate(engine.getSurfaceHolder());
        engine.onSurfaceCreated(engine.getSurfaceHolder());
        engine.onVisibilityChanged(true);
        TestApi.waitFor(() -> engine.prepared);
        assertTrue(engine.mediaPlayer.isPlaying());
        assertEquals(DataSource.toDataSource(p.videoFile.getAbsolutePath()), shadowOf(engine.mediaPlayer).getDataSource());
    }

    @Test
    public void setLabelNamesTheAdUnlessPremiumOrUnlockedWithinThirtyDays() {
        Context app = RuntimeEnvironment.getApplication();
        long day = 86_400_000L;
        p = open();
        // With no unlock and no premium, the label is the ad text after two spaces.
        assertEquals("  " + p.getString(R.string.live_set_with_ad), label());
        // Unlock times are stored in live_unlocks under the wall id. 29 days ago is inside the
        // thirty-day window; 31 days is outside, so isUnlocked is false.
        app.getSharedPreferences("live_unlocks", 0).edit().putLong("7", System.currentTimeMillis() - 29 * day).commit();
        p = open();
        assertEquals(p.getString(R.string.live_set), label());
        app.getSharedPreferences("live_unlocks", 0).edit().putLong("7", System.currentTimeMillis() - 31 * day).commit();
        p = open();
        assertFalse(p.isUnlocked);
        // The premium flag in PREF_PREMIUM gives the plain label even with the unlock expired.
        app.getSharedPreferences("PREF_PREMIUM", 0).edit().putBoolean("premium", true).commit();
        p = open();
        assertEquals(p.getString(R.string.live_set), label());
    }

    @Test
    public void aWallUnlockedEarlierIsSetWithoutAnAd() {
        RuntimeEnvironment.getApplication().getSharedPreferences("live_unlocks", 0).edit()
                .putLong("7", System.currentTimeMillis()).commit();
        p = open();
        // An unlocked wall gets no reward ad manager, and the tap goes straight to the download
        // and the chooser.
        assertNull(p.rewardAdManager);
        p.setButton.performClick();
        TestApi.waitFor(() -> p.videoFile != null && !p.pendingSet);
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER,
                shadowOf(p).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void aPurchaseFoundBySettingsMakesTheLiveScreenPremium() {
        TestStore.buy(BillingActivity.PRODUCT_REMOVE_ADS);
        // SettingActivity, started with a remove-ads purchase in TestStore and the main looper
        // idled, records premium, so the preview opened afterwards has isPremium set.
        Robolectric.buildActivity(SettingActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        p = open();
        assertTrue(p.isPremium);
        assertEquals(p.getString(R.string.live_set), label());
    }
}
