/*
 * Runs one of many small deferred jobs against a single target object, with a byte code choosing
 * the job, so that one Runnable class can be posted to handlers, executors or frame callbacks for
 * unrelated work. The jobs are activity UI updates and requests. run() switches on the code, casts
 * the target to the type that branch expects and does the work. Each branch touches only its
 * target and objects reachable from it. A mismatched
 * code and target fails with a ClassCastException at the branch's first cast.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.in.hdwallpapersapp.R;
import com.in.hdwallpapersapp.activities.LivePreviewActivity;
import com.in.hdwallpapersapp.activities.MainActivity;
import com.in.hdwallpapersapp.activities.PictureActivity;
import com.in.hdwallpapersapp.activities.SearchActivity;
import com.in.hdwallpapersapp.activities.SetWallpaperActivity;
import com.in.hdwallpapersapp.activities.WallpaperTypeActivity;
import com.in.hdwallpapersapp.model.VolleySingleton;

/**
 * Runs one of several deferred tasks, selected by {@code type}, against {@code target}.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run(). A value without a case does nothing.
     */
    public final byte type;
    /**
     * Object the chosen branch works on. Its runtime type must be the one that branch casts to,
     * and the reference stays fixed for the life of the runnable.
     */
    public final Object target;

    /**
     * Both values are stored as given with no check, so a target that does not match the type only
     * fails once run() executes.
     */
    public DispatchRunnable(Object target, byte type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 11: {
                LivePreviewActivity livePreviewActivity = (LivePreviewActivity) ((ActivityTask) this.target).activity;
                // The download is marked as ended in failure. A set that was already requested
                // goes ahead, and otherwise the set button returns unless a reward is pending or
                // reserved is set.
                livePreviewActivity.isDownloading = false;
                livePreviewActivity.downloadFailed = true;
                if (livePreviewActivity.pendingSet) {
                    livePreviewActivity.completeSetWallpaper();
                } else if (!livePreviewActivity.adShowing && !livePreviewActivity.isDestroyed()) {
                    livePreviewActivity.showSetButton();
                }
                return;
            }
            case 12: {
                MainActivity mainActivity = (MainActivity) this.target;
                // The rating dialog is built only after at least 15 app opens, when RatingHelper
                // allows it and requestInFlight is set; otherwise the branch does nothing.
                if (mainActivity.openAppCount >= 15 && RatingHelper.canShow(mainActivity) && mainActivity.requestInFlight) {
                    mainActivity.welcomeDialog.setOnCancelListener(new DialogCancelListener());
                    mainActivity.welcomeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    mainActivity.welcomeDialog.setCancelable(true);
                    mainActivity.welcomeDialog.setContentView(R.layout.dialog_rating);
                    TextView ratingTextView = (TextView) mainActivity.welcomeDialog.findViewById(R.id.tvRating);
                    TextView laterTextView = (TextView) mainActivity.welcomeDialog.findViewById(R.id.tvLater);
                    TextView submitTextView = (TextView) mainActivity.welcomeDialog.findViewById(R.id.tvSubmit);
                    RatingBar ratingBar = (RatingBar) mainActivity.welcomeDialog.findViewById(R.id.ratingBar);
                    ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(mainActivity, ratingTextView));
                    laterTextView.setOnClickListener(new LaterClickListener(mainActivity, (byte) 2));
                    submitTextView.setOnClickListener(new SubmitClickListener(mainActivity, ratingBar, (byte) 4));
                    // The prefs field is reloaded on each call. A stored NEVER flag suppresses the
                    // dialog and cancels one that is already showing.
                    mainActivity.prefs = mainActivity.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(mainActivity), Context.MODE_PRIVATE);
                    if (!mainActivity.prefs.getBoolean("NEVER", false)) {
                        // Showing needs window focus and an activity that is not finishing, and
                        // any exception from show() or the window setup is logged rather than
                        // rethrown.
                        if (mainActivity.hasWindowFocus() && !mainActivity.isFinishing()) {
                            try {
                                mainActivity.welcomeDialog.show();
                                Window window = mainActivity.welcomeDialog.getWindow();
                                if (window != null) {
                                    window.setBackgroundDrawableResource(android.R.color.transparent);
                                    // The dialog is inset 24 dp on each side: at density 2.0 the
                                    // margin is 48 px, so a 1080 px screen gives 1080 - 96 = 984
                                    // px. The height wraps the content and the window is centred.
                                    int margin = (int) (mainActivity.getResources().getDisplayMetrics().density * 24.0f);
                                    WindowManager.LayoutParams attributes = window.getAttributes();
                                    attributes.width = mainActivity.getResources().getDisplayMetrics().widthPixels - (margin << 1);
                                    attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                                    window.setAttributes(attributes);
                                    window.setGravity(Gravity.CENTER);
                                }
                            } catch (Exception e) {
                                Log.e("MainActivity", "Error showing rating dialog", e);
                            }
                        }
                    } else if (mainActivity.welcomeDialog.isShowing()) {
                        mainActivity.welcomeDialog.cancel();
                    }
                }
                return;
            }
            case 13: {
                MainActivity mainActivity = ((LoadMoreCallback) this.target).activity;
                mainActivity.setLoaderVisible(false);
                mainActivity.bottomProgress.setVisibility(View.GONE);
                mainActivity.searchPending = false;
                return;
            }
            case 14: {
                // Unlike case 13, this case also shows the grid again and stops the
                // pull-to-refresh spinner, and it leaves searchPending unchanged.
                MainActivity mainActivity = ((RefreshCallback) this.target).activity;
                mainActivity.setLoaderVisible(false);
                mainActivity.bottomProgress.setVisibility(View.GONE);
                MainActivity.setViewVisible(mainActivity.recyclerGrid, true);
                mainActivity.swipeRefreshLayout.setRefreshing(false);
                return;
            }
            case 16:
                ((PictureActivity) ((ActivityHolder) this.target).activity).bottomContainer.setVisibility(View.VISIBLE);
                return;
            case 20: {
                LivePreviewActivity livePreviewActivity = (LivePreviewActivity) ((ActivityHolder) this.target).activity;
                livePreviewActivity.adShowing = false;
                livePreviewActivity.rewardAdManager.reset();
                livePreviewActivity.requestSetWallpaper();
                return;
            }
            case 21: {
                SearchActivity searchActivity = (SearchActivity) this.target;
                // The suggest request is tagged with suggestTag, and each new query cancels any
                // request with that tag before queueing its own.
                Object requestTag = searchActivity.suggestTag;
                String normalizeQuery = SearchActivity.normalizeQuery(searchActivity.searchField.getText().toString());
                // Queries shorter than two characters after normalizing send nothing: "a" is
                // ignored, while "ab" starts a request.
                if (normalizeQuery.length() >= 2 && !searchActivity.isFinishing()) {
                    VolleySingleton.getInstance(searchActivity).cancelAll(new TagRequestFilter(requestTag));
                    // The URL is built from the normalized query.
                    StringRequest stringRequest = new StringRequest(Request.Method.GET, searchActivity.buildSuggestUrl(normalizeQuery), new SuggestResponseListener(searchActivity, normalizeQuery, (byte) 0),
                            new SuggestErrorListener((byte) 10));
                    // The request times out after 8000 ms with 0 retries, so the backoff
                    // multiplier of 1.0 never takes effect.
                    stringRequest.setRetryPolicy(new DefaultRetryPolicy(8000, 0, 1.0f));
                    VolleySingleton.getInstance(searchActivity).addToRequestQueue(stringRequest, requestTag);
                }
                return;
            }
            case 22: {
                SetWallpaperActivity setWallpaperActivity = (SetWallpaperActivity) this.target;
                Uri uri = SetWallpaperActivity.pendingImageUri;
                // cropReady chooses the success toast and closes the activity; otherwise an error
                // toast shows and the activity stays open. In both cases a progress dialog that is
                // still showing is dismissed.
                if (setWallpaperActivity.cropReady) {
                    Toast.makeText(setWallpaperActivity, setWallpaperActivity.getString(R.string.wallpaper_set), Toast.LENGTH_SHORT).show();
                    setWallpaperActivity.finish();
                } else {
                    Toast.makeText(setWallpaperActivity, setWallpaperActivity.getString(R.string.err_set_wall), Toast.LENGTH_SHORT).show();
                }
                Dialog dialog = setWallpaperActivity.progressDialog;
                if (dialog != null && dialog.isShowing()) {
                    setWallpaperActivity.progressDialog.dismiss();
                }
                return;
            }
            case 25: {
                // Asks the input method service to show the keyboard for this view, with flags 0
                // so no extra show mode is requested.
                View view = (View) this.target;
                ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, 0);
                return;
            }
            case 28: {
                WallpaperTypeActivity wallpaperTypeActivity = (WallpaperTypeActivity) this.target;
                // Makes the four setup views visible together.
                wallpaperTypeActivity.contentLayout.setVisibility(View.VISIBLE);
                wallpaperTypeActivity.laterLayout.setVisibility(View.VISIBLE);
                wallpaperTypeActivity.radioGroup.setVisibility(View.VISIBLE);
                wallpaperTypeActivity.continueButton.setVisibility(View.VISIBLE);
                return;
            }
        }
    }
}
