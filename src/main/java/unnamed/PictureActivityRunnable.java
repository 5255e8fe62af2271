/*
 * Dispatches one of several PictureActivity jobs chosen by the action code fixed at construction,
 * so one Runnable type can be posted for all of them. The codes do the following: reset the stored
 * download counter, load an adaptive banner ad into the bottom container, start a download,
 * refetch the current preview's info from the wallpapers API, check favourite status, or remove
 * the tooltip overlay. Each branch reads or changes the activity's fields. The favourite check
 * posts its result back through runOnUiThread.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.in.hdwallpapersapp.R;
import com.in.hdwallpapersapp.activities.PictureActivity;
import com.in.hdwallpapersapp.model.VolleySingleton;
import com.in.hdwallpapersapp.model.entities.Preview;

import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;

public final class PictureActivityRunnable implements Runnable {
    public final int action;
    public final PictureActivity activity;

    public PictureActivityRunnable(PictureActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    public final void run() {
        boolean yes = true;
        switch (this.action) {
            case 0:
                // Resets the stored download count to 0. apply writes it asynchronously.
                activity.preferences.sharedPreferences.edit().putInt("PREF_DOWNLOAD_COUNT", 0).apply();
                return;
            case 1:
                // Skips when the activity is finishing or destroyed, ads are disabled, or a banner
                // holder already exists. Since bannerHolder is set below, a later run of this code
                // does not add a second holder.
                if (!activity.isFinishing() && !activity.isDestroyed() && !AdSettings.adsDisabled && activity.bannerHolder == null) {
                    Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
                    DisplayMetrics outMetrics = new DisplayMetrics();
                    defaultDisplay.getMetrics(outMetrics);
                    // Screen width in density-independent pixels
                    int width = (int) (outMetrics.widthPixels / outMetrics.density);
                    // The int cast truncates. For example, 1080 pixels at density 2.75 give 392.7,
                    // so the width is 392 dp. The container's minimum height is set to the
                    // adaptive size's pixel height, reserving the banner's space before an ad
                    // loads.
                    BannerSize adSize = BannerSizes.adaptive(activity, width, 0);
                    activity.bannerHolder = new BannerHolder(activity);
                    activity.bottomContainer.setMinimumHeight(adSize.heightInPixels(activity));
                    activity.bottomContainer.addView(activity.bannerHolder);
                    String adUnitId = activity.getString(R.string.banner_ad);
                    List sizes = Collections.singletonList(adSize);
                    // The request carries only the ad unit id, the adaptive size and its
                    // one-element size list. Every targeting collection passed in is new and
                    // empty.
                    LinkedHashSet linkedHashSet = new LinkedHashSet();
                    LinkedHashMap linkedHashMap = new LinkedHashMap();
                    Bundle bundle = new Bundle();
                    HashSet hashSet = new HashSet();
                    HashSet hashSet2 = new HashSet();
                    LinkedHashMap linkedHashMap2 = new LinkedHashMap();
                    BannerRequest bannerRequest = new BannerRequest(adUnitId, linkedHashSet, null, linkedHashMap, bundle, hashSet, hashSet2, linkedHashMap2, null, adSize, sizes, null, false);
                    BannerView bannerAdContainer = activity.bannerHolder;
                    ActivityCallback callback = new ActivityCallback(1, activity);
                    BannerAd previousAd = bannerAdContainer.currentAd;
                    if (previousAd != null) {
                        // Release the previously loaded ad before loading a new one
                        CoroutineLauncher.launch((TaskScope) ((dramerex.AdComponents) dramerex.AdComponentsEntry.graph()).taskScope.get(), null, null, new dramerex.BannerReleaseJob(previousAd, null, 2), 3);
                    }
                    dramerex.BannerLoadListener listener = new dramerex.BannerLoadListener(callback, bannerAdContainer);
                    dramerex.BannerLoader loader = (dramerex.BannerLoader) ((dramerex.AdComponents) dramerex.AdComponentsEntry.graph()).bannerLoader.get();
                    // The load task gets the request, the banner format and false for both Boolean
                    // options. The load job then runs on the loader's scope through
                    // DispatcherHolder.dispatcher.
                    BannerLoadTask loadTask = new BannerLoadTask(((dramerex.AdComponents) dramerex.AdComponentsEntry.graph()).context, bannerRequest, dramerex.AdFormat.BANNER, Boolean.FALSE, Boolean.FALSE, bannerRequest);
                    BannerLoadBlock loadBlock = new BannerLoadBlock(loadTask, listener, bannerAdContainer, null, 2);
                    TaskScope scope = loader.scope;
                    dramerex.BannerLoadJob loadJob = new dramerex.BannerLoadJob(loader, loadBlock, null, 9);
                    LaunchBlock launchBlock = new LaunchBlock(loadJob, null, 2);
                    CoroutineLauncher.launch(scope, DispatcherHolder.dispatcher, null, launchBlock, 2);
                    // currentAd is set from the task's adProvider right after launching. On the
                    // next run of this code it is found as previousAd and released.
                    bannerAdContainer.currentAd = (BannerAd) loadTask.adProvider.get();
                    return;
                }
                return;
            // Codes 2 to 7 all start a download with the same false argument.
            case 2:
                activity.performDownload(false);
                return;
            case 3:
                activity.performDownload(false);
                return;
            case 4:
                activity.performDownload(false);
                return;
            case 5:
                activity.performDownload(false);
                return;
            case 6:
                activity.performDownload(false);
                return;
            case 7:
                activity.performDownload(false);
                return;
            case 8:
                // Code 8 dismisses the progress dialog only if it exists and is showing, then
                // downloads as above.
                Dialog dialog = activity.progressDialog;
                if (dialog != null && dialog.isShowing()) {
                    activity.progressDialog.dismiss();
                }
                activity.performDownload(false);
                return;
            case 9:
                Preview currentPreview = activity.getCurrentPreview();
                if (currentPreview != null) {
                    // Sends a GET to the API's info action for the preview id, with success going
                    // to infoListener and errors to the activity. The request's cache entry is
                    // invalidated with full expiry first, so a cached reply is not reused. If
                    // there is no current preview, nothing is sent.
                    StringRequest infoRequest = new StringRequest(Request.Method.GET, VolleySingleton.WALLPAPERS_API_URL + "?action=info&id=" + currentPreview.getId(), activity.infoListener, activity);
                    String cacheKey = infoRequest.getCacheKey();
                    VolleySingleton.getInstance(activity).getCache().invalidate(cacheKey, true);
                    VolleySingleton.getInstance(activity).addToRequestQueue(infoRequest);
                    return;
                }
                return;
            case 10:
                // yes becomes false only when checkFavourite returns 0; any other value, such as
                // 1, leaves it true. The query runs on this thread, and only the UI update is
                // posted.
                if (activity.database.favouriteDao().checkFavourite(activity.currentPreview.getId()) == 0) {
                    yes = false;
                }
                activity.runOnUiThread(new ActivityUiTask(activity, yes, 0));
                return;
            // Any other code, such as 11, removes the tooltip overlay and clears the activity's
            // reference to it.
            default:
                activity.mainRelative.removeView(activity.tooltipOverlay);
                activity.tooltipOverlay = null;
                return;
        }
    }
}
