/*
 * Exercises the preference screen of SettingActivity under Robolectric. open() sets whether the
 * device reports live-wallpaper support, builds the activity with window focus and returns the
 * SettingsFragment held in R.id.container. click() performs a preference click, drains the main
 * looper and returns the latest dialog. The tests check which preferences exist for paid and
 * unpaid users, the resolution and quality dialogs and how their saved ints shape feed URLs and
 * parameters, cache clearing and its size report, toasts, rating, share and mail intents, and the
 * remove-ads purchase flow. TestStore and BillingActivity.isPro are static, so tearDown resets
 * them.
 */
package com.in.hdwallpapersapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.preference.Preference;

import com.android.billingclient.api.TestStore;
import com.in.hdwallpapersapp.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import unnamed.ApiUrls;
import unnamed.BillingActivity;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    /**
     * Set by open(). Tests use it for strings, the cache folder and the intents it started.
     */
    SettingActivity activity;

    @After
    public void tearDown() {
        // Both outlive a single test. Without this reset, a purchase made in one test would make
        // the user paid in every later test.
        TestStore.clear();
        BillingActivity.isPro = false;
    }

    SettingActivity.SettingsFragment open(boolean liveWallpapers) {
        // The live_wallpaper feature decides whether the auto-changer category stays on the
        // screen; the test that passes false expects it removed.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature("android.software.live_wallpaper", liveWallpapers);
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        // Gives the window focus, as a shown activity has, before the fragment is looked up.
        controller.windowFocusChanged(true);
        activity = controller.get();
        return (SettingActivity.SettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    Dialog click(SettingActivity.SettingsFragment fragment, String key) {
        fragment.findPreference(key).performClick();
        // Idling runs work posted to the main looper by the click, so the dialog or toast it
        // creates exists before the latest one is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void opensForUnpaidUserWithRemoveAdsAndAutoChanger() {
        SettingActivity.SettingsFragment fragment = open(true);
        Preference removeAds = fragment.findPreference("Pref.Key.Remove_Ads");
        assertEquals(activity.getString(R.string.setting_summary_remove_ads), removeAds.getSummary().toString());
        assertNotNull(fragment.findPreference("Pref.Key.Category.AutoChanger"));
        assertEquals("12.1.0", fragment.findPreference("Pref.Key.Version").getSummary().toString());
    }

    @Test
    public void proUserWithoutLiveWallpapersLosesRemoveAdsAndAutoChanger() {
        // paid earlier: the store keeps answering with the purchase
        TestStore.buy(BillingActivity.PRODUCT_REMOVE_ADS);
        // Both the flag and the store's answer say paid, so the purchase query run by the screen
        // keeps isPro true, as asserted next.
        BillingActivity.isPro = true;
        SettingActivity.SettingsFragment fragment = open(false);
        assertTrue(BillingActivity.isPro);
        assertNull(fragment.findPreference("Pref.Key.Remove_Ads"));
        assertNull(fragment.findPreference("Pref.Key.Category.AutoChanger"));
    }

    @Test
    public void resolutionDialogSavesChoiceAndHomeFeedAsksForIt() {
        SettingActivity.SettingsFragment fragment = open(true);
        Dialog dialog = click(fragment, "Pref.Key.Resolution");
        // With no RESOLUTION stored, the "All" option is preselected.
        assertTrue(((RadioButton) dialog.findViewById(R.id.radioAll)).isChecked());
        ((RadioButton) dialog.findViewById(R.id.radio4K)).setChecked(true);
        dialog.findViewById(R.id.tvSave).performClick();
        // Choosing 4K stores 3200. The summary becomes "4K only", and ApiUrls.prepare appends
        // "&quality=3200" to a URL that already has a query string.
        assertEquals(3200, SettingActivity.preferences.getInt("RESOLUTION", 0));
        assertEquals("4K only", fragment.findPreference("Pref.Key.Resolution").getSummary().toString());
        assertTrue(ApiUrls.prepare(SettingActivity.preferences, "http://h/w?page=1").endsWith("&quality=3200"));
    }

    @Test
    public void aiSwitchStartsOnAndOneTapLeavesAiOutOfTheFeed() {
        SettingActivity.SettingsFragment fragment = open(true);
        androidx.preference.SwitchPreferenceCompat ai = fragment.findPreference("Pref.Key.AIWallpapers");
        assertTrue(ai.isChecked());
        ai.performClick();
        assertFalse(ai.isChecked());
        // Turning the switch off makes buildParams put "1" under exclude_ai.
        assertEquals("1", ApiUrls.buildParams(activity, SettingActivity.preferences, "recent", 24, 1, -1, null).get("exclude_ai"));
    }

    @Test
    public void resolutionSummaryFollowsStoredValue() {
        SettingActivity.SettingsFragment fragment = open(true);
        SettingActivity.preferences.edit().putInt("RESOLUTION", 2400).commit();
        // The summary is read back from the stored int. 2400 maps to "QHD", and 1234, which
        // matches no option, falls back to the "All" text.
        fragment.updateResolutionSummary();
        assertEquals("QHD", fragment.findPreference("Pref.Key.Resolution").getSummary().toString());
        SettingActivity.preferences.edit().putInt("RESOLUTION", 1234).commit();
        fragment.updateResolutionSummary();
        assertEquals("All (includes HD, QHD, 4K)", fragment.findPreference("Pref.Key.Resolution").getSummary().toString());
    }

    @Test
    public void qualityDialogSavesAndAsksHomeToReload() {
        SettingActivity.SettingsFragment fragment = open(true);
        // The static flag is cleared first, so the later true proves that this save set it.
        MainActivity.qualityChanged = false;
        Dialog dialog = click(fragment, "Pref.Key.Quality");
        // "High" is preselected by default. Saving "Standard" stores QUALITY 0 and raises
        // MainActivity.qualityChanged so that home reloads.
        assertTrue(((RadioButton) dialog.findViewById(R.id.radioHigh)).isChecked());
        ((RadioButton) dialog.findViewById(R.id.radioStandard)).setChecked(true);
        dialog.findViewById(R.id.tvSave).performClick();
        assertEquals(0, SettingActivity.preferences.getInt("QUALITY", 1));
        assertTrue(MainActivity.qualityChanged);
        assertEquals("Standard", fragment.findPreference("Pref.Key.Quality").getSummary().toString());
    }

    @Test
    public void clearCacheDeletesContentsAndReportsSize() throws Exception {
        SettingActivity.SettingsFragment fragment = open(true);
        File sub = new File(activity.getCacheDir(), "picasso");
        sub.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(sub, "a"))) {
            // The sizes add up: 2,000,000 + 500,000 = 2,500,000 bytes, shown as "2.5 MB", which
            // means division by 1,000,000. The subfolder file is counted too, so the size is
            // summed through subfolders.
            out.write(new byte[2_000_000]);
        }
        try (FileOutputStream out = new FileOutputStream(new File(unnamed.CacheUtils.getImageDir(activity), "b.jpg"))) {
            out.write(new byte[500_000]);
        }
        click(fragment, "Pref.Key.Cache");
        assertEquals("Cache cleared: 2.5 MB removed", ShadowToast.getTextOfLatestToast());
        // The contents are deleted but the cache folder itself stays. A second click finds nothing
        // and reports "No cache to clear".
        assertTrue(activity.getCacheDir().exists());
        assertEquals(0, activity.getCacheDir().list().length);
        click(fragment, "Pref.Key.Cache");
        assertEquals("No cache to clear", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void smallCacheIsReportedInBytes() throws Exception {
        SettingActivity.SettingsFragment fragment = open(true);
        try (FileOutputStream out = new FileOutputStream(new File(activity.getCacheDir(), "a"))) {
            // 999 bytes is below the 1000 needed for a larger unit, so the size is shown in bytes
            // as "999 B".
            out.write(new byte[999]);
        }
        click(fragment, "Pref.Key.Cache");
        assertEquals("Cache cleared: 999 B removed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void storageShowsPicturesFolder() {
        click(open(true), "Pref.Key.Storage");
        assertEquals("Downloaded wallpapers are saved to /Pictures/HD Wallpapers", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void highRatingOpensStorePage() {
        Dialog dialog = click(open(true), "Pref.Key.Rate");
        assertTrue(dialog.isShowing());
        RatingBar bar = dialog.findViewById(R.id.ratingBar);
        // Five stars sets the label "Loved it!". Submitting then opens the store page through a
        // market URI and closes the dialog.
        bar.setRating(5f);
        assertEquals("Loved it!", ((TextView) dialog.findViewById(R.id.tvRating)).getText().toString());
        dialog.findViewById(R.id.tvSubmit).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=com.in.hdwallpapersapp", intent.getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void shareAndMailBuildTheirIntents() {
        SettingActivity.SettingsFragment fragment = open(true);
        click(fragment, "Pref.Key.Recommend");
        // The recommend action starts a chooser; the actual ACTION_SEND intent is held in its
        // EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=com.in.hdwallpapersapp"));
        click(fragment, "Pref.Key.Feedback");
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals("mailto", mail.getData().getScheme());
    }

    @Test
    public void removeAdsRunsPurchaseFlowAndStaysUnpaid() {
        PackageInfo gms = new PackageInfo();
        gms.packageName = "com.google.android.gms";
        // Installing the services package with this version code makes the availability check
        // pass, so the click goes on to the billing flow. That flow ends cancelled, so there is no
        // toast, isPro stays false and the preference remains.
        gms.setLongVersionCode(unnamed.RequestCodes.REQUEST_CODE);
        SettingActivity.SettingsFragment fragment = open(true);
        shadowOf(activity.getPackageManager()).installPackage(gms);
        click(fragment, "Pref.Key.Remove_Ads");
        assertNull(ShadowToast.getLatestToast());
        assertFalse(BillingActivity.isPro);
        assertNotNull(fragment.findPreference("Pref.Key.Remove_Ads"));
    }

    @Test
    public void removeAdsWithoutPlayServicesSaysSo() {
        click(open(true), "Pref.Key.Remove_Ads");
        // Without that package the click stops at a toast and no purchase flow runs.
        assertEquals("Google Play services are not available", ShadowToast.getTextOfLatestToast());
    }
}
