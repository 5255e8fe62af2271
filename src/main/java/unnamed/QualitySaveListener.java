/*
 * Reads the dialog's two radio buttons. Only when the choice differs from the quality the dialog
 * opened with does it write the new value, set MainActivity's reload flag and refresh the
 * setting's summary. The dialog closes either way.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.RadioButton;

import com.in.hdwallpapersapp.activities.MainActivity;
import com.in.hdwallpapersapp.activities.SettingActivity;

/** Save of the quality dialog: stores QUALITY (0 standard, 1 high) and has the home feed reload. */
public final class QualitySaveListener implements View.OnClickListener {
    public final SettingActivity.SettingsFragment fragment;
    public final int quality;
    public final RadioButton standardButton;
    public final RadioButton highButton;
    public final Dialog dialog;

    public QualitySaveListener(SettingActivity.SettingsFragment fragment, int quality, RadioButton standardButton, RadioButton highButton, Dialog dialog) {
        this.fragment = fragment;
        this.quality = quality;
        this.standardButton = standardButton;
        this.highButton = highButton;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // With neither button checked the old quality is kept; for example, quality 1 with no
        // selection gives chosen 1 and nothing is written.
        int chosen = standardButton.isChecked() ? 0 : highButton.isChecked() ? 1 : quality;
        if (chosen != quality) {
            SettingActivity.preferences.edit().putInt("QUALITY", chosen).apply();
            MainActivity.qualityChanged = true;
            fragment.updateQualitySummary();
        }
        // Dismissed even when nothing changed, so Save with no change simply closes the dialog.
        dialog.dismiss();
    }
}
