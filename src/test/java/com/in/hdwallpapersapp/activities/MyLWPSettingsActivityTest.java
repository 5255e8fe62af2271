/*
 * Drives the live-wallpaper settings screen through clicks and permission callbacks under
 * Robolectric. It checks what lands in the default shared preferences, the views, and the
 * activities and services started. The tests cover folder picking through the document-tree
 * picker, update frequency stored in seconds, the double-tap switch as seen by an engine that is
 * already running, routing of request codes 1000, 1001 and 1002 after a grant, a settings dialog
 * after denials, and moving a picture folder into the app's directory. Each test opens a fresh
 * activity with open(). The engine and migration tests poll background results with
 * TestApi.waitFor.
 */
package com.in.hdwallpapersapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.widget.RadioButton;
import android.widget.TextView;

import com.in.hdwallpapersapp.R;
import com.in.hdwallpapersapp.TestApi;
import com.in.hdwallpapersapp.service.AnotherLWPService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import unnamed.StorageUtils;
import unnamed.WallpaperEngine;

import static com.in.hdwallpapersapp.service.AnotherLWPServiceTest.folderWithImages;

@RunWith(RobolectricTestRunner.class)
public class MyLWPSettingsActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * setup() takes the activity through create, start, resume and visible, so its views exist and
     * their click handlers respond.
     */
    static MyLWPSettingsActivity open() {
        return Robolectric.buildActivity(MyLWPSettingsActivity.class).setup().get();
    }

    /**
     * One grant result, matching the single permission name passed in each callback below.
     */
    static final int[] GRANTED = {PackageManager.PERMISSION_GRANTED};

    @Test
    public void pickedFolderIsSavedShownAndRestartsService() {
        MyLWPSettingsActivity activity = open();
        activity.findViewById(R.id.lwp_setting_path).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.getAction());
        assertEquals(1001, picker.requestCode);

        // The tree id "primary:Pictures/Walls" is expected to resolve to the external storage root
        // plus /Pictures/Walls; the next three lines assert that path in preferences and in the
        // path view.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(
                Uri.parse("content://com.android.externalstorage.documents/tree/primary:Pictures/Walls")));
        String expected = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Pictures/Walls";
        assertEquals(expected, activity.prefs.getString("LWP_FolderLocation", null));
        assertEquals(expected, ((TextView) activity.findViewById(R.id.lwp_setting_path)).getText().toString());
        // Saving a new folder also starts AnotherLWPService, so the wallpaper picks up the change.
        assertEquals(AnotherLWPService.class.getName(),
                shadowOf(activity).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void frequencyButtonsFollowStoredSecondsAndSaveChoice() {
        Context app = RuntimeEnvironment.getApplication();
        // Written to the default preferences file before open(), so the activity reads it at
        // creation. 7200 s is two hours, which is why freq_2h is checked and freq_15m is not.
        app.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(app), 0)
                .edit().putInt("LWP_Frequency", 7200).commit();
        MyLWPSettingsActivity activity = open();
        RadioButton twoHours = activity.findViewById(R.id.freq_2h);
        assertTrue(twoHours.isChecked());
        assertFalse(((RadioButton) activity.findViewById(R.id.freq_15m)).isChecked());

        activity.findViewById(R.id.freq_6h).performClick();
        // Six hours is 6 × 3600 = 21600 s. Clicking it also unchecks the two-hour button, which
        // shows the buttons act as one group.
        assertEquals(21600, activity.prefs.getInt("LWP_Frequency", 0));
        assertFalse(twoHours.isChecked());
    }

    @Test
    public void doubleTapSwitchIsSavedAndReadByEngine() {
        // The engine is created before the click, so the test proves that a preference change
        // reaches an engine that is already running. waitFor polls until that happens.
        WallpaperEngine engine = (WallpaperEngine) Robolectric.setupService(AnotherLWPService.class).onCreateEngine();
        MyLWPSettingsActivity activity = open();
        assertFalse(engine.enabled);
        activity.findViewById(R.id.lwp_setting_double_tap).performClick();
        TestApi.waitFor(() -> engine.enabled);
        assertTrue(activity.prefs.getBoolean("LWP_DoubleTap", false));
    }

    @Test
    public void grantedCodesRouteToPickerAndStorageSettings() {
        MyLWPSettingsActivity activity = open();
        // The permission name "p" is arbitrary; only the request code and the grant result decide
        // where the activity goes.
        activity.onRequestPermissionsResult(1001, new String[]{"p"}, GRANTED);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, shadowOf(activity).getNextStartedActivity().getAction());
        activity.onRequestPermissionsResult(1000, new String[]{"p"}, GRANTED);
        assertEquals(Settings.ACTION_INTERNAL_STORAGE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void repeatedDenialsSwitchToSettingsDialog() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MyLWPSettingsActivity activity = open();
        activity.findViewById(R.id.lwp_set_awc).performClick();
        // With storage reported as mounted, clicking lwp_set_awc asks for a permission under code
        // 1000.
        assertEquals(1000, shadowOf(activity).getLastRequestedPermission().requestCode);
        // First an empty result array (what Android delivers when a request is interrupted), then
        // an explicit denial. After these two, the next click shows a dialog instead of asking
        // again.
        activity.onRequestPermissionsResult(1000, new String[]{"p"}, new int[0]);
        activity.onRequestPermissionsResult(1000, new String[]{"p"}, new int[]{PackageManager.PERMISSION_DENIED});

        activity.findViewById(R.id.lwp_set_awc).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // tvOK both dismisses the dialog and opens the app-details settings screen, as the next
        // two assertions show.
        dialog.findViewById(R.id.tvOK).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void grantedMigrationMovesFolderIntoAppDirectory() throws Exception {
        File old = tmp.newFolder("old");
        // Besides writing the pictures, folderWithImages stores this folder as LWP_FolderLocation,
        // which is the folder the migration moves from.
        folderWithImages(old);
        MyLWPSettingsActivity activity = open();
        // A grant under code 1002 starts the move. The double-tap switch is disabled while it runs
        // and enabled again when it ends, so the test uses the switch as its completion signal.
        activity.onRequestPermissionsResult(1002, new String[]{"p"}, GRANTED);
        assertFalse(activity.doubleTapSwitch.isEnabled());
        TestApi.waitFor(() -> activity.doubleTapSwitch.isEnabled());

        File target = StorageUtils.getDirectory(activity.getString(R.string.directory_name));
        assertEquals(target.getAbsolutePath(), activity.prefs.getString("LWP_FolderLocation", null));
        // The file must exist in the target and no longer exist in the old folder, so the files
        // are moved rather than copied.
        assertTrue(new File(target, "a.png").exists());
        assertFalse(new File(old, "a.png").exists());
    }
}
