package com.in.hdwallpapersapp.activities;

import android.widget.CompoundButton;

/** Saves the live wallpaper's double-tap switch, unless the screen itself is setting it. */
public final class DoubleTapSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final MyLWPSettingsActivity activity;

    public DoubleTapSwitchListener(MyLWPSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        if (!activity.suppressSwitchListener) {
            activity.prefs.edit().putBoolean("LWP_DoubleTap", checked).apply();
        }
    }
}
