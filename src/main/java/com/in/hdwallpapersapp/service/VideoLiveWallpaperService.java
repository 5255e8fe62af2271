/*
 * Android live wallpaper service whose only job is to create a VideoWallpaperEngine whenever the
 * system asks for an engine.
 */
package com.in.hdwallpapersapp.service;

import android.service.wallpaper.WallpaperService;

import unnamed.VideoWallpaperEngine;

public class VideoLiveWallpaperService extends WallpaperService {
    private static final String TAG = "VideoLiveWallpaper";

    @Override
    public WallpaperService.Engine onCreateEngine() {
        return new VideoWallpaperEngine(this);
    }
}
