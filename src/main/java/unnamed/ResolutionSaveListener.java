/*
 * Saves the choice made in the resolution dialog when its Save button is tapped. onClick reads the
 * three radio buttons. It acts only if the value differs from the one the dialog opened with. In
 * that case it writes the preference, refreshes the settings summary and flags MainActivity's feed
 * for a reload.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.RadioButton;

import com.in.hdwallpapersapp.activities.MainActivity;
import com.in.hdwallpapersapp.activities.SettingActivity;

/**
 * Save of the resolution dialog: stores RESOLUTION (0 all, 2400 QHD, 3200 4K) and the summary, and
 * asks the home feed to reload on return.
 */
public final class ResolutionSaveListener implements View.OnClickListener {
    public final SettingActivity.SettingsFragment fragment;
    public final int resolution;
    public final RadioButton allButton;
    public final RadioButton qhdButton;
    public final RadioButton uhdButton;
    public final Dialog dialog;

    public ResolutionSaveListener(SettingActivity.SettingsFragment fragment, int resolution, RadioButton allButton, RadioButton qhdButton, RadioButton uhdButton, Dialog dialog) {
        this.fragment = fragment;
        this.resolution = resolution;
        this.allButton = allButton;
        this.qhdButton = qhdButton;
        this.uhdButton = uhdButton;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The first checked button wins, in the order all, QHD, 4K. If no button is checked, the
        // value the dialog opened with is kept, which counts as no change.
        int chosen = allButton.isChecked() ? 0 : qhdButton.isChecked() ? 2400 : uhdButton.isChecked() ? 3200 : resolution;
        // An unchanged choice skips the write and the reload flag, so reopening and saving without
        // changes leaves the home feed as it is.
        if (chosen != resolution) {
            SettingActivity.preferences.edit().putInt("RESOLUTION", chosen).apply();
            fragment.updateResolutionSummary();
            MainActivity.feedReloadRequested = true;
        }
        // The dialog closes whether or not anything was saved.
        dialog.dismiss();
    }
}
