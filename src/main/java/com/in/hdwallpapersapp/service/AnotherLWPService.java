/*
 * Android live wallpaper service that hands drawing to WallpaperEngine. The engine reads the
 * service's preferences and a location-changed flag through static accessors that take the service
 * instance. onCreateEngine opens the preferences before it builds the engine, so the engine can
 * read them through getPrefs.
 */
package com.in.hdwallpapersapp.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.service.wallpaper.WallpaperService;

import unnamed.WallpaperEngine;
import android.preference.PreferenceManager;

public class AnotherLWPService extends WallpaperService {
    private static final String TAG = AnotherLWPService.class.getName();
    private boolean locationChanged = false;
    private SharedPreferences mPrefs;
    public int TIME = 900000;

    // Static accessors used by the wallpaper engine.
    public static boolean isLocationChanged(AnotherLWPService service) {
        return service.locationChanged;
    }

    public static SharedPreferences getPrefs(AnotherLWPService service) {
        return service.mPrefs;
    }

    public static void setLocationChanged(AnotherLWPService service, boolean locationChanged) {
        service.locationChanged = locationChanged;
    }

    public static void setPrefs(AnotherLWPService service, SharedPreferences prefs) {
        service.mPrefs = prefs;
    }

    public static String getTag() {
        return TAG;
    }

    @Override
    public WallpaperService.Engine onCreateEngine() {
        // Mode 0 is MODE_PRIVATE; the preferences are reopened each time a new engine is created.
        mPrefs = getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(this), Context.MODE_PRIVATE);
        return new WallpaperEngine(this);
    }
}
