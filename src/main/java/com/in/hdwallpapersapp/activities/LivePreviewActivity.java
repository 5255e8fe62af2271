/*
 * Shows a looping, muted preview of one live wallpaper passed in the launching intent, then
 * downloads its full video and installs it as the system live wallpaper. The TextureView callbacks
 * drive a MediaPlayer that fitPreviewTransform crops to the view, with the blurred poster and
 * showPreviewUnavailable as fallbacks. Setting runs startSetWallpaper, which may show a rewarded
 * ad, then requestSetWallpaper and completeSetWallpaper. pendingSet, adShowing, videoFile,
 * isDownloading and downloadFailed are the state those steps and the download callback share, so
 * completeSetWallpaper can be called repeatedly and acts once its conditions hold. Premium users
 * and walls unlocked within the last 30 days get the plain set label.
 */
package com.in.hdwallpapersapp.activities;

import dramerex.RewardedAd;
import dramerex.FullScreenAdHandle;
import dramerex.FullScreenCallbacks;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.in.hdwallpapersapp.R;
import com.in.hdwallpapersapp.model.entities.LiveWall;
import com.in.hdwallpapersapp.service.AnotherLWPService;
import com.in.hdwallpapersapp.service.VideoLiveWallpaperService;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ActivityUtils;
import unnamed.SearchErrorListener;
import unnamed.WallpaperHelper;
import unnamed.DownloadCallback;
import unnamed.ReadyAction;
import unnamed.ReadyListener;
import unnamed.ReadyState;
import unnamed.AppConfig;
import unnamed.PaddingInsetsListener;
import unnamed.RewardAdManager;
import unnamed.LiveWallAdapter;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.activity.result.ActivityResultLauncher;
import unnamed.ProgressRunnable;
import com.squareup.picasso.Picasso;
import okhttp3.Request;
import unnamed.VideoPreparedListener;
import unnamed.LivePreviewInfoListener;
import com.squareup.picasso.RequestCreator;
import unnamed.LivePreviewErrorListener;
import okhttp3.Call;
import unnamed.ActivityClickListener;
import okhttp3.OkHttpClient;
import unnamed.LiveStatsReporter;
import unnamed.StorageUtils;
import unnamed.ImageEffects;
import unnamed.BaseActivity;
import unnamed.ViewScrollHelper;

public class LivePreviewActivity extends BaseActivity
        implements TextureView.SurfaceTextureListener {

    public LiveWall liveWall;
    public TextureView textureView;
    public ImageView posterView;
    public View setButton;
    public View progressContainer;
    public ProgressBar progressBar;
    public TextView progressText;
    public View loadingContainer;
    public View loadingBar;
    public TextView loadingText;
    public MediaPlayer previewPlayer;
    /**
     * Guards every start, pause and transform of previewPlayer; both release paths reset it to
     * false.
     */
    public boolean previewReady;
    /**
     * Wraps the TextureView's SurfaceTexture; a new one is made on each availability callback and
     * released when the texture is destroyed.
     */
    public Surface previewSurface;
    public boolean isResumed;
    /**
     * isUnlocked is computed only for non-premium users and left false otherwise; updateSetButton
     * and the ad preload both read isPremium or isUnlocked.
     */
    public boolean isPremium;
    public boolean isUnlocked;
    public ActivityResultLauncher<Intent> setWallpaperLauncher;
    public RewardAdManager rewardAdManager;
    // latch: set is deferred until the ad is dismissed, or the download lands,
    // whichever comes last; adShowing keeps the progress bar out of view
    public boolean pendingSet;
    public boolean adShowing;
    /**
     * completeSetWallpaper treats a non-null value as the ready video and saves its absolute path.
     */
    public File videoFile;
    public boolean isDownloading;
    public boolean downloadFailed;
    /**
     * Last percentage reported; completeSetWallpaper redraws it when a set is requested
     * mid-download.
     */
    public int downloadProgress;
    public Call downloadCall;
    public boolean previewShown;
    /**
     * Main-looper handler; onDestroy removes progressRunnable from it.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public ProgressRunnable progressRunnable;

    /**
     * Shared by every instance of this activity; created lazily under the class lock in
     * downloadVideo.
     */
    public static OkHttpClient downloadClient;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        // edge-to-edge layout
        ActivityUtils.applyTheme(this);
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        Serializable extra;
        // Android 14 and later read the extra through the typed getter; older releases read it
        // untyped and drop any value that is not a LiveWall, so a wrong type ends up null like a
        // missing one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            extra = intent.getSerializableExtra(
                    "com.in.hdwallpapersapp.extra.LIVE_WALL", LiveWall.class);
        } else {
            extra = intent.getSerializableExtra("com.in.hdwallpapersapp.extra.LIVE_WALL");
            if (!LiveWall.class.isInstance(extra)) {
                extra = null;
            }
        }
        liveWall = (LiveWall) extra;
        // There is nothing to preview without a wall, so the activity closes before any layout is
        // inflated.
        if (liveWall == null) {
            finish();
            return;
        }

        setContentView(R.layout.activity_live_preview);
        getWindow().setBackgroundDrawableResource(R.color.black);
        View top = findViewById(R.id.live_top);
        ActivityUtils.applyTopInset(top);
        ViewScrollHelper.applyPaddingListener(findViewById(R.id.live_bottom),
                new PaddingInsetsListener(findViewById(R.id.live_bottom).getPaddingBottom(), (byte) 2));

        textureView = findViewById(R.id.live_video);
        posterView = findViewById(R.id.live_poster);
        setButton = findViewById(R.id.live_set);
        progressContainer = findViewById(R.id.live_progress);
        progressBar = findViewById(R.id.live_progress_bar);
        progressText = findViewById(R.id.live_progress_text);

        ((TextView) findViewById(R.id.live_title)).setText(liveWall.getTitle());

        // Rounds the duration and splits it into minutes and seconds, e.g. 125.4 rounds to 125,
        // giving 2 and 5; the file size is appended only when positive.
        int seconds = (int) Math.round(liveWall.getDuration());
        String duration = getString(R.string.live_duration, seconds / 60, seconds % 60);
        ((TextView) findViewById(R.id.live_meta)).setText(
                liveWall.getVideoSize() > 0
                        ? getString(R.string.live_meta, duration,
                        StorageUtils.formatSize(liveWall.getVideoSize()))
                        : duration);

        String colorcode = liveWall.getColorcode();
        int backgroundColor;
        // A missing, empty or unparsable colour code all fall back to black behind the poster.
        if (colorcode != null && !colorcode.isEmpty()) {
            try {
                backgroundColor = Color.parseColor(colorcode);
            } catch (IllegalArgumentException e) {
                backgroundColor = Color.BLACK;
            }
        } else {
            backgroundColor = Color.BLACK;
        }
        posterView.setBackgroundColor(backgroundColor);
        loadingContainer = findViewById(R.id.live_loading);
        loadingBar = findViewById(R.id.live_loading_bar);
        loadingText = findViewById(R.id.live_loading_text);
        // A null thumb leaves only the background colour; both branches load into posterView with
        // no callback.
        if (liveWall.getThumb() != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // a blurred, screen-sized poster behind the video
                int[] screen = LiveWallAdapter.getScreenSize(this);
                RequestCreator backdrop = Picasso.get().load(liveWall.getThumb());
                RequestCreator options = backdrop;
                // Requests the image at full screen size so centre cropping covers the view before
                // the blur is applied.
                options.resize(screen[0], screen[1]);
                options.centerCrop(Gravity.CENTER);
                backdrop.into(posterView, null);
                posterView.setRenderEffect(ImageEffects.blurEffect());
            } else {
                // no RenderEffect here: a tiny poster, scaled up, stands in for the blur
                RequestCreator posterLoad = Picasso.get().load(liveWall.getThumb());
                posterLoad.resize(27, 48);
                posterLoad.into(posterView, null);
            }
        }

        findViewById(R.id.back_button).setOnClickListener(new ActivityClickListener(this, (byte) 0));
        setButton.setOnClickListener(new ActivityClickListener(this, (byte) 1));

        // Premium comes from the global unlock flag or the stored premium preference.
        isPremium = AppConfig.allFeaturesUnlocked
                || getSharedPreferences("PREF_PREMIUM", Context.MODE_PRIVATE).getBoolean("premium", false);
        if (!isPremium) {
            int id = liveWall.getId();
            long unlockedAt = getApplicationContext().getSharedPreferences("live_unlocks", Context.MODE_PRIVATE)
                    .getLong(String.valueOf(id), 0L);
            // The unlock time is stored per wall id in the application's live_unlocks preferences,
            // 0 meaning never; the window is symmetric, so a clock set more than 30 days before
            // the stored time also voids the unlock.
            long elapsed = System.currentTimeMillis() - unlockedAt;
            // an unlock lasts 30 days
            isUnlocked = unlockedAt > 0L && elapsed < 2592000000L && elapsed > -2592000000L;
        } else {
            isUnlocked = false;
        }
        updateSetButton();
        // locked walls are set after a rewarded ad; load it early
        if (!isPremium && !isUnlocked) {
            rewardAdManager = new RewardAdManager(this);
            rewardAdManager.load();
        }
        // Preview playback starts only from the surface callbacks registered here.
        textureView.setSurfaceTextureListener(this);

        // Registered during onCreate, as AndroidX requires registration before the activity is
        // started; results go to a SearchErrorListener bound to this activity.
        setWallpaperLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), new SearchErrorListener(this, (byte) 13));
    }

    @Override
    public final void onResume() {
        super.onResume();
        isResumed = true;
        // setting this wallpaper replaces a running folder wallpaper
        findViewById(R.id.live_replaces_note).setVisibility(
                WallpaperHelper.isServiceRunning(this, AnotherLWPService.class) ? View.VISIBLE : View.GONE);
        // A player still preparing is left alone; it is started only once previewReady is true.
        if (previewPlayer != null && previewReady) {
            previewPlayer.start();
        }
    }

    @Override
    public final void onPause() {
        isResumed = false;
        if (previewPlayer != null && previewReady && previewPlayer.isPlaying()) {
            previewPlayer.pause();
        }
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        // Cancels any in-flight download, pending progress updates and the ad manager's listener
        // reference before the player is freed.
        if (downloadCall != null) {
            downloadCall.cancel();
        }
        if (progressRunnable != null) {
            mainHandler.removeCallbacks(progressRunnable);
        }
        if (rewardAdManager != null) {
            rewardAdManager.listener = null;
        }
        if (previewPlayer != null) {
            previewPlayer.release();
            previewPlayer = null;
        }
        previewReady = false;
        super.onDestroy();
    }

    @Override
    public final void onSurfaceTextureAvailable(final SurfaceTexture surface, final int width, final int height) {
        // A new Surface is wrapped on every availability callback, even when an existing player is
        // kept.
        previewSurface = new Surface(surface);
        if (previewPlayer != null) {
            return;
        }
        // A missing or empty preview URL skips playback and shows the sharp poster with a note.
        if (liveWall.getPreview() == null || liveWall.getPreview().isEmpty()) {
            showPreviewUnavailable();
            return;
        }
        MediaPlayer player = new MediaPlayer();
        try {
            player.setSurface(previewSurface);
            player.setDataSource(liveWall.getPreview());
            player.setLooping(true);
            player.setVolume(0f, 0f);
            player.setOnPreparedListener(new VideoPreparedListener(this, (byte) 0));
            player.setOnInfoListener(new LivePreviewInfoListener(this));
            player.setOnErrorListener(new LivePreviewErrorListener(this, (byte) 0));
            // Stored before prepareAsync so onDestroy and the surface callbacks can release it
            // while it prepares.
            previewPlayer = player;
            player.prepareAsync();
        } catch (IOException | IllegalStateException | IllegalArgumentException e) {
            Log.e("LivePreviewActivity", "cannot play preview", e);
            // release the failed player and show the poster instead
            player.release();
            previewPlayer = null;
            showPreviewUnavailable();
        }
    }

    // re-fit the playing video to the new view size
    @Override
    public final void onSurfaceTextureSizeChanged(final SurfaceTexture surface, final int width, final int height) {
        if (previewPlayer != null && previewReady) {
            fitPreviewTransform(previewPlayer.getVideoWidth(), previewPlayer.getVideoHeight());
        }
    }

    // fills the container and centre-crops without stretching the frames
    public final void fitPreviewTransform(final int videoWidth, final int videoHeight) {
        int viewWidth = textureView.getWidth();
        int viewHeight = textureView.getHeight();
        // A zero or negative size, such as a view not yet laid out, leaves the current transform
        // unchanged.
        if (videoWidth <= 0 || videoHeight <= 0 || viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        // TextureView stretches frames to the view by default, so the matrix undoes that stretch
        // and scales by the larger fill ratio about the centre; a 1080x1920 view and 1920x1080
        // video give fill 1.778, so x scales by 3.16 and y by 1.0, cropping the sides.
        float fill = Math.max((float) viewWidth / videoWidth, (float) viewHeight / videoHeight);
        Matrix matrix = new Matrix();
        matrix.setScale(videoWidth * fill / viewWidth, videoHeight * fill / viewHeight,
                viewWidth / 2f, viewHeight / 2f);
        textureView.setTransform(matrix);
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(final SurfaceTexture surface) {
        if (previewPlayer != null) {
            previewPlayer.release();
            previewPlayer = null;
        }
        previewReady = false;
        if (previewSurface != null) {
            previewSurface.release();
            previewSurface = null;
        }
        // Returning true lets the TextureView release the SurfaceTexture itself once the player
        // and Surface are gone.
        return true;
    }

    @Override
    public final void onSurfaceTextureUpdated(final SurfaceTexture surface) {
    }

    // shows the sharp poster with a note when the preview cannot play
    public final void showPreviewUnavailable() {
        // May run after playback setup fails, so a closing or destroyed activity is skipped.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // On Android 12 and later the blur is removed from the already loaded poster; earlier
        // releases replace the tiny poster with the large thumb when one exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            ImageEffects.clearRenderEffect(posterView);
        } else if (liveWall.getThumbLarge() != null) {
            Picasso.get().load(liveWall.getThumbLarge()).into(posterView, null);
        }
        posterView.setAlpha(1f);
        loadingBar.setVisibility(View.GONE);
        loadingText.setText(R.string.live_preview_unavailable);
        loadingContainer.setAlpha(1f);
        loadingContainer.setVisibility(View.VISIBLE);
    }

    public final void updateSetButton() {
        TextView button = (TextView) setButton;
        if (isPremium || isUnlocked) {
            button.setText(R.string.live_set);
            button.setContentDescription(null);
            return;
        }
        Drawable lock = getDrawable(R.drawable.ic_lock_24dp);
        if (lock == null) {
            // fall back to the plain label
            button.setText(R.string.live_set_with_ad);
            return;
        }
        // Mutating keeps the tint from reaching other users of the same drawable.
        lock = lock.mutate();
        // the lock takes the label's colour and size
        lock.setTint(button.getCurrentTextColor());
        // A 40px text size, for example, gives a 46px square lock.
        int size = Math.round(button.getTextSize() * 1.15f);
        lock.setBounds(0, 0, size, size);
        // The first of the two spaces is replaced by the lock span; the second separates it from
        // the label.
        SpannableStringBuilder label = new SpannableStringBuilder("  ")
                .append(getString(R.string.live_set_with_ad));
        label.setSpan(new ImageSpan(lock, ImageSpan.ALIGN_CENTER),
                0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        button.setText(label);
        // speak the action alone and leave the glyph decorative
        button.setContentDescription(getString(R.string.live_set_with_ad));
    }

    // starts the download if needed and shows the rewarded ad when one is ready
    public final void startSetWallpaper() {
        // The download starts at once, even while an ad will show, unless a file is already
        // present or a download is running.
        if (videoFile == null && !isDownloading) {
            downloadVideo(WallpaperHelper.videoCacheFile(this, liveWall));
        }
        RewardAdManager manager = rewardAdManager;
        ReadyAction onRewarded = new ReadyAction(this, (byte) 15);
        boolean shown = false;
        // Only a READY manager holding an ad shows it; the ad is taken out and the state reset to
        // IDLE so the manager cannot hand out this ad again, and one AtomicBoolean is shared by
        // the ready listener and the dismiss callback.
        if (manager.state == ReadyState.READY) {
            RewardedAd ad = manager.ad;
            if (ad != null) {
                manager.ad = null;
                manager.state = ReadyState.IDLE;
                AtomicBoolean rewarded = new AtomicBoolean(false);
                ReadyListener readyListener = new ReadyListener(onRewarded, rewarded);
                ad.rewardListener.setValue(ad, RewardedAd.PROPERTIES[0], readyListener);
                SearchErrorListener dismissCallback = new SearchErrorListener(rewarded, (byte) 16);
                FullScreenAdHandle adHolder = ad.handle;
                FullScreenCallbacks callbacks = adHolder.callbacks();
                synchronized (callbacks) {
                    callbacks.onDismiss = dismissCallback;
                }
                adHolder.show(this);
                shown = true;
            }
        }
        // With an ad up, adShowing makes completeSetWallpaper wait; without one the set is
        // requested at once.
        adShowing = shown;
        if (!shown) {
            requestSetWallpaper();
        }
    }

    public final void requestSetWallpaper() {
        // The latch is set before trying, so any later completeSetWallpaper call still knows a set
        // was asked for.
        pendingSet = true;
        completeSetWallpaper();
    }

    public final void showSetButton() {
        progressContainer.setVisibility(View.GONE);
        setButton.setVisibility(View.VISIBLE);
    }

    public final void completeSetWallpaper() {
        // waits while a rewarded ad is showing
        if (!pendingSet || adShowing || isFinishing() || isDestroyed()) {
            return;
        }
        // Four outcomes: a ready file installs, a failed download reports and resets, an unstarted
        // download starts, and a running one redraws progress; only the first two clear
        // pendingSet.
        if (videoFile != null) {
            pendingSet = false;
            showSetButton();
            // The video path is saved before either install route runs.
            getSharedPreferences("live_wallpaper", Context.MODE_PRIVATE)
                    .edit()
                    .putString("video_path", videoFile.getAbsolutePath())
                    .apply();
            if (WallpaperHelper.isServiceRunning(this, VideoLiveWallpaperService.class)) {
                // already the active wallpaper: ask it to reload the new file
                WallpaperHelper.requestWallpaperRefresh(this);
                LiveStatsReporter.markReported(this, liveWall.getId());
                Toast.makeText(this, R.string.live_set_done, Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                // Asks the system to preview this app's video service directly; if no activity
                // handles that, the generic live wallpaper chooser is tried, and if that also
                // fails a toast says live wallpapers are not supported.
                Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                        new ComponentName(this, VideoLiveWallpaperService.class));
                setWallpaperLauncher.launch(intent, null);
            } catch (ActivityNotFoundException e) {
                try {
                    setWallpaperLauncher.launch(new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER), null);
                } catch (ActivityNotFoundException e2) {
                    Toast.makeText(this, R.string.live_not_supported, Toast.LENGTH_LONG).show();
                }
            }
        } else if (downloadFailed) {
            pendingSet = false;
            downloadFailed = false;
            showSetButton();
            if (!isFinishing() && !isDestroyed()) {
                Toast.makeText(this, R.string.live_download_failed, Toast.LENGTH_LONG).show();
            }
        } else if (!isDownloading) {
            // the download has not started yet
            downloadVideo(WallpaperHelper.videoCacheFile(this, liveWall));
        } else {
            showDownloadProgress(downloadProgress);
        }
    }

    public final void downloadVideo(final File file) {
        File parent = file.getParentFile();
        // A missing parent that cannot be created counts as a failed download;
        // completeSetWallpaper reports it only if a set is pending, otherwise the flag waits for
        // the next request.
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            downloadFailed = true;
            completeSetWallpaper();
            return;
        }
        // the video is written to a .part file first
        final File tmp = new File(parent, file.getName() + ".part");
        isDownloading = true;
        downloadFailed = false;
        downloadProgress = 0;
        // While an ad is up the progress panel stays hidden; completeSetWallpaper redraws it
        // afterwards from downloadProgress.
        if (!adShowing) {
            showDownloadProgress(0);
        }
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(liveWall.getVideo());
        Request request = requestBuilder.build();
        // The shared client is built once with a 15 s connect and 30 s read timeout; the class
        // lock keeps two activities from building it twice.
        synchronized (LivePreviewActivity.class) {
            if (downloadClient == null) {
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                builder.connectTimeout(15L, TimeUnit.SECONDS);
                builder.readTimeout(30L, TimeUnit.SECONDS);
                downloadClient = builder.build();
            }
        }
        // The call is kept so onDestroy can cancel it; the callback gets both the temporary and
        // the final file.
        downloadCall = downloadClient.newCall(request);
        downloadCall.enqueue(new DownloadCallback(this, tmp, file, (byte) 26));
    }

    public final void showDownloadProgress(final int percent) {
        // INVISIBLE keeps the button's space so the layout does not shift when the progress panel
        // replaces it.
        setButton.setVisibility(View.INVISIBLE);
        progressContainer.setVisibility(View.VISIBLE);
        progressBar.setIndeterminate(false);
        progressBar.setProgress(percent);
        progressText.setText(getString(R.string.live_downloading, percent));
    }

}
