package unnamed;

import androidx.preference.Preference;

/**
 * Handles taps and changes of the settings screen's preferences. A change of the notification
 * switch is also kept as PREF_NOTIFICATION_STATE, which the screen reads back.
 */
public interface PreferenceClickHandler extends Preference.OnPreferenceClickListener, Preference.OnPreferenceChangeListener {
    @Override
    default boolean onPreferenceChange(Preference preference, Object newValue) {
        if ("Pref.Key.Notification".equals(preference.getKey())) {
            PrefHelper.getInstance(preference.getContext()).prefs.edit().putBoolean("PREF_NOTIFICATION_STATE", (Boolean) newValue).apply();
        }
        return true;
    }
}
