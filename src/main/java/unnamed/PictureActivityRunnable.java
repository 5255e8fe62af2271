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

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Runs one of several actions on a PictureActivity, chosen by the action code.
 */
public final class PictureActivityRunnable implements Runnable {
    public final int action;
    public final PictureActivity activity;

    public PictureActivityRunnable(PictureActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    public final void run() {
        int action2 = this.action;
        boolean yes = true;
        PictureActivity activity2 = this.activity;
        switch (action2) {
            case 0:
                // Resets the stored download counter to 0. apply() writes asynchronously.
                activity2.preferences.sharedPreferences.edit().putInt("PREF_DOWNLOAD_COUNT", 0).apply();
                return;
            case 1:
                // A banner loads only for a live activity with ads enabled and no banner created
                // yet.
                if (!activity2.isFinishing() && !activity2.isDestroyed() && !AdSettings.adsDisabled && activity2.bannerHolder == null) {
                    Display defaultDisplay = activity2.getWindowManager().getDefaultDisplay();
                    DisplayMetrics outMetrics = new DisplayMetrics();
                    defaultDisplay.getMetrics(outMetrics);
                    // Screen width in density-independent pixels
                    int width = (int) (outMetrics.widthPixels / outMetrics.density);
                    BannerSize standardSize = BannerSize.STANDARD;
                    BannerSize adSize = BannerSizes.adaptive(activity2, width, 0);
                    // Storing the view on the activity makes later runs skip this branch.
                    activity2.bannerHolder = new BannerHolder(activity2);
                    // Reserves the adaptive banner height in the container before the ad loads.
                    activity2.bottomContainer.setMinimumHeight(adSize.heightInPixels(activity2));
                    activity2.bottomContainer.addView(activity2.bannerHolder);
                    String adUnitId = activity2.getString(R.string.banner_ad);
                    adUnitId.getClass();
                    List sizes = SizeLists.listOf(adSize);
                    LinkedHashSet linkedHashSet = new LinkedHashSet();
                    LinkedHashMap linkedHashMap = new LinkedHashMap();
                    Bundle bundle = new Bundle();
                    HashSet hashSet = new HashSet();
                    HashSet hashSet2 = new HashSet();
                    LinkedHashMap linkedHashMap2 = new LinkedHashMap();
                    // The request carries the ad unit id and the single adaptive size. Every other
                    // collection starts empty.
                    BannerRequest bannerRequest = new BannerRequest(adUnitId, linkedHashSet, null, linkedHashMap, bundle, hashSet, hashSet2, linkedHashMap2, null, adSize, sizes, null, false);
                    BannerView bannerAdContainer = activity2.bannerHolder;
                    ActivityCallback callback = new ActivityCallback(1, activity2);
                    bannerAdContainer.getClass();
                    BannerAd previousAd = bannerAdContainer.currentAd;
                    if (previousAd != null) {
                        // Release the previously loaded ad before loading a new one
                        MobileAdsEntry.INSTANCE.getClass();
                        CoroutineLauncher.launch((TaskScope) ((dramerex.db0) dramerex.gu0.a()).u.get(), null, null, new dramerex.x(previousAd, null, 2), 3);
                    }
                    dramerex.ii listener = new dramerex.ii(callback, bannerAdContainer);
                    MobileAdsEntry.INSTANCE.getClass();
                    dramerex.of1 loader = (dramerex.of1) ((dramerex.db0) dramerex.gu0.a()).h3.get();
                    BannerLoadTask loadTask = new BannerLoadTask(((dramerex.db0) dramerex.gu0.a()).c, bannerRequest, dramerex.qw2.BANNER, Boolean.FALSE, Boolean.FALSE, bannerRequest);
                    BannerLoadBlock loadBlock = new BannerLoadBlock(loadTask, listener, bannerAdContainer, null, 2);
                    loader.getClass();
                    TaskScope scope = loader.b;
                    dramerex.k5 loadJob = new dramerex.k5(loader, loadBlock, null, 9);
                    scope.getClass();
                    LaunchBlock launchBlock = new LaunchBlock(loadJob, null, 2);
                    CoroutineLauncher.launch(scope, DispatcherHolder.dispatcher, null, launchBlock, 2);
                    // The new ad is kept so the next load can release it first.
                    bannerAdContainer.currentAd = (BannerAd) loadTask.adProvider.get();
                    return;
                }
                return;
            case 2:
                okhttp3.OkHttpClient config = PictureActivity.networkConfig;
                // Codes 2 to 7 all show a failed download result.
                activity2.performDownload(false);
                return;
            case 3:
                okhttp3.OkHttpClient config2 = PictureActivity.networkConfig;
                activity2.performDownload(false);
                return;
            case 4:
                okhttp3.OkHttpClient config3 = PictureActivity.networkConfig;
                activity2.performDownload(false);
                return;
            case 5:
                okhttp3.OkHttpClient config4 = PictureActivity.networkConfig;
                activity2.performDownload(false);
                return;
            case 6:
                okhttp3.OkHttpClient config5 = PictureActivity.networkConfig;
                activity2.performDownload(false);
                return;
            case 7:
                okhttp3.OkHttpClient config6 = PictureActivity.networkConfig;
                activity2.performDownload(false);
                return;
            case 8:
                okhttp3.OkHttpClient config7 = PictureActivity.networkConfig;
                // Dismisses the progress dialog, if it is showing, before reporting the failure.
                Dialog dialog = activity2.progressDialog;
                if (dialog != null && dialog.isShowing()) {
                    activity2.progressDialog.dismiss();
                }
                activity2.performDownload(false);
                return;
            case 9:
                // Nothing happens when no preview is current.
                Preview currentPreview = activity2.getCurrentPreview();
                if (currentPreview != null) {
                    StringRequest infoRequest = new StringRequest(Request.Method.GET, VolleySingleton.WALLPAPERS_API_URL + "?action=info&id=" + currentPreview.getId(), activity2.eventListener, activity2);
                    String cacheKey = infoRequest.getCacheKey();
                    // The cached info response is fully expired, so the queued request fetches it
                    // again.
                    VolleySingleton.getInstance(activity2).getCache().invalidate(cacheKey, true);
                    VolleySingleton.getInstance(activity2).addToRequestQueue(infoRequest);
                    return;
                }
                return;
            case 10:
                okhttp3.OkHttpClient config8 = PictureActivity.networkConfig;
                // A count of 0 means the preview is not a favourite. The result is handed to the
                // UI thread.
                if (activity2.database.favouriteDao().checkFavourite(activity2.currentPreview.getId()) == 0) {
                    yes = false;
                }
                activity2.runOnUiThread(new ActivityUiTask(activity2, yes, 0));
                return;
            default:
                okhttp3.OkHttpClient config9 = PictureActivity.networkConfig;
                // Any other code removes the tooltip overlay and drops the reference to it.
                activity2.mainRelative.removeView(activity2.tooltipOverlay);
                activity2.tooltipOverlay = null;
                return;
        }
    }
}
