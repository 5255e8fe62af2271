package com.in.hdwallpapersapp.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.CacheUtils;

/** Keeps a shown picture in the app's image folder, where share finds it by file name. */
public final class StorageHelper {
    public static void saveBitmapCache(Context context, Bitmap bitmap, String fileName) {
        File file = new File(CacheUtils.getImageDir(context), fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            Log.w("StorageHelper", "saveBitmapCache failed: " + e.getMessage());
        }
    }
}
