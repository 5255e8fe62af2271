/* Stand-in for the ads SDK (no ad SDK in this build): an interstitial made from a preloaded ad; showing it does nothing. */
package dramerex;

import unnamed.PreloadedAd;

public final class PreloadedInterstitial {
    public static final Object[] PROPERTIES = {"adCallback"};
    public final PreloadedAd ad;
    public final FullScreenAdHandle handle = new FullScreenAdHandle();
    public final RewardedAd.Slot adCallback = new RewardedAd.Slot();

    public PreloadedInterstitial(PreloadedAd ad) {
        this.ad = ad;
    }
}
