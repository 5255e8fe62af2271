/*
 * Shows a swipeable full-screen pager of Preview wallpapers and handles the actions on the current
 * picture: set, download, share, details and favourite. launch stores the list in the static
 * previewList; onCreate fills the pager adapter from that list, or from a "previews" JSON extra if
 * the list is gone. getCurrentPreview and getCurrentFileName read the pager's current item, and
 * every button action goes through them. Downloads and "set" first call findSavedWallpaper for a
 * local copy and fall back to downloadWallpaper, which runs on a single-thread executor. A
 * finished download ends in performDownload, which shows feedback, may show an ad and reports the
 * download count over Volley.
 */
package com.in.hdwallpapersapp.activities;

import dramerex.PreloadedAdPoll;
import dramerex.AdComponents;
import dramerex.PreloadedAdPool;
import dramerex.AdComponentsEntry;
import dramerex.BlockingContext;
import dramerex.PreloadedInterstitial;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.FileProvider;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.NetworkResponse;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.snackbar.Snackbar;
import com.in.hdwallpapersapp.R;
import com.in.hdwallpapersapp.database.AppDatabase;
import com.in.hdwallpapersapp.database.AppExecutors;
import com.in.hdwallpapersapp.model.VolleySingleton;
import com.in.hdwallpapersapp.model.entities.Preview;
import com.in.hdwallpapersapp.model.enums.PREVIEW_TYPE;
import com.like.LikeButton;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import unnamed.AdLoader;
import unnamed.AllRequestsFilter;
import unnamed.AppConfig;
import unnamed.AppPreferences;
import unnamed.ApplyOptionListener;
import unnamed.BackPressCallback;
import unnamed.BannerHolder;
import unnamed.BaseActivity;
import unnamed.BlockingRunner;
import unnamed.BlurAttachListener;
import unnamed.BottomPaddingInsetsListener;
import com.google.gson.Gson;
import unnamed.CategoryClickListener;
import unnamed.CategoryResponseListener;
import unnamed.CompositeRequestFilter;
import unnamed.DialogButtonListener;
import unnamed.DownloadCountRequest;
import unnamed.DownloadErrorListener;
import unnamed.DownloadResponseListener;
import unnamed.InterstitialCallbackAdapter;
import unnamed.PictureActivityRunnable;
import unnamed.PictureCallbacks;
import unnamed.PictureClickHandler;
import unnamed.PictureInterpolator;
import unnamed.PicturePagerAdapter;
import unnamed.PictureResultCallback;
import unnamed.PictureResultContract;
import unnamed.PreloadedAd;
import unnamed.PreviewPageChangeListener;
import unnamed.SearchHistory;
import unnamed.StorageHelper;
import unnamed.TagRequestFilter;
import unnamed.TaskDispatcher;
import com.google.gson.reflect.TypeToken;
import unnamed.WallpaperDownloadTask;
import unnamed.WindowBlurListener;

/**
 * PictureActivity allows the users to view a full-screen image and also perform various
 * actions regarding the image (set, download, share, fav).
 */
public class PictureActivity extends BaseActivity implements View.OnClickListener, Response.ErrorListener {
    private static final String TAG = PictureActivity.class.getSimpleName();
    private static final String PREFS_NAME = "PictureActivity";
    private static final String KEY_SAVED_PAGER_POSITION = "saved_pager_position";

    /**
     * HTTP client with 50 second connect and read timeouts
     */
    public static final OkHttpClient HTTP_CLIENT = new OkHttpClient.Builder()
            .connectTimeout(50L, TimeUnit.SECONDS)
            .readTimeout(50L, TimeUnit.SECONDS)
            .build();
    /**
     * Static so launch can hand the list to the new instance without serialising it; onCreate
     * reads it and onDestroy clears it only when the activity is finishing.
     */
    public static List previewList;
    public ViewPager viewPager;
    public AppDatabase database;
    public FrameLayout bottomContainer;
    public String previewUrl;
    public LinearLayout favLayout, progressBar;
    public View downloadButton;
    public View closeButton;
    public View setButton;
    public View shareButton;
    public View infoButton;
    public Animation bounceAnimation;
    public ProgressDialog progressDialog;
    /**
     * Volley request filters collected while downloads are started; onPause cancels every queued
     * request that any of them matches.
     */
    public final ArrayList pendingRequests = new ArrayList<>();
    public ExecutorService executor;
    /**
     * Volatile so a write on one thread is seen by another; downloadWallpaper resets it to false
     * before each new task is submitted.
     */
    public volatile boolean downloadInProgress = false;
    public LikeButton likeButton;
    public AppCompatTextView tagsView;

    /**
     * URI of the saved copy of the current wallpaper, set when findSavedWallpaper finds one.
     */
    public Uri wallpaperUri;
    /**
     * Chooses what applyWallpaper does with a found copy: false opens the system "Set As" chooser,
     * true opens SetWallpaperActivity, after which it is reset to false.
     */
    public boolean setWallpaperPending = false;
    public RelativeLayout topRelative;
    public RelativeLayout mainRelative;
    public RelativeLayout tooltipOverlay;
    public PicturePagerAdapter pagerAdapter;
    /**
     * Picture at the requested start position, chosen in onCreate; its tags fill tagsView and it
     * starts the disk-IO task there.
     */
    public Preview currentPreview;
    public BannerHolder bannerHolder;
    public boolean initialized = true;

    /**
     * Shown in the details sheet by showInfoDialog, which hides the size card when it is null or
     * empty.
     */
    public String fileSize;
    public final CategoryResponseListener infoListener = new CategoryResponseListener(this);

    /**
     * Opens the activity showing the given list of Previews, starting at the given position.
     *
     * @param position         position of the clicked Preview in the list
     * @param context          Context
     * @param previewUrl       the url of the clicked Preview
     * @param combinedPreviews list of all Previews
     */
    public static void launch(int position, Context context, String previewUrl, List combinedPreviews) {
        // Must be set before startActivity, because onCreate of the new instance reads this static
        // field.
        previewList = combinedPreviews;
        Intent intent = new Intent(context, PictureActivity.class);
        intent.putExtra("id",
                previewUrl.substring(previewUrl.lastIndexOf("/") + 1));
        intent.putExtra("current_position", position);
        context.startActivity(intent);
    }

    /**
     * Opens the activity on the previews given as a JSON array, which onCreate reads from the
     * "previews" extra, starting at the given position.
     */
    public static void start(Context context, String previewUrl, String previewsJson, int position) {
        previewList = null;
        Intent intent = new Intent(context, PictureActivity.class);
        intent.putExtra("id", previewUrl.substring(previewUrl.lastIndexOf("/") + 1));
        intent.putExtra("previews", previewsJson);
        intent.putExtra("current_position", position);
        context.startActivity(intent);
    }

    /**
     * Downloads the wallpaper using a single-threaded ExecutorService.
     *
     * @param fileName     the file name of wallpaper online
     * @param setWallpaper true to set the wallpaper once it is downloaded, false to only download it
     * @param previewType  the preview type
     */
    public final void downloadWallpaper(String fileName, boolean setWallpaper, PREVIEW_TYPE previewType) {
        // The saved name is the lower-cased type name put in front of the file name, e.g. type
        // orsrc and "pic.jpg" give "orsrcpic.jpg"; findSavedWallpaper looks for the same name.
        String displayName = (previewType.name().toLowerCase(Locale.ROOT)) + fileName;
        progressDialog.show();

        // For the same example the URL is PAGES_URL + "/orsrc/pic.jpg".
        String serverUrl = VolleySingleton.PAGES_URL + "/" + previewType.name().toLowerCase(Locale.ROOT) + "/" + fileName;

        // Cleared before the task is queued, so a flag left over from an earlier download is not
        // seen by this one.
        downloadInProgress = false;

        String directoryName = getResources().getString(R.string.directory_name);

        Handler handler = new Handler(Looper.getMainLooper());

        // The executor is created lazily and again after onDestroy has shut it down; one thread
        // means downloads run one at a time, in the order they were requested.
        if (executor == null || executor.isShutdown()) {
            executor = Executors.newSingleThreadExecutor();
        }

        // The main-looper Handler goes with the task so its results can be delivered on the UI
        // thread; setWallpaper tells the task whether the wallpaper is applied after saving.
        executor.execute(new WallpaperDownloadTask(this, serverUrl, directoryName, displayName, handler, setWallpaper));

        //add the request to pending queue
        pendingRequests.add(new TagRequestFilter("download" + fileName));
    }

    /**
     * Looks for an already saved copy of the wallpaper: first the remembered URI, then MediaStore.
     *
     * @return a readable URI of the saved wallpaper, or null if none is found
     */
    public final Uri findSavedWallpaper(PREVIEW_TYPE type, String fileName) {
        // Must match the name downloadWallpaper saves under, or an existing copy is not found and
        // is downloaded again.
        String displayName = type.name().toLowerCase(Locale.ROOT) + fileName;
        // First choice is the URI stored for this name in the "wallpaper_uris" preferences.
        String savedUri = getSharedPreferences("wallpaper_uris", Context.MODE_PRIVATE).getString(displayName, null);
        Uri found = null;
        // A stored URI is kept only if a stream can be opened on it; the file may have been
        // deleted or its permission lost since it was stored.
        if (savedUri != null) {
            found = Uri.parse(savedUri);
            boolean readable;
            try {
                InputStream stream = getContentResolver().openInputStream(found);
                readable = stream != null;
                if (stream != null) {
                    stream.close();
                }
            } catch (Exception e) {
                readable = false;
            }
            // A stale entry is removed from the preferences, so later lookups go straight to
            // MediaStore.
            if (!readable) {
                getSharedPreferences("wallpaper_uris", Context.MODE_PRIVATE).edit().remove(displayName).apply();
                found = null;
            }
        }
        // Returning here skips the MediaStore query when the stored URI still works.
        if (found != null) {
            return found;
        }

        // Only the id (to build a content URI) and the display name (to match) are read.
        String[] projection = {"_id", "_display_name"};
        // Only finished items (is_pending = 0) are searched, newest first, so the latest matching
        // copy wins; try-with-resources closes the cursor on every path.
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.getContentUri("external"),
                projection, "is_pending = 0", null, "_id DESC")) {
            // The resolver can return a null cursor, e.g. when the provider is unavailable; that
            // counts as nothing found.
            if (cursor == null) {
                return null;
            }
            int idColumn = cursor.getColumnIndexOrThrow("_id");
            int nameColumn = cursor.getColumnIndexOrThrow("_display_name");
            // The loop stops at the first readable match; unreadable matches are skipped and the
            // search goes on.
            while (cursor.moveToNext()) {
                String name = cursor.getString(nameColumn);
                // Accepts the exact name, the name plus a further extension, or the name plus "
                // (", e.g. "orsrcpic.jpg", "orsrcpic.jpg.png" or "orsrcpic.jpg (1)"; other names,
                // even similar ones, are ignored.
                if (name != null && (name.equals(displayName) || name.startsWith(displayName.concat("."))
                        || name.startsWith(displayName.concat(" (")))) {
                    Uri candidate = ContentUris.withAppendedId(MediaStore.Images.Media.getContentUri("external"),
                            cursor.getLong(idColumn));
                    boolean readable;
                    // Same readability probe as for the stored URI: a null stream or any exception
                    // means not usable.
                    try {
                        InputStream stream = getContentResolver().openInputStream(candidate);
                        readable = stream != null;
                        if (stream != null) {
                            stream.close();
                        }
                    } catch (Exception e) {
                        readable = false;
                    }
                    // Unlike the stored URI, a MediaStore match is returned without being stored
                    // in the preferences.
                    if (readable) {
                        return candidate;
                    }
                }
            }
        } catch (Exception e) {
            // Any query failure is logged and treated as no saved copy, so the callers download
            // instead.
            Log.w("StorageHelper", "findWallpaper failed: " + e.getMessage());
        }
        return null;
    }

    public final void applyWallpaper(String fileName) {
        // Does nothing unless external storage is mounted; "mounted" is the value Environment
        // reports for that state.
        if (!"mounted".equals(Environment.getExternalStorageState())) return;

        // Wallpapers are always looked up and downloaded under the orsrc type here, the same as in
        // the download paths.
        PREVIEW_TYPE previewType = PREVIEW_TYPE.orsrc;

        // Reuses a saved copy when there is one; only otherwise is anything downloaded.
        Uri found = findSavedWallpaper(previewType, fileName);
        if (found != null) {
            wallpaperUri = found;
            // In the default case the system chooser lets the user pick which app applies the
            // image.
            if (!setWallpaperPending) {
                showSetAsChooser(found);
            } else {
                // The URI goes to SetWallpaperActivity through its static field before the intent
                // is sent; the flag is cleared afterwards so the next apply uses the chooser
                // again.
                SetWallpaperActivity.pendingImageUri = found;
                Intent setIntent = new Intent(this, SetWallpaperActivity.class);
                startActivity(setIntent);
                setWallpaperPending = false;
            }
        } else {
            // With no local copy, the download task is told to apply the wallpaper once it has
            // been saved.
            downloadWallpaper(fileName, true, previewType);
        }
    }

    public final void showSetAsChooser(Uri contentUri) {
        // ACTION_ATTACH_DATA with an image type is the standard "use as / set as" intent.
        Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
        // Without this read grant the receiving app cannot open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setDataAndType(contentUri, "image/*");
        intent.putExtra("mimeType", "image/*");

        // Request code 555 marks the chooser's result for onActivityResult.
        startActivityForResult(Intent.createChooser(intent, "Set As"), 555);
    }

    public final void showInfoDialog(String width, String height, String category1, String category2,
                                     int category1Id, int category2Id) {
        // The dialog needs a live window; showing it while the activity is finishing or destroyed
        // would fail, so it is skipped.
        if (isFinishing() || isDestroyed()) return;

        Dialog d = new Dialog(this, R.style.GlassSheet);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setCancelable(true);
        d.setCanceledOnTouchOutside(true);
        d.setContentView(R.layout.dialog_info);

        d.findViewById(R.id.details_close).setOnClickListener(v -> d.dismiss());

        TextView category1View = d.findViewById(R.id.tvCategory1);
        category1View.setText(category1);
        category1View.setContentDescription(getString(R.string.search_open_category, category1));
        TextView category2View = d.findViewById(R.id.tvCategory2);
        category2View.setText(category2);
        category2View.setContentDescription(getString(R.string.search_open_category, category2));
        // The second category is optional: if it is empty its chip is hidden and the header uses
        // the singular string instead of the plural one.
        if (TextUtils.isEmpty(category2)) {
            category2View.setVisibility(View.GONE);
        } else {
            category2View.setVisibility(View.VISIBLE);
        }
        ((TextView) d.findViewById(R.id.details_category_header)).setText(
                TextUtils.isEmpty(category2)
                        ? R.string.details_category
                        : R.string.details_categories);

        // Each category chip gets its own listener with its id and name; the byte tells the two
        // apart.
        category1View.setOnClickListener(new CategoryClickListener(this, d, category1Id, category1, (byte) 0));
        category2View.setOnClickListener(new CategoryClickListener(this, d, category2Id, category2, (byte) 1));

        // resolution & quality
        int shortSide = 0;
        // Quality is graded on the shorter side, so portrait and landscape images of the same size
        // get the same label; non-numeric values give 0.
        try { shortSide = Math.min(Integer.parseInt(width.trim()), Integer.parseInt(height.trim())); }
        catch (NumberFormatException eN) { shortSide = 0; }
        int qRes = 0;
        // Thresholds are tested from highest down, so the first match wins; e.g. 3840x2160 has a
        // short side of 2160 and gets 4K, 1920x1080 gets FHD, and anything under 720 gets no
        // label.
        if (shortSide >= 4320) qRes = R.string.details_quality_8k;
        else if (shortSide >= 2880) qRes = R.string.details_quality_5k;
        else if (shortSide >= 2160) qRes = R.string.details_quality_4k;
        else if (shortSide >= 1440) qRes = R.string.details_quality_qhd;
        else if (shortSide >= 1080) qRes = R.string.details_quality_fhd;
        else if (shortSide >= 720)  qRes = R.string.details_quality_hd;
        ((TextView) d.findViewById(R.id.tvRatio)).setText(
                getString(R.string.details_resolution_value, width, height));
        // With no quality label the quality view is left at its layout visibility, since it is
        // only ever set to visible here.
        if (qRes != 0) {
            TextView qual = d.findViewById(R.id.tvQuality);
            qual.setText(qRes);
            qual.setVisibility(View.VISIBLE);
        }

        // file size
        ((TextView) d.findViewById(R.id.tvSize)).setText(fileSize);
        // The size row is hidden rather than left blank when no size is known.
        if (TextUtils.isEmpty(fileSize)) {
            d.findViewById(R.id.details_size_card).setVisibility(View.GONE);
        }

        // edge-to-edge bottom sheet, padded by the window insets
        View sheet = d.findViewById(R.id.details_sheet);
        // Without a window there is nothing to lay out, so the dialog is shown with its default
        // look.
        Window win = d.getWindow();
        if (win == null) { d.show(); return; }
        win.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        win.setGravity(Gravity.BOTTOM);
        // Turning off decor fitting lets the sheet draw under the navigation bar; the insets
        // listener then pads it back up.
        WindowCompat.setDecorFitsSystemWindows(win, false);
        // The layout's original bottom padding is captured once so the inset listener can add the
        // inset to it instead of adding it again on each pass.
        final int basePadB = sheet.getPaddingBottom();
        // The listener gets the base padding so the sheet's content stays above the system
        // navigation bar.
        ViewCompat.setOnApplyWindowInsetsListener(sheet, new BottomPaddingInsetsListener(basePadB, (byte) 2));
        // transparent navigation bar below Android 15
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            // On releases before Android 15 the window must draw the system bar background itself
            // for the transparent colour to take effect.
            win.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            win.setNavigationBarColor(Color.TRANSPARENT);
        }
        // blur the content behind the dialog where supported
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Blur radius is 30 dp turned into pixels, e.g. density 3.0 gives 90 px; window blur
            // requires Android 12 (API 31) or later.
            float r = 30f * sheet.getResources().getDisplayMetrics().density;
            win.setBackgroundBlurRadius(Math.round(r));
            WindowManager wm = win.getWindowManager();
            WindowBlurListener blurListener = new WindowBlurListener(win, (byte) 1);
            // The blur listener is attached through the decor view's attach state, so it is tied
            // to when the window is actually on screen.
            win.getDecorView().addOnAttachStateChangeListener(new BlurAttachListener(wm, blurListener));
        }
        d.show();
    }

    /**
     * Called when a download has finished or has been canceled.
     *
     * @param isHD true when the wallpaper was saved, false when the download was canceled
     */
    public final void performDownload(boolean isHD) {
        // True means a file is now saved (or was already found); false means the user cancelled.
        if (isHD) {
            // show "Downloaded → OPEN" snackbar
            if ("mounted".equals(Environment.getExternalStorageState())) {
                // The snackbar is attached to mainRelative and offers OPEN through a
                // PictureClickHandler.
                Snackbar snackbar = Snackbar.make(mainRelative, R.string.downloaded, Snackbar.LENGTH_SHORT);
                snackbar.setAction("OPEN", new PictureClickHandler(this, (byte) 1));
                snackbar.setActionTextColor(getResources().getColor(R.color.selected_color));
                View snackbarView = snackbar.getView();
                ((TextView) snackbarView.findViewById(R.id.snackbar_text)).setTextColor(Color.WHITE);
                FrameLayout.LayoutParams snackbarParams = (FrameLayout.LayoutParams) snackbarView.getLayoutParams();
                // Premium layouts get a bottom margin above the buttons; other layouts sit the
                // snackbar at the bottom edge.
                if (AppConfig.isPremium) {
                    snackbarParams.setMargins(0, 0, 0, (int) getResources().getDimension(R.dimen.snackbar_bottom));
                } else {
                    snackbarParams.setMargins(0, 0, 0, 0);
                }
                snackbarView.setLayoutParams(snackbarParams);
                snackbarView.setBackgroundColor(getResources().getColor(R.color.snackbar_background));
                snackbar.show();
            }

            // Non-premium users may see an interstitial after the download, but only if adLoader
            // exists and reports loaded; otherwise nothing is shown.
            if (!AppConfig.isPremium) {
                AdLoader loader = adLoader;
                // adLoader is copied to a local first, so the checks and the later use all see the
                // same object.
                if (loader != null && loader.isLoaded()) {
                    PictureActivityRunnable onAdEvent = new PictureActivityRunnable(this, (byte) 0);
                    if (loader.isLoaded()) {
                        // The object obtained here and the result of BlockingRunner.run are used
                        // as returned; a null result means no ad is shown.
                        PreloadedAdPool preloader = (PreloadedAdPool) ((AdComponents) AdComponentsEntry.graph()).preloadPool.get();
                        PreloadedAd polledAd = (PreloadedAd) BlockingRunner.run(new BlockingContext(),
                                new PreloadedAdPoll(preloader, loader.adUnitId, null, (byte) 3));
                        // The callback adapter is set before the ad is shown with this activity,
                        // so ad events reach PictureActivityRunnable.
                        PreloadedInterstitial interstitial = polledAd != null ? new PreloadedInterstitial(polledAd) : null;
                        if (interstitial != null) {
                            interstitial.adCallback.setValue(interstitial, PreloadedInterstitial.PROPERTIES[0], new InterstitialCallbackAdapter(onAdEvent));
                            interstitial.handle.show(this);
                        }
                    }
                }
            }
            // Count the download
            PicturePagerAdapter adapter = pagerAdapter;
            // The count is sent for the page showing now, so if the user swipes during a download
            // a different id may be reported.
            int position = viewPager.getCurrentItem();
            int id = ((Preview) adapter.items.get(position)).getId();

            AppPreferences prefs = preferences;
            // The local download total is read, increased by one and written back, e.g. 4 becomes
            // 5.
            int totalDownloads = prefs.sharedPreferences.getInt("PREF_DOWNLOAD_COUNT", 0) + 1;
            prefs.sharedPreferences.edit().putInt("PREF_DOWNLOAD_COUNT", totalDownloads).apply();

            // Requests matched by AllRequestsFilter are cancelled before the count request is
            // queued.
            VolleySingleton.getInstance(this).cancelAll(new AllRequestsFilter());
            // The request posts the picture id to WALLPAPERS_API_URL; its listeners handle the
            // reply apart from this activity's onErrorResponse.
            DownloadCountRequest countRequest = new DownloadCountRequest(
                    VolleySingleton.WALLPAPERS_API_URL, new DownloadResponseListener(), new DownloadErrorListener(),
                    id);

            VolleySingleton.getInstance(this).addToRequestQueue(countRequest);
        } else {
            // Reached from the progress dialog's cancel path.
            Toast.makeText(this, R.string.download_canceled, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View view) {
        // Close saves the pager position in MainActivity's static field, so the list there can
        // scroll back to it, then goes back through the dispatcher, which also runs the registered
        // BackPressCallback.
        if (view.getId() == R.id.close_button) {
            MainActivity.savedScrollPosition = viewPager.getCurrentItem();
            getOnBackPressedDispatcher().onBackPressed();
        } else if (view.getId() == R.id.set_button) {
            // The file name is taken when the dialog opens and handed to both options, so a later
            // swipe does not change which picture gets applied.
            String fileName = getCurrentFileName();
            Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.popup_layout);
            dialog.setTitle("Apply to");
            LinearLayout homeApply = dialog.findViewById(R.id.txt_home);
            LinearLayout lockApply = dialog.findViewById(R.id.txt_other);

            // Byte 0 is given to the home option and 1 to the other option, and both listeners
            // also get the dialog.
            homeApply.setOnClickListener(new ApplyOptionListener(this, fileName, dialog, (byte) 0));
            lockApply.setOnClickListener(new ApplyOptionListener(this, fileName, dialog, (byte) 1));

            dialog.show();
        } else if (view.getId() == R.id.download_button) {
            // Cancelling first lets the bounce restart from the beginning on repeated taps.
            bounceAnimation.cancel();
            downloadButton.startAnimation(bounceAnimation);
            // getCurrentFileName swaps "webp" for the preview's extension, so this blocks only
            // names that still hold "webp", e.g. "pic.webp" with no extension stays blocked while
            // extension "jpg" gives "pic.jpg" and is allowed.
            if (getCurrentFileName().contains("webp")) {
                Toast.makeText(this, "Download is not available for this wallpaper", Toast.LENGTH_SHORT).show();
                return;
            }
            String fileName = getCurrentFileName();
            if ("mounted".equals(Environment.getExternalStorageState())) {
                PREVIEW_TYPE previewType = PREVIEW_TYPE.orsrc;
                // An existing saved copy goes straight to performDownload(true), which shows the
                // same feedback and counts the download without fetching again.
                Uri existing = findSavedWallpaper(previewType, fileName);
                if (existing != null) {
                    wallpaperUri = existing;
                    performDownload(true);
                } else {
                    downloadWallpaper(fileName, false, previewType);
                }
            }
        } else if (view.getId() == R.id.share_button) {
            // Share works only for a file that is already in the app's image directory under the
            // URL's last segment.
            Preview preview = getCurrentPreview();
            if (preview == null || preview.getUrl() == null) return;
            String fileName = preview.getUrl().substring(preview.getUrl().lastIndexOf('/') + 1);
            File imageDir = StorageHelper.getImageDir(this);
            File imageFile = new File(imageDir, fileName);
            // File.length() is 0 for a missing file too, so a picture that is absent or empty is
            // silently not shared.
            if (imageFile.length() > 0) {
                // The authority must match the FileProvider declared for the app, which is the
                // package name plus ".fileprovider".
                Uri fileUri = FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".fileprovider", imageFile);
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
                shareIntent.setType("image/jpeg");
                startActivity(shareIntent);
            }
        } else if (view.getId() == R.id.info_button) {
            // Same "webp" rule as the download button, with the same toast.
            if (getCurrentFileName().contains("webp")) {
                Toast.makeText(this, "Download is not available for this wallpaper", Toast.LENGTH_SHORT).show();
                return;
            }
            String fileName = getCurrentFileName();
            progressBar.setVisibility(View.VISIBLE);
            // previewUrl is set before the task starts so the TaskDispatcher can read it from the
            // activity.
            previewUrl = VolleySingleton.PAGES_URL + "/" + PREVIEW_TYPE.orsrc.name().toLowerCase(Locale.ROOT) + "/" + fileName;
            // A fresh executor is used each time, separate from the download executor, so details
            // do not wait behind a download.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            Handler handler = new Handler(Looper.getMainLooper());
            executor.execute(new TaskDispatcher(this, handler, (byte) 28));
            // shutdown does not cancel the task already submitted; it lets it finish and then
            // frees the thread.
            executor.shutdown();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // After process death the static list is gone; without a "previews" extra there is nothing
        // to show, so the activity finishes.
        if (previewList == null && savedInstanceState != null) {
            Bundle b = getIntent().getExtras();
            // Returns right after finish so none of the view setup runs on a closing activity.
            if (b == null || !b.containsKey("previews")) {
                finish();
                return;
            }
        }

        //class references
        database = AppDatabase.getInstance(this);

        //View references
        progressBar = findViewById(R.id.llProgressBar);
        bottomContainer = findViewById(R.id.linearLayout);

        // Premium layouts draw under the system bars with no limits and keep the button row at
        // least buttons_bottom high; other layouts go edge-to-edge and start loading an ad.
        if (AppConfig.isPremium) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            );
            bottomContainer.setMinimumHeight((int) getResources().getDimension(R.dimen.buttons_bottom));
        } else {
            // LAYOUT_FULLSCREEN with LAYOUT_STABLE lets content sit under the status bar while
            // keeping inset values stable.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

            // Enable edge-to-edge mode
            getWindow().setStatusBarColor(Color.TRANSPARENT);

            getWindow().setNavigationBarColor(getColor(R.color.background_color));

            // The ad is loaded here so it can be ready by the time performDownload checks
            // adLoader.
            AdLoader.load(this, new PictureActivityRunnable(this, (byte) 12));
        }

        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        bounceAnimation.setInterpolator(new PictureInterpolator((byte) 0));

        // Not cancelable by back or outside touch; the only way out is the Cancel button's
        // listener.
        progressDialog = new ProgressDialog(this, R.style.DialogStyle);
        progressDialog.setMessage("Downloading...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);
        progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogButtonListener(this, (byte) 1));

        topRelative = findViewById(R.id.relTop);
        mainRelative = findViewById(R.id.relativeLayout);

        // Window insets are passed to PictureCallbacks to place the controls around the system
        // bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(android.R.id.content), new PictureCallbacks(this));

        downloadButton = findViewById(R.id.download_button);
        closeButton = findViewById(R.id.close_button);

        setButton = findViewById(R.id.set_button);
        favLayout = findViewById(R.id.linearLayoutFav);
        likeButton = findViewById(R.id.likeButtonFav);
        shareButton = findViewById(R.id.share_button);
        infoButton = findViewById(R.id.info_button);
        tagsView = findViewById(R.id.tvTags);
        closeButton.setOnClickListener(this);
        setButton.setOnClickListener(this);
        downloadButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        infoButton.setOnClickListener(this);
        likeButton.setOnLikeListener(new SearchHistory(this, (byte) 19));

        //ViewPager setup
        viewPager = findViewById(R.id.view_pager);
        // The adapter keeps two lists, items and allItems, and both are filled with the same
        // previews below.
        pagerAdapter = new PicturePagerAdapter(this, new PictureCallbacks(this));

        getResources().getConfiguration();

        // The labelled block lets a missing or empty list skip the adapter and page-listener setup
        // with break.
        setupPager:
        {
            // The static list from launch is the first source; it is copied to an array once so
            // both adapter lists get the same order.
            if (previewList != null && !previewList.isEmpty()) {
                Preview[] previews = (Preview[]) previewList.toArray(new Preview[0]);
                try {
                    int startPosition = getIntent().getIntExtra("current_position", 0);
                    // An out-of-range start position falls back to the first preview, e.g.
                    // position 7 with 5 previews selects previews[0].
                    if (startPosition >= 0 && startPosition < previews.length) {
                        currentPreview = previews[startPosition];
                    } else {
                        currentPreview = previews[0];
                    }
                } catch (Exception e) {
                    Log.e(TAG, "Invalid index for CURRENT_POSITION", e);
                    if (previews.length > 0) {
                        currentPreview = previews[0];
                    }
                }
                // items is the list getCurrentPreview and performDownload index by pager position.
                pagerAdapter.items.addAll(Arrays.asList(previews));
                pagerAdapter.allItems.addAll(Arrays.asList(previews));
            } else {
                // An empty list means nothing to page through, so the activity closes.
                if (previewList != null && previewList.isEmpty()) {
                    finish();
                    break setupPager;
                }
                // previews passed as JSON in the intent extras
                TypeToken<Preview[]> previewsType = new TypeToken<Preview[]>() {
                };
                // Previews saved as JSON in the extras are parsed into a Preview array, with the
                // array type carried by the anonymous TypeToken.
                Gson parser = new Gson();
                Bundle extras = getIntent().getExtras();
                // Both a missing key and a null value only log an error, which leaves the adapter
                // empty.
                if (extras != null && extras.containsKey("previews")) {
                    String previewsJson = extras.getString("previews");
                    if (previewsJson != null) {
                        Preview[] previews = parser.fromJson(previewsJson, previewsType);
                        // A null or empty parse result closes the activity like an empty list
                        // does.
                        if (previews == null || previews.length <= 0) {
                            finish();
                            break setupPager;
                        }
                        try {
                            int startPosition = getIntent().getIntExtra("current_position", 0);
                            if (startPosition >= 0 && startPosition < previews.length) {
                                currentPreview = previews[startPosition];
                            } else {
                                currentPreview = previews[0];
                            }
                        } catch (Exception e) {
                            Log.e(TAG, "Invalid index for CURRENT_POSITION", e);
                            if (previews.length > 0) {
                                currentPreview = previews[0];
                            }
                        }
                        pagerAdapter.items.addAll(Arrays.asList(previews));
                        pagerAdapter.allItems.addAll(Arrays.asList(previews));
                    } else {
                        Log.e(TAG, "PREVIEWS extra is null");
                    }
                } else {
                    Log.e(TAG, "Intent extras or PREVIEWS key missing and sPreviews is null");
                }
            }
            // The adapter is set even if it is empty, so the pager always has an adapter after
            // this block.
            viewPager.setAdapter(pagerAdapter);

            // currentPreview stays null if neither source gave a preview; tags and the disk-IO
            // task are then skipped.
            if (currentPreview != null) {
                tagsView.setText(currentPreview.getTags());

                // The work for the current preview runs on the disk-IO executor, off the main
                // thread.
                AppExecutors.getInstance().diskIO().execute(new PictureActivityRunnable(this, (byte) 10));
            }

            viewPager.addOnPageChangeListener(new PreviewPageChangeListener(this));
            // Jumps to the launched position; the page change listener is added first, so it sees
            // this change.
            viewPager.setCurrentItem(getIntent().getIntExtra("current_position", 0));
        }

        // Restore saved position on configuration change, overriding the above
        if (savedInstanceState != null) {
            // -1 marks "no saved position"; the range check guards against a list that has become
            // shorter.
            int savedPos = savedInstanceState.getInt(KEY_SAVED_PAGER_POSITION, -1);
            if (savedPos >= 0 && viewPager != null && pagerAdapter != null && savedPos < pagerAdapter.items.size()) {
                viewPager.setCurrentItem(savedPos, false);
            }
        }

        // The launcher returned by registerForActivityResult is not stored.
        registerForActivityResult(new PictureResultContract((byte) 2), new PictureResultCallback((byte) 11));

        // The long-press tip is built only until the user dismisses it, which writes
        // has_seen_longpress_tooltip.
        if (!getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .getBoolean("has_seen_longpress_tooltip", false)) {

            tooltipOverlay = new RelativeLayout(this);
            tooltipOverlay.setLayoutParams(new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT));
            // 0x99000000 is black at about 60% opacity (alpha 153 of 255), dimming the wallpaper
            // behind the card; clickable so touches do not reach the pager.
            tooltipOverlay.setBackgroundColor(0x99000000);
            tooltipOverlay.setClickable(true);

            // Calculate elevation
            float elevation = 100f * getResources().getDisplayMetrics().density;
            // A 100 dp elevation keeps the overlay drawn above other children of mainRelative.
            tooltipOverlay.setElevation(elevation);

            LinearLayout tooltipCard = new LinearLayout(this);
            tooltipCard.setOrientation(LinearLayout.VERTICAL);

            float cardPadding = 24f * getResources().getDisplayMetrics().density;
            tooltipCard.setPadding((int)cardPadding, (int)(20f * getResources().getDisplayMetrics().density), (int)cardPadding,(int) (20f * getResources().getDisplayMetrics().density));

            GradientDrawable cardBg = new GradientDrawable();
            cardBg.setColor(0xFFFFFFFF);
            cardBg.setCornerRadius(16f * getResources().getDisplayMetrics().density);
            tooltipCard.setBackground(cardBg);

            float cardElevation = 8f * getResources().getDisplayMetrics().density;
            tooltipCard.setElevation(cardElevation);

            TextView titleText = new TextView(this);
            titleText.setText("💡 Tip");
            titleText.setTextSize(16);
            titleText.setTextColor(0xFF6200EE);
            titleText.setTypeface(null, Typeface.BOLD);
            float paddingBelowTitle = 8f * getResources().getDisplayMetrics().density;
            titleText.setPadding(0, 0, 0, (int)paddingBelowTitle);

            TextView descText = new TextView(this);
            descText.setText("Long press anywhere on the screen to hide all controls and enjoy a clean wallpaper view");
            descText.setTextSize(14);
            descText.setTextColor(0xFF424242);
            descText.setLineSpacing(4f * getResources().getDisplayMetrics().density, 1f);

            float paddingBelowDesc = 16f * getResources().getDisplayMetrics().density;
            descText.setPadding(0, 0, 0, (int)paddingBelowDesc);

            TextView dismissText = new TextView(this);
            dismissText.setText("GOT IT");
            dismissText.setTextSize(14);
            dismissText.setTextColor(0xFF6200EE);
            dismissText.setTypeface(null, Typeface.BOLD);
            dismissText.setGravity(Gravity.END);

            float paddingStart = 16f * getResources().getDisplayMetrics().density;
            float paddingTop = 8f * getResources().getDisplayMetrics().density;
            dismissText.setPadding((int)paddingStart, (int)paddingTop, 0, 0);

            tooltipCard.addView(titleText);
            tooltipCard.addView(descText);
            tooltipCard.addView(dismissText);

            // The card is 280 dp wide, e.g. 840 px at density 3.0, with its height following its
            // text, centred on screen.
            RelativeLayout.LayoutParams cardParams = new RelativeLayout.LayoutParams(
                    (int)(280f * getResources().getDisplayMetrics().density),
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            cardParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            tooltipCard.setLayoutParams(cardParams);

            tooltipOverlay.addView(tooltipCard);
            // The overlay is added to mainRelative, so it covers the main layout.
            mainRelative.addView(tooltipOverlay);

            // The overlay starts invisible and the card at 80% scale; the animations then fade in
            // over 200 ms and grow the card to full size over 300 ms with a slight overshoot.
            tooltipOverlay.setAlpha(0f);
            tooltipCard.setScaleX(0.8f);
            tooltipCard.setScaleY(0.8f);

            tooltipOverlay.animate()
                    .alpha(1f)
                    .setDuration(200)
                    .start();

            tooltipCard.animate()
                    .scaleX(1f)
                    .scaleY(1f)
                    .setDuration(300)
                    .setInterpolator(new OvershootInterpolator(1.2f))
                    .start();

            // Click handlers
            PictureClickHandler clickHandler = new PictureClickHandler(this, (byte) 0);
            // One handler serves both "GOT IT" and taps on the dimmed background.
            dismissText.setOnClickListener(clickHandler);
            tooltipOverlay.setOnClickListener(clickHandler);
        }

        // Handle back navigation
        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, (byte) 5));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clear the static list once the activity is finishing
        if (isFinishing()) {
            // A configuration change destroys the activity without finishing it; the list is kept
            // then, so the recreated activity can rebuild the pager.
            previewList = null;
        }
        // shutdownNow interrupts any running download task and drops queued ones, so no download
        // outlives the activity.
        if (executor != null && !executor.isShutdown()) {
            executor.shutdownNow();
        }
        // Dismissing the progress dialog here keeps it from being left attached to a destroyed
        // window.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        // String.format turns a null error into "null", so this line runs even for a null error.
        String errorFormat = String.format("VOLLEY ERROR: %s", volleyError);
        Log.e(TAG, errorFormat);
        // The progress bar shown by the info action is hidden on any error, so the UI does not
        // stay in its loading state.
        progressBar.setVisibility(View.GONE);
        if (volleyError != null) {
            volleyError.printStackTrace();
            Log.e(TAG, "Error message: " + volleyError.getMessage());
            // networkResponse is null when no HTTP response arrived, e.g. on timeout or with no
            // connection; the status and headers are logged only when it exists.
            NetworkResponse response = volleyError.networkResponse;
            if (response != null) {
                String statusCode = String.format("Error code: %d", response.statusCode);
                Log.e(TAG, statusCode);
                String headers = String.format("Error headers:%s", response.headers);
                Log.e(TAG, headers);
                Log.e(TAG, "Error data:" + new String(response.data));
            } else {
                Log.e(TAG, "NETWORK RESPONSE IN ERROR IS NULL");
            }
        } else {
            Log.e(TAG, "VOLLEY_ERROR IS NULL");
        }
        // The user gets the same bad-connection toast whatever the error was.
        Toast.makeText(this, R.string.bad_connection, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onPause() {
        // The pending filters are joined into one composite filter, so a single cancelAll call
        // stops every matching request when the activity leaves the foreground.
        VolleySingleton.getInstance(this).cancelAll(new CompositeRequestFilter(
                (RequestQueue.RequestFilter[]) pendingRequests.toArray(new RequestQueue.RequestFilter[0])));
        super.onPause();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the first result is checked, so a request is treated as granted when its first
        // permission is granted.
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // 1000 continues the "set wallpaper" flow that asked for the permission.
            if (requestCode == 1000) {
                String fileName = getCurrentFileName();
                applyWallpaper(fileName);
            } else if (requestCode == 1001) {
                // 1001 repeats the download button's logic: reuse a saved copy, otherwise download
                // without applying.
                String fileName = getCurrentFileName();
                if ("mounted".equals(Environment.getExternalStorageState())) {
                    PREVIEW_TYPE previewType = PREVIEW_TYPE.orsrc;
                    Uri existing = findSavedWallpaper(previewType, fileName);
                    if (existing != null) {
                        wallpaperUri = existing;
                        performDownload(true);
                    } else {
                        downloadWallpaper(fileName, false, previewType);
                    }
                }
            }
        } else {
            // Each denial increases the stored count by one, e.g. 2 becomes 3, and it is saved
            // through setDontAllowPermissionCount.
            AppPreferences prefs = AppPreferences.getInstance(this);
            int denyCount = prefs.sharedPreferences.getInt("PREF_DONT_ALLOW_PERMISSION_COUNT", 0) + 1;
            prefs.setDontAllowPermissionCount(denyCount);
        }
    }

    @Override
    public final void applyNightMode() {
        // This screen always uses the light theme, whatever the app-wide night mode is.
        this.getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    @Override
    public final int getLayoutResourceId() {
        return R.layout.activity_picture;
    }

    /**
     * Returns the file name of the currently displayed picture. This is computed easily with
     * the URL string and in fact it is necessary since the file name serves as unique id for
     * saving files internally.
     *
     * @return the file name with extension
     */
    public final String getCurrentFileName() {
        // Returns an empty string when no preview is shown; the "webp" checks then pass and later
        // lookups use an empty name.
        Preview currentPreview = getCurrentPreview();
        if (currentPreview == null) return "";

        String url = currentPreview.getUrl();
        // A webp URL is given the preview's real extension; with no extension the webp name is
        // kept.
        if (url.contains("webp")) {
            if (currentPreview.getExtn() == null)
                return url.substring(url.lastIndexOf("/") + 1);
            // replace changes every "webp" in the segment, e.g. "pic.webp" with extension "jpg"
            // becomes "pic.jpg".
            return url.substring(url.lastIndexOf("/") + 1).replace("webp", currentPreview.getExtn());
        }
        return url.substring(url.lastIndexOf("/") + 1);
    }

    public final Preview getCurrentPreview() {
        // Returns null before the adapter exists or while it has no items, so callers must check
        // for null.
        if (pagerAdapter == null || pagerAdapter.items.size() == 0) return null;
        int currentPos = viewPager.getCurrentItem();
        // The pager position is range-checked against items, so a position left over after the
        // list changed gives null and not an exception.
        if (currentPos < 0 || currentPos >= pagerAdapter.items.size()) return null;
        return (Preview) pagerAdapter.items.get(currentPos);
    }

    public final void hideLongPressTooltip() {
        // The parent check makes this do nothing if the overlay was never added or has already
        // been removed.
        if (tooltipOverlay != null && tooltipOverlay.getParent() != null) {
            View tooltipCard = tooltipOverlay.getChildAt(0);
            if (tooltipCard != null) {
                tooltipCard.animate()
                        .scaleX(0.8f)
                        .scaleY(0.8f)
                        .setDuration(200)
                        .start();
            }

            // The end action runs once the 200 ms fade-out ends, matching the card's shrink to 80%
            // over the same time.
            tooltipOverlay.animate()
                    .alpha(0f)
                    .setDuration(200)
                    .withEndAction(new PictureActivityRunnable(this, (byte) 11))
                    .start();

            // Storing the flag here means onCreate will not build the tip again, even after a
            // restart.
            getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                    .edit()
                    .putBoolean("has_seen_longpress_tooltip", true)
                    .apply();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the page so onCreate can restore it after a configuration change, where it
        // overrides the launch position.
        if (viewPager != null) {
            outState.putInt(KEY_SAVED_PAGER_POSITION, viewPager.getCurrentItem());
        }
    }

}
