/*
 * Click listener for two settings entries, picked by kind. Kind 0 opens the system live wallpaper
 * screen preset to the app's changer service, and kind 1 opens the changer's own settings screen.
 * Any other kind leaves the click unhandled.
 */
package unnamed;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.preference.Preference;

import com.in.hdwallpapersapp.activities.MyLWPSettingsActivity;
import com.in.hdwallpapersapp.service.AnotherLWPService;

/** Taps on the auto-changer entries of the settings screen, chosen by kind. */
public final class PreferenceTapListener implements Preference.OnPreferenceClickListener {
    public final Object owner;
    public final byte kind;

    public PreferenceTapListener(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        Context context = preference.getContext();
        switch (kind) {
            // Auto changer: the system's live wallpaper preview of the app's changer service.
            case 0: {
                Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(context, AnotherLWPService.class));
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context, "Live wallpapers are not supported on this device", Toast.LENGTH_SHORT).show();
                }
                // Returns true even after the toast, so the click still counts as handled.
                return true;
            }
            // Auto changer settings: the changer's own settings screen.
            case 1:
                context.startActivity(new Intent(context, MyLWPSettingsActivity.class));
                return true;
        }
        // Returns false for any other kind, so the preference's default click handling goes on.
        return false;
    }
}
