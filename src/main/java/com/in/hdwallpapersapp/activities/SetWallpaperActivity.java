/*
 * Loads the image from the static pendingImageUri into a cropper, then on request crops it and
 * hands the bitmap to a WallpaperApplyTask on a background thread while a progress dialog shows.
 * pendingImageUri must be set before the activity starts; back presses go through a
 * BackPressCallback.
 */
package com.in.hdwallpapersapp.activities;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.canhub.cropper.CropImageView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.in.hdwallpapersapp.R;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.ActionClickListener;
import unnamed.BackPressCallback;
import unnamed.BaseActivity;
import unnamed.WallpaperApplyTask;
import unnamed.WallpaperSetter;

public class SetWallpaperActivity extends BaseActivity {
    /**
     * Read once in onCreate; it must be set before this activity is launched.
     */
    public static Uri pendingImageUri;
    public CropImageView cropView;

    public FloatingActionButton setWallpaperButton;
    public Bitmap croppedBitmap;
    public ProgressDialog progressDialog;
    public WallpaperSetter wallpaperSetter;
    public boolean cropReady;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_setwallpaper);

        getWindow().setBackgroundDrawableResource(R.color.preview_background_color);
        // The layout draws behind the transparent status bar.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().setNavigationBarColor(getResources().getColor(R.color.background_color));

        progressDialog = new ProgressDialog(this, R.style.DialogStyle);
        progressDialog.setMessage(getString(R.string.wallpaper_set_progress));
        ImageView backCropButton = findViewById(R.id.iv_back_crop);
        backCropButton.setOnClickListener(new ActionClickListener(this, (byte) 0));

        cropView = findViewById(R.id.iv_crop);
        setWallpaperButton = findViewById(R.id.button_setwallpaper);
        // Loads asynchronously, so the crop may not be ready right after onCreate.
        cropView.setImageUriAsync(pendingImageUri);
        cropView.setAutoZoomEnabled(true);
        setWallpaperButton.setOnClickListener(new ActionClickListener(this, (byte) 1));
        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, (byte) 7));

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog still showing so it does not outlive the activity.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's home button is routed through the back dispatcher, so it takes the
            // same path as a back press.
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        } else return super.onOptionsItemSelected(item);
    }

    public final void applyWallpaper(String whichWallpaper) {
        progressDialog.show();
        // Cropping runs on the calling thread before the background work starts; the result is
        // kept in croppedBitmap.
        croppedBitmap = cropView.getCroppedImage();
        // Each call creates its own single-thread executor and a main-looper handler, which is
        // passed to the task along with the wallpaper choice.
        ExecutorService setWallpaperExecutorService = Executors.newSingleThreadExecutor();
        Handler mainHandler = new Handler(Looper.getMainLooper());
        setWallpaperExecutorService.execute(new WallpaperApplyTask(this, whichWallpaper, mainHandler, (byte) 6));
        // The thread ends once the task is done.
        setWallpaperExecutorService.shutdown();
    }
}
