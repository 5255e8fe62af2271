/*
 * Edits the settings of the folder-based live wallpaper: the image folder, how often it changes,
 * and a double-tap switch, kept in the preferences file named by PrefsName. Frequencies are stored
 * as seconds under LWP_Frequency and matched to radio buttons by position in two parallel arrays.
 * Picking a folder goes through the document-tree picker, whose result is turned into a storage
 * path and saved, restarting the wallpaper service when one is in use. Permission results route
 * back by request code to the picker, storage settings or a background folder migration, and
 * denials are counted to switch to a settings dialog.
 */
package com.in.hdwallpapersapp.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import com.in.hdwallpapersapp.R;
import com.in.hdwallpapersapp.service.AnotherLWPService;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.BackPressCallback;
import unnamed.ViewActionListener;
import unnamed.PermissionUtils;
import android.preference.PreferenceManager;
import androidx.core.app.ActivityCompat;
import unnamed.ClickHandler;
import unnamed.StorageUtils;
import unnamed.WallpaperApplyTask;
import unnamed.PermissionPrefs;
import unnamed.PermissionCallback;
import unnamed.BaseActivity;
import unnamed.DoubleTapListener;

public class MyLWPSettingsActivity extends BaseActivity {

    public static final int defaultFlag = 0;
    public static int staticState;

    public SharedPreferences prefs;

    /**
     * Must keep the same length and order as frequencySeconds; every lookup uses the shared index.
     */
    public final int[] frequencyIds = new int[]{
            R.id.freq_15m,
            R.id.freq_30m,
            R.id.freq_1h,
            R.id.freq_2h,
            R.id.freq_6h,
            R.id.freq_12h,
            R.id.freq_1d,
            R.id.freq_3d
    };

    // seconds per id at the same positions
    public final int[] frequencySeconds = new int[]{
            15 * 60, 30 * 60,
            60 * 60, 2 * 60 * 60,
            6 * 60 * 60, 12 * 60 * 60,
            24 * 60 * 60, 3 * 24 * 60 * 60
    };
    public SwitchCompat doubleTapSwitch;
    // set while the switch is changed from code
    public boolean suppressSwitchListener;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setNavigationBarColor(this.getResources().getColor(R.color.background_color));
        setContentView(R.layout.activity_lwp_settings);
        getWindow().setBackgroundDrawableResource(R.color.preview_background_color);

        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setTitle(getString(R.string.awc_settings));
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        prefs = getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(this), Context.MODE_PRIVATE);
        String lwpFolder = prefs.getString("LWP_FolderLocation", null);

        // With no saved folder the app's default directory is shown instead.
        String path;
        if (lwpFolder == null)
            path = StorageUtils.getDirectory(getResources().getString(R.string.directory_name)).getAbsolutePath();
        else {
            path = new File(lwpFolder).getAbsolutePath();
            new File(lwpFolder).getAbsolutePath();
        }
        ((TextView) findViewById(R.id.lwp_setting_path)).setText(path);

        // Initialize radio buttons state based on stored frequency
        for (int id : frequencyIds) {
            RadioButton rb = findViewById(id);
            if (rb != null) {
                // only one radio button should be checked; we rely on stored frequency value
                int index = -1;
                for (int i = 0; i < frequencyIds.length; i++) {
                    if (frequencyIds[i] == id) {
                        index = i;
                        break;
                    }
                }
                if (index >= 0) {
                    // An unset frequency reads as 900 seconds, so freq_15m is checked by default;
                    // a stored 7200 checks freq_2h, and a value matching no entry leaves all
                    // unchecked.
                    int savedFreq = prefs.getInt("LWP_Frequency", 15 * 60);
                    if (frequencySeconds[index] == savedFreq) {
                        rb.setChecked(true);
                    }
                }
            }
        }

        // Double tap switch init
        doubleTapSwitch = findViewById(R.id.lwp_setting_double_tap);
        boolean isDoubleTap = prefs.getBoolean("LWP_DoubleTap", false);
        // The flag is true only around this setChecked, and the listener is attached only
        // afterwards.
        suppressSwitchListener = true;
        doubleTapSwitch.setChecked(isDoubleTap);
        suppressSwitchListener = false;
        doubleTapSwitch.setOnCheckedChangeListener(new DoubleTapSwitchListener(this));

        // the notice header expands and collapses its body
        View awcHeader = findViewById(R.id.awc_notice_header);
        View awcBody = findViewById(R.id.awc_notice_body);
        ImageView awcChevron = findViewById(R.id.awc_notice_chevron);
        // Both views may be absent from the layout; the chevron may be null and is passed on as
        // is.
        if (awcHeader != null && awcBody != null) {
            awcHeader.setOnClickListener(new ViewActionListener(awcBody, awcChevron, (byte) 5));
        }

        View btnSetAWC = findViewById(R.id.lwp_set_awc);
        btnSetAWC.setOnClickListener(new ClickHandler(this, (byte) 3));

        // Back presses, including the toolbar's up arrow through onOptionsItemSelected, reach this
        // callback.
        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, (byte) 3));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void onPathClicked(View v) {
        // Opens the system folder picker; the chosen tree comes back in onActivityResult under
        // request 1001.
        Intent i = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(i, 1001);
    }

    public void onRadioButtonClicked(View view) {
        if (view instanceof RadioButton && ((RadioButton) view).isChecked()) {
            int id = view.getId();
            int index = -1;
            for (int i = 0; i < frequencyIds.length; i++) {
                if (frequencyIds[i] == id) {
                    index = i;
                    break;
                }
            }
            // Every other frequency button is unchecked here, then the seconds at the matching
            // index are saved, e.g. freq_6h stores 21600.
            if (index >= 0) {
                // keep exactly one frequency checked
                for (int otherId : frequencyIds) {
                    CompoundButton button = (RadioButton) findViewById(otherId);
                    if (button != null) {
                        button.setChecked(otherId == id);
                    }
                }
                prefs.edit().putInt("LWP_Frequency", frequencySeconds[index]).apply();
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && requestCode == 1001) {

            Uri uri = data.getData();

            if (uri != null) {

                String path = uri.getPath();
                String finalpath = "";

                // Only primary-volume tree paths are understood: "/tree/primary:Pictures/Walls"
                // splits into "Pictures/Walls" and becomes the external storage root plus that
                // folder; other volumes leave the path empty and nothing is saved.
                if (path.contains("primary:")) {
                    String pathSplit[] = path.split("primary:", -1);
                    String folderRequested = pathSplit[1];
                    finalpath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + folderRequested;
                }

                if (!finalpath.isEmpty()) {
                    // The folder is written both to its own preferences file and to the main
                    // settings under the same key.
                    SharedPreferences sp = getSharedPreferences("LWP_FolderLocation", Context.MODE_PRIVATE);
                    SharedPreferences.Editor spe = sp.edit();
                    spe.putString("LWP_FolderLocation", finalpath);
                    spe.apply();

                    prefs.edit()
                            .putString("LWP_FolderLocation", finalpath)
                            .apply();

                    ((TextView) findViewById(R.id.lwp_setting_path)).setText(finalpath);
                    // restart the folder wallpaper service when a folder is in use
                    String awcPath = getSharedPreferences("LWP_FolderLocation", Context.MODE_PRIVATE)
                            .getString("LWP_FolderLocation", null);
                    if (awcPath != null && !awcPath.isEmpty()) {
                        Intent svc = new Intent(this, AnotherLWPService.class);
                        stopService(svc);
                        startService(svc);
                    }
                    Toast.makeText(this, "Selected folder: " + finalpath, Toast.LENGTH_SHORT).show();
                }

            }
        }
    }


    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty results array, as on a cancelled request, counts as denied.
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        if (granted) {
            // Each granted code resumes the action that asked: 1001 reopens the picker, 1000 opens
            // storage settings, 1002 migrates the folder.
            switch (requestCode) {
                case 1001:
                    onPathClicked(null);
                    break;
                case 1000:
                    StorageUtils.openStorageSettings(this);
                    break;
                case 1002:
                    migrateWallpaperFolder();
                    break;
            }
        } else {
            // Each denial bumps the persisted count that requestFolderPermission checks.
            int count = PermissionPrefs.get(this).prefs.getInt("PREF_DONT_ALLOW_PERMISSION_COUNT", 0);
            PermissionPrefs.get(this).setDenyCount(count + 1);
        }
    }

    // after repeated denials, points the user to the app settings instead of asking again
    public final void requestFolderPermission(int requestCode) {
        int denyCount = PermissionPrefs.get(this).prefs.getInt("PREF_DONT_ALLOW_PERMISSION_COUNT", 0);

        // A count above 1, that is two or more denials, shows the dialog; its window is widened to
        // full width and centred after it is shown.
        if (denyCount > 1) {
            Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.dialog_permission_settings);
            ((TextView) dialog.findViewById(R.id.tvOK)).setOnClickListener(
                    new ViewActionListener(this, dialog, (byte) 6));
            dialog.show();
            dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setGravity(Gravity.CENTER);
        } else {
            // The helper's report decides which request runs; the runtime fallback asks for
            // READ_MEDIA_IMAGES on Android 13 and later and READ_EXTERNAL_STORAGE below.
            if (PermissionUtils.hasStoragePermission(this)) {
                PermissionUtils.requestStoragePermission(this, new PermissionCallback(this, requestCode));
            } else {
                ActivityCompat.requestPermissions(this, new String[]{
                        PermissionUtils.storagePermission()}, requestCode);
            }
        }
    }

    public final void migrateWallpaperFolder() {
        // The switch is disabled before the move starts; WallpaperApplyTask receives this
        // activity, the old folder and the directory name.
        doubleTapSwitch.setEnabled(false);
        String oldPath = prefs.getString("LWP_FolderLocation", null);
        String directoryName = getResources().getString(R.string.directory_name);

        // A fresh single-thread executor runs the one task; shutdown lets it finish and then ends
        // the thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new WallpaperApplyTask(this, oldPath, directoryName, (byte) 5));
        executor.shutdown();
    }

}
