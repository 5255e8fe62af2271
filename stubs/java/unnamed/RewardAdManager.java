/*
 * Stand-in for the rewarded ad loader (no ad SDK in this build). load() finds no ad, so the state
 * returns to IDLE and LivePreviewActivity sets the wallpaper without showing one.
 */
package unnamed;

import android.app.Activity;

import dramerex.RewardedAd;

public final class RewardAdManager {
    public final Activity activity;
    public ReadyState state = ReadyState.IDLE;
    public RewardedAd ad;
    public Object listener;

    public RewardAdManager(Activity activity) {
        this.activity = activity;
    }

    public void load() {
        state = ReadyState.LOADING;
        ad = null;
        state = ReadyState.IDLE;
    }

    public void reset() {
        ad = null;
        state = ReadyState.IDLE;
    }
}
